/*
 * Routes requests from anywhere in the app to feature services and web pages through one stateless
 * object, so callers depend on AppRouter rather than on each service directly. Apart from the four
 * entries that open WebViewActivity, each method gets a service singleton with getInstance() and
 * forwards its arguments, sometimes reordering them, filling in defaults or replacing nulls.
 * Because of the safe call, a getInstance() that yields null drops the request without an error.
 * In that case the methods that return a Fragment, adapter, StuffItem or View return null. No
 * state is kept here, and the calls need no particular order.
 */
package com.brisavex.base.module

import com.brisavex.base.model.UserManager
import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.TrendCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.entity.UserInfo
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendBanner
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.GiftPackage
import com.brisavex.base.model.entity.user.MentorEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.model.entity.user.ReportEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.module.service.AccountService
import com.brisavex.base.module.service.FamilyService
import com.brisavex.base.module.service.FundService
import com.brisavex.base.module.service.HomeService
import com.brisavex.base.module.service.MarketService
import com.brisavex.base.module.service.MasqueService
import com.brisavex.base.module.service.MatchService
import com.brisavex.base.module.service.MonitorService
import com.brisavex.base.module.service.NimService
import com.brisavex.base.module.service.PartyService
import com.brisavex.base.module.service.RelationService
import com.brisavex.base.module.service.TrendService
import com.brisavex.base.module.service.UserService
import com.brisavex.base.view.StuffView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import recycler.BaseRecyclerAdapter

/**
 * APP独立模块跳转管理类
 */
object AppRouter {

    /**
     * 动态banner跳转
     */
    fun goToBanner(activity: BaseActivity, item: TrendBanner, source: Int) {
        // The argument order differs from this method's signature: the banner item goes first and
        // the activity second, and source passes through unchanged.
        TrendService.getInstance()?.goBanner(item, activity, source)
    }

    /**
     * 跳转动态详情
     */
    fun openTrendDetailPage(context: Context, trendId: Long, topicId: Long = -1) {
        // topicId defaults to -1, so openTrendDetailPage(ctx, 42) forwards (ctx, 42, -1).
        TrendService.getInstance()?.openTrendDetailPage(context, trendId, topicId)
    }

    /**
     * 跳转动态列表
     */
    fun openTrendListPage(context: Context, type: Int) {
        // The caller chooses only the list type; the third and fourth service arguments are fixed
        // at 0L and an empty string for every call through this entry.
        TrendService.getInstance()?.openTrendListPage(context, type, 0L, "")
    }

    /**
     * 跳转话题详情
     */
    fun openTopicPage(context: Context, isSameCity: Boolean, give: Long, reset: Boolean = false) {
        // reset defaults to false, and give is forwarded untouched, so TrendService alone decides
        // what different give values mean.
        TrendService.getInstance()?.openTopicPage(context, isSameCity, give, reset)
    }

    /**
     * 查看某个用户发布的动态
     */
    fun openPersonTrendPage(context: Context, item: PersonTrend) {
        // Forwards to TrendService's full-video page rather than a list page, passing the
        // PersonTrend item as is.
        TrendService.getInstance()?.openTrendFullVideoPage(context, item)
    }

    /**
     * 动态通知列表
     */
    fun openTrendNoticePage(context: Context) {
        TrendService.getInstance()?.openTrendNoticePage(context)
    }

    /**
     * 跳转启动页
     */
    fun openSplashPage(context: Context) {
        // Passes the fixed value 3 as the second argument, so callers cannot choose it.
        HomeService.getInstance()?.openSplashPage(context, 3)
    }

    /**
     * 跳转首页（TAB）
     */
    fun openMainPage(context: Context) {
        // Passes the same fixed value 3 as openSplashPage.
        HomeService.getInstance()?.openMainPage(context, 3)
    }

    /**
     * 跳转首页并指定TAB
     */
    fun openMainPageSwitchToTab(index: Int, status: Int = -1) {
        // Needs no Context. status defaults to -1, so openMainPageSwitchToTab(2) forwards (2, -1).
        HomeService.getInstance()?.openMainPageSwitchToTab(index, status)
    }

