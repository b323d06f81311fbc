/*
 * Shows one trend's video full screen, or a bare video URL, with a comment panel that slides up
 * over it. launch passes the trend and URL as extras; onCreate reads them, wires the buttons and,
 * for a trend, sets up the comment list and the publish toolbar. Playback starts later, when
 * onWindowFocusChanged builds the controller. Comments load page by page into commentAdapter using
 * the nextPage token. The draft lives in etInput, atHelper and params until btnSend uploads any
 * attachment and publishComment posts it; a successful post then reloads the list.
 */
package com.brisavex.trend

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.brisavex.base.components.ImageUploader
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.components.PlayerCallback
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewAnimator2
import com.brisavex.base.util.file.FileUtil
import com.brisavex.base.util.gson
import com.brisavex.trend.adapter.TrendAdapter
import com.brisavex.trend.model.entity.TrendParams
import com.brisavex.trend.view.PublishToolbar

import java.io.File

import kotlinx.android.synthetic.main.trend_activity_fullscreen_video.*

import album.picker.AlbumPicker
import app.trend.action.MentionHelper
import app.trend.action.TrendActions
import app.trend.api.TrendApi
import app.ui.BaseActivity
import player.PlayerController2

/**
 * Most trend-only members use trend!! and commentAdapter, so they must only run after onCreate has
 * taken the trend branch.
 */
class TrendFullVideoActivity : BaseActivity() {

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops any audio or video still playing before this screen starts its own playback.
        MediaManager.stopAll()
        setContentView(R.layout.trend_activity_fullscreen_video)

        setStatusBarPadding(vEmpty)

        // Get data from intent
        trend = intent.getSerializableExtra("trend") as? PersonTrend
        // With no "url" extra, videoUrl becomes empty, which the URL-only branch below treats as
        // nothing to play.
        videoUrl = intent.getStringExtra("url") ?: ""

        // Setup Transition
        videoView.transitionName = "FullscreenVideoView_${trend?.circleId}"

        // Close video
        btnCloseVideo.setOnClickListener {
            // Reverses the shared-element transition; it only matches because launch gives the
            // source view the same "FullscreenVideoView_<circleId>" name.
            finishAfterTransition()
        }

        // Setup Video
        addVideoView(videoView)

        // atHelper records the mentions inserted into etInput so their user and family ids can be
        // sent with the comment.
        atHelper.bindEditText(etInput)
        // Watches for a typed '@' so the mention picker opens as soon as one is entered.
        etInput.addTextChangedListener(object : TextWatcher {
            private var previousText = ""
            private var lastChar = ""
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Keeps substring(start, start + 1) in range: deleting the last char of "abc"
                // gives start 3 and length 2, so lastChar keeps its old value.
                if ((s?.length ?: 0) >= start + 1) {
                    lastChar = s.toString().substring(start, start + 1)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Opens the picker only when the text grew. For example "hi" becoming "hi@"
                // (length 2 to 3) launches it, but deleting text back to a trailing '@' does not.
                if (lastChar == "@" && previousText.length < etInput.text?.length ?: 0) {
                    TrendAtActivity.launch(this@TrendFullVideoActivity)
                }
                // Updated after the check so the next edit is compared against this length.
                previousText = etInput.text.toString()
            }
        })

