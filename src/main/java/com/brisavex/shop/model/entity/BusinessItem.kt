/*
 * Immutable record of one activity: id, optional banner and text, start and end times and hot
 * count.
 */
package com.brisavex.shop.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class BusinessItem(
    val activityId: Long,
    val banner: String?,
    val title: String?,
    val subtitle: String?,
    val content: String?,
    val startTime: Long,
    val endTime: Long,
    val hotNumber: Int
): IEntity
