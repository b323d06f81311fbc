/*
 * Shared click listener with an empty handler; attaching it makes a view clickable.
 */
package com.brisavex.nim

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
