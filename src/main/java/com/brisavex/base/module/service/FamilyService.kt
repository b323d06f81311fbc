/*
 * Declares the family module's contract: page openers that take a nullable Context, membership
 * actions keyed by a Long family id, and the HostCallbacks hooks. The companion resolves the
 * implementation once from ModuleHub, under FamilyService's simple name, and keeps it after the
 * first non-null answer.
 */
package com.brisavex.base.module.service

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.bridge.HostCallbacks
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.ModuleHub
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.gift.DroppingParams

/**
 * @module: family
 */
interface FamilyService : HostCallbacks {

    companion object {
        private var instance: FamilyService? = null
        /**
         * Returns null whenever ModuleHub yields nothing. Only a non-null result is stored, so
         * each such call repeats the lookup.
         */
        fun getInstance(): FamilyService? {
            if(instance == null) {
                instance = ModuleHub.getService(FamilyService::class.java.simpleName)
            }
            return instance
        }
        const val appLikeName = "com.brisavex.family.module.FamilyAppLike"
    }

    fun openFamilyPage(context: Context?)

    fun openFamilyCreatesPage(context: Context?)

    fun openFamilyDetailPage(context: Context?, partyId: Long)

    fun openFamilyAnnouncementPage(activity: Activity?,  roomInfo: UserInfoEntity?, isVoice: Boolean, family: String?, role: Int)

    fun openFamilyMembersPage(context: Context?, type: Int, familyId: Long, roomId: Long, mcId: String?)

    fun openFamilyUpgradePage(context: Context?)

    fun openFamilySearchPage(context: Context?, keyword: String?)

    /**
     * canJoin and canEdit default to false for callers that omit them. Kotlin forbids overriding
     * functions from redeclaring default values, so these defaults apply to every implementation.
     */
    fun openFamilyPreviewPage(context: Context?, familyId: Long,  canJoin: Boolean = false, canEdit: Boolean = false)

    /**
     * The result arrives through the callback rather than a return value, and its FamilyEntity is
     * nullable, so the callback has to handle null.
     */
    fun joinFamily(familyId: Long, callback: ResultCallback<FamilyEntity?>)

    fun quitFamily(familyId: Long, familyName: String?)

    fun dissolveFamily(familyId: Long, familyName: String?)

    fun openFamilyTitleSettingPage(context: Context?)

    fun openFamilyRecruitNewPage(context: Context?)

    fun openFamilyRankingPage(context: Context?)

    fun openFamilyModifyPageForFamilyName(context: Context?, partyId: Long)

    fun openFamilyModifyPageForRoomName(context: Context?, roomName: String?)

    /**
     * Bodyless overrides make these HostCallbacks members abstract again, so implementations
     * cannot rely on any inherited body.
     */
    override fun onHomeChanged(isHome: Boolean)

    override fun onLogChanged(isLogin: Boolean)

    override fun onInit()

    override fun onHandleMessage(message: IMMessage?, extras: Map<String, Any>?): Boolean

    override fun parseWebScheme(uri: String, params: Map<String, String>): Boolean

    override fun onHandleAnimation(vg: ViewGroup, params: DroppingParams): BasePlayerView?

    fun onLoad()
}
