/*
 * Stores and exposes party-room settings and constants as one global object. Persisted values are
 * computed properties that read and write LocalInfo or PublicPreferences under "party_" or "acc_"
 * keys on every access, so nothing is cached here except pendingChecked, masterInfo and the ids.
 * On first use the object also draws fourteen keys from NotificationCenter.nextKey, which the
 * getters hand out. The remaining members classify message, event and room type codes, build share
 * and question URLs, and keep a most-recent-first song search history as JSON.
 */
package home.state

import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.LocalInfo
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.gson
import com.brisavex.base.util.toJson
import com.brisavex.mask.model.entity.MaskApplyMasterInfo
import java.util.Date

object PartySettings {

    /**
     * Each postfix nextKey++ takes the current counter and then increments it, and object
     * properties initialize in declaration order, so these fourteen ids get distinct, ascending
     * values once, when PartySettings is first touched.
     */
    private val firstId: Int = NotificationCenter.nextKey++
    private val secondId: Int = NotificationCenter.nextKey++
    private val thirdId: Int = NotificationCenter.nextKey++
    private val fourthId: Int = NotificationCenter.nextKey++
    private val fifthId: Int = NotificationCenter.nextKey++
    private val sixthId: Int = NotificationCenter.nextKey++
    private val seventhId: Int = NotificationCenter.nextKey++
    private val eighthId: Int = NotificationCenter.nextKey++
    private val ninthId: Int = NotificationCenter.nextKey++
    private val tenthId: Int = NotificationCenter.nextKey++

    private val eleventhId: Int = NotificationCenter.nextKey++
    private val twelfthId: Int = NotificationCenter.nextKey++
    private val thirteenthId: Int = NotificationCenter.nextKey++
    private val fourteenthId: Int = NotificationCenter.nextKey++

    // 礼物特效开关
    var isGiftEffectOpen: Boolean
        get() = PublicPreferences.getBoolean("party_isGiftEffectOpen", true)
        set(value) = PublicPreferences.putBoolean("party_isGiftEffectOpen", value)

    /**
     * Pure code checks: only the listed literal values return true, and every other code,
     * including 0 or negative numbers, returns false.
     */
    fun isBronzeEventType(type: Int): Boolean {
        return type == 3116 || type == 3117
    }

    fun isBombPacketMsgType(type: Int): Boolean {
        return type == 3103
                || type == 3105
                || type == 3106
                || type == 3104
    }

    /**
     * Evaluated once at object initialization, so a change to test mode after that is not
     * reflected: it stays 99 or 9 for the process.
     */
    val rankFlag = if (AppUrlConfig.isTestMode()) 99 else 9

    /**
     * The key embeds partyId, so each party keeps its own state; a party never set reads 0.
     */
    fun getBombPacketState(partyId: Long): Int {
        return LocalInfo.getInt("party_bombPacketState_$partyId", 0)
    }

    fun setBombPacketState(partyId: Long, state: Int) {
        LocalInfo.putInt("party_bombPacketState_$partyId", state)
    }

    var isReadProtocol: Boolean
        get() = LocalInfo.getBoolean("party_isReadProtocol", false)
        set(value) = LocalInfo.putBoolean("party_isReadProtocol", value)

    /**
     * Plain in-memory field, not persisted, reset to 0 whenever the process starts.
     */
    var pendingChecked: Int = 0

    fun getRoomShareUrl(danceId: Long): String =
        "${AppUrlConfig.webHost}/interact-room-share?danceId=${danceId}"

    /**
     * The current time in milliseconds is appended, so two calls produce different URLs even for
     * the same uid.
     */
    fun getQuestionUrl(uid: Long): String {
        val time: Long = System.currentTimeMillis()
        return "http://question.host.example/m/?issue_id=5ced3dc1429958ab14b75365&issue_type=2&uid=${uid}&time=${time}"
    }

    fun getCospartyShareUrl(danceId: Long): String {
        return "${AppUrlConfig.webHost}/cosparty-share?danceId=$danceId"
    }

    /**
     * Unknown codes fall to the else branch and yield an empty string rather than failing, so
     * callers must handle "".
     */
    fun getTypeName(danceType: Int): String = when (danceType) {
        9 -> "电台"
        7 -> "闲聊房"
        6 -> "K歌听歌"
        4 -> "灵魂画师"
        8 -> "侦探推理"
        3 -> "Pia戏"
        else -> ""
    }

    fun getGameTypeName(gameType: Int): String = when (gameType) {
        1 -> "真心话"
        2 -> "接歌"
        3 -> "Pia戏"
        4 -> "你画我猜"
        6 -> "KTV"
        60 -> "自定义互动"
        else -> ""
    }

    fun isSeatMsgType(type: Int): Boolean {
        return type == 7 || type == 8
                || type == 9 || type == 10
    }

    fun isTipMsgType(type: Int): Boolean {
        return type == 3107 || type == 3108
    }

    fun getFirstIdValue(): Int {
        return firstId
    }

    fun getSecondIdValue(): Int {
        return secondId
    }

    /**
     * Returns thirdId, not secondId; callers get the third key drawn despite the name.
     */
    fun getSecondIdAlt(): Int {
        return thirdId
    }

