/*
 * Holds one ranking entry: family, circle and action ids, position, current value and member.
 */
package com.brisavex.family.model.entity

import androidx.annotation.Keep

@Keep
data class RankFirst(
    val actionId: Int,
    val circleId: Int,
    val current: Int,
    val familyId: Int,
    val rank: Int,
    val subActionId: Int,
    val user: FamilyMember
)
