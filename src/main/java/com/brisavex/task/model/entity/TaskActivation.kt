/*
 * Carries the user's activeness value and a receiveActives list defaulting to empty.
 */
package com.brisavex.task.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class TaskActivation(
    val activeNess: Int = 0//当前用户活跃度值
) : IEntity {
    var receiveActives: List<Int> = emptyList()
}
