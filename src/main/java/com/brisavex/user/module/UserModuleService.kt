/*
 * Singleton host callback object that exposes user-module entry points. parseWebScheme handles
 * only the oneUserDetail host, and it opens a person-info screen only when a live current activity
 * exists and the uid is positive. Any other host returns false. Other helpers query profile flags
 * asynchronously, or build and show a gift, voice or star-send dialog.
 */
package com.brisavex.user.module

import android.view.ViewGroup
import app.bridge.HostCallbacks
import app.ui.BaseActivity
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.util.toLong
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.model.entity.UserProfileHelper
import com.netease.nimlib.sdk.msg.model.IMMessage
import user.dialog.GiftSendDialog
import user.dialog.SendStarVipDialog
import user.dialog.TowerVoiceDialog

object UserModuleService : HostCallbacks {

    override fun onInit() {

    }

    fun onLoad() {
    }

    /**
     * The result is true only when the fetched flag map holds exactly true under flagAllInfo, and
     * a missing or non-true value gives false.
     */
    fun isSelfAllInfoComplete(callback: ResultCallback<Boolean>) {
        UserProfileHelper.fetchFlagMap {
            callback.onResult(it["flagAllInfo"] == true)
        }
    }

    override fun onLogChanged(isDebug: Boolean) {
    }

    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        if (host == "oneUserDetail") {
            AppHelper.getCurrentActivity()?.let { activity ->
                if (activity.isActivityAlive()) {
                    // When both keys are present, userUid wins over uid.
                    val uid = (params["userUid"] ?: params["uid"]).toLong()
                    if (uid > 0) PersonInfoActivity.startByUid(activity, uid)
                }
            }
            // The host counts as handled even when no activity is alive or the uid is not
            // positive.
            return true
        }
        return false
    }

    fun showTempGiftDialog(activity: BaseActivity, user: UserInfoEntity, callback: ResultCallback<GiftEntity?>) {
        GiftSendDialog(activity, callback).showUser(user)
    }

    fun showTowerVoiceDialog(activity: BaseActivity) {
        TowerVoiceDialog(activity).show2()
    }

    fun showVipSendStarDialog(targetUid: Long, total: Int, activity: BaseActivity, callback: ResultCallback<Boolean?>?) {
        SendStarVipDialog(targetUid, total, activity, callback).show2()
    }

}
