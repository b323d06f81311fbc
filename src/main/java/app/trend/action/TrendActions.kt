/*
 * Handles favoriting, sharing and read-count reporting for family-circle trends by calling
 * TrendApi and receiving the replies in private BaseResultObserver subclasses. Favorite state is
 * cached in AppUrlConfig launch flags keyed by circle id. checkFavorStatus reads that flag before
 * asking the server, and both favorite callbacks write it. showShareDialog builds a ShareDialog
 * whose ShareTrendOptions host opens an image preview or requests a poster, supplies the chat
 * attachment and reports the share. syncJoinedCircles sends the locally stored read ids in batches
 * and then clears them.
 */
package app.trend.action

import android.view.View
import chat.dialog.ShareDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.trend.FavorStatus
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.trend.ShareTrendPreviewActivity
import com.brisavex.trend.model.entity.TrendPreferences
import app.trend.api.TrendApi
import app.ui.BaseActivity
import java.util.regex.Pattern

/**
 * 家族圈操作工具
 * 统一处理收藏、分享等交互
 */
object TrendActions {
	/**
	 * Holds circle ids whose share report got a result in this process, so onShareStart skips them
	 * afterwards. Only the setter is private, so callers can still change the list's contents.
	 */
	var joinedCircleIds: MutableList<Long> = ArrayList()
		private set

	/** 收藏或取消收藏家族圈动态 */
	fun updateFavorStatus(circleId: Long, newStatus: Boolean, callback: ResultCallback<Void?>?) {
		// Uses the same key format as checkFavorStatus; FavorToggleCallback writes the new status
		// under it once the request returns a result.
		val key = "PersonTrend_FavorStatus_$circleId"
		TrendApi.setCollect(newStatus, 1, circleId, FavorToggleCallback(key, newStatus, callback))
	}

	/** 检查收藏状态 */
	fun checkFavorStatus(circleId: Long, callback: ResultCallback<Boolean>) {
		val key = "PersonTrend_FavorStatus_$circleId"
		// Once a flag exists, the cached value wins and no server request is made.
		if (!AppUrlConfig.hasLaunchFlag(key)) {
			TrendApi.retrieveCollectStatus(1, circleId, FavorStatusCallback(key, callback))
		} else {
			callback.onResult(AppUrlConfig.getLaunchFlagBoolean(key, false))
		}
	}

	/** 去除 HTML 标签后展示内容，并返回去除首尾空白的文本 */
	fun trimTrendContent(trend: PersonTrend, anchor: View, onComplete: ResultCallback<Void?>?): String {
		val html = if (StringUtil.isNotBlank(trend.content)) {
			// Strips each tag unless the text inside it contains alt_name. For example "<b>hi</b>"
			// becomes "hi", while a tag containing alt_name is kept whole.
			Pattern.compile("<((?!alt_name)[^>])+>", Pattern.CASE_INSENSITIVE)
				.matcher(trend.content)
				.replaceAll("")
		} else {
			""
		}

		// Hand-written trim that treats every char <= ' ' as whitespace. For "  ab \n" (length 6),
		// start stops at 2 and end stops at 3, giving "ab". For empty html, end is -1, the loop is
		// skipped and the result is "".
		var start = 0
		var end = html.length - 1
		var skipStart = false
		while (start <= end) {
			val char = html[if (skipStart) end else start]
			val isWhitespace = char <= ' '
			if (skipStart) {
				if (!isWhitespace) break else end--
			} else if (!isWhitespace) {
				skipStart = true
			} else {
				start++
			}
		}

		MentionHelper.showWithTags(anchor, html.subSequence(start, end + 1).toString(), trend.tags, onComplete, trend.currentPage)

		// Repeats the same trim on the unchanged html, so the returned text equals the text passed
		// to showWithTags.
		start = 0
		end = html.length - 1
		skipStart = false
		while (start <= end) {
			val char = html[if (skipStart) end else start]
			val isWhitespace = char <= ' '
			if (skipStart) {
				if (!isWhitespace) break else end--
			} else if (!isWhitespace) {
				skipStart = true
			} else {
				start++
			}
		}

		return html.subSequence(start, end + 1).toString()
	}

	/** 检查是否可分享（是否有 CP 关注） */
	fun checkSharePermission(callback: ResultCallback<Boolean>) {
		// Only a cached true skips the request; a cached false still asks the server again.
		if (TrendPreferences.hasCpShowMaster) {
			callback.onResult(true)
		} else {
			// The answer arrives through FollowCheckCallback, which also updates the cached flag.
			TrendApi.retrieveRelationOwners("", FollowCheckCallback(callback))
		}
	}

