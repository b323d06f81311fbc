/*
 * A shared singleton click listener whose onClick does nothing.
 */
package com.brisavex.user.adapter

import android.view.View

internal object NoOpClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
    }
}