    /**
     * 经启动页进入首页
     */
    fun openSplashPageToMainActivity() {
        // Unlike openSplashPage, it passes no Context and no fixed value.
        HomeService.getInstance()?.openSplashPageToMainActivity()
    }

    /**
     * 跳转用户名片预览
     */
    fun openUserIdCardPreviewPage(context: Context, user: UserInfoEntity) {
        UserService.getInstance()?.openUserIdCardPreviewPage(context, user)
    }

    /**
     * 跳转用户个人信息展示
     */
    fun openPersonInfoPage(context: Context, uid: Long, from: Int = -1) {
        // from defaults to -1, so openPersonInfoPage(ctx, 7) forwards (ctx, 7, -1).
        UserService.getInstance()?.openPersonInfoPage(context, uid, from)
    }

    /**
     * 从群组中打开用户主页
     */
    fun openPersonInfoPageFromTeam(context: Context, uid: Long, teamId: String, from: Int = -1) {
        // Same as openPersonInfoPage, but the team id goes between uid and from.
        UserService.getInstance()?.openPersonInfoPageFromTeam(context, uid, teamId, from)
    }

    /**
     * 跳转动态模块中的 - 用户主页
     */
    fun openPersonInfoPageFromTrend(context: Context, uid: Long, needLoveInvite: Boolean = false, targetFragment: Int = -1) {
        // needLoveInvite defaults to false and targetFragment to -1, and both are forwarded in
        // declaration order.
        UserService.getInstance()?.openPersonInfoPageFromTrend(context, uid, needLoveInvite, targetFragment)
    }

    /**
     * 跳转个人资料（我的资料）
     */
    fun openProfilePage(context: Context) {
        UserService.getInstance()?.openProfilePage(context)
    }

    /**
     * 跳转编辑资料界面
     */
    fun openEditMyInfoPage(context: Context) {
        UserService.getInstance()?.openEditMyInfoPage(context)
    }

    /**
     * 跳转修改名字界面
     */
    fun openEditNamePageForFamilyName(activity: Activity, value: String, from: Int, type: Int) {
        // Takes an Activity rather than a Context, so a caller holding only an application Context
        // cannot use this entry.
        UserService.getInstance()?.openEditNamePageForFamilyName(activity, value, from, type)
    }

    /**
     * 跳转排行榜单界面
     */
    fun openRankingListsPage(context: Context) {
        UserService.getInstance()?.openRankingListsPage(context)
    }

    /**
     * 跳转爱情空间
     */
    fun openLoveSpacePage(context: Context, loveId: Long, chatUid: Long? = null) {
        // chatUid is nullable and defaults to null; a null is forwarded as is, not replaced.
        UserService.getInstance()?.openLoveSpacePage(context, loveId, chatUid)
    }

    /**
     * 跳转荣耀殿堂
     */
    fun openMasterRankPage(context: Context) {
        UserService.getInstance()?.openMasterRankPage(context)
    }

    /**
     * 跳转权限设置界面
     */
    fun openPermissionSettingPage(context: Context) {
        // The router name and the service method name differ; this forwards to
        // openSettingPermissionsPage.
        UserService.getInstance()?.openSettingPermissionsPage(context)
    }

    /**
     * 获取交友动态 列表
     */
    fun getPersonTrendListFragment(uid: Long, trendCallback: TrendCallback?): BaseFragment? {
        // Returns null when TrendService.getInstance() yields null, so callers must check before
        // adding the fragment. A null trendCallback is forwarded unchanged.
        return TrendService.getInstance()?.getPersonTrendListFragment(uid, trendCallback)
    }

    /**
     * 获取广场动态 列表
     */
    fun getCpShowTrendListFragment(uid: Long, update: Boolean, trendCallback: TrendCallback?): BaseFragment? {
        // update is forwarded unchanged, and null is returned in the same case as
        // getPersonTrendListFragment.
        return TrendService.getInstance()?.getCpShowTrendListFragment(uid, update, trendCallback)
    }

