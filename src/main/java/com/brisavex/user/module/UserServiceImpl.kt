/*
 * Implements UserService by forwarding each call to a static start method of a user-module
 * activity or to UserModuleService, so callers outside this module reach its pages and dialogs
 * through the interface alone. Page-opening methods pass their arguments through unchanged, except
 * that null names and avatars become empty strings before reaching ConfessionGiftActivity and
 * GiftWallActivity. Several dialog and callback methods end silently through `?: return` when a
 * nullable argument they need is null. Lifecycle hooks, message handling and scheme parsing hold
 * no logic here, and their results come straight from UserModuleService.
 */
package com.brisavex.user.module

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.gift.DroppingParams
import app.ui.BaseActivity
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.model.entity.user.ReportEntity
import com.brisavex.base.module.service.UserService
import com.brisavex.user.EditMyInfoActivity
import com.brisavex.user.EditNameActivity
import com.brisavex.user.GuardRankingActivity
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.ReportActivity
import com.brisavex.user.SettingPermissionsActivity
import com.brisavex.user.UserIdCardPreviewActivity
import com.brisavex.user.VisitorsActivity
import com.brisavex.user.love.ConfessionGiftActivity
import com.brisavex.user.love.ConfessionListActivity
import com.brisavex.user.love.LoveSpaceActivity
import com.brisavex.user.personal.ProfileActivity
import com.brisavex.user.rank.GiftWallActivity
import com.brisavex.user.rank.MasterRankActivity
import com.brisavex.user.rank.RankingListsActivity
import com.netease.nimlib.sdk.msg.model.IMMessage

class UserServiceImpl : UserService {

    override fun openPersonInfoPage(context: Context, userId: Long, from: Int) {
        PersonInfoActivity.startByUid(context, userId, from)
    }

    /**
     * This overload, which adds type and isFollow, goes through PersonInfoActivity.start15, while
     * the two-argument form above goes through startByUid, so the two overloads use different
     * start paths.
     */
    override fun openPersonInfoPage(context: Context, type: Int, userId: Long, isFollow: Boolean, from: Int) {
        PersonInfoActivity.start15(context, type, userId, isFollow, from)
    }

    override fun openPersonInfoPageFromTeam(context: Context, targetId: Long, teamId: String, from: Int) {
        PersonInfoActivity.startTeam(context, targetId, teamId, from)
    }

    /**
     * The trend entry point reuses PersonInfoActivity.startFamily, so it opens the same page with
     * the same arguments as that start method.
     */
    override fun openPersonInfoPageFromTrend(context: Context, userId: Long, isFollow: Boolean, from: Int) {
        PersonInfoActivity.startFamily(context, userId, isFollow, from)
    }

    override fun openVisitorsPage(context: Context) {
        VisitorsActivity.start(context)
    }

    override fun openEditMyInfoPage(context: Context) {
        EditMyInfoActivity.start(context)
    }

    override fun openEditNamePageForFamilyName(activity: Activity, name: String?, type: Int, limit: Int) {
        EditNameActivity.start(activity, name, type, limit)
    }

    override fun openReportPage(context: Context, info: ReportEntity) {
        ReportActivity.start(context, info)
    }

    override fun openConfessionListPage(context: Context, firewallProduct: ProductEntity?) {
        ConfessionListActivity.start(context, firewallProduct)
    }

    override fun openConfessionGiftPage(context: Context, userId: Long, name: String?, avatar: String?, firewallProduct: ProductEntity?) {
        // Null name or avatar is replaced by an empty string, so ConfessionGiftActivity always
        // receives non-null strings, while firewallProduct may still be null.
        ConfessionGiftActivity.start(context, userId, name ?: "", avatar ?: "", firewallProduct)
    }

    override fun openSettingPermissionsPage(context: Context) {
        SettingPermissionsActivity.start(context)
    }

    override fun openProfilePage(context: Context) {
        ProfileActivity.start(context)
    }

    override fun openUserIdCardPreviewPage(context: Context, infoEntity: UserInfoEntity) {
        UserIdCardPreviewActivity.start(context, infoEntity)
    }

    override fun openGuardRankingPage(activity: Activity, targetId: Long, source: Int) {
        GuardRankingActivity.start(activity, targetId, source)
    }

    override fun openGiftWallPage(context: Context, userId: Long, name: String?, avatarUrl: String?) {
        GiftWallActivity.start(context, userId, name ?: "", avatarUrl ?: "")
    }

    override fun openRankingListsPage(context: Context) {
        RankingListsActivity.start(context)
    }

    override fun openLoveSpacePage(context: Context, userId: Long, giftOrderId: Long?) {
        // A null giftOrderId is passed on unchanged, and the page uses launchAndRefresh rather
        // than a plain start.
        LoveSpaceActivity.launchAndRefresh(context, userId, giftOrderId)
    }

    override fun openMasterRankPage(context: Context) {
        MasterRankActivity.start(context)
    }

    override fun isSelfAllInfoComplete(callback: ResultCallback<Boolean>?) {
        // With a null callback nothing is queried at all, since there is nowhere to deliver the
        // result.
        UserModuleService.isSelfAllInfoComplete(callback ?: return)
    }

    override fun showVipSendStarDialog(giftItemId: Long, giftPrice: Int, activity: BaseActivity?, callback: ResultCallback<Boolean?>?) {
        // Only a null activity aborts the call, while a null callback is still passed through to
        // UserModuleService.
        UserModuleService.showVipSendStarDialog(giftItemId, giftPrice, activity ?: return, callback)
    }

    override fun showTempGiftDialog(activity: BaseActivity, infoEntity: UserInfoEntity?, callback: ResultCallback<GiftEntity?>?) {
        // Both infoEntity and callback are required here, so if either one is null no dialog is
        // shown and no callback fires.
        UserModuleService.showTempGiftDialog(activity, infoEntity ?: return, callback ?: return)
    }

    override fun showTowerVoiceDialog(activity: BaseActivity?) {
        // A null activity makes this a no-op.
        UserModuleService.showTowerVoiceDialog(activity ?: return)
    }

    override fun onHandleAnimation(container: ViewGroup, giftInfo: DroppingParams): BasePlayerView? {
        // Returns whatever player view UserModuleService creates for the dropping gift, and that
        // value may be null.
        return UserModuleService.onHandleAnimation(container, giftInfo)
    }

    override fun onHandleMessage(msg: IMMessage?, params: Map<String, Any>?): Boolean {
        // Null msg and params are forwarded as they are, and the Boolean result comes directly
        // from UserModuleService.
        return UserModuleService.onHandleMessage(msg, params)
    }

    override fun parseWebScheme(scheme: String, map: Map<String, String>): Boolean {
        return UserModuleService.parseWebScheme(scheme, map)
    }

    override fun onHomeChanged(inHome: Boolean) {
        return UserModuleService.onHomeChanged(inHome)
    }

    override fun onInit() {
        return UserModuleService.onInit()
    }

    override fun onLoad() {
        return UserModuleService.onLoad()
    }

    override fun onLogChanged(isLogin: Boolean) {
        return UserModuleService.onLogChanged(isLogin)
    }
}
