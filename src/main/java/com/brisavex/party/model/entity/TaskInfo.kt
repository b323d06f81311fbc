/*
 * One task with its text, timing, status and optional TaskItem list, plus mutable check flags.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.room.TaskItem

@Keep
data class TaskInfo(
    val taskId: Long,
    val taskType: Int,
    val topicTypeName: String,
    val uid: Long,
    val status: Int,
    val taskDesc: String,
    val taskAnswer: String,
    val taskRule: String,
    val duration: Int,
    val total: Int,
    var isCheck: Boolean,
    val publishedName: String,
    val items: List<TaskItem>?
) : IEntity {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and it starts at 1.
     */
    var topicType = 1
    /**
     * Kept apart from the constructor's isCheck and also left out of equals and copy.
     */
    var checked = false
}