    /**
     * 获取动态分类Adapter
     */
    fun getTrendAdapter(recyclerView: RecyclerView, list: List<TrendCategory>?): BaseRecyclerAdapter<TrendCategory, BaseViewHolder>? {
        // A null list is passed through as null, and the adapter itself comes back null when the
        // service is unavailable.
        return TrendService.getInstance()?.getTrendAdapter(recyclerView, list)
    }

    /**
     * 跳转图片发布界面
     * @param list 发布参数
     */
    fun openPublishPhotoPage(context: Context, list: ArrayList<String>? = null, state: Int? = 0) {
        // A null list becomes a new empty ArrayList, so the service never gets a null list from
        // here. state is an Int? that defaults to 0, and an explicit null is forwarded as null.
        TrendService.getInstance()?.openPublishPhotoPage(context, list ?: arrayListOf(), state)
    }

    /**
     * 家族宣传文案列表
     */
    fun openPropagandaListPage(context: Context) {
        // Goes through TrendService, while the neighbouring family entries use FamilyService.
        TrendService.getInstance()?.openPropagandaListPage(context)
    }

    /**
     * 家族宣传文案发布
     */
    fun openFamilyRecruitNewPage(context: Context) {
        FamilyService.getInstance()?.openFamilyRecruitNewPage(context)
    }
    /**
     * 跳转升级界面
     */
    fun openFamilyUpgradePage(context: Context) {
        FamilyService.getInstance()?.openFamilyUpgradePage(context)
    }

    /**
     * 跳转家族首页
     */
    fun openFamilyPage(context: Context) {
        FamilyService.getInstance()?.openFamilyPage(context)
    }

    /**
     * 设置家族名称
     */
    fun openFamilyNameEditPage(context: Context, id: Long) {
        // Maps to the family-name variant of the modify page. openFamilyRoomNamePage uses the
        // room-name variant, with a String id instead of a Long.
        FamilyService.getInstance()?.openFamilyModifyPageForFamilyName(context, id)
    }

    /**
     * 设置房间名字
     */
    fun openFamilyRoomNamePage(context: Context, roomId: String) {
        FamilyService.getInstance()?.openFamilyModifyPageForRoomName(context, roomId)
    }

    /**
     * 家族详情/房间界面
     */
    fun openFamilyPageWithFlag(context: Context, id: Long, flag: Boolean) {
        // flag is forwarded as the third argument to openFamilyPreviewPage.
        FamilyService.getInstance()?.openFamilyPreviewPage(context, id, flag)
    }

    /**
     * 家族公告界面
     */
    fun openFamilyAnnouncementPage(activity: Activity, roomId: String, user: UserInfoEntity, mic: Int) {
        // This overload fixes flag to true. The service takes (activity, user, flag, roomId, mic),
        // so roomId moves after user and flag when forwarded.
        FamilyService.getInstance()?.openFamilyAnnouncementPage(activity, user, true, roomId, mic)
    }

    /**
     * 家族公告界面
     */
    fun openFamilyAnnouncementPage(activity: Activity, roomId: String, user: UserInfoEntity, flag: Boolean, mic: Int) {
        // Same reordering as the overload above, but here the caller supplies flag.
        FamilyService.getInstance()?.openFamilyAnnouncementPage(activity, user, flag, roomId, mic)
    }

    /**
     * 家族成员界面
     */
    fun openFamilyMembersPage(context: Context, from: Int = 0, roomId: Long = 0, data: Long = 0, date: String? = "") {
        // Each argument has a default: from, roomId and data are 0 and date is an empty string.
        // date is nullable, and an explicit null is forwarded.
        FamilyService.getInstance()?.openFamilyMembersPage(context, from, roomId, data, date)
    }

    /**
     * 创建家族
     */
    fun openFamilyCreatesPage(context: Context) {
        FamilyService.getInstance()?.openFamilyCreatesPage(context)
    }

    /**
     * 家族详情
     */
    fun openFamilyDetailPage(context: Context, roomId: Long) {
        FamilyService.getInstance()?.openFamilyDetailPage(context, roomId)
    }

