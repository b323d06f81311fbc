/*
 * Data entity pairing a Long score with a replaceable UserInfoEntity; @Keep keeps it from being
 * stripped or renamed.
 */
package com.brisavex.family.model.entity

import androidx.annotation.Keep
import com.brisavex.account.model.entity.UserInfoEntity
import com.brisavex.model.entity.IEntity

@Keep
data class FamilyVistor(
    val score: Long,
    var user: UserInfoEntity
) : IEntity
