/*
 * Bundles a party's owner, members, role, room, chat and background values into one IEntity;
 * status is the only field reassignable after construction, and isValid checks it together with
 * the member list.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.account.model.entity.UserInfoEntity
import com.brisavex.model.entity.IEntity
import com.brisavex.util.CollectionUtils

@Keep
data class PartyPlayingInfo(
        val background: String,
        val chatBackground: String,
        val chatRoom: String,
        val cid: String,
        val danceId: Long,
        val danceType: Int,
        val index: Int,
        val members: ArrayList<PartyMember>,
        val ownUid: Long,
        val owner: UserInfoEntity,
        val quitFlag: Int,
        val role: PartyRole,
        val roleId: Long,
        val roomId: String,
        var status: Int,
        val subRoleId: Long,
        val official: Int) : IEntity {

    /**
     * True only when status is nonzero and CollectionUtils.ActivityChecker.isNotEmpty accepts
     * members; a status of 0 always gives false.
     */
    fun isValid() = status != 0 && CollectionUtils.ActivityChecker.isNotEmpty(members)
}
