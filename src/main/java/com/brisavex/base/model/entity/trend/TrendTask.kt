/*
 * Describes a collection task and its items. trendId is set after construction and drives
 * isFollow, while taskName wraps the description in 《》 on each read.
 */
package com.brisavex.base.model.entity.trend

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * 动态征集（任务）
 */
@Keep
data class TrendTask(
    val taskId: Long = -1, // 任务ID
    val taskType: Int, // 任务类型
    val total: Int = 0, // 总人次
    val taskDesc: String = "", // 任务描述
    val status: Int = 1, // 状态
    val uid: Long = 0, // 任务发布用户uid
    val duration: Int = 0, // 任务默认发布时长
    val items: List<TrendTaskItem> // 任务条目
) : IEntity {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it stays -1 until
     * assigned.
     */
    var trendId: Long = -1

    val isFollow
        get() = trendId > 0

    val isSing
        get() = taskType == 2

    /**
     * 任务名称，添加《》标识
     */
    val taskName: String
        get() {
            // Both marks must be present to keep the text as is; for example "《a" becomes "《《a》".
            return if (taskDesc.startsWith("《") && taskDesc.endsWith("》")) {
                taskDesc
            } else {
                "《${taskDesc}》"
            }
        }
}
