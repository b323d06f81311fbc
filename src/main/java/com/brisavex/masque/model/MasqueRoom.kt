/*
 * Wraps a chat team, its server extension and reception group info into one room view, and derives
 * roles from a member list. Setting members clears every cached role field; each getter then
 * refills its field from members on its first read, so derived values follow the latest list. Role
 * codes are 4 player, 5 owner and 6 manager, and an isLock of 1 counts as uncovered.
 */
package com.brisavex.masque.model

import androidx.annotation.Keep
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.nim.model.TeamSeverExt
import com.netease.nimlib.sdk.team.model.Team

@Keep
class MasqueRoom(
        var team: Team? = null,
        var severExt: TeamSeverExt? = null,
        val maxSize: Int = 200,
        var groupInfo: ReceptionEntity? = null
) : IEntity {

    /**
     * Empty string, not null, when no team is attached.
     */
    val teamId: String get() = team?.id ?: ""

    val teamName: String get() = team?.name ?: ""

    val groupId: Long get() = groupInfo?.groupId ?: 0L

    //所有成员，角色：4 玩家，5 房主，6 管家
    var members: List<FamilyEntity.Member>? = null
        set(value) {
            // Clearing the caches here keeps the lazy getters below from returning roles from a
            // previous list.
            field = value
            ownerMember = null
            managers = null
            joinMembers = null
            selfMember = null
            boyMember = null
            girlMember = null
        }

    //房主
    var ownerMember: FamilyEntity.Member? = null
        get() {
            // A null result is not cached, so a room with no owner repeats the search on each
            // read.
            if (field == null) {
                field = members?.firstOrNull { it.role == 5 }
            }
            return field
        }

    val owner: UserInfoEntity? get() = ownerMember?.member

    val ownerUid: Long get() = owner?.uid ?: 0L

    val isSelfOwner: Boolean get() = selfMember?.role == 5

    //管家，按UID索引
    var managers: Map<Long, UserInfoEntity>? = null
        get() {
            if (field == null) {
                // If two managers share a uid, associate keeps the last one.
                field = members?.filter { it.role == 6 }?.associate { it.member.uid to it.member }
            }
            return field
        }

    fun isManager(uid: Long): Boolean = managers?.containsKey(uid) == true

    fun isOwner(uid: Long): Boolean {
        return owner?.uid == uid
    }

    fun getMemberSize(): Int = members?.size ?: 0

    //有权限的人：房主或者管家
    val selfHasPower: Boolean
        get() {
            return isSelfOwner || isSelfManager()
        }

    //参与的玩家
    var joinMembers: List<FamilyEntity.Member>? = null
        get() {
            if (field == null) {
                field = members?.filter { it.role == 4 }
            }
            return field
        }

    //男女
    var boyMember: FamilyEntity.Member? = null
        get() {
            // With two players of the same sex, or both of unknown sex, list order decides: the
            // first is the boy and the second the girl. Example: sexes 2 and 2 give boy = first;
            // sexes 2 and 1 fall through to secondSex == 1 and give boy = second.
            if (field == null && joinMembers != null) {
                val first = joinMembers?.getOrNull(0)
                val second = joinMembers?.getOrNull(1)
                val firstSex = first?.member?.sex
                val secondSex = second?.member?.sex
                field = when {
                    joinMembers!!.size > 1 && firstSex == secondSex -> first
                    firstSex == 1 -> first
                    secondSex == 1 -> second
                    else -> null
                }
            }
            return field
        }

    fun isSelfPlayer(): Boolean = selfMember?.role == 4

    var girlMember: FamilyEntity.Member? = null
        get() {
            if (field == null && joinMembers != null) {
                val first = joinMembers?.getOrNull(0)
                val second = joinMembers?.getOrNull(1)
                val firstSex = first?.member?.sex
                val secondSex = second?.member?.sex
                field = when {
                    // Mirrors boyMember, so the same-sex case never returns one member for both
                    // sides.
                    joinMembers!!.size > 1 && firstSex == secondSex -> second
                    firstSex == 2 -> first
                    secondSex == 2 -> second
                    else -> null
                }
            }
            return field
        }

    val boyPlayer: UserInfoEntity? get() = boyMember?.member

    val girlPlayer: UserInfoEntity? get() = girlMember?.member

    fun isCpRoom() = severExt?.isCpRoom() == true

    /**
     * Anyone who is not the boy player, including non-players, gets the boy side.
     */
    val anotherMember: FamilyEntity.Member? get() = if (boyPlayer?.isMySelf() == true) girlMember else boyMember

    val anotherPlayer: UserInfoEntity? get() = if (boyPlayer?.isMySelf() == true) girlPlayer else boyPlayer

    //男女玩家看其是否解锁，其他人视为已解锁
    fun isUncover(uid: Long): Boolean {
        // Only the two players can be locked; any other uid, or any uid when no players exist,
        // counts as uncovered.
        val result = when {
            boyMember?.uid == uid -> boyMember?.isLock == 1
            girlMember?.uid == uid -> girlMember?.isLock == 1
            else -> true
        }
        return result
    }

    var selfMember: FamilyEntity.Member? = null
        get() {
            if (field == null) {
                // The signed-in uid is read once and cached until members is set again, so a later
                // account switch is not seen here.
                field = members?.firstOrNull { it.member.uid == UserManager.getUid2() }
            }
            return field
        }

    val selfUncover: Boolean get() = selfMember?.isLock == 1

    val otherUncover: Boolean get() = anotherMember?.isLock == 1

    val isSelfUnCover: Boolean
        get() {
            return selfMember?.isLock == 1
        }

    //男女双方都解锁
    val allUncover: Boolean get() = boyMember?.isLock == 1 && girlMember?.isLock == 1

    //判断自己是不是管理员
    fun isSelfManager(): Boolean {
        return selfMember?.role == 6
    }

    //自己的舞蹈ID
    fun getDanceMemberId(): Long {
        // Zero when the current user is not in the member list.
        return selfMember?.danceMemberId ?: 0
    }
}
