/*
 * Immutable value pairing a user id with a role's id, name, head and isMan flag.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

@Keep
data class ChatMember (
        val uid: Long,
        val roleId: Long,
        val roleName : String,
        val roleHead :String,
        val isMan : Boolean) : IEntity
