/*
 * Click listener that starts FamilyTrendAtActivity from the Context it was built with.
 */
package com.brisavex.family.view

import android.app.Activity
import android.content.Context
import android.view.View
import com.brisavex.loveparty.ui.family.FamilyTrendAtActivity

/**
 * 艾特好友点击
 */
internal class AtClickListener(private val context: Context) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any Context that is not an Activity makes this cast throw.
        FamilyTrendAtActivity.start(context as Activity)
    }
}
