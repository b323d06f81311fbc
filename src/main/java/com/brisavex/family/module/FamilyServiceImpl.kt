/*
 * Implements FamilyService as a thin adapter: lifecycle, web-scheme and family-membership calls
 * are forwarded to FamilyModuleService, and each open...Page method launches one family screen
 * through that activity's static start. Nullable room ids become empty strings before being
 * forwarded, since the module methods take non-null strings. A null Context, Activity or required
 * argument makes an open method return without launching anything, and the caller gets no error.
 * FamilyAppLike creates this class, calls onLoad and registers it, so other modules reach it
 * through ModuleHub.
 */
package com.brisavex.family.module

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.gift.DroppingParams
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.service.FamilyService
import com.brisavex.family.FamilyActivity
import com.brisavex.family.FamilyDetailActivity
import com.brisavex.family.FamilyModifyActivity
import com.brisavex.family.FamilyPreviewActivity
import com.brisavex.family.FamilyRankingActivity
import com.brisavex.family.FamilySearchActivity
import com.brisavex.family.FamilyUpgradeActivity
import com.brisavex.family.create.FamilyCreatesActivity
import com.brisavex.family.members.FamilyMembersActivity
import com.brisavex.family.members.FamilyTitleSettingActivity
import com.brisavex.family.setting.FamilyAnnouncementActivity
import com.brisavex.family.setting.FamilyRecruitNewActivity
import com.netease.nimlib.sdk.msg.model.IMMessage

class FamilyServiceImpl : FamilyService {
    override fun dissolveFamily(familyId: Long, roomId: String?) {
        FamilyModuleService.dissolveFamily(familyId, roomId ?: "")
    }

    override fun joinFamily(familyId: Long, callback: ResultCallback<FamilyEntity?>) {
        // Wraps the caller's ResultCallback<FamilyEntity?> in a ResultCallback<FamilyEntity> so it
        // fits FamilyModuleService's non-null type parameter; each result is handed straight
        // through.
        FamilyModuleService.joinFamily(familyId, ResultCallback<FamilyEntity> { callback.onResult(it) })
    }

    override fun onHandleAnimation(group: ViewGroup, params: DroppingParams): BasePlayerView? {
        return FamilyModuleService.onHandleAnimation(group, params)
    }

    override fun onHandleMessage(message: IMMessage?, map: Map<String, Any>?): Boolean {
        return FamilyModuleService.onHandleMessage(message, map)
    }

    override fun onHomeChanged(isHome: Boolean) {
        FamilyModuleService.onHomeChanged(isHome)
    }

    override fun onInit() {
        FamilyModuleService.onInit()
    }

    override fun onLoad() {
        FamilyModuleService.onLoad()
    }

    override fun onLogChanged(isLog: Boolean) {
        FamilyModuleService.onLogChanged(isLog)
    }

    override fun openFamilyAnnouncementPage(
        activity: Activity?,
        userInfo: UserInfoEntity?,
        isManager: Boolean,
        roomId: String?,
        requestCode: Int
    ) {
        // Both activity and userInfo must be non-null or the page is not opened; requestCode is
        // kept so the announcement text, returned under the stringValue extra, reaches the calling
        // activity's onActivityResult.
        FamilyAnnouncementActivity.start(activity ?: return, userInfo ?: return, isManager, roomId ?: "", requestCode)
    }

    override fun openFamilyCreatesPage(context: Context?) {
        FamilyCreatesActivity.start(context ?: return)
    }

    override fun openFamilyDetailPage(context: Context?, familyId: Long) {
        FamilyDetailActivity.start(context ?: return, familyId)
    }

    override fun openFamilyMembersPage(
        context: Context?,
        type: Int,
        familyId: Long,
        bzId: Long,
        roomId: String?
    ) {
        // Unlike the other open methods, roomId is passed through as it is, null included.
        FamilyMembersActivity.start(context ?: return, type, familyId, bzId, roomId)
    }

    override fun openFamilyModifyPageForFamilyName(context: Context?, familyId: Long) {
        FamilyModifyActivity.startFamilyName(context ?: return, familyId)
    }

    override fun openFamilyModifyPageForRoomName(context: Context?, roomId: String?) {
        // A null roomId becomes an empty string here rather than cancelling the launch.
        FamilyModifyActivity.startRoomName(context ?: return, roomId ?: "")
    }

    override fun openFamilyPage(context: Context?) {
        FamilyActivity.start(context ?: return)
    }

    override fun openFamilyPreviewPage(context: Context?, familyId: Long, joinClick: Boolean, extraFlag: Boolean) {
        // joinClick and extraFlag are forwarded exactly as given.
        FamilyPreviewActivity.start(context ?: return, familyId, joinClick, extraFlag)
    }

    override fun openFamilyRankingPage(context: Context?) {
        FamilyRankingActivity.start(context ?: return)
    }

    override fun openFamilyRecruitNewPage(context: Context?) {
        FamilyRecruitNewActivity.start(context ?: return)
    }

    override fun openFamilySearchPage(context: Context?, bgPath: String?) {
        // bgPath may be null and is forwarded unchanged.
        FamilySearchActivity.start(context ?: return, bgPath)
    }

    override fun openFamilyTitleSettingPage(context: Context?) {
        FamilyTitleSettingActivity.start(context ?: return)
    }

    override fun openFamilyUpgradePage(context: Context?) {
        FamilyUpgradeActivity.start(context ?: return)
    }

    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        // Returns whatever FamilyModuleService reports, which is true only for the hosts it
        // recognises.
        return FamilyModuleService.parseWebScheme(host, params)
    }

    override fun quitFamily(familyId: Long, roomId: String?) {
        FamilyModuleService.quitFamily(familyId, roomId ?: "")
    }
}
