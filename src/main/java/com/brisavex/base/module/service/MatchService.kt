/*
 * Declares the match module's contract: match and paper-plane pages, several dialogs shown on a
 * BaseActivity, view factories that need a non-null Context, and the HostCallbacks hooks. The
 * companion fetches the implementation from ModuleHub by simple name and caches it once it is
 * non-null. Dialogs report back through ResultCallback listeners, some typed Void? so that they
 * only signal completion.
 */
package com.brisavex.base.module.service

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import app.bridge.HostCallbacks
import app.ui.BaseActivity
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.model.entity.user.MatchSettingEntity
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.view.StuffView
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.gift.DroppingParams

/**
 * @module: match
 */
interface MatchService : HostCallbacks {

    companion object {
        private var instance: MatchService? = null
        /**
         * A null lookup is not stored, so repeated calls keep querying ModuleHub until an
         * implementation is found.
         */
        fun getInstance(): MatchService? {
            if(instance == null) {
                instance = ModuleHub.getService(MatchService::class.java.simpleName)
            }
            return instance
        }

        const val appLikeName = "com.brisavex.match.module.MatchAppLike"
    }

    fun openMatchSessionPage(context: Context?)

    fun openMatchPreviewPage(context: Context?)

    fun openSendPaperPlanePage(context: Context?)

    fun openRecordTowerVoicePage(context: Context?)

    fun openReceivePaperPlanePage(context: Context?)

    /**
     * Takes a non-null Context and must return a non-null View, unlike the page openers here,
     * which accept a nullable Context.
     */
    fun getPaperPlaneEntryView(context: Context): View

    /**
     * data is required while entity may be null. The Void? listener can only receive null, so it
     * just signals completion.
     */
    fun showMatchAnswerDialog(
        activity: BaseActivity, data: UserInfoEntity, entity: MatchSessionEntity?,
        listener: ResultCallback<Void?>
    )

    /**
     * The bitmap may be null. The text result comes back as a String through the listener.
     */
    fun showNoteWriteDialog(activity: BaseActivity,
        isTalk: Boolean, bitmap: BitmapDrawable?, listener: ResultCallback<String>
    )

    /**
     * Must return a non-null StuffView.StuffItem built from the given non-null Context.
     */
    fun newExtendCardView(context: Context): StuffView.StuffItem

    fun openChooseTagPage(context: Context?)

    fun showExtendCardDialog(
        activity: BaseActivity,
        tag: Int,
        userInfo: UserInfoEntity,
        exchange: Boolean,
        listener: ResultCallback<Void?>
    )

    /**
     * Here both the user and the session entity are non-null, unlike in showMatchAnswerDialog,
     * where the entity may be null.
     */
    fun showMatchStartDialog(
        activity: BaseActivity, userInfo: UserInfoEntity,
        entity: MatchSessionEntity
    )

    fun showMatchSessionTipDialog(activity: BaseActivity, tmp: Int)

    /**
     * The listener receives a nullable MatchSettingEntity, so it must handle a null result.
     */
    fun showMatchSearchSexDialog(activity: BaseActivity, listener: ResultCallback<MatchSettingEntity?>)

    override fun onHomeChanged(isHome: Boolean)

    override fun onLogChanged(isLogin: Boolean)

    override fun onInit()

    override fun onHandleMessage(message: IMMessage?, extras: Map<String, Any>?): Boolean

    override fun parseWebScheme(uri: String, params: Map<String, String>): Boolean

    override fun onHandleAnimation(vg: ViewGroup, params: DroppingParams): BasePlayerView?

    fun onLoad()
}
