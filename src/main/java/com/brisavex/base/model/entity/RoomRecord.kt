/*
 * Pairs a record type code with a record id.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep

@Keep
data class RoomRecord(
    val recordType: Int,
    val recordId: Long
) : IEntity
