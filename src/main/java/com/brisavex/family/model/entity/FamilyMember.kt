/*
 * Immutable record for one family member: ids, profile details and a list of UserTag values.
 */
package com.brisavex.family.model.entity

import androidx.annotation.Keep

@Keep
data class FamilyMember(
    val idCode: Int,
    val mentorFlag: Int,
    val nickName: String,
    val phone: String,
    val photo: String,
    val sex: Int,
    val uid: Long,
    val userTags: List<UserTag>
)
