package com.brisavex.base.model.collection

import app.monitor.AnalyticsTracker
import com.brisavex.base.util.toJson

/**
 * Named analytics events of the pages (login, match, party, family, recharge, ...). track (or
 * report) records one occurrence with the analytics tracker, under the event's name and its
 * business; extension carries extra data as JSON.
 */
enum class EventTracker(private val business: String) {
    // 登录
    loginPageShow("LOGIN"),
    registerClick("LOGIN"),
    forgetClick("LOGIN"),
    wechatClick("LOGIN"),
    qqClick("LOGIN"),
    LoginWechat("LOGIN"),
    LoginQq("LOGIN"),
    LoginQuick("LOGIN"),
    SmsCodeRequest("LOGIN"),

    // 匹配
    MatchPersonTrend("MATCH"),
    MatchRefresh("MATCH"),
    MatchChat("MATCH"),
    MatchChangeUsers("MATCH"),

    // 派对 / 房间
    PartyEntry("DANCE"),
    createParty("DANCE"),
    CreateRoomClick("DANCE"),
    RoomEnter("DANCE"),
    WaveRoom("WAVE"),
    HERO_LEAVE("DANCE"),
    HAND_SUCCESS("DANCE"),
    HAND_FAIL_SELF("DANCE"),
    GIVE_UP_SELF("DANCE"),
    CHAT_BACK("CHAT"),

    // 家族
    FamilyPage("FAMILY"),

    // 充值 / 装扮
    RechargeClick("FUND"),
    RechargeGiftClick("FUND"),
    RechargeProgressClick("FUND"),
    BridaRexTaskClick("FUND"),
    BridaRexDressUpClick("FUND"),
    DressCustomSuitAdd("DRESS"),

    // 情缘空间
    LoveSpaceVisit("USER"),
    LoveSpaceEmpty("USER");

    /** Records one occurrence of the event. */
    fun track(pageName: String = "", extension: ExtensionModel? = null) {
        AnalyticsTracker.trackAction(name, business, pageName, "TRACK", extension?.toJson())
    }

    /** Same as track. */
    fun report(pageName: String = "", extension: ExtensionModel? = null) = track(pageName, extension)

    /** Events of the party room's seats. */
    enum class Event(private val business: String) {
        SEAT_INVITED("DANCE");

        fun track(pageName: String = "", extension: ExtensionModel? = null) {
            AnalyticsTracker.trackAction(name, business, pageName, "TRACK", extension?.toJson())
        }
    }
}
