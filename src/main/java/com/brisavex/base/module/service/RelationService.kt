/*
 * Declares what the relation module exposes to the host: two page openers on top of the
 * HostCallbacks lifecycle. getInstance looks up the implementation through ModuleHub by the
 * interface's simple name and caches it once found.
 */
package com.brisavex.base.module.service

import app.bridge.HostCallbacks
import android.content.Context
import android.view.ViewGroup
import app.gift.DroppingParams
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.model.entity.user.MentorEntity
import com.brisavex.base.module.ModuleHub
import com.netease.nimlib.sdk.msg.model.IMMessage

interface RelationService : HostCallbacks {

    override fun onHandleAnimation(container: ViewGroup, params: DroppingParams): BasePlayerView?
    override fun onHandleMessage(message: IMMessage?, extension: Map<String, Any>?): Boolean
    override fun onHomeChanged(isHome: Boolean)
    override fun onInit()
    /**
     * This interface declares onLoad itself rather than overriding it from HostCallbacks.
     */
    fun onLoad()
    override fun onLogChanged(isLogin: Boolean)
    override fun parseWebScheme(scheme: String, params: Map<String, String>): Boolean

    fun openRelationMasterPage(context: Context, type: Int, mentor: MentorEntity?, mentorView: Long)
    fun openRelationRecommendPage(context: Context, type: Int)

    companion object {
        private var service: RelationService? = null

        fun getInstance(): RelationService? {
            // The lookup is retried on each call while it still yields null, and only a found
            // service is kept.
            if (service == null) {
                service =
                    ModuleHub.getService(RelationService::class.java.simpleName) as RelationService?
            }
            return service
        }

        const val appLikeName = "com.brisavex.relation.module.RelationAppLike"
    }
}
