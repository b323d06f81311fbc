/*
 * Ignores the Boolean it receives and forwards VirtualDressManager.ownedCategories to the optional
 * callback, turning any Boolean result into a category-list result.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.user.VirtualDressCategory

class ForwardDressListCallback(private val callback: ResultCallback<List<VirtualDressCategory>?>?) : ResultCallback<Boolean> {

    override fun onResult(result: Boolean) {
        if (callback != null) {
            callback.onResult(VirtualDressManager.ownedCategories)
        }
    }
}