    /**
     * 猜身份入口
     */
    fun openMonitorPage(context: Context) {
        // Forwards only the Context; everything else is left to MonitorService.
        MonitorService.getInstance()?.openMonitorPage(context)
    }

    /**
     * 面具消息列表
     */
    fun openChattingPage(context: Context, teamId: String, needLoading: Boolean = false, matchType: Int = 0, type: String? = null) {
        // needLoading defaults to false, matchType to 0 and type to null, and all are forwarded in
        // order.
        MasqueService.getInstance()?.openChattingPage(context, teamId, needLoading, matchType, type)
    }

    /**
     * 寻找面具人
     */
    fun openMasqueEntryPage(context: Context, matchType: Long? = null, type: String? = null) {
        // Unlike openChattingPage, matchType here is a Long? that defaults to null rather than an
        // Int that defaults to 0.
        MasqueService.getInstance()?.openEntryPage(context, matchType, type)
    }

    /**
     * 创建Game订单界面
     */
    fun openCreateGameOrderPage(context: Context, info: MarketInfo) {
        MarketService.getInstance()?.openCreateGameOrderPage(context, info)
    }

    /**
     * 商品详情页面
     */
    fun openProductDetailPage(context: Context, id: Long) {
        MarketService.getInstance()?.openProductDetailPage(context, id)
    }

    /**
     * 获取用户商品 Fragment
     * @param uid 用户id
     */
    fun getUserProductsFragment(uid: Long): BaseFragment? {
        // Returns null when MarketService.getInstance() yields null, so callers must check before
        // showing the fragment.
        return MarketService.getInstance()?.getUserProductsFragment(uid)
    }

    /**
     * 游戏交易列表
     */
    fun openMarketMainPage(context: Context) {
        MarketService.getInstance()?.openMarketMainPage(context)
    }

    /**
     * 订单详情界面
     */
    fun openOrderDetailPage(context: Context, orderId: Long, orderType: Long) {
        // Both ids are Longs and are forwarded in the same order, orderId then orderType.
        MarketService.getInstance()?.openOrderDetailPage(context, orderId, orderType)
    }

    /**
     * 匹配预览界面
     */
    fun openMatchPreviewPage(context: Context) {
        MatchService.getInstance()?.openMatchPreviewPage(context)
    }

    /**
     * 抛缥缈之绳
     */
    fun openSendPaperPlanePage(context: Context) {
        MatchService.getInstance()?.openSendPaperPlanePage(context)
    }

    /**
     * 缥缈之绳历史
     */
    fun openMatchSessionPage(context: Context) {
        MatchService.getInstance()?.openMatchSessionPage(context)
    }

    /**
     * 选择匹配字段表签
     */
    fun openChooseTagPage(context: Context) {
        MatchService.getInstance()?.openChooseTagPage(context)
    }

    /**
     * 开启缥缈之声
     */
    fun openRecordTowerVoicePage(context: Context) {
        MatchService.getInstance()?.openRecordTowerVoicePage(context)
    }

    /**
     * 师徒关系界面
     */
    fun openRelationMasterPage(context: Context, sex: Int, entity: MentorEntity, from: Long = 0) {
        // from defaults to 0 and is a Long, unlike the Int from parameters elsewhere in this
        // object.
        RelationService.getInstance()?.openRelationMasterPage(context, sex, entity, from)
    }

    /**
     * 关系推荐界面
     */
    fun openRelationRecommendPage(context: Context, data: Int) {
        RelationService.getInstance()?.openRelationRecommendPage(context, data)
    }

    /**
     * 礼物墙
     */
    fun openGiftWallPage(context: Context, id: Long, name: String, photo: String) {
        UserService.getInstance()?.openGiftWallPage(context, id, name, photo)
    }

    /**
     * 守护巨星、守护榜
     */
    fun openGuardRankingPage(activity: BaseActivity, star: Long, type: Int) {
        // Requires a BaseActivity rather than a plain Context.
        UserService.getInstance()?.openGuardRankingPage(activity, star, type)
    }

