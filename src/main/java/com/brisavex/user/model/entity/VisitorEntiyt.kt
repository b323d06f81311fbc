/*
 * Visitor record implementing IEntity; every field has a default, so a no-argument constructor
 * exists.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

data class VisitorEntiyt(
    val time :Int = 0,
    val user : UserInfoEntity? = null,
    val visitorTime :String = "",
    val visitorAccess :Int = 0
) :IEntity
