/*
 * Opens TrendDetailActivity for the captured trend's circleId through its launcher; a null trend
 * makes the tap throw at the !! call.
 */
package com.brisavex.user.adapter

import android.view.View
import app.ui.BaseActivity
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.user.trend.TrendDetailActivity

class TrendDetailClickListener(var activity: BaseActivity,var trend: PersonTrend?) : View.OnClickListener {
    override fun onClick(view: View?) {
        TrendDetailActivity.launcher.start(
            activity,
            trend!!.circleId
        )
    }
}
