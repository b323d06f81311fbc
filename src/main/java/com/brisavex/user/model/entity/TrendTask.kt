/*
 * Describes a task and its list of items. trendId is declared in the class body, so it is set
 * after construction and is left out of the data-class equals and copy.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

@Keep
data class TrendTask(val taskId: Long = -1,
                     val taskType: Int,
                     val total: Int = 0,
                     val taskDesc: String = "",
                     val status: Int = 1,
                     val uid: Long = 0,
                     val duration: Int = 0,
                     val items: List<TrendTaskItem>) : IEntity {
    var trendId: Long = -1
    fun isFollow() = trendId > 0
    /**
     * Wraps taskDesc in 《》 unless it already starts and ends with them, so "abc" becomes "《abc》".
     */
    fun getTaskName() = if (taskDesc.startsWith("《") && taskDesc.endsWith("》")) taskDesc else "《$taskDesc》"

    fun isSing() = taskType == 2
}
