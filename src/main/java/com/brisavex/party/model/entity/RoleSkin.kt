/*
 * Carries a role's text fields, its attachment and tag lists, and paired plain and user-prefixed
 * strings such as face and userFace as one data entity.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

/**
 * Only attaches and tags lack defaults, so callers must pass them, though null is allowed;
 * isSelected is the sole var and a constructor property, so setting it changes equals and hashCode
 * results.
 */
@Keep
data class RoleSkin(
        val amuse: String? = "",
        val attaches: List<RoleAttache>?,
        val belong: Long? = 0,
        val brain: String? = "",
        val createUid: Long? = 0,
        val face: String? = "",
        val muscle: String? = "",
        val roleDesc: String? = "",
        val roleHead: String? = "",
        val roleId: Long? = 0,
        val roleName: String? = "",
        val rolePhoto: String? = "",
        val roleSource: String? = "",
        val sound: String? = "",
        val status: Int? = 0,
        val tags: List<RoleTag>?,
        val tick: String? = "",
        val type: Int? = 0,
        val typeId: Long = 0,
        val typeName: String? = "",
        val useTime: Int? = 0,
        val userAmuse: String? = "",
        val userBrain: String? = "",
        val userFace: String? = "",
        val userMuscle: String? = "",
        val userSound: String? = "",
        val userTick: String? = "",
        var isSelected: Int = 0
) : IEntity