    /**
     * 黑名单
     */
    fun openBlackListPage(context: Context) {
        NimService.getInstance()?.openBlackListPage(context)
    }

    /**
     * 满足告白入口界面
     */
    fun openConfessionGiftPage(context: Context, from: Long, nickname: String, avatar: String, productEntity: ProductEntity? = null) {
        // productEntity defaults to null and is forwarded as null when omitted.
        UserService.getInstance()?.openConfessionGiftPage(context, from, nickname, avatar, productEntity)
    }

    /**
     * 告白墙
     */
    fun openConfessionListPage(context: Context, hid: ProductEntity?) {
        UserService.getInstance()?.openConfessionListPage(context, hid)
    }

    /**
     * 空间召唤
     */
    fun openVipSendStarDialog(star: Long, from: Int, activity: BaseActivity, resultCallback: ResultCallback<Boolean?>?) {
        // Maps to showVipSendStarDialog with the argument order kept, and a null resultCallback is
        // forwarded as is.
        UserService.getInstance()?.showVipSendStarDialog(star, from, activity, resultCallback)
    }

    /**
     * 调到查看访客的界面
     */
    fun openVisitorsPage(context: Context) {
        UserService.getInstance()?.openVisitorsPage(context)
    }

    /**
     * 购买钻石弹窗
     */
    fun showDiamondBuyDialog() {
        FundService.getInstance()?.showDiamondBuyDialog()
    }

    /**
     * 选择用户性别
     */
    fun changeSex(context: Context, callback: ResultCallback<Int>) {
        // The chosen value arrives through callback, not as a return value. If
        // AccountService.getInstance() yields null, callback is never invoked.
        AccountService.getInstance()?.changeSex(context, callback)
    }

    /**
     * 临时礼物弹窗
     */
    fun showTempGiftDialog(activity: BaseActivity, user: UserInfoEntity, callback: ResultCallback<GiftEntity?>) {
        // The picked gift arrives through callback. When UserService.getInstance() yields null,
        // callback is never invoked.
        UserService.getInstance()?.showTempGiftDialog(activity, user, callback)
    }

    /**
     * 虚拟套装弹窗
     */
    fun showVirtualSuitesDialog(activity: BaseActivity, tag: String, data: List<VirtualDressEntity>) {
        FundService.getInstance()?.showVirtualSuitesDialog(activity, tag, data)
    }

    /**
     * 挑选戒指
     */
    fun showSelectRingDialog(context: Context, flag: Boolean, callback: ResultCallback<ProductEntity>) {
        // As with showTempGiftDialog, callback is never invoked when FundService.getInstance()
        // yields null.
        FundService.getInstance()?.showSelectRingDialog(context, flag, callback)
    }

    /**
     * 魔法球抽卡
     */
    fun showBridaRexDialog(activity: BaseActivity, opt: Int = -1) {
        // opt defaults to -1.
        FundService.getInstance()?.showBridaRexDialog(activity, opt)
    }

    /**
     * 签到页面
     */
    fun openSignPage(context: Context) {
        FundService.getInstance()?.openSignPage(context)
    }

    /**
     * VIP界面
     */
    fun openVipPage(context: Context, from: Int = 0) {
        // from defaults to 0 here, while openShopAllPage defaults from to 1.
        FundService.getInstance()?.openVipPage(context, from)
    }

    /**
     * 金币不足弹窗
     */
    fun showCoinNotEnoughDialog(activity: BaseActivity) {
        // The router name and the service name differ; this calls showCoinUnEnoughDialog.
        FundService.getInstance()?.showCoinUnEnoughDialog(activity)
    }

    /**
     * 商店(维修铺)界面
     */
    fun openShopAllPage(context: Context, from: Int = 1) {
        // The default from is 1, unlike openShopRechargePage, which defaults to 0.
        FundService.getInstance()?.openShopAllPage(context, from)
    }

    /**
     * 商店(充值)界面
     */
    fun openShopRechargePage(context: Context, from: Int = 0) {
        FundService.getInstance()?.openShopRechargePage(context, from)
    }

