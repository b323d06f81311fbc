/*
 * Starts the follow-up action for a trend's original task. The click builds a TrendTask from the
 * trend's action id, type, name and tasks, tags it with the trend's circleId, and logs a sing or
 * pia analytics event. It then picks a screen from isTaskComplete(). The trend must be non-null at
 * click time, or the first !! throws.
 */
package com.brisavex.user.adapter

import android.view.View
import app.ui.BaseActivity
import com.brisavex.model.UmengEvent
import com.brisavex.user.dialog.TaskFollowDialog
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.user.model.entity.TrendTask
import com.brisavex.user.trend.RecordVoiceActivity

class TrendActClickListener(var trend: PersonTrend?,var activity: BaseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val actionId = trend!!.getActionId()
        val actionType = trend!!.getActionType()
        val actionName = trend!!.getActionName()
        val tasks = trend!!.getTasks()
        var longTrendTask = TrendTask(actionId, actionType, actionName = actionName, tasks = tasks)
        longTrendTask.trendId = trend!!.circleId
        if (trend!!.isTaskSing) {
            UmengEvent.SongTrendOriginAct.click()
        } else {
            UmengEvent.PiaTrendOriginAct.click()
        }
        val taskComplete = trend!!.isTaskComplete()

        // 0 opens TaskFollowDialog; 1 starts RecordVoiceActivity with 2, and any other value
        // starts it with 1.
        if (taskComplete == 0) {
            TaskFollowDialog(activity).show(longTrendTask, false)
        } else {
            RecordVoiceActivity.start(
                activity, if (taskComplete == 1)
                    2
                else
                    1, longTrendTask
            )
        }
    }

}
