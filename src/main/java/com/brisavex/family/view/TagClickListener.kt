/*
 * Click listener that starts PublishTagActivity from its Context, which must be an Activity or the
 * cast throws.
 */
package com.brisavex.family.view

import android.app.Activity
import android.content.Context
import android.view.View
import com.brisavex.family.PublishTagActivity

/**
 * 标签点击
 */
internal class TagClickListener(private val context: Context) : View.OnClickListener {

    override fun onClick(view: View) {
        PublishTagActivity.start(context as Activity)
    }
}