	/** 分享主动态弹窗 */
	fun showShareDialog(activity: BaseActivity, trend: PersonTrend?, anchor: View? = null) {
		if (null == trend) return

		val content = StringUtil.removeHtmlTags(trend.content)
		val title = "分享一条${trend.trendTitle}，快来看看~~"

		// 音乐或语音地址，语音优先
		var audioUrl: String? = null
		var videoUrl: String? = null

		val attaches = trend.attaches
		if (!attaches.isNullOrEmpty()) {
			// If the first attachment counts as both music and voice, the voice check runs later
			// and its address is the one kept.
			if (!trend.isTxtOnly && trend.firstAttach.isMusic) {
				// A null first attachment or a null address gives an empty string rather than
				// null.
				audioUrl = trend.firstAttach?.address ?: ""
			}
			if (!trend.isTxtOnly && trend.firstAttach.isVoice) {
				audioUrl = trend.firstAttach?.address ?: ""
			}
			if (!trend.isTxtOnly && trend.firstAttach.isVideo) {
				videoUrl = trend.firstAttach?.address ?: ""
			}
		}

		val shareUrl = AppUrlConfig.getFamilyDetailUrl(trend.uid, trend.familyId, trend.circleId)
		val shareContent = ShareDialog.ShareContent(content, title, shareUrl,
			if (trend.author != null) trend.author.photo else null,
			null, audioUrl, videoUrl)

		ShareDialog.create(activity)
			.setShowPoster(true)
			.setContent(shareContent)
			.setCallback(ShareTrendOptions(title, content, trend, activity, shareUrl, anchor))
			.show()
	}

	/** 分批上报已读动态并清空记录 */
	fun syncJoinedCircles() {
		val readIds = TrendPreferences.readCircleIds
		if (readIds.isBlank()) return

		val idList = readIds.split(",")
		// Splits the ids into batches of 500. For 1200 ids, size / 500 is 2: passes 0 and 1 send
		// 500 ids each, and pass 2 sends ids 1000 to 1199.
		for (i in 0..(idList.size / 500)) {
			if (i != idList.size / 500) {
				var concatenated = ""
				for (s in idList.subList(i * 500, (i + 1) * 500)) {
					// Joins the ids with commas, with no leading comma before the first.
					concatenated += (if (concatenated.isNotBlank()) "," else "") + s
				}
				TrendApi.addReadCount(concatenated)
			} else {
				var concatenated = ""
				for (s in idList.subList(i * 500, idList.size)) {
					concatenated += (if (concatenated.isNotBlank()) "," else "") + s
				}
				TrendApi.addReadCount(concatenated)
			}
		}

		// Clears the stored ids right after the calls are issued, without waiting for their
		// results.
		TrendPreferences.readCircleIds = ""
	}

	// -------------------- Callbacks --------------------

	private class FavorToggleCallback(private val key: String, private val status: Boolean, private val callback: ResultCallback<Void?>?) : BaseResultObserver<BaseResult>() {
		override fun onResult2(result: BaseResult) {
			AppUrlConfig.markLaunchFlag(key, status)
			CommUtil.showToast(if (status) "已收藏" else "已取消收藏")
			callback?.onResult(null)
		}
	}

	private class FavorStatusCallback(private val key: String, private val callback: ResultCallback<Boolean>) : BaseResultObserver<Result<FavorStatus>>() {
		override fun onResult2(result: Result<FavorStatus>) {
			// A collectStatus of 1 counts as favorited; missing data counts as not favorited.
			val status = result.data?.collectStatus == 1
			AppUrlConfig.markLaunchFlag(key, status)
			callback.onResult(status)
		}
	}

	private class FollowCheckCallback(private val callback: ResultCallback<Boolean>) : BaseResultObserver<PageResult<UserInfoEntity>>() {
		/**
		 * An error answers false and leaves the cached flag unchanged.
		 */
		override fun handleError(code: Int, e: Throwable) {
			super.handleError(code, e)
			callback.onResult(false)
		}

		override fun onResult2(result: PageResult<UserInfoEntity>) {
			// A non-empty owner list allows sharing, and that result is cached in
			// TrendPreferences.
			val hasCp = !result.content.isNullOrEmpty()
			TrendPreferences.hasCpShowMaster = hasCp
			callback.onResult(hasCp)
		}
	}

	private class ShareTrendOptions(
		private val title: String,
		private val description: String,
		private val trend: PersonTrend,
		private val activity: BaseActivity,
		private val url: String,
		private val anchor: View?
	) : ShareDialog.ShareHost() {
		override fun bindListener(callback: ShareDialog.PosterListener) {
			// If the first attachment is an image and the trend is not a vote, the preview
			// activity replaces the poster and the poster is cancelled. Otherwise a poster is
			// requested only when an anchor exists; without one, neither listener method is
			// called.
			if (trend.attaches != null && trend.attaches.size > 0 && trend.firstAttach.isImage && !trend.isVote) {
				ShareTrendPreviewActivity.start(activity, trend, url)
				callback.onPosterCancel()
				return
			}
			anchor?.let { callback.onPosterRequested(it) }
		}

		override fun getShareAttachment(): ShareAttachment {
			val attachment = ShareAttachment(20)
			attachment.addParam("title", title)
			attachment.addParam("circleContent", description)
			attachment.addParam("circleId", trend.circleId)
			attachment.addParam("isBattle", trend.isAction)
			attachment.addParam("photo", if (trend.author != null) trend.author.photo else "")
			attachment.addParam("fmailyId", trend.familyId)
			return attachment
		}

		override fun onShareStart() {
			// Skips the report for circles already recorded in joinedCircleIds.
			if (joinedCircleIds.contains(trend.circleId)) return
			TrendApi.shareFamilyCircle(trend.familyId, trend.circleId, JoinCircleCallback(trend))
		}

		private class JoinCircleCallback(private val trend: PersonTrend) : BaseResultObserver<BaseResult>() {
			override fun onResult2(result: BaseResult) {
				// Records the id only after the share report returns, so a second share started
				// before then still sends a report.
				joinedCircleIds.add(trend.circleId)
				FamilyManager.reportFamilyEvent(8, trend.familyId)
			}
		}
	}
}