    /**
     * 商店(商店兼礼品)界面
     */
    fun openBusinessPage(context: Context) {
        FundService.getInstance()?.openBusinessPage(context)
    }

    /**
     * 新礼包红包界面
     */
    fun openShopRedPacketPage(context: Context) {
        FundService.getInstance()?.openShopRedPacketPage(context)
    }

    /**
     * 背包界面
     */
    fun openBackPackPage(context: Context) {
        FundService.getInstance()?.openBackPackPage(context)
    }

    /**
     * 家族称谓设置
     */
    fun openFamilyTitleSettingPage(context: Context) {
        FamilyService.getInstance()?.openFamilyTitleSettingPage(context)
    }


    /**
     * 签到奖励
     */
    fun showSignAwardDialog(context: Context, point: Int, oneDay: Int, bgUrl: String?) {
        // A null bgUrl becomes an empty string before forwarding; point and oneDay pass through
        // unchanged.
        FundService.getInstance()?.showSignAwardDialog(context, point, oneDay, bgUrl ?: "")
    }

    /**
     * 发布选择器
     */
    fun showPublishChooseDialog(activity: BaseActivity, state: Int = 0, trendTag: TrendTag? = null) {
        // state defaults to 0 and trendTag to null.
        TrendService.getInstance()?.showPublishChooseDialog(activity, state,trendTag)
    }

    /**
     * 创建延长卡视图
     */
    fun createExtendCardView(context: Context): StuffView.StuffItem? {
        // Returns null when MatchService.getInstance() yields null. The service method is named
        // newExtendCardView.
        return MatchService.getInstance()?.newExtendCardView(context)
    }

    /**
     * 联系客服
     */
    fun openConfiguredWebPage() {
        // Uses the activity from AppHelper.getCurrentActivity() instead of a Context from the
        // caller, so the page does not open when that returns null.
        AppHelper.getCurrentActivity()?.let {
            // The URL is read from AppUrlConfig.getContactUsUrl() on each call.
            WebViewActivity.open(it, AppUrlConfig.getContactUsUrl())
        }
    }

    /**
     * 装扮界面
     */
    fun openDressPage(context: Context, newHand: Boolean = false, from: Boolean = false) {
        // newHand and from both default to false.
        FundService.getInstance()?.openDressPage(context, newHand, from)
    }

    /**
     * 关于语音聚会
     */
    fun openAboutPartyPage(context: Context, from: Int) {
        // from has no default here, unlike most from parameters in this object.
        PartyService.getInstance()?.openAboutPartyPage(context, from)
    }

    /**
     * 好友列表
     */
    fun openFriendListPage(activity: Activity, from: Int = 0) {
        // from defaults to 0.
        NimService.getInstance()?.openFriendListPage(activity, from)
    }

    /**
     * 纸飞机入口视图
     */
    fun getPaperPlaneEntry(context: Context): View? {
        // Returns null when MatchService.getInstance() yields null, so the caller must check
        // before adding the view.
        return MatchService.getInstance()?.getPaperPlaneEntryView(context)
    }

    /**
     * 通过群ID选择成员
     */
    fun openChooseMemberPage(activity: Activity, need: Int, sessionId: String, all: Boolean, list: MutableList<UserInfo>?, friendList: MutableList<String>?) {
        // list and friendList are nullable and forwarded unchanged; need, sessionId and all keep
        // their order.
        NimService.getInstance()?.openChooseMemberPage(activity, need, sessionId, all, list, friendList)
    }

    /**
     * 面具排行榜
     */
    fun openMaskRankPage(context: Context) {
        PartyService.getInstance()?.openMaskRankPage(context)
    }

    /**
     * 装扮祈愿界面
     */
    fun openDressPrayPage(context: Context) {
        // Passes a fixed 0 as the second argument.
        FundService.getInstance()?.openDressPrayPage(context, 0)
    }

    /**
     * 配置的web界面
     */
    fun openPayProtocolPage(context: Context) {
        // Opens WebViewActivity directly with no service lookup, so unlike most entries it does
        // not depend on a getInstance() result.
        WebViewActivity.open(context, AppUrlConfig.getPayProtocolUrl())
    }

