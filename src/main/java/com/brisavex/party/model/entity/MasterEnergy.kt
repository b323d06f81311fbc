/*
 * Pairs a float energy value with two user profiles, fUser and sUser.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

@Keep
data class MasterEnergy(val energy: Float, val fUser: UserInfoEntity, val sUser: UserInfoEntity) :
    IEntity
