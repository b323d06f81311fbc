/*
 * Logs the sing or pia "more" analytics event, then opens TrendListActivity for the trend's source
 * id with a title chosen by isTaskSing. Both trend and activity must be non-null when tapped.
 */
package com.brisavex.user.adapter

import android.view.View
import app.ui.BaseActivity
import com.brisavex.model.UmengEvent
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.user.trend.TrendListActivity

class TrendMoreClickListener(var trend: PersonTrend?,var activity: BaseActivity?) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (trend!!.isTaskSing) {
            UmengEvent.SongTrendMore.click()
        } else {
            UmengEvent.PiaTrendMore.click()
        }
        TrendListActivity.launcher.start(
            activity!!,
            trend!!.getSourceId(),
            if (trend!!.isTaskSing) "更多接歌" else "更多 Pia 戏"
        )
    }
}
