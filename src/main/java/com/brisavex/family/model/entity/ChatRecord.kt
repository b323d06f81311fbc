/*
 * Immutable IEntity record that pairs a user id with a date string and two Long timestamps.
 */
package com.brisavex.family.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class ChatRecord(
        val date:String,
        val gmtCreated:Long,
        val gmtModified:Long,
        val uid:Long
):IEntity
