/*
 * Immutable member entity of uid, photo, nickname and sex, where sex defaults to 0 when omitted.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class MeetingMember(val uid: Long, val photo: String, val nickname: String, val sex: Int = 0) :
    IEntity
