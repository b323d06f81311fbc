/*
 * Handles taps on the hot sort tab: when the holder's context is a TrendDetailActivity it calls
 * setSubMode(true) on it, and any other context ignores the tap.
 */
package com.brisavex.user.adapter

import android.view.View
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.trend.TrendDetailActivity

class HotSortClickListener(private val holder: BaseViewHolder) : View.OnClickListener {


    override fun onClick(v: View?) {
        if (holder.getContext() is TrendDetailActivity) {
            val activity = holder.getContext() as TrendDetailActivity
            activity.setSubMode(true)
        }
    }
}
