package com.brisavex.task.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class TaskActivationAward(val type: Int) : IEntity {
    /**
     * State codes: 0 pending, 1 claimable, 2 claimed.
     */
    var state = 0//0待完成 1可领取 2已领取
    var awardType = 0//0金币 1经验
    var award = 0//奖励数量
    var activation = 0//领取需要的活跃值
    var finish = 0
}
