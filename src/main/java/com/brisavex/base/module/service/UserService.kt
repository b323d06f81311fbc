/*
 * Declares the user module's entry points for the host: profile, ranking, gift and report pages,
 * plus dialogs whose outcomes come back through ResultCallback. getInstance fetches the
 * implementation from ModuleHub by the interface's simple name and stores it in the companion
 * field after the first non-null answer, so later calls skip the lookup.
 */
package com.brisavex.base.module.service

import app.bridge.HostCallbacks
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
import com.brisavex.base.module.ModuleHub
import com.netease.nimlib.sdk.msg.model.IMMessage

interface UserService : HostCallbacks {
    override fun onHandleAnimation(container: ViewGroup, params: DroppingParams): BasePlayerView?
    override fun onHandleMessage(message: IMMessage?, extension: Map<String, Any>?): Boolean
    override fun onHomeChanged(isHome: Boolean)
    override fun onInit()
    /**
     * Declared here rather than inherited, unlike the lifecycle callbacks around it.
     */
    fun onLoad()
    override fun onLogChanged(isLogin: Boolean)
    override fun parseWebScheme(scheme: String, params: Map<String, String>): Boolean

    fun openEditMyInfoPage(context: Context)
    fun openVisitorsPage(context: Context)
    fun openProfilePage(context: Context)
    fun openUserIdCardPreviewPage(context: Context, user: UserInfoEntity)
    fun openPersonInfoPageFromTrend(context: Context, userId: Long, showAllGallery: Boolean, entrance: Int)
    /**
     * This is overloaded with the next declaration, and Kotlin picks between them by argument
     * count and types; the longer form adds type and sceneFlag.
     */
    fun openPersonInfoPage(context: Context, userId: Long, entrance: Int)
    fun openPersonInfoPage(context: Context, type: Int, userId: Long, sceneFlag: Boolean, entrance: Int)
    fun openPersonInfoPageFromTeam(context: Context, userId: Long, studioId: String, entrance: Int)
    fun openRankingListsPage(context: Context)
    fun openLoveSpacePage(context: Context, userId: Long, sceneId: Long?)
    fun openReportPage(context: Context, report: ReportEntity)
    fun openGuardRankingPage(activity: Activity, userId: Long, type: Int)
    fun openGiftWallPage(context: Context, userId: Long, skill: String?, prefix: String?)
    fun openEditNamePageForFamilyName(activity: Activity, content: String?, type: Int, typeW: Int)
    fun openConfessionListPage(context: Context, productEntity: ProductEntity?)
    fun openConfessionGiftPage(context: Context, userId: Long, studioId: String?, avatar: String?, productEntity: ProductEntity?)
    fun openSettingPermissionsPage(context: Context)
    fun openMasterRankPage(context: Context)
    /**
     * The answer arrives through the callback rather than as a return value, and the signature
     * allows a null callback.
     */
    fun isSelfAllInfoComplete(callback: ResultCallback<Boolean>?)
    fun showTempGiftDialog(activity: BaseActivity, user: UserInfoEntity?, callback: ResultCallback<GiftEntity?>?)
    fun showTowerVoiceDialog(activity: BaseActivity?)
    /**
     * toUid is an Int while the other user ids here are Long, so a Long id must be narrowed before
     * the call.
     */
    fun showVipSendStarDialog(amount: Long, toUid: Int, activity: BaseActivity?, callback: ResultCallback<Boolean?>?)

    companion object {
        private var service: UserService? = null

        fun getInstance(): UserService? {
            // Only a non-null lookup result is cached, so a miss is retried on every call. A
            // non-null object that is not a UserService makes the cast throw.
            if (service == null) {
                service =
                    ModuleHub.getService(UserService::class.java.simpleName) as UserService?
            }
            return service
        }

        const val appLikeName = "com.brisavex.user.module.UserAppLike"

        /** 用户信息设置权限页面 */
        const val settingPermissionsActivity = "com.brisavex.user.SettingPermissionsActivity"
    }
}
