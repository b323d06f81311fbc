/*
 * Holds one role record as a data class whose fields are all read-only except status, which can be
 * changed on an existing instance. Each of the six attributes amuse, brain, face, muscle, sound
 * and tick has a nullable user-prefixed counterpart; author and attaches may be null, while skins
 * and tags may not.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.account.model.entity.UserInfoEntity
import com.brisavex.model.entity.IEntity

@Keep
data class PartyRole(
        val amuse: String,
        val brain: String,
        val face: String,
        val muscle: String,
        val sound: String,
        val tick: String,
        val author: UserInfoEntity?,
        val attaches: List<RoleAttache>?,
        val createUid: Long,
        val roleDesc: String,
        val roleHead: String,
        val roleId: Long,
        val roleName: String,
        val rolePhoto: String,
        val roleSource: String,
        val skins: List<RoleSkin>,
        var status: Int,
        val tags: List<RoleTag>,
        val type: Int,
        val typeId: Int,
        val typeName: String,
        val useTime: Int,
        val userAmuse: String?,
        val userBrain: String?,
        val userFace: String?,
        val userMuscle: String?,
        val userSound: String?,
        val userTick: String?,
        val useUid: Long,
        val gender: Int
) : IEntity