    /**
     * Same direct WebViewActivity pattern as openPayProtocolPage, using the user agreement URL
     * from AppUrlConfig.
     */
    fun openUserAgreementPage(context: Context) {
        WebViewActivity.open(context, AppUrlConfig.getUserAgreementUrl())
    }

    /**
     * Same pattern again, using the privacy policy URL.
     */
    fun openPrivacyPolicyPage(context: Context) {
        WebViewActivity.open(context, AppUrlConfig.getPrivacyPolicyUrl())
    }

    /**
     * 发布图片弹窗
     */
    fun showPublishPhotoDialog(context: Context, tag: TrendTag) {
        // tag is non-null here, unlike the nullable trendTag of showPublishChooseDialog.
        TrendService.getInstance()?.showPublishPhotoDialog(context,tag)
    }

    /**
     * 延长卡弹窗
     */
    fun showExtendCardDialog(activity: BaseActivity, type: Int, user: UserInfoEntity? = null, flag: Boolean = false, callback: ResultCallback<Void?>? = null) {
        // A null user is replaced by UserManager.getUserInfo(). The service receives a lambda that
        // forwards its result to callback; when callback is null, the lambda runs and does
        // nothing.
        MatchService.getInstance()?.showExtendCardDialog(activity, type, user ?: UserManager.getUserInfo(), flag) { callback?.onResult(it) }
    }

    /**
     * 匹配聊天界面
     */
    fun openMatchChatPage(context: Context, sessionId: String) {
        // The third argument is fixed at 0.
        NimService.getInstance()?.openMatchChatPage(context, sessionId, 0)
    }

    /**
     * 举报界面
     */
    fun openReportPage(activity: Activity, item: ReportEntity) {
        UserService.getInstance()?.openReportPage(activity, item)
    }

    /**
     * 任务主界面
     */
    fun openTaskMainPage(context: Context) {
        FundService.getInstance()?.openTaskMainPage(context)
    }

    /**
     * 礼包弹窗
     */
    fun showGiftPackageDialog(activity: BaseActivity, gift: GiftPackage, id: Long, callback: ResultCallback<Void?>?) {
        // Same callback wrapping as showExtendCardDialog: with a null callback, the result is
        // dropped.
        HomeService.getInstance()?.showGiftPackageDialog(activity, gift, id) { callback?.onResult(it) }
    }

    /**
     * 写纸条弹窗
     */
    fun showNoteWriteDialog(activity: BaseActivity, flag: Boolean, drawable: BitmapDrawable, callback: ResultCallback<String>) {
        // drawable must be non-null, and the written text arrives through callback.
        MatchService.getInstance()?.showNoteWriteDialog(activity, flag, drawable, callback)
    }

    /**
     * 匹配会话提示弹窗
     */
    fun showMatchSessionTipDialog(activity: BaseActivity, type: Int) {
        MatchService.getInstance()?.showMatchSessionTipDialog(activity, type)
    }

    /**
     * 支付弹窗
     */
    fun showPayDialog(activity: BaseActivity, id: Long, type: Int, targetId: Long) {
        // id, type and targetId are forwarded in order.
        FundService.getInstance()?.showPayDialog(activity, id, type, targetId)
    }

    /**
     * 套装预览弹窗
     */
    fun showSuitsPreviewDialog(activity: BaseActivity, suits: List<VirtualDressEntity>, index: Int, type: Int, tag: String?) {
        // index is forwarded without a range check, and tag may be null.
        FundService.getInstance()?.showSuitsPreviewDialog(activity, suits, index, type, tag)
    }

    /**
     * VIP弹窗
     */
    fun showVipDialog(entity: UserInfoEntity) {
        // Needs no Context; only the UserInfoEntity is forwarded.
        FundService.getInstance()?.showVipDialog(entity)
    }

    /**
     * 账号设置界面
     */
    fun openAccountSettingPage(context: Context) {
        AccountService.getInstance()?.openAccountSettingPage(context)
    }
}
