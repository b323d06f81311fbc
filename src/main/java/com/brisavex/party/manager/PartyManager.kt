package com.brisavex.party.manager

import com.brisavex.base.UserConfig
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.PartyEntity
import com.brisavex.base.model.PartyMemberListEntity
import com.brisavex.base.model.UserPartyEntity
import com.brisavex.base.model.entity.Result
import java.util.Locale

/**
 * The masque party (面具舞会) the signed-in user has booked or entered: the user's party as the
 * server last returned it ([requestUserParty]), booking and entering ([joinParty]), the user's and
 * the other members' places in it, and the party's schedule (before the start, the steps while it
 * runs, the end), counted against the clock.
 */
class PartyManager private constructor() {

    /** Hands over the user's party once it has been loaded; null when the request failed. */
    fun interface PartyGetCallback {
        fun onGet(entity: UserPartyEntity?)
    }

    /** Hears how booking or entering a party went. */
    abstract class PartyEnterCallback {
        open fun onGet(data: UserPartyEntity?) {}

        open fun onError() {}
    }

    private val api = BaseApi()

    private var userParty: UserPartyEntity? = null

    /** The parties whose entry tip has been sent in the couple room. */
    private val entryTipSent = mutableSetOf<Long>()

    // <editor-fold defaultState="collapsed" desc="加载与报名">
    /** Loads the user's party from the server and keeps it. */
    fun requestUserParty(callback: PartyGetCallback?) {
        api.post("/service/masque/user-masque.htm", null, object : BaseResultObserver<Result<UserPartyEntity>>() {
            override fun onResult2(t: Result<UserPartyEntity>) {
                userParty = t.data
                callback?.onGet(t.data)
            }

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                callback?.onGet(null)
            }
        })
    }

    fun refreshUserParty(callback: PartyGetCallback?) = requestUserParty(callback)

    /** Books the party [masqueId], or enters it once it has begun; the user's party is loaded again after. */
    fun joinParty(masqueId: Long, callback: PartyEnterCallback?) {
        api.post(
            "/service/masque/masque-join.htm",
            mapOf("masque_id" to masqueId.toString()),
            object : BaseResultObserver<Result<UserPartyEntity>>() {
                override fun onResult2(t: Result<UserPartyEntity>) {
                    t.data?.let { userParty = it }
                    requestUserParty { callback?.onGet(it ?: t.data) }
                }

                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    callback?.onError()
                }
            })
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="当前舞会">
    /** The party the user has booked; null when there is none. */
    fun getCurrentParty(): PartyEntity? = userParty?.takeIf { it.hasParty() }?.masque

    fun getParty(): PartyEntity? = getCurrentParty()

    fun getPartyEntity(): PartyEntity? = getCurrentParty()

    fun getJoinedParty(): PartyEntity? = getCurrentParty()

    fun hasParty(): Boolean = getCurrentParty() != null

    fun isJoined(): Boolean = getCurrentParty()?.isMyJoined == true

    fun hasJoinedParty(): Boolean = isJoined()

    /** Whether the user has entered the party. */
    fun isInParty(): Boolean = getCurrentParty()?.isMineEntered == true

    fun isInRoom(): Boolean = isInParty()

    fun getCurrentMasqueId(): Long = getCurrentParty()?.masqueId ?: 0L

    fun getJoinedMasqueId(): Long = getCurrentMasqueId()

    fun getPartyId(): Long = getCurrentMasqueId()

    /** The party's chat room (its team). */
    fun getRoomId(): String = getCurrentParty()?.roomId ?: ""

    fun getPartySessionId(): String = getRoomId()

    fun isPartyV1(): Boolean = getCurrentParty()?.isV1Party == true

    fun isPartyV2(): Boolean = getCurrentParty()?.isV2Party == true

    /** Whether the party is in its activity period (booking, matching or running). */
    fun isPartyActive(): Boolean = getCurrentParty()?.isActivityPeriod == true

    fun isPartyOngoing(): Boolean = getCurrentParty()?.isPartying == true

    /** Whether the user may go into the running party's room. */
    fun canEnterRoom(): Boolean = isPartyOngoing() && isJoined()

    /** Whether the user hosts the party. */
    fun isMaster(): Boolean = getCurrentParty()?.isMaster == true

    fun isGuest(): Boolean = !isMaster()

    /** Where the user stands when a profile is opened from the party: as a guest or as its host. */
    fun getPartySource(): Boolean = isGuest()

    /** Whether [uid] hosts the party. */
    fun isManager(uid: Long): Boolean = getCurrentParty()?.let { it.ownUid == uid } == true

    /** Role play: the party gives the two seats roles to speak as. */
    fun isRoleMode(): Boolean = getCurrentParty()?.let { !it.maleRole.isNullOrEmpty() || !it.femaleRole.isNullOrEmpty() } == true

    /** The quiet couple room: no roles, the masks come off by invitation only. */
    fun isSilentMode(): Boolean = getCurrentParty() != null && !isRoleMode()

    /** The user's own place in the party. */
    fun getMemberListEntity(): PartyMemberListEntity? =
        getCurrentParty()?.masqueMembers?.firstOrNull { it.uid == UserConfig.uid }

    /** The member whose chat account is [accid]. */
    fun getMember(accid: String?): PartyMemberListEntity? =
        getCurrentParty()?.masqueMembers?.firstOrNull { it.neteaseAccid == accid }

    /** Notes that the entry tip of the current party went out, so it is sent once. */
    fun markEntryTipSent() {
        entryTipSent.add(getCurrentMasqueId())
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="日程与倒计时">
    fun getServerTime(): Long = System.currentTimeMillis()

    /** 1 before the party begins, 2 while it runs, 3 once it is over. */
    fun getCurrentStep(): Int {
        val party = getCurrentParty() ?: return 1
        val now = getServerTime()
        return when {
            party.activityEndTimestamp in 1..now -> 3
            now >= party.activityStartTimestamp -> 2
            else -> 1
        }
    }

    /** What is left of the running step, in milliseconds. */
    fun getStepRemainingTime(): Long =
        ((getCurrentParty()?.nextTimestamp ?: 0L) - getServerTime()).coerceAtLeast(0L)

    /** Whether the party's schedule (its steps) is to be shown: a running V2 party. */
    fun needSchedule(): Boolean = isPartyV2() && getCurrentStep() == 2

    /** Whether the party has ended or been dissolved. */
    fun isEnding(): Boolean = getCurrentParty()?.let { it.isDisbandLevel1V2 || getCurrentStep() == 3 } == true

    /** Whether there is a start to count down to. */
    fun hasCountDown(): Boolean = getCurrentParty()?.let { it.activityStartTimestamp > getServerTime() } == true

    fun isCountingDown(): Boolean = hasCountDown() && isPartyActive()

    /** Minutes and seconds to the start, as the count-down shows them. */
    fun getCountDownMinutes(): String = formatTwoDigits((startRemaining() / 60_000L).toInt())

    fun getCountDownSeconds(): String = formatTwoDigits((startRemaining() / 1000L % 60).toInt())

    /** The clock of the count-down: to the start before the party, of the running step during it. */
    fun getHourText(): String = formatTwoDigits(splitTime(scheduleRemaining())[0])

    fun getMinuteText(): String {
        val remaining = scheduleRemaining()
        return if (getCurrentStep() == 2) formatTwoDigits((remaining / 60_000L).toInt())
        else formatTwoDigits(splitTime(remaining)[1])
    }

    fun getSecondText(): String = formatTwoDigits(splitTime(scheduleRemaining())[2])

    /** Milliseconds as hours, minutes and seconds. */
    fun splitTime(millis: Long): IntArray {
        val seconds = (millis.coerceAtLeast(0L) / 1000L).toInt()
        return intArrayOf(seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    fun formatTwoDigits(value: Int): String = String.format(Locale.getDefault(), "%02d", value)

    private fun startRemaining(): Long =
        ((getCurrentParty()?.activityStartTimestamp ?: 0L) - getServerTime()).coerceAtLeast(0L)

    private fun scheduleRemaining(): Long = if (getCurrentStep() == 2) getStepRemainingTime() else startRemaining()
    // </editor-fold>

    companion object {
        private val instance = PartyManager()

        @JvmStatic
        fun getInstance(): PartyManager = instance
    }
}
