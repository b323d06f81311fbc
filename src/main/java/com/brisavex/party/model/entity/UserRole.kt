package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

/**
 * Getters below read from role each time, so stored values are never used and assigned values are
 * ignored.
 */
@Keep
data class UserRole(
    val role: PartyRole,
    val roleId: Long,
    val subRoleId: Long,
    var useFlag: Int
) : IEntity {

    /**
     * Setting roleDesc has no effect; reads always return role.roleDesc.
     */
    var roleDesc: String = ""
        get() = role.roleDesc

    // Prefers the matching skin's head, falling back to the role's own head
    var roleHead: String = ""
        get() = (roleSkin?.roleHead) ?: role.roleHead

    var roleName: String = ""
        get() = role.roleName

    // The skin whose roleId matches this user's subRoleId, if any
    private var roleSkin: RoleSkin? = null
        get() = role.skins?.firstOrNull { it.roleId == subRoleId }
}
