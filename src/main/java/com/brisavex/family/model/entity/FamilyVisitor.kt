/*
 * Pairs a visiting user with a score and a call time; the user can be reassigned.
 */
package com.brisavex.family.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

@Keep
data class FamilyVisitor(val score: Long, val callTime: Long, var user: UserInfoEntity) : IEntity
