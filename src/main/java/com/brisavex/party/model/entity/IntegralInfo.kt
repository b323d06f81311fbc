/*
 * One points record with its amount, description, creation time and uid.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class IntegralInfo(val pointNum: Long, val pointDesc: String, val createTime: Long, val uid: Long) : IEntity
