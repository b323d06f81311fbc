package com.brisavex.task.repository

import com.brisavex.base.model.AppApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.task.model.entity.TaskActivation

/**
 * The daily activation requests of TaskTodayFragment: today's activation with the award slots
 * already taken, and taking the award of one slot.
 */
object TaskRepository {

    /** 今日活跃度及已领取的活跃奖励 */
    fun fetchActivation(observer: BaseResultObserver<Result<TaskActivation>>) {
        AppApi.post("/service/user/user-active-retrieve.htm", null, observer)
    }

    /** 领取活跃度奖励 ([type] the slot 1..5) */
    fun claimActivationAward(type: Int, observer: BaseResultObserver<BaseResult>) {
        AppApi.post("/service/user/user-active-award.htm", mapOf("type" to type.toString()), observer)
    }
}
