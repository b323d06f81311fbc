/*
 * Holds one task's reward, progress and claim state, and can nest child tasks in list. The derived
 * flags below read only target, finish and status.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class TaskEntity(

        val award: Int,
        val awardPhoto: String,
        val awardType: Int,
        val familyId: Long,
        val finish: Int,
        val identify: Int,
        var status: Int,
        val target: Int,
        val taskName: String,
        val type: Int,
        val uid: Long,
        val star: Int,
        val categoryId: Int,

        var expand: Boolean = false,
        var image: String,
        var categoryName: String,

        var list: List<TaskEntity>

): IEntity {
        //是否显示进度
        val showProgression : Boolean
                get() {
                        // A one-step task (target 1) shows no progress, while a task with target 3
                        // does.
                        return target > 1
                }

        //是否已完成任务
        val hadFinishedTask : Boolean
                get() {
                        // Going past the target still counts as finished: finish 4 with target 3
                        // gives true.
                        return finish >= target
                }

        //是否已领取完成任务奖励
        val hadFetchedAward : Boolean
                get() {
                        // Any status other than 1 reads as not yet claimed.
                        return status == 1
                }
}
