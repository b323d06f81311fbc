/*
 * Implements the MatchService contract that MatchAppLike registers for other modules. Callback and
 * dialog methods forward unchanged to the MatchModuleService singleton, where the behaviour lives.
 * The page openers start their activity directly, and the extend card view is built by
 * ExtendCardView.create. Several MatchModuleService targets accept null or have defaults, but
 * these overrides pass every argument explicitly, so those defaults never apply through this
 * class.
 */
package com.brisavex.match.module

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import app.gift.DroppingParams
import app.ui.BaseActivity
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.model.entity.user.MatchSettingEntity
import com.brisavex.base.module.service.MatchService
import com.brisavex.base.view.StuffView
import com.brisavex.match.ChooseTagActivity
import com.brisavex.match.MatchPreviewActivity
import com.brisavex.match.MatchSessionActivity
import com.brisavex.match.ReceivePaperPlaneActivity
import com.brisavex.match.RecordTowerVoiceActivity
import com.brisavex.match.SendPaperPlaneActivity
import com.brisavex.match.view.ExtendCardView
import com.netease.nimlib.sdk.msg.model.IMMessage

class MatchServiceImpl : MatchService {
    /**
     * Forwards to MatchModuleService, which itself falls back to the HostCallbacks default.
     */
    override fun onHandleAnimation(layout: ViewGroup, params: DroppingParams): BasePlayerView? {
        return MatchModuleService.onHandleAnimation(layout, params)
    }

    override fun onHomeChanged(home: Boolean) {
        MatchModuleService.onHomeChanged(home)
    }

    override fun onLogChanged(log: Boolean) {
        MatchModuleService.onLogChanged(log)
    }

    /**
     * The result tells the caller whether the message was consumed. MatchModuleService returns
     * true for types 608 and 609 before any default handling.
     */
    override fun onHandleMessage(message: IMMessage?, map: Map<String, Any>?): Boolean {
        return MatchModuleService.onHandleMessage(message, map)
    }

    override fun parseWebScheme(path: String, map: Map<String, String>): Boolean {
        return MatchModuleService.parseWebScheme(path, map)
    }

    override fun onInit() {
        MatchModuleService.onInit()
    }

    /**
     * MatchAppLike.onCreate calls this before registering the service. The forwarded
     * MatchModuleService.onLoad has an empty body.
     */
    override fun onLoad() {
        MatchModuleService.onLoad()
    }

    /**
     * The non-null callback is accepted where MatchModuleService takes a nullable one, so no
     * conversion is needed.
     */
    override fun showMatchSearchSexDialog(activity: BaseActivity, callback: ResultCallback<MatchSettingEntity?>) {
        MatchModuleService.showMatchSearchSexDialog(activity, callback)
    }

    override fun showMatchAnswerDialog(activity: BaseActivity, user: UserInfoEntity, entity: MatchSessionEntity?, callback: ResultCallback<Void?>) {
        MatchModuleService.showMatchAnswerDialog(activity, user, entity, callback)
    }

    override fun showNoteWriteDialog(activity: BaseActivity, isHidden: Boolean, drawable: BitmapDrawable?,
                                     callback: ResultCallback<String>) {
        MatchModuleService.showNoteWriteDialog(activity, isHidden, drawable, callback)
    }

    /**
     * The only view factory built here rather than in MatchModuleService. It returns whatever
     * StuffItem ExtendCardView.create produces.
     */
    override fun newExtendCardView(context: Context): StuffView.StuffItem = ExtendCardView.create(context)

    /**
     * All five arguments are passed, so the defaults for entity, readOnly and callback in
     * MatchModuleService are overridden by the caller's values.
     */
    override fun showExtendCardDialog(activity: BaseActivity, scene: Int, entity: UserInfoEntity, readOnly: Boolean, callback: ResultCallback<Void?>) {
        MatchModuleService.showExtendCardDialog(activity, scene, entity, readOnly, callback)
    }

    override fun showMatchSessionTipDialog(activity: BaseActivity, type: Int) {
        MatchModuleService.showMatchSessionTipDialog(activity, type)
    }

    /**
     * The session is non-null here, although MatchModuleService would also accept null.
     */
    override fun showMatchStartDialog(activity: BaseActivity, entity: UserInfoEntity, session: MatchSessionEntity) {
        MatchModuleService.showMatchStartDialog(activity, entity, session)
    }

    /**
     * A null context returns early through the elvis operator, so no activity starts and no
     * exception is thrown. The other page openers below use the same pattern.
     */
    override fun openSendPaperPlanePage(context: Context?) {
        SendPaperPlaneActivity.start(context ?: return)
    }

    override fun openRecordTowerVoicePage(context: Context?) {
        RecordTowerVoiceActivity.start(context ?: return)
    }

    override fun openMatchSessionPage(context: Context?) {
        MatchSessionActivity.start(context ?: return)
    }

    override fun openChooseTagPage(context: Context?) {
        ChooseTagActivity.start(context ?: return)
    }

    override fun openReceivePaperPlanePage(context: Context?) {
        ReceivePaperPlaneActivity.start(context ?: return)
    }

    override fun openMatchPreviewPage(context: Context?) {
        MatchPreviewActivity.start(context ?: return)
    }

    /**
     * Each call yields a new entry view from MatchModuleService.
     */
    override fun getPaperPlaneEntryView(context: Context): View {
        return MatchModuleService.getPaperPlaneEntryView(context)
    }
}
