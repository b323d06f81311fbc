/*
 * Holds a user's sign-in dates, backup sign-in dates and per-day sign-in awards, with an optional
 * photo.
 */
package com.brisavex.task.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class SignEntity(
    val uid: Long,
    val photo: String?,
    val signDates: List<String>,
    val backupSignDates: List<String>,
    val signAwards: List<SignLevelAwardEntity>
) : IEntity
