/*
 * Describes one entry in a PartyTask items list: its text, duration, the sex shown, owning task id
 * and order. costTime defaults to 0 when it is not supplied. Equality and hashing span all seven
 * constructor values, and PartyTask's list comparison depends on them.
 */
package com.brisavex.base.model.entity.room

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 *  Party 任务信息
 */
@Keep
data class TaskItem(
        // Item id
        val itemId: Long,
        // 描述，题目内容
        val itemDesc: String,
        // 持续时间
        val itemDuration: Int,
        // 展现的主播的性别
        val itemSex: Int,
        // 任务Id
        val taskId: Long,
        // 排序
        val index: Int,
        // 计算时间
        val costTime: Int = 0
) : IEntity {

    /**
     * Two items are equal only when all seven values match, including costTime.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskItem) return false
        if (itemId != other.itemId) return false
        if (itemDesc != other.itemDesc) return false
        if (itemDuration != other.itemDuration) return false
        if (itemSex != other.itemSex) return false
        if (taskId != other.taskId) return false
        if (index != other.index) return false
        if (costTime != other.costTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the hash of itemId, then folds each value in by multiplying by 31. Int
        // fields are added as their raw value.
        var result = itemId.hashCode()
        result = 31 * result + itemDesc.hashCode()
        result = 31 * result + itemDuration
        result = 31 * result + itemSex
        result = 31 * result + taskId.hashCode()
        result = 31 * result + index
        result = 31 * result + costTime
        return result
    }
}
