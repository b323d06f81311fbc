/*
 * One support-group entry; number and photo are required, while nickname, rate and message may be
 * null.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class SupportGroupItem(
    val nickname: String?,
    val number: Int,
    val photo: String,
    val rate: String?,
    val message: String?
) : IEntity
