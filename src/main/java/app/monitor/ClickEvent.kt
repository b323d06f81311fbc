/*
 * Defines a fixed catalogue of analytics events as singleton objects, each holding an event name,
 * a business module and a default page. Callers report an event with click or click2, optionally
 * passing a page name and a payload. Both methods turn the payload into a JSON string and hand
 * everything to the private report, which forwards it to AnalyticsTracker.trackAction. The objects
 * keep no state beyond their constructor values, so any event can be reported at any time, in any
 * order and any number of times.
 */
package app.monitor

import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.util.toJson

/**
 * Click event sealed class.
 * Each object defines an event that is reported via click/click2.
 */
sealed class ClickEvent(
    private val eventName: String = "",
    private val moduleName: String = "",
    private val pageName: String = ""
) {
    /**
     * Reports this event with a model payload; with the defaults, click() sends only the event's
     * own name, module and default page, and a null extendTag.
     */
    fun click(pageName: String = "", model: ExtensionModel? = null) {
        // The safe call skips serialization when model is null, so the tracker receives a null
        // extendTag rather than a serialized null.
        report("Click", pageName, model?.toJson())
    }

    /**
     * Same as click, but the payload is a free-form map; a null map yields a null extendTag, while
     * an empty map is still passed to toJson and sent as whatever that returns.
     */
    fun click2(pageName: String = "", map: Map<String, Any?>? = null) {
        report("Click", pageName, map?.toJson())
    }

    /**
     * Merges the call-site page with the object's defaults: ifEmpty replaces only an exactly empty
     * string, so MatchSendClick.click() reports page "MatchPreview", click("X") reports "X", and
     * click(" ") reports " " because a blank string is not empty.
     */
    private fun report(action: String, page: String, data: String?) {
        // report is private and both public methods pass "Click", so every object here, including
        // the view, load and timer ones, is tracked with actionType "Click"; only eventName tells
        // them apart.
        AnalyticsTracker.trackAction(
            actionName = eventName,
            businessType = moduleName,
            pageName = page.ifEmpty { this.pageName },
            actionType = action,
            extendTag = data
        )
    }

    // ── Match ────────────────────────────────────────────────────────────────
    object MatchHeartClick : ClickEvent("CLICK_MATCH_HEART", "MATCH", "HomePage")
    object MatchChangeClick : ClickEvent("CLICK_MATCH_CHANGE", "MATCH", "HomePage")
    object MatchHomeTrendClick : ClickEvent("CLICK_MATCH_HOME_TREND", "MATCH", "HomePage")
    /**
     * Default pages vary inside one module: these Match objects fall back to HomePage or
     * MatchPreview depending on the object, not the section.
     */
    object MatchSendClick : ClickEvent("CLICK_MATCH_SEND", "MATCH", "MatchPreview")

    /**
     * Names without a Click suffix go through the same click path and are sent exactly like the
     * click events.
     */
    object MatchRecNormal : ClickEvent("MATCH_REC_NORMAL", "MATCH", "MatchPreview")

    object MatchRequestClick : ClickEvent("CLICK_MATCH_REQUEST", "MATCH", "MatchPreview")

    object MatchReplyClick : ClickEvent("CLICK_MATCH_REPLY", "MATCH", "MatchPreview")
    object MatchRecSee : ClickEvent("MATCH_REC_SEE", "MATCH", "MatchPage")

    // ── Dance / Party ────────────────────────────────────────────────────────
    object PartyTabClick : ClickEvent("CLICK_TAB_PARTY", "DANCE", "HomePage")
    /**
     * From here the Dance objects default to DancePage, while PartyTabClick above defaults to
     * HomePage.
     */
    object DanceInviteClick : ClickEvent("CLICK_DANCE_INVITE", "DANCE", "DancePage")
    object DanceGrabClick : ClickEvent("CLICK_DANCE_GRAB", "DANCE", "DancePage")
    object DanceTopicGrabClick : ClickEvent("CLICK_DANCE_TOPIC_GRAB", "DANCE", "DancePage")
    /**
     * Event strings are sent exactly as written, so these High Dance names carry "HiGH" with a
     * lowercase i, whereas the invite and agree names below use "HIGH"; any lookup by name must
     * match each spelling.
     */
    object HighDanceJoinClick : ClickEvent("CLICK_HiGH_DANCE_JOIN", "DANCE", "DancePage")
    object HighDanceStartClick : ClickEvent("CLICK_HiGH_DANCE_START", "DANCE", "DancePage")
    object HighDanceReadyClick : ClickEvent("CLICK_HiGH_DANCE_READY", "DANCE", "DancePage")
    object HighDanceExpansionSeeClick : ClickEvent("CLICK_HiGH_DANCE_EXPANSION_SEE", "DANCE", "DancePage")
    object HighDanceGrabTitleClick : ClickEvent("CLICK_HiGH_DANCE_GRAB_TITLE", "DANCE", "DancePage")
    object HighDanceDestroyHeartClick : ClickEvent("CLICK_HiGH_DANCE_DESTROY_HEART", "DANCE", "DancePage")
    object HighDanceKeepHeartClick : ClickEvent("CLICK_HiGH_DANCE_KEEP_HEART", "DANCE", "DancePage")
    object HighDanceSendHeartClick : ClickEvent("CLICK_HiGH_DANCE_SEND_HEART", "DANCE", "DancePage")
    object HighDanceInviteClick : ClickEvent("CLICK_HIGH_DANCE_INVITE", "DANCE", "DancePage")
    object HighDanceAgreeClick : ClickEvent("CLICK_HIGH_DANCE_AGREE", "DANCE", "DancePage")
    /**
     * The interroom events are filed under the DANCE module, so they group with dance events when
     * grouped by businessType.
     */
    object EnterInterroomClick : ClickEvent("CLICK_ENTER_INTERROOM", "DANCE", "DancePage")
    object InterroomApplySeatClick : ClickEvent("CLICK_INTERROOM_APPLY_SEAT", "DANCE", "DancePage")
    object InterroomBrowseCardClick : ClickEvent("CLICK_INTERROOM_BROWSE_CARD", "DANCE", "DancePage")
    object InterroomGrabClick : ClickEvent("CLICK_INTERROOM_GRAB", "DANCE", "DancePage")
    object InterroomInviteClick : ClickEvent("CLICK_INTERROOM_INVITE", "DANCE", "DancePage")

    // ── Dress ────────────────────────────────────────────────────────────────
    object HomeDressClick : ClickEvent("CLICK_HOME_DRESS", "DRESS", "HomePage")
    /**
     * All Dress objects after HomeDressClick share module DRESS and default page DressPage.
     */
    object DressBuyClick : ClickEvent("CLICK_DRESS_BUY", "DRESS", "DressPage")
    object DressSaveClick : ClickEvent("CLICK_DRESS_SAVE", "DRESS", "DressPage")
    object DressShareClick : ClickEvent("CLICK_DRESS_SHARE", "DRESS", "DressPage")

    object DressFundClick : ClickEvent("CLICK_DRESS_FUND", "DRESS", "DressPage")

    object DressStoreClick : ClickEvent("CLICK_DRESS_STORE", "DRESS", "DressPage")

    object DressCustomSaveClick : ClickEvent("CLICK_DRESS_CUSTOM_SAVE", "DRESS", "DressPage")

    // ── Family ───────────────────────────────────────────────────────────────
    object FamilyJoinClick : ClickEvent("CLICK_FAMILY_JOIN", "FAMILY", "FamilyListPage")
    /**
     * Family events split their default page between FamilyListPage and FamilyPage.
     */
    object FamilyDetailClick : ClickEvent("CLICK_FAMILY_DETAIL", "FAMILY", "FamilyListPage")
    object FamilyCircleInsertClick : ClickEvent("CLICK_FAMILY_CIRCLE_INSERT", "FAMILY", "FamilyPage")
    object FamilyToReceptionClick : ClickEvent("CLICK_FAMILY_TO_RECEPTION", "FAMILY", "FamilyPage")

    // ── Home ─────────────────────────────────────────────────────────────────
    object HomeTaskClick : ClickEvent("CLICK_HOME_TASK", "TASK", "HomePage")
    /**
     * Each Home entry point has its own module (TASK, RANK, SIGN, STORE, PAY) while sharing
     * HomePage, so grouping by businessType places these in five different modules.
     */
    object HomeRankClick : ClickEvent("CLICK_HOME_RANK", "RANK", "HomePage")
    object HomeSignClick : ClickEvent("CLICK_HOME_SIGN", "SIGN", "HomePage")
    object HomeStoreClick : ClickEvent("CLICK_HOME_STORE", "STORE", "HomePage")
    object HomePayClick : ClickEvent("CLICK_HOME_PAY", "PAY", "HomePage")

    // ── Circle ───────────────────────────────────────────────────────────────
    object CircleTabClick : ClickEvent("CLICK_TAB_CIRCLE", "CIRCLE", "HomePage")
    /**
     * Circle objects other than the tab default to CircleListPage.
     */
    object CircleDetailClick : ClickEvent("CLICK_CIRCLE_DETAIL", "CIRCLE", "CircleListPage")
    object CircleNewClick : ClickEvent("CLICK_CIRCLE_NEW", "CIRCLE", "CircleListPage")
    object CircleCommentClick : ClickEvent("CLICK_CIRCLE_COMMENT", "CIRCLE", "CircleListPage")
    object CircleBannerClick : ClickEvent("CLICK_CIRCLE_BANNER", "CIRCLE", "CircleListPage")

    // ── IM ───────────────────────────────────────────────────────────────────
    object ImTabClick : ClickEvent("CLICK_TAB_IM", "IM", "HomePage")
    /**
     * This banner event defaults to page ImChat, not to the HomePage used by the IM tab.
     */
    object ImBannerClick : ClickEvent("CLICK_IM_BANNER", "IM", "ImChat")

    // ── Person ───────────────────────────────────────────────────────────────
    object PersonTabClick : ClickEvent("CLICK_TAB_PERSON", "PERSON", "HomePage")
    /**
     * Person events default to PersonPage; the tab object above it defaults to HomePage.
     */
    object RelationRequestClick : ClickEvent("CLICK_RELATION_REQUEST", "PERSON", "PersonPage")

    object PersonPresentGiftClick : ClickEvent("CLICK_PERSON_PRESENT_GIFT", "PERSON", "PersonPage")

    object PersonCircleInsertClick : ClickEvent("CLICK_PERSON_CIRCLE_INSERT", "PERSON", "PersonPage")

    object PersonCircleCommentClick : ClickEvent("CLICK_PERSON_CIRCLE_COMMENT", "PERSON", "PersonPage")

    /**
     * ExtentPersonTabClick, just below, sends the same action name "CLICK_TAB_PERSON" as
     * PersonTabClick but with module EXTENT, so only businessType distinguishes the two.
     */
    object UserTagCompleteClick : ClickEvent("USER_TAG_COMPLETE", "PERSON", "PersonPage")

    // ── Extent (Person alt) ──────────────────────────────────────────────────
    object ExtentPersonTabClick : ClickEvent("CLICK_TAB_PERSON", "EXTENT", "HomePage")

    // ── Account ──────────────────────────────────────────────────────────────
    object LoginPolicySelectedClick : ClickEvent("CLICK_LOGIN_POLICY_SELECTED", "ACCOUNT", "LoginPage")
    /**
     * Login attempts and their success or failure results are reported as separate objects, all
     * with module ACCOUNT and default page LoginPage.
     */
    object WechatLoginClick : ClickEvent("CLICK_WECHAT_LOGIN", "ACCOUNT", "LoginPage")
    object WechatLoginSuccessClick : ClickEvent("CLICK_WECHAT_LOGIN_SUCCESS", "ACCOUNT", "LoginPage")
    object WechatLoginFailClick : ClickEvent("CLICK_WECHAT_LOGIN_FAIL", "ACCOUNT", "LoginPage")
    object QqLoginClick : ClickEvent("CLICK_QQ_LOGIN", "ACCOUNT", "LoginPage")
    object QqLoginSuccessClick : ClickEvent("CLICK_QQ_LOGIN_SUCCESS", "ACCOUNT", "LoginPage")
    object QqLoginFailClick : ClickEvent("CLICK_QQ_LOGIN_FAIL", "ACCOUNT", "LoginPage")
    object GetVercodeClick : ClickEvent("CLICK_GET_VERCODE", "ACCOUNT", "LoginPage")
    object LoginCheckSuccessClick : ClickEvent("CLICK_LOGIN_CHECK_SUCCESS", "ACCOUNT", "LoginPage")
    object LoginCheckFailClick : ClickEvent("CLICK_LOGIN_CHECK_FAIL", "ACCOUNT", "LoginPage")
    object LoginNextClick : ClickEvent("CLICK_LOGIN_NEXT", "ACCOUNT", "LoginPage")
    /**
     * The action name is sent verbatim as "CLICK_BINGPHONE_SUCCESS".
     */
    object BindPhoneSuccessClick : ClickEvent("CLICK_BINGPHONE_SUCCESS", "ACCOUNT", "LoginPage")

    // ── Store / GiftPackage ──────────────────────────────────────────────────
    object GiftPackageCosClick : ClickEvent("CLICK_GIFTPACKAGE_COS", "STORE", "MagicPage")
    object GiftPackagePersonClick : ClickEvent("CLICK_GIFTPACKAGE_PERSON", "STORE", "MagicPage")
    /**
     * The action name is sent verbatim with the spelling "CHAREGE".
     */
    object GiftPackageChargeClick : ClickEvent("CLICK_GIFTPACKAGE_CHAREGE", "STORE", "MagicPage")
    /**
     * The business type comes only from the constructor, not from the section heading, so these
     * two guide events report module CIRCLE and page CircleListPage.
     */
    object CosGuideGuardClick : ClickEvent("CLICK_COS_GUIDE_GUARD", "CIRCLE", "CircleListPage")
    object CosGuideUserheadClick : ClickEvent("CLICK_COS_GUIDE_USERHEAD", "CIRCLE", "CircleListPage")

    /**
     * The default page "storePage" starts with a lowercase letter, unlike MagicPage above; page
     * values are compared as sent.
     */
    object GiftPackageBannerClick : ClickEvent("CLICK_GIFTPACKAGE_BANNER", "STORE", "storePage")

    // ── User Info ────────────────────────────────────────────────────────────
    object UserInfoUpdateNicknameClick : ClickEvent("USER_INFO_UPDATE_NICKNAME", "PERSON", "personInfo")
    /**
     * User profile edits default to page "personInfo" and module PERSON.
     */
    object UserInfoUpdateAvatarClick : ClickEvent("USER_INFO_UPDATE_AVATAR", "PERSON", "personInfo")
    object UserInfoUpdateSignClick : ClickEvent("USER_INFO_UPDATE_SIGN", "PERSON", "personInfo")
    object UserInfoUpdateTagClick : ClickEvent("USER_INFO_UPDATE_TAG", "PERSON", "personInfo")
    object UserInfoUpdateSceneClick : ClickEvent("USER_INFO_UPDATE_SCENE", "PERSON", "personInfo")

    // ── Page Timers ──────────────────────────────────────────────────────────
    object FindPageTime : ClickEvent("FIND_PAGE_TIME", "CIRCLE", "HomePage")
    /**
     * These timer events have no separate duration field; any timing value can only travel in the
     * model or map payload as extendTag.
     */
    object TopicTagPageTime : ClickEvent("TOPIC_TAG_PAGE_TIME", "CIRCLE", "HomePage")
    object TrendDetailPageTime : ClickEvent("TREND_DETAIL_PAGE_TIME", "CIRCLE", "HomePage")
    object TrendCommentPageTime : ClickEvent("TREND_COMMENT_PAGE_TIME", "CIRCLE", "HomePage")

    // ── Additional Match ─────────────────────────────────────────────────────
    object MatchRecommend : ClickEvent("MATCH_RECOMMEND", "MATCH", "MatchPage")
    /**
     * These have the same module as the match objects above but default to MatchPage.
     */
    object MatchSeeRecommend : ClickEvent("MATCH_SEE_RECOMMEND", "MATCH", "MatchPage")

    // ── Market ───────────────────────────────────────────────────────────────
    object MarketDetailSee : ClickEvent("MARKET_DETAIL_SEE", "MARKET", "market")
    /**
     * Market events all use module MARKET and the default page "market".
     */
    object MarketListSee : ClickEvent("MARKET_LIST_SEE", "MARKET", "market")
    object MarketPublishClick : ClickEvent("MARKET_PUBLISH_CLICK", "MARKET", "market")
    object MarketWantClick : ClickEvent("MARKET_WANT_CLICK", "MARKET", "market")
    object MarketBuyClick : ClickEvent("MARKET_BUY_CLICK", "MARKET", "market")

    // ── Mask ─────────────────────────────────────────────────────────────────
    object MaskHomeClick : ClickEvent("MASK_HOME_CLICK", "MASK", "masque")
    /**
     * Mask events all share module MASK and the default page "masque".
     */
    object MaskHomeSign : ClickEvent("MASK_HOME_SIGN", "MASK", "masque")
    object MaskImLoad : ClickEvent("MASK_IM_LOAD", "MASK", "masque")
    object MaskImEnter : ClickEvent("MASK_IM_ENTER", "MASK", "masque")
    object MaskApplyNormal : ClickEvent("MASK_APPLY_NORMAL", "MASK", "masque")
    object MaskApplyWaiting : ClickEvent("MASK_APPLY_WAITING", "MASK", "masque")
    object MaskCpExpand : ClickEvent("MASK_CP_EXPAND", "MASK", "masque")
    object MaskChatSend : ClickEvent("MASK_CHAT_SEND", "MASK", "masque")
    object MaskTableEnter : ClickEvent("MASK_TABLE_ENTER", "MASK", "masque")
    object MaskDanceEnter : ClickEvent("MASK_DANCE_ENTER", "MASK", "masque")
    object MaskTableActClick : ClickEvent("MASK_TABLE_ACT_CLICK", "MASK", "masque")

    // ── Channel / Love ───────────────────────────────────────────────────────
    object ChannelLaunch : ClickEvent("CHANNEL_LAUNCH")
    /**
     * ChannelLaunch above passes only an event name, so its module and default page are empty;
     * unless the caller supplies a page, the tracker receives empty strings for both.
     */
    object SplashAdClick : ClickEvent("SPLASH_AD_CLICK", "HOME", "SplashPage")
    /**
     * Like ChannelLaunch, both Love events leave module and default page empty, and page stays
     * empty unless click or click2 is given one.
     */
    object LoveEmptyReach : ClickEvent("LOVE_EMPTY_REACH")
    object LoveSpaceReach : ClickEvent("LOVE_SPACE_REACH")
}