        if (trend != null) {
            // A trend's own video address replaces the "url" extra and is played through
            // FileUtil.proxyVideoUrl.
            if (!trend?.videoAttach?.address.isNullOrBlank()) {
                videoUrl = trend!!.videoAttach!!.address
                videoView.setUrl(FileUtil.proxyVideoUrl(videoUrl))
            }

            btnShare.setOnClickListener {
                TrendActions.showShareDialog(this@TrendFullVideoActivity, trend)
            }
            btnComment.setOnClickListener {
                // A height of 0 means the panel is collapsed. It expands to 80% of screen height,
                // for example 1600 px on a 2000 px screen. Once the animation ends, the first
                // opening loads comments and later openings scroll back to the top.
                if (llContent.height == 0) {
                    ViewAnimator2.animateSize(llContent, 0, 0, 0, (AppHelper.getScreenHeight() * 0.8f).toInt(), duration = 400) {
                        if (commentAdapter.data.isEmpty()) {
                            loadComments(true)
                        } else {
                            rvContent.smoothScrollToPosition(0)
                        }

                        llTrendInput.visibility = View.VISIBLE
                    }
                }
                // Pressing the comment button drops any reply target, so the next send is a
                // top-level comment.
                replyTrend = null
                etInput.hint = "评论一下(￣▽￣)"
            }
            btnClose.setOnClickListener {
                collapseContent()
            }

            likeView.setOnClickListener {
                // Throttles repeated taps. The request sent is the opposite of the current isLike
                // state, and only a successful result changes the local model, the animated view
                // and the posted TREND_LIKE_CHANGED notice (circle id plus new state).
                if (CommUtil.checkClickInterval()) {
                    showLoading()
                    if (trend!!.isLike) {
                        TrendApi.setFamilyCircleLike(
                            false,
                            trend!!.familyId,
                            trend!!.circleId,
                            object : BaseResultObserver<BaseResult>() {
                                override fun onResult2(result: BaseResult) {
                                    dismissLoading()
                                    trend!!.like(false)
                                    updateLikeState(true)
                                    NotificationCenter.getInstance()
                                        .postNotification(
                                            NotificationCenter.TREND_LIKE_CHANGED,
                                            trend!!.circleId,
                                            false
                                        )
                                }
                            })
                    } else {
                        TrendApi.setFamilyCircleLike(
                            true,
                            trend!!.familyId,
                            trend!!.circleId,
                            object : BaseResultObserver<BaseResult>() {
                                override fun onResult2(result: BaseResult) {
                                    dismissLoading()
                                    trend!!.like(true)
                                    updateLikeState(true)
                                    NotificationCenter.getInstance()
                                        .postNotification(
                                            NotificationCenter.TREND_LIKE_CHANGED,
                                            trend!!.circleId,
                                            true
                                        )
                                }
                            })
                    }
                }
            }

            // setupCommentList must run before any loadComments call, because it initialises the
            // lateinit commentAdapter.
            setupPublishToolbar()
            setupCommentList()

            // Shows the starting like state without animation; later changes pass true.
            updateLikeState(false)
            btnComment.text = trend!!.commentNum.toString()
            tvNumber.text = "评论 ${trend!!.commentNum}"
        } else if (StringUtil.isNotEmpty(videoUrl)) {
            // The URL-only mode plays the URL unproxied and hides the bottom bar, since there is
            // no trend to like, share or comment on.
            videoView.setUrl(videoUrl)
            llBottom.visibility = View.GONE
        }
    }

    /**
     * Animates the panel from 80% of screen height down to 0, but only when it is open. The input
     * row and keyboard are hidden either way.
     */
    private fun collapseContent() {
        if (llContent.height > 0) {
            ViewAnimator2.animateSize(
                llContent,
                0,
                0,
                (AppHelper.getScreenHeight() * 0.8f).toInt(),
                0,
                duration = 400
            )
        }
        llTrendInput.visibility = View.GONE
        hideSoftInputDelayed(etInput)
    }

    /**
     * Discards the whole draft (text, mentions, attachments, reply target) together with the
     * paging state and the listed comments. Every refreshing load calls this, so reopening or
     * pulling to refresh also clears unsent input.
     */
    private fun resetCommentInput() {
        etInput.setText("")
        etInput.clearFocus()
        hideSoftInputDelayed(delay = 0L)
        atHelper.clearMentions()
        params.clearAttach()
        params.content = ""
        replyTrend = null
        inputAudioArea.visibility = View.GONE
        inputImageArea.visibility = View.GONE
        voiceView.reset()
        etInput.hint = "评论一下(￣▽￣)"
        // An empty token requests the first page.
        nextPage = ""
        commentAdapter.clear()
        commentAdapter.refreshData()
    }

    private fun setupCommentList() {
        rvContent.layoutManager = LinearLayoutManager(this@TrendFullVideoActivity)
        commentAdapter = TrendAdapter(rvContent, ArrayList())
        rvContent.adapter = commentAdapter

        swipeRefresh.setOnRefreshListener {
            // The swipe spinner is stopped at once; showLoading covers the wait instead.
            swipeRefresh.isRefreshing = false
            loadComments(true)
        }

        commentAdapter.setOnLoadMoreListener {
            loadComments(false)
        }

        // The load-more listener is attached but starts disabled.
        commentAdapter.setLoadMoreEnabled(false)
    }

    /**
     * With refresh true, the input and list are reset and the first page is requested; otherwise
     * the stored nextPage token is sent.
     */
    private fun loadComments(refresh: Boolean) {
        if (refresh) {
            resetCommentInput()
        }
        showLoading()
        // Copies the token before the request, because the callback overwrites the field with the
        // next one.
        val nextPage = nextPage
        TrendApi.retrieveCircleComments(
            nextPage,
            trend!!.circleId,
            trend!!.familyId,
            false,
            null,
            null,
            object : BaseResultObserver<PageResult<PersonTrend>>() {
                override fun onResult2(result: PageResult<PersonTrend>) {
                    dismissLoading()
                    // Each result replaces the adapter data rather than appending to it. Each
                    // comment is wrapped as TrendCategory(1, it).
                    commentAdapter.reset()
                    if (result.hasContent) {
                        commentAdapter.data = result.content!!.map { TrendCategory(1, it) }
                        if (refresh && commentAdapter.dataCount() > 0) {
                            commentAdapter.refreshData()
                        }
                    } else {
                        // Show empty view
                        showEmptyCommentView()
                    }

                    // A null token from the server is stored as "".
                    this@TrendFullVideoActivity.nextPage = result.nextPage ?: ""
                }
            })
    }

    /**
     * animate picks between the animated checked setter and setCheckedWithoutAnimator; the count
     * label is hidden when likeNum is 0.
     */
    private fun updateLikeState(animate: Boolean) {
        if (animate) {
            likeView.isChecked = trend!!.isLike
        } else {
            likeView.setCheckedWithoutAnimator(trend!!.isLike)
        }

        if (trend!!.likeNum > 0) {
            tvLikeNumber.visibility = View.VISIBLE
            tvLikeNumber.text = trend!!.likeNum.toString()
        } else {
            tvLikeNumber.visibility = View.GONE
        }
    }

    private fun setupPublishToolbar() {
        voiceView.setComment(true)
        // Mode 2 configures the toolbar for comment input; the callback hands it etInput and
        // reacts to show, hide, audio and image events.
        publishToolbar.setToolbarMode(2,
            object : PublishToolbar.ToolbarCallback {
                override fun getEditText() = etInput

                override fun onToolbarShown() {
                    publishToolbar.visibility = View.VISIBLE
                }

                override fun onToolbarHidden(showKeyboard: Boolean) {
                    publishToolbar.visibility = View.GONE
                    // Hiding the toolbar without reopening the keyboard also cancels the reply
                    // target and restores the default hint.
                    if (!showKeyboard) {
                        replyTrend = null
                        etInput.hint = "评论一下(￣▽￣)"
                    }
                }

                override fun isAudioAllowed(): Boolean {
                    // Voice and image are mutually exclusive. This check blocks recording, and
                    // onAudioRecorded repeats it in case an image was added meanwhile.
                    if (params.imageAttach.size > 0) {
                        showToast("语音和图片只能有一种哦～")
                        return false
                    }
                    return true
                }

                override fun onAudioRecorded(audio: File, duration: Int) {
                    if (params.imageAttach.size > 0) {
                        showToast("语音和图片只能有一种哦～")
                        return
                    }
                    voiceView.setDuration(duration)
                    // Tapping the voice view plays the local recording, animating while it plays
                    // and stopping the animation on pause or error.
                    voiceView.setOnClickListener {
                        MediaManager.playWithCallback(audio.path, object : PlayerCallback() {
                            override fun onPrepared() {
                                voiceView.start5()
                            }

                            override fun onPlayStateChanged(paused: Boolean) {
                                voiceView.stopAnimation()
                            }

                            override fun onError(e: Exception?) {
                                voiceView.stopAnimation()
                            }
                        })
                    }
                    inputAudioArea.visibility = View.VISIBLE
                    // The attach holds the local file path until btnSend swaps it for the uploaded
                    // address.
                    params.addAudioAttach(
                        TrendParams.Attach.getVoiceAttach(
                            audio.path,
                            duration
                        )
                    )
                }

                override fun onImagePick() {
                    // Refuses an image while an audio attach exists, the reverse of
                    // isAudioAllowed.
                    if (params.audioAttach != null) {
                        showToast("语音和图片只能有一种哦～")
                        return
                    }
                    AlbumPicker.pickImage { albumFiles ->
                        if (albumFiles == null || albumFiles.isEmpty()) {
                            return@pickImage
                        }
                        showKeyboard(etInput, 100)
                        // Only one image is kept: any previous image is removed and the first
                        // picked file is used.
                        params.removeImageAttach()
                        val imagePath = albumFiles[0].filePath
                        // GIF paths get a GIF attach so they are stored differently from still
                        // images.
                        if (StringUtil.isGifUrl(imagePath)) {
                            params.addAttach(
                                TrendParams.Attach.getGifAttach(imagePath)
                            )
                        } else {
                            params.addAttach(
                                TrendParams.Attach.getImageAttach(
                                    imagePath
                                )
                            )
                        }
                        // requestManager may be null, in which case no preview is loaded but the
                        // attach is still kept.
                        requestManager?.load(imagePath)?.into(inputIvImage)
                        inputImageArea.visibility = View.VISIBLE
                    }
                }
            }
        )

        ivImageDelete.setOnClickListener {
            inputImageArea.visibility = View.GONE
            params.removeImageAttach()
        }
        ivAudioDelete.setOnClickListener {
            inputAudioArea.visibility = View.GONE
            params.removeAudioAttach()
            voiceView.reset()
        }
        btnSend.setOnClickListener {
            // Blank text is not copied into params.content.
            if (StringUtil.isNotBlank(etInput.text?.toString())) {
                params.content = etInput.text.toString()
            }
            params.atUids = atHelper.userIds
            params.atFamilys = atHelper.familyIds
            // An invalid draft or a sensitive word stops the send before the panel collapses or
            // loading shows.
            if (params.isInvalid || params.matchSensitiveWord()) {
                return@setOnClickListener
            }

            collapseContent()

            showLoading()

            // Upload images if needed
            val audioAttach = params.audioAttach
            val imageAttaches = params.imageAttach
            // Audio is uploaded through ImageUploader as well, and its local address is replaced
            // by the returned value before publishing.
            if (audioAttach != null) {
                val audio = audioAttach.address
                ImageUploader.uploadImage(audio, {
                    audioAttach.address = it
                    publishComment()
                })
            } else if (CommUtil.isNotEmptyCollection(imageAttaches)) {
                // Uploads are keyed by local path. Only the first attachment is looked up, which
                // matches the single-image rule in onImagePick.
                val uploadUrls = imageAttaches.map { it.address }
                ImageUploader.uploadImages(uploadUrls, { resultMap ->
                    if (resultMap != null && resultMap.isNotEmpty()) {
                        val attachment = imageAttaches[0]
                        attachment.address = resultMap[attachment.address]
                        publishComment()
                    } else {
                        // An empty or null result ends the loading state without publishing.
                        dismissLoading()
                    }
                })
            } else {
                publishComment()
            }
        }
    }

    /**
     * The empty view's look depends on whether comments are already shown. With data it reads as
     * an end-of-list note on bg_main; with none it shows the icon and an invitation on a rounded
     * white background.
     */
    private fun showEmptyCommentView() {
        commentAdapter.setEmptyEnabled(true)
        val emptyView = View.inflate(this@TrendFullVideoActivity, R.layout.trend_comment_empty, null)
        val tvTip = emptyView.findViewById<TextView>(R.id.tvTip)
        val ivTip = emptyView.findViewById<ImageView>(R.id.ivTip)

        if (CommUtil.isNotEmptyCollection(commentAdapter.data)) {
            ivTip.visibility = View.GONE
            tvTip.text = "暂无更多评论"
            emptyView.setBackgroundColor(AppHelper.getColor(R.color.bg_main))
        } else {
            ivTip.visibility = View.VISIBLE
            tvTip.text = "当前没有评论，快来发表评论吧"
            emptyView.background = AppHelper.getDrawable(R.drawable.round_white_bottom_15dp)
        }
        commentAdapter.setEmptyView(emptyView)
    }

    /**
     * Replies send replyTrend's commentId, and top-level comments send -1. On success the count
     * goes up by one and a refresh load runs, which also clears the draft.
     */
    private fun publishComment() {
        hideKeyboard()
        TrendApi.insertFamilyCircleComment(
            trend!!.circleId,
            trend!!.familyId,
            params,
            replyTrend?.commentId ?: -1L,
            object : BaseResultObserver<Result<PersonTrend>>() {
                override fun onResult2(result: Result<PersonTrend>) {
                    showToast("发布成功")
                    updateCommentCount(true)
                    loadComments(true)
                }
            })
    }

    /**
     * Handles the mention picker's reply: under RESULT_AT it carries a JSON array of names in
     * "stringValue".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == AccountFormatter.RESULT_AT) {
            // 获取返回的json数据
            val json = data?.getStringExtra("stringValue")

            if (json.isNullOrEmpty()) {
                return
            }
            // 去掉etInput文本中光标前添加的@
            var cursor = etInput.selectionStart
            // Finds the '@' that opened the picker. If the char before the cursor is not '@', the
            // end of the text is used. For example "hi @" with the cursor at 4 deletes the '@' and
            // leaves the cursor at 3.
            if (cursor <= 0 || etInput.text?.get(cursor - 1) != '@') cursor = etInput.text?.length ?: 0
            if (cursor > 0 && etInput.text?.get(cursor - 1) == '@') {
                etInput.text?.delete(cursor - 1, cursor)
                cursor -= 1
            }

            // 将解析结果转换为List
            val users = if (json.isNotBlank()) {
                // The fromJson result is taken as possibly null.
                gson().fromJson<List<String>>(json, ListParameterizedType(String::class.java))
            } else {
                null
            }

            if (users != null) {
                // 将所有的名字显示出来
                for (name in users) {
                    // The insert position is clamped to the text length, and the cursor advances
                    // by each name's length. MentionHelper then reformats the whole text and
                    // registers every mention it finds with atHelper at its start offset.
                    etInput.text?.insert(cursor.coerceAtMost(etInput.text?.length ?: 0), name)
                    cursor += name.length
                    // 以 @string 格式显示(格式化)
                    MentionHelper.showWithFlags(
                        etInput,
                        etInput.text.toString(),
                        false,
                        true
                    ) { start, uid, markup ->
                        atHelper.addMention(uid, markup, start)
                    }
                }
            }

            // Moves the cursor after the inserted names, which setText would otherwise leave at
            // the start.
            etInput.setSelection(cursor.coerceAtMost(etInput.text!!.length))
            // Reopens the keyboard so the user can keep typing after the names.
            showKeyboard(etInput)
        }
    }

    override fun onBackPressed() {
        // Back first closes an open comment panel; a second press leaves with the transition.
        if (llContent.height > 0) {
            collapseContent()
        } else {
            finishAfterTransition()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Make sure all audio stopped
        videoView.onBackPressed()
        // Releases the player and stops shared media; onStop does the same, so both paths leave
        // nothing playing.
        videoView.release()
        MediaManager.stopAll()
    }


    override fun onStop() {
        super.onStop()
        // Make sure all audio stopped
        videoView.onBackPressed()
        videoView.release()
        MediaManager.stopAll()
        // Rebuild the controller and restart playback on the next window focus.
        needsControllerInit = true
    }

    /**
     * Starts true so the first window focus after creation builds the controller.
     */
    private var needsControllerInit = true
    /**
     * The controller is built on the first window focus after creation or after onStop, and
     * playback starts then; the flag keeps other focus changes from creating another controller.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && needsControllerInit) {
            // 控制器代码
            val controller = PlayerController2(this@TrendFullVideoActivity)
            // 隐藏全屏按钮
            controller.setFullGone(true)
            // The controller gets the trend when there is one; otherwise it gets a non-blank URL,
            // and with neither it gets no source.
            if (trend != null) {
                controller.trendData = trend!!
            } else if (videoUrl.isNotBlank()) {
                controller.videoUrl = videoUrl
            }

            // 将控制器设置给播放器
            videoView.setVideoController(controller)
            // 开始播放
            videoView.start()

            needsControllerInit = false
        }
    }


    override fun onPreCreate() {
        // Clears the publish toolbar's state in the BaseActivity onPreCreate hook.
        publishToolbar.reset()
    }

    /**
     * publishComment reads the reply target set here. The hint shows the author's nickname, or the
     * default text when there is no author.
     */
    fun setReplyTarget(trend: PersonTrend?) {
        replyTrend = trend
        if (trend?.author != null) {
            etInput.hint = "回复：${trend.author.nickName}"
        } else {
            etInput.hint = "评论一下(￣▽￣)"
        }
        showKeyboard(etInput)
    }

    /**
     * Requires a trend. It changes the local count by one and refreshes both labels, for example 5
     * becoming 6 on btnComment and in tvNumber.
     */
    fun updateCommentCount(increase: Boolean) {
        val trend = trend!!
        if (increase) {
            trend.commentNum = trend.commentNum + 1
        } else {
            trend.commentNum = trend.commentNum - 1
        }

        btnComment.text = trend.commentNum.toString()
        tvNumber.text = "评论 ${trend.commentNum}"
    }

    /**
     * Null in URL-only mode.
     */
    private var trend: PersonTrend? = null
    /**
     * The comment being replied to; null means a top-level comment.
     */
    private var replyTrend: PersonTrend? = null
    private var videoUrl: String = ""
    /**
     * The paging token from the last load; "" asks for the first page.
     */
    private var nextPage = ""
    /**
     * The draft's text, mention ids and at most one audio or one image attach, shared by the
     * toolbar callbacks, btnSend and resetCommentInput.
     */
    private val params = TrendParams()
    private val atHelper = MentionHelper()
    /**
     * Set only in setupCommentList, which runs only when a trend is present.
     */
    private lateinit var commentAdapter: TrendAdapter

    companion object {
        /**
         * Both extras are always written. A null trend gives the name "FullscreenVideoView_null",
         * which onCreate builds the same way, so the names still match.
         */
        fun launch(
            context: Context,
            trend: PersonTrend? = null,
            url: String = "",
            view: View? = null
        ) {
            val intent = Intent(context, TrendFullVideoActivity::class.java)
            intent.putExtra("trend", trend)
            intent.putExtra("url", url)
            // The shared-element animation needs an Activity context and a source view; otherwise
            // the screen opens with a plain start.
            if (context is Activity && view != null) {
                val name = "FullscreenVideoView_${trend?.circleId}"
                view.transitionName = name
                context.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(
                        context,
                        Pair<View, String>(view, name)
                    ).toBundle()
                )
            } else {
                context.startActivity(intent)
            }
        }
    }
}
