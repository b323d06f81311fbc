/*
 * Holds one seat's state in a party room and derives boolean views over its integer flags. The
 * occupant uid, mute, chat-ban and lock flags are stored as 0/1 integers. The setters at the end
 * turn Booleans back into that form, so views such as isVoiceOpen reflect whatever was last
 * written. isSame compares a subset of fields to decide whether two snapshots of a seat differ.
 * isSelf and name read the current uid from UserManager on every access.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.PartyDressPhoto
import com.brisavex.base.model.entity.UserInfoEntity

/**
 * <p>模式的席位数据
 */
@Keep
data class PartyMember(
    val danceId: Long = 0L,
    val index: Int = 0,
    val memberId: Long = 0L,
    val quitFlag: Int = 0,
    var mute: Int = 0,
    var selfMute: Int = 0,
    var status: Int = 0,
    var uid: Long = 0L,
    var score: Int = 0,
    /**
     * 锁座： 0未锁 1已锁
     */
    var lockWheat: Int = 0,
    var bansWord: Int = 0,
    /**
     * 用户
     */
    var user: UserInfoEntity? = null,
    val partyDressPhoto: PartyDressPhoto? = null,

    /**
     * 麦上用户总热度
     */
    var coinCount: Int = 0,

    /**
     * 当前选择与那个用户产生暧昧
     */
    val selectUid: Long = 0L,
    /**
     * 性别: 1男 2女
     */
    var sex: Int = 0
) : IEntity {

    /**
     * 前端定义的排序（id）正序
     */
    var order: Int = 0


    /**
     * 是否与target的数据相同
     */
    fun isSame(target: PartyMember?): Boolean {
        // Compares only seat position, quit flag, status, occupant, sex and the three mute/ban
        // views, so differences in score, coinCount, lockWheat, user, selectUid, memberId or order
        // still give true; a null target gives false.
        return target != null
                && this.danceId == target.danceId && this.index == target.index
                && this.quitFlag == target.quitFlag && this.status == target.status
                && this.uid == target.uid
                && this.sex == target.sex
                && this.isVoiceMuteByMaster == target.isVoiceMuteByMaster
                && this.isVoiceMuteBySelf == target.isVoiceMuteBySelf
                && this.isChatMute == target.isChatMute
    }

    /**
     * 是否锁麦
     */
    val isLock: Boolean
        get() = lockWheat == 1

    /**
     * 麦序状态是否为离开
     */
    val isOff: Boolean
        get() = status == 90

    /**
     * 是否男嘉宾
     */
    val isHolderBoy: Boolean
        get() = user?.isMale == true

    /**
     * 是否女嘉宾
     */
    val isHolderGirl: Boolean
        get() = user?.isFemale == true

    /**
     * 座位上是否有用户
     */
    val isHolder: Boolean
        get() = uid > 0

    /**
     * 是否是主持人
     */
    val isHero: Boolean
        get() = index == 1 && uid > 0

    /**
     * 是否是嘉宾
     */
    val isGuest: Boolean
        get() = (index != 1) && uid > 0

    /**
     * 是否是自己
     */
    val isSelf: Boolean
        get() = uid == UserManager.instance.getUid2()
    /**
     * Only the value 1 counts as muted; 0 or any other integer reads as not muted, and the same
     * holds for the master mute below.
     */
    val isVoiceMuteBySelf: Boolean
        get() = selfMute == 1
    val isVoiceMuteByMaster: Boolean
        get() = mute == 1

    /**
     * 允许语音
     */
    val isVoiceOpen: Boolean
        get() = !isVoiceMuteByMaster && !isVoiceMuteBySelf

    /**
     * 是否被静音
     */
    val isVoiceMute: Boolean
        get() = isVoiceMuteByMaster || isVoiceMuteBySelf

    /**
     * 是否禁言
     */
    val isChatMute: Boolean
        get() = bansWord == 1


    /**
     * 是否已选择用户
     */
    val hasLove: Boolean
        get() = selectUid > 0

    /**
     * 总热度
     */
    val hotValue: String
        get() {
            val transformInt = AccountFormatter.transformInt(coinCount)
            return transformInt
        }


    /**
     * Shows 我 for the logged-in user and otherwise the 1-based position taken from order; for
     * example order 0 gives "1" and order 4 gives "5".
     */
    val name: String
        get() = if (UserManager.instance.getUid2() == uid) "我" else (order + 1).toString()

    /**
     * 是否是男性
     */
    val isBoy: Boolean
        get() = sex == 1

    /**
     * Writes 1 for true and 0 for false, the values the mute and ban views distinguish; the other
     * two setters follow the same rule for selfMute and bansWord.
     */
    fun setVoiceMuteByMaster(mute: Boolean) {
        this.mute = (if (mute) 1 else 0)
    }

    fun setVoiceMuteBySelf(selfMute: Boolean) {
        this.selfMute = (if (selfMute) 1 else 0)
    }

    fun setChatMute(bansWord: Boolean) {
        this.bansWord = (if (bansWord) 1 else 0)
    }
}
