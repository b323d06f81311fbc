/*
 * Singleton host callback for the match module that handles incoming IM message maps and opens the
 * module's dialogs and entry view. Message handling reads the map's "type" value. Types 608 and
 * 609 are consumed here and routed to whichever paper plane activity is on top, and all other
 * types fall through to the HostCallbacks default. Each dialog helper creates a fresh dialog bound
 * to the given activity and passes the callback straight through. Switching to home resets the
 * analytics tracker.
 */
package com.brisavex.match.module

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import app.bridge.HostCallbacks
import app.gift.DroppingParams
import app.monitor.AnalyticsTracker
import app.ui.BaseActivity
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.model.entity.user.MatchSettingEntity
import com.brisavex.base.util.toInt
import com.brisavex.match.ReceivePaperPlaneActivity
import com.brisavex.match.SendPaperPlaneActivity
import com.brisavex.match.view.PaperPlaneEntryView
import com.netease.nimlib.sdk.msg.model.IMMessage
import match.dialog.ExtendCardDialog
import match.dialog.GenderDialog
import match.dialog.GuideDialog
import match.dialog.MatchIntroDialog
import match.dialog.MatchPreviewDialog
import match.dialog.NoteWriteDialog

object MatchModuleService : HostCallbacks {
	/**
	 * Empty. MatchServiceImpl.onLoad reaches it when MatchAppLike creates the service, so nothing
	 * is prepared at load time.
	 */
	fun onLoad() {
	}

	override fun onInit() {
	}

	/**
	 * Returns true for 608 and 609 even when neither paper plane screen is on top, so those
	 * messages are marked handled with no UI. A null map skips straight to the default.
	 */
	override fun onHandleMessage(message: IMMessage?, map: Map<String, Any>?): Boolean {
		map?.apply {
			val type = get("type").toInt()
			// 608: paper plane broken, 609: paper plane opened
			if (type == 608
					|| type == 609) {
				val topActivity = AppHelper.getCurrentActivity()
				val isBroken = type == 608
				// For example, type 608 with SendPaperPlaneActivity on top shows the broken
				// notice, while 608 with any other activity on top does nothing.
				if (isBroken && topActivity is SendPaperPlaneActivity) {
					// These values are read from the map as Any? and converted with toString, so a
					// missing key yields the text "null" rather than an exception.
					topActivity.showBrokenNotice(this["fromName"].toString(),
					this["fromAvatar"].toString())
				} else if (!isBroken && topActivity is ReceivePaperPlaneActivity) {
					topActivity.showPlaneOpened()
				}
				return true
			}
		}
		return super.onHandleMessage(message, map)
	}

	override fun onHomeChanged(home: Boolean) {
		// Only entering home resets the tracker; a false value is ignored.
		if (home) {
			AnalyticsTracker.reset()
		}
	}

	override fun onLogChanged(log: Boolean) {
	}

	/**
	 * Adds no schemes of its own and defers entirely to the HostCallbacks default.
	 */
	override fun parseWebScheme(path: String, map: Map<String, String>): Boolean {
	   return super.parseWebScheme(path, map)
	}

	/**
	 * Supplies no animation of its own; the HostCallbacks default decides the result.
	 */
	override fun onHandleAnimation(layout: ViewGroup, params: DroppingParams): BasePlayerView? {
		return super.onHandleAnimation(layout, params)
	}

	fun showMatchSearchSexDialog(activity: BaseActivity, callback: ResultCallback<MatchSettingEntity?>?) {
		GenderDialog(activity).showWithResult(callback)
	}

	fun showMatchAnswerDialog(activity: BaseActivity, user: UserInfoEntity, entity: MatchSessionEntity?, callback: ResultCallback<Void?>?) {
		MatchPreviewDialog(activity).showPreview(user, entity, callback)
	}

	fun showNoteWriteDialog(activity: BaseActivity, isHidden: Boolean, drawable: BitmapDrawable?,
	                        callback: ResultCallback<String>) {
		NoteWriteDialog(activity).showNoteDialog(isHidden, drawable, callback)
	}

	/**
	 * The defaults let callers omit the user, the read-only flag and the callback.
	 * ExtendCardDialog.showCard takes scene third, after entity and readOnly, so the arguments are
	 * reordered here.
	 */
	fun showExtendCardDialog(activity: BaseActivity, scene: Int, entity: UserInfoEntity? = null,
	                         readOnly: Boolean = false, callback: ResultCallback<Void?>? = null) {
		ExtendCardDialog(activity).showCard(entity, readOnly, scene, callback)
	}

	fun showMatchSessionTipDialog(activity: BaseActivity, type: Int) {
		GuideDialog(activity).setType(type)
	}

	fun showMatchStartDialog(activity: BaseActivity, entity: UserInfoEntity, session: MatchSessionEntity? = null) {
		MatchIntroDialog(activity).showUser(entity, session)
	}

	/**
	 * Returns a new PaperPlaneEntryView on each call, and the caller decides where to attach it.
	 */
	fun getPaperPlaneEntryView(context: Context): View {
		return PaperPlaneEntryView(context)
	}
}