    fun getFourthIdValue(): Int {
        return fourthId
    }

    fun getFifthIdValue(): Int {
        return fifthId
    }

    var isTodayFirstEnter: Boolean
        get() = LocalInfo.getDayOnce("party_isTodayFirstEnter", false)
        set(value) = LocalInfo.setDayOnce("party_isTodayFirstEnter", value)

    var isTodayFirstVisit: Boolean
        get() = LocalInfo.getDayOnce("party_isTodayFirstVisit", false)
        set(value) = LocalInfo.setDayOnce("party_isTodayFirstVisit", value)

    /**
     * Returns eighthId, while getSixthIdValueAlt returns sixthId; the names do not follow the
     * field order.
     */
    fun getSixthIdValue(): Int {
        return eighthId
    }

    fun getSixthIdValueAlt(): Int {
        return sixthId
    }

    fun getSeventhIdValue(): Int {
        return seventhId
    }

    fun getTenthIdValue(): Int {
        return tenthId
    }

    /**
     * Because && short-circuits, LocalInfo.getDayLimit is only called when the per-flag launch
     * flag is true. The launch-flag key includes flag, but the day-limit key does not, so all
     * flags share one daily limit of 3.
     */
    fun isShowSeatTip(flag: Any): Boolean {
        return AppUrlConfig.getLaunchFlagBoolean("party_isShowSeatTip_$flag") && LocalInfo.getDayLimit("party_isShowSeatTip", 3)
    }

    fun isShowWatcherTip(flag: Any): Boolean {
        return AppUrlConfig.getLaunchFlagBoolean("party_isShowWatcherTip_$flag") && LocalInfo.getDayLimit("party_isShowWatcherTip", 3)
    }

    fun getNinthIdValue(): Int {
        return ninthId
    }

    fun getEleventhIdValue(): Int {
        return eleventhId
    }

    fun getTwelfthIdValue(): Int {
        return twelfthId
    }

    fun getThirteenthIdValue(): Int {
        return thirteenthId
    }

    fun getFourteenthIdValue(): Int {
        return fourteenthId
    }

    /**
     * Defaults to true when nothing has been stored yet.
     */
    var isAgreeEighteenBronzeRule: Boolean
        get() = LocalInfo.getBoolean("acc_isAgreeEighteenBronzeRule", true)
        set(value) = LocalInfo.putBoolean("acc_isAgreeEighteenBronzeRule", value)

    /**
     * The key embeds the start of the current day, so a new day starts again from 0. Reads are
     * capped at 5: stored 7 reads as 5 and stored 3 reads as 3. The setter stores the raw value
     * without capping.
     */
    var todayEighteenBronzeNum: Int
        get() = LocalInfo.getInt("acc_${DateUtil.getStartOfDay(Date())}_todayEighteenBronzeNum", 0).run {
            if (this > 5) 5 else this
        }
        set(value) = LocalInfo.putInt("acc_${DateUtil.getStartOfDay(Date())}_todayEighteenBronzeNum", value)

    var showMatchTip: Long
        get() = LocalInfo.getLong("acc_showMatchTip", 0)
        set(value) = LocalInfo.putLong("acc_showMatchTip", value)

    //房间信息
    var partyName: String
        get() = LocalInfo.getString("party_partyName") //房间名称
        set(value) = LocalInfo.putString("party_partyName", value)

    var partyNoticeSelf: String
        get() = LocalInfo.getString("party_partyNoticeSelf") //房间公告
        set(value) = LocalInfo.putString("party_partyNoticeSelf", value)

    /**
     * Unlike partyName and partyNoticeSelf, which use LocalInfo, the cover is kept in
     * PublicPreferences.
     */
    var coverSelf: String
        get() = PublicPreferences.getString("party_coverSelf")
        set(value) = PublicPreferences.putString("party_coverSelf", value)

    // 歌曲搜索历史
    fun getSongSearchHistory(): MutableList<String> {
        // A missing or blank value yields an empty mutable list instead of a parse. The caller
        // gets a fresh copy, so editing it changes nothing until it is written back.
        val json = LocalInfo.getString("acc_maskSongSearchHistory")
        val list: List<String>? = if (json.isNullOrBlank()) null
        else gson().fromJson(json, ListParameterizedType(String::class.java))
        return list?.toMutableList()
            ?: mutableListOf()
    }

    /**
     * Blank names are ignored. An equal existing entry is removed and the name is reinserted at
     * the front, so repeats move to the top instead of duplicating: ["a","b"] plus "b" becomes
     * ["b","a"]. The list has no size cap.
     */
    fun addSongSearchHistory(songName: String) {
        if (songName.isBlank()) return
        val history = getSongSearchHistory()
        history.remove(songName)
        history.add(0, songName)
        LocalInfo.putString("acc_maskSongSearchHistory", toJson(history))
    }

    /**
     * Removing the key makes the next getSongSearchHistory return an empty list.
     */
    fun clearSongSearchHistory() {
        LocalInfo.remove("acc_maskSongSearchHistory")
    }

    //是否显示引导
    val isShowGuide: Boolean
        get() = PublicPreferences.consumeOnce(
            "party_isShowGuide"
        )
    //遮罩师信息
    var masterInfo: MaskApplyMasterInfo? = null
}
