/*
 * Shows the new-tags red dot on every result, whether it is true, false or null.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.components.RedDotManager

object NewTagsRedDotCallback : ResultCallback<Boolean> {
    override fun onResult(result: Boolean?) {
        RedDotManager.getInstance().setRedDotVisible(RedDotManager.NEW_TAGS_RED_DOT)
    }
}
