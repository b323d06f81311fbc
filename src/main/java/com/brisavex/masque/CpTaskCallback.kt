/*
 * When the result reports content, binds the returned CpTask to a new TaskCardView created on the
 * chatting activity.
 */
package com.brisavex.masque

import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.masque.model.CpTask
import app.task.ui.TaskCardView

class CpTaskCallback(
    private val activity: ChattingActivity,
) : BaseResultObserver<Result<CpTask>>() {
    override fun onResult2(result: Result<CpTask>) {
        if (result.hasContent) {
            TaskCardView(activity).bindTask(result.data!!)
        }
    }
}
