/*
 * Click listener that launches ChooseLocationActivity from the Context it was built with, which
 * must be an Activity.
 */
package com.brisavex.family.view

import android.app.Activity
import android.content.Context
import android.view.View
import com.brisavex.family.ChooseLocationActivity

/**
 * 地点点击
 */
internal class LocationClickListener(private val context: Context) : View.OnClickListener {

    override fun onClick(view: View) {
        ChooseLocationActivity.launch(context as Activity)
    }
}
