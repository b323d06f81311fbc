/*
 * Holds a ranking entry with exactly the same fields as the RankFirst type.
 */
package com.brisavex.family.model.entity

import androidx.annotation.Keep

@Keep
data class RankOther(
    val actionId: Int,
    val circleId: Int,
    val current: Int,
    val familyId: Int,
    val rank: Int,
    val subActionId: Int,
    val user: FamilyMember
)
