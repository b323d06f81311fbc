/*
 * Shows one trend's video fullscreen with like, share and a slide-up comment panel where a comment
 * is written with text, mentions and either one audio clip or one image. The trend arrives as an
 * extra set by start, and onCreate reads it back before wiring anything. currentTrend, the draft
 * trendEntity, replyTarget and the paging cursor nextPage are shared by every handler. Send
 * uploads any attachment, then submitTrend publishes, bumps the count and calls
 * fetchComments(true), which resets the draft and paging before loading the first page. Lifecycle
 * callbacks pause, resume and release the video player and the shared AudioPlayer.
 */
package com.brisavex.user.trend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.family.dkplayer.FullscreenController
import com.brisavex.base.module.FamilyManager
import com.brisavex.family.view.PublishToolbar
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.Contexts
import com.brisavex.loveparty.R
import com.brisavex.loveparty.base.DataEvent
import com.brisavex.loveparty.dialog.PickPhotoDialog
import com.brisavex.loveparty.ui.family.entity.TrendCategory
import app.trend.action.MentionHelper
import com.brisavex.main.service.LocationService
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.BaseResult
import com.brisavex.model.entity.PageResult
import com.brisavex.model.entity.Result
import com.brisavex.user.adapter.TrendAdapter
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.user.model.entity.TrendEntity
import com.brisavex.user.repository.TrendRepository
import com.brisavex.util.AnimUtil
import com.brisavex.util.CollectionUtils
import com.brisavex.base.util.DateUtil
import com.brisavex.util.ImagePicker
import com.brisavex.util.StringUtils
import core.common.util.AudioPlayer
import com.brisavex.base.components.NotificationCenter as EventCenter
import kotlinx.android.synthetic.main.ac_fullscreen_video.*
import java.io.File

class FullscreenVideoActivity : BaseActivity() {

    companion object {
        /**
         * Stores the trend under the key "trend"; onCreate reads it back with getSerializableExtra
         * under the same key.
         */
        fun start(context: Context, trend: PersonTrend) {
            val intent = Intent(context, FullscreenVideoActivity::class.java)
            intent.putExtra("trend", trend)
            context.startActivity(intent)
        }
    }

    /**
     * Draft comment reused across sends; the toolbar callbacks keep it to audio or images, never
     * both, and resetInput empties it after each reload.
     */
    private val trendEntity = TrendEntity()
    /**
     * Collects mentions added in onActivityResult; their user and family ids are copied onto the
     * draft when Send is pressed.
     */
    private val atHelper = MentionHelper()
    private var adapter: TrendAdapter? = null
    private var photoDialog: PickPhotoDialog? = null
    private var currentTrend: PersonTrend? = null
    /**
     * Comment being replied to; null means a top-level comment, which submitTrend sends as comment
     * id -1.
     */
    private var replyTarget: PersonTrend? = null
    /**
     * Paging cursor taken from the last response; an empty string asks for the first page.
     */
    private var nextPage = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullScreen()
        setContentView(R.layout.ac_fullscreen_video)

        // If the extra is missing or not a PersonTrend, onCreate stops here with no listeners,
        // player or list set up; later code relies on currentTrend being non-null through !!.
        val id = intent.getSerializableExtra("trend") as? PersonTrend ?: return
        currentTrend = id

        btnCloseVideo.setOnClickListener { finish() }

        btnShare.setOnClickListener {
            FamilyManager.instance.share(this, currentTrend, null)
        }

        // Opens the panel only while it is collapsed (height 0), but every tap clears the reply
        // target and restores the default hint, so it always switches back to a top-level comment.
        btnComment.setOnClickListener {
            // Expand the comment panel to 80% of the screen height
            if (llContent.height == 0) {
                // On a 2000 px tall screen the panel grows to 1600 px over 400 ms; when the
                // animation ends, the first page loads if the list is empty, otherwise the list
                // scrolls to the top, and the input bar is shown.
                AnimUtil.animateSize(
                    findViewById<View>(R.id.llContent),
                    toHeight = (Contexts.get().getScreenHeight() * 0.8f).toInt(),
                    duration = 400L,
                    callback = object : Callback<Boolean> {
                        override fun onCallback(callbackValue: Boolean) {
                            // adapter is created by initRecyclerView later in onCreate, before any
                            // click can reach this callback.
                            if (adapter!!.data.isEmpty()) {
                                fetchComments(true)
                            } else {
                                rvContent.smoothScrollToPosition(0)
                            }
                            llTrendInput.visibility = View.VISIBLE
                        }
                    })
            }
            replyTarget = null
            etInput.hint = "评论一下(￣▽￣)"
        }

        btnClose.setOnClickListener { collapseCommentPanel() }

        likeView.setOnClickListener {
            // When DateUtil.getCanClick returns false the tap is ignored.
            if (!DateUtil.getCanClick()) return@setOnClickListener

            // The request chosen depends on the current isLike; local state and the view change
            // only after the server responds.
            startLoading()
            if (currentTrend!!.isLike) {
                TrendRepository.instance.unlike(currentTrend!!.familyId, currentTrend!!.circleId, object : ResponseCallback<BaseResult>() {
                    override fun onResponse(result: BaseResult) {
                        stopLoading()
                        currentTrend!!.like(false)
                        updateLikeState(true)
                        // Broadcasts the circleId and new like state through the notification
                        // center.
                        EventCenter.get().post(EventCenter.likeEvent, currentTrend!!.circleId, false)
                    }
                })
            } else {
                TrendRepository.instance.like(currentTrend!!.familyId, currentTrend!!.circleId, object : ResponseCallback<BaseResult>() {
                    override fun onResponse(result: BaseResult) {
                        stopLoading()
                        currentTrend!!.like(true)
                        updateLikeState(true)
                        EventCenter.get().post(EventCenter.likeEvent, currentTrend!!.circleId, true)
                    }
                })
            }
        }

        videoView.setVideoController(FullscreenController(this, 2))
        // Playback starts at once from the trend's video attachment address.
        videoView.setUrl(currentTrend!!.videoAttach.address)
        videoView.start()

        // The adapter must exist before any fetchComments call, so the list is set up here in
        // onCreate.
        initPublishToolbar()
        initRecyclerView()

        // The first like state is shown without animation; later toggles animate.
        updateLikeState(false)
        btnComment.text = currentTrend!!.commentNum.toString()
        tvNumber.text = "评论 " + currentTrend!!.commentNum
    }

    private fun initRecyclerView() {
        rvContent.layoutManager = LinearLayoutManager(this)
        adapter = TrendAdapter(rvContent, null)
        rvContent.adapter = adapter
        // Pull-to-refresh hides the spinner immediately and reloads with reset, which also clears
        // any typed text and attachments through resetInput.
        swipeRefresh.setOnRefreshListener {
            swipeRefresh.isRefreshing = false
            fetchComments(true)
        }
        adapter!!.setOnLoadMoreListener(object : BaseRecyclerAdapter2.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Loads the next page with the stored cursor, without resetting the list or the
                // draft.
                fetchComments(false)
            }
        })
        // Load-more starts disabled and is switched on once a page with comments arrives.
        adapter!!.setEnableLoadMore(false)
    }

    /**
     * Shrinks the panel from 80% of the screen height only when it is open, but always hides the
     * input bar and keyboard.
     */
    private fun collapseCommentPanel() {
        if (llContent.height > 0) {
            AnimUtil.animateSize(
                findViewById<View>(R.id.llContent),
                fromHeight = (Contexts.get().getScreenHeight() * 0.8f).toInt(),
                duration = 400L)
        }
        llTrendInput.visibility = View.GONE
        hideKeyboard(delay = 0L)
    }

    private fun initPublishToolbar() {
        publishToolbar.configure(2, object : PublishToolbar.ToolbarCallback {
            override fun onAudioRecorded(file: File, duration: Int) {
                // Audio is refused while an image is attached; otherwise the preview area plays
                // the file through AudioPlayCallback and the draft gets a voice attachment.
                if (trendEntity.imageAttach.size > 0) {
                    showToast("语音和图片只能有一种哦～")
                    return
                }
                inputAudioView.setDuration(duration)
                inputAudioView.setCallback(AudioPlayCallback(file))
                inputAudioArea.visibility = View.VISIBLE
                trendEntity.addAudioAttach(TrendEntity.Attach.getVoiceAttach(file.path, duration))
            }

            override fun onAlbumClick() {
                // The album is refused while audio is attached; after camera permission is
                // granted, one picker dialog is created lazily and reused.
                if (trendEntity.audioAttach != null) {
                    showToast("语音和图片只能有一种哦～")
                    return
                }
                checkCameraPermissions(object : Callback<Boolean> {
                    override fun onCallback(callbackValue: Boolean) {
                        if (callbackValue) {
                            if (photoDialog == null) {
                                photoDialog = PickPhotoDialog(this@FullscreenVideoActivity, null, object : ImagePicker.PickListener {
                                    override fun onPicked(paths: List<String>) {
                                        showKeyboard(etInput, 100)
                                        // Returns without touching the draft if the activity was
                                        // destroyed before the picker answered.
                                        if (isDestroyed) return
                                        // Only the first picked path is used and any earlier image
                                        // is removed first, so the draft never holds more than one
                                        // image; a path StringUtils.isGif accepts becomes a gif
                                        // attachment.
                                        trendEntity.removeImageAttach()
                                        if (StringUtils.isGif(paths[0])) {
                                            trendEntity.addAttach(TrendEntity.Attach.getGifAttach(paths[0]))
                                        } else {
                                            trendEntity.addAttach(TrendEntity.Attach.getImageAttach(paths[0]))
                                        }
                                        glideRequests?.load(paths[0])?.into(inputIvImage)
                                        inputImageArea.visibility = View.VISIBLE
                                    }
                                })
                            }
                            photoDialog!!.showPicker()
                        }
                    }
                })
            }

            override fun canRecordAudio(): Boolean {
                // Checked before recording starts, with the same audio-or-image rule as
                // onAudioRecorded.
                if (trendEntity.imageAttach.size > 0) {
                    showToast("语音和图片只能有一种哦～")
                    return false
                }
                return true
            }

            override fun onPanelOpened() {
                publishToolbar.visibility = View.VISIBLE
            }

            override fun onPanelClosed() {
                publishToolbar.visibility = View.GONE
                // Closing the panel also drops the reply target, so the next comment is top-level.
                replyTarget = null
                etInput.hint = "评论一下(￣▽￣)"
            }
        })

        ivImageDelete.setOnClickListener {
            inputImageArea.visibility = View.GONE
            trendEntity.removeImageAttach()
        }

        ivAudioDelete.setOnClickListener {
            inputAudioArea.visibility = View.GONE
            trendEntity.removeAudioAttach()
            // Deleting the audio also clears the shown duration so a later recording starts clean.
            inputAudioView.resetDuration()
        }

        btnSend.setOnClickListener {
            DataEvent.FAMILY_COMMENT.mark()
            // Blank input leaves the draft's earlier content, which resetInput sets to an empty
            // string after each reload.
            if (StringUtils.isNotEmpty(etInput.text?.toString())) {
                trendEntity.content = etInput.text.toString()
            }
            trendEntity.atUids = atHelper.getUserIds()
            trendEntity.atFamilys = atHelper.getFamilyIds()

            // Stops if the draft reports invalid or matches a sensitive word; the panel is still
            // open at this point, so the user can edit.
            if (trendEntity.isInvalid || trendEntity.matchSensitiveWord()) return@setOnClickListener

            // Collapses the panel before uploading, and the loading indicator covers both the
            // upload and the publish.
            collapseCommentPanel()
            startLoading()
            // Attachments are uploaded first; the comment is published with their remote address
            val audioAttach = trendEntity.audioAttach
            val imageAttachList = trendEntity.imageAttach
            // Audio is checked first; after upload the local path is replaced with the returned
            // address before publishing.
            if (audioAttach != null) {
                LocationService.instance().uploadFile(2, audioAttach.address, object : Callback<String> {
                    override fun onCallback(callbackValue: String) {
                        audioAttach.setAddress(callbackValue)
                        submitTrend()
                    }
                })
            } else if (CollectionUtils.isNotEmpty(imageAttachList)) {
                // uploadFiles returns a map from each local path to its uploaded address; only the
                // first image is updated, matching the one-image rule of the picker.
                LocationService.instance().uploadFiles(imageAttachList.map { it.address }, object : Callback<Map<String, String>> {
                    override fun onCallback(callbackValue: Map<String, String>) {
                        imageAttachList[0].setAddress(callbackValue[imageAttachList[0].address])
                        submitTrend()
                    }
                })
            } else {
                submitTrend()
            }
        }
    }

    private fun submitTrend() {
        hideKeyboard()
        // Sends the draft for this trend's circleId and familyId, with the reply target's
        // commentId, or -1 when there is none.
        TrendRepository.instance.publish(currentTrend!!.circleId, currentTrend!!.familyId, trendEntity, replyTarget?.commentId ?: -1L, object : ResponseCallback<Result<PersonTrend>>() {
            override fun onResponse(result: Result<PersonTrend>) {
                showToast("发布成功")
                // On success the count rises by one locally, and the reload with reset also clears
                // the draft.
                updateCommentCount(true)
                fetchComments(true)
            }
        })
    }

    /**
     * Its only caller is fetchComments with reset, so each reset reload clears both the draft and
     * the list.
     */
    private fun resetInput() {
        etInput.setText("")
        etInput.clearFocus()
        hideKeyboard(delay = 0L)
        atHelper.clearMentions()
        trendEntity.clearAttach()
        trendEntity.setContent("")
        replyTarget = null
        inputAudioArea.visibility = View.GONE
        inputImageArea.visibility = View.GONE
        inputAudioView.resetDuration()
        etInput.hint = "评论一下(￣▽￣)"
        // Clearing the cursor, the data and the footers makes the next request fetch and show the
        // first page from scratch.
        nextPage = ""
        adapter!!.clearData()
        adapter!!.removeAllFooterView()
    }

    private fun updateLikeState(animate: Boolean) {
        // animate picks the animated isChecked setter; otherwise the state is set without
        // animation.
        if (animate) {
            likeView.isChecked = currentTrend!!.isLike
        } else {
            likeView.setCheckedWithoutAnimator(currentTrend!!.isLike)
        }
        // The count label is hidden when likeNum is zero or less, so 0 hides it and 3 shows "3".
        if (currentTrend!!.likeNum > 0) {
            tvLikeNumber.visibility = View.VISIBLE
            tvLikeNumber.text = currentTrend!!.likeNum.toString()
        } else {
            tvLikeNumber.visibility = View.GONE
        }
    }

    private fun fetchComments(reset: Boolean) {
        if (reset) {
            resetInput()
        }
        startLoading()
        TrendRepository.instance.fetchComments(nextPage, currentTrend!!.circleId, currentTrend!!.familyId, false, object : ResponseCallback<PageResult<PersonTrend>>() {
            override fun onResponse(response: PageResult<PersonTrend>) {
                stopLoading()
                // Ends the current load-more state before deciding whether more pages can be
                // requested.
                adapter!!.loadMoreComplete()
                if (response.hasContent) {
                    // Each comment is wrapped as a TrendCategory of type 1 and appended after the
                    // items already in the list.
                    adapter!!.addData(response.content!!.map { TrendCategory(1, it) })
                    adapter!!.setEnableLoadMore(true)
                    // A reset reload that returns comments removes any leftover empty-page footer.
                    if (reset && adapter!!.footerLayoutCount > 0) {
                        adapter!!.removeAllFooterView()
                    }
                } else {
                    // An empty page ends load-more and shows a footer instead of appending rows.
                    addEmptyFooter()
                }
                // A null cursor is stored as an empty string.
                nextPage = response.nextPage ?: ""
            }
        })
    }

    private fun addEmptyFooter() {
        // Ends load-more so no further pages are requested for this list.
        adapter!!.loadMoreEnd(true)
        val view = View.inflate(this, R.layout.item_comment_empty, null)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        val ivEmpty = view.findViewById<ImageView>(R.id.ivEmpty)
        // With comments already shown, the footer says there are no more comments and hides the
        // image; with none, it shows the image and invites the first comment.
        if (CollectionUtils.isNotEmpty(adapter!!.data)) {
            ivEmpty.visibility = View.GONE
            tvContent.text = "暂无更多评论"
        } else {
            ivEmpty.visibility = View.VISIBLE
            tvContent.text = "当前没有评论，快来发表评论吧"
        }
        adapter!!.addFooterView(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The photo dialog gets the result first; if it handles it, nothing else runs.
        if (photoDialog != null && photoDialog!!.onActivityResult(requestCode, resultCode, data)) return
        // For result code 2106 the returned stringValue is appended to the input and the text is
        // scanned for mentions.
        if (resultCode == 2106) {
            val stringValue = data!!.getStringExtra("stringValue")
            etInput.append(stringValue)
            MentionHelper.showWithFlags(etInput, etInput.text.toString(), false, true, object : MentionHelper.MentionCallback {
                override fun onMention(start: Int, familyId: String, familyName: String) {
                    // Each mention found is recorded with its start offset in the text, so its ids
                    // can go onto the draft on send.
                    atHelper.addMention(familyId, familyName, start)
                }
            })
            // Moves the cursor to the end of the text and shows the keyboard at once.
            etInput.setSelection(etInput.text!!.length)
            showKeyboard(etInput, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and the shared AudioPlayer; onStop only stops audio, and pause and
        // resume only pause and resume the video.
        videoView.release()
        AudioPlayer.release()
    }

    override fun onStop() {
        super.onStop()
        AudioPlayer.stop()
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView.resume()
    }

    fun replyTo(trend: PersonTrend?) {
        // replyTarget is set even when the trend or its author is null; only the hint falls back
        // to the default.
        replyTarget = trend
        if (trend?.author != null) {
            etInput.hint = "回复：" + trend.author!!.nickName
        } else {
            etInput.hint = "评论一下(￣▽￣)"
        }
        showKeyboard(etInput)
    }

    /**
     * Adds or subtracts one and refreshes both labels, so 5 with isAdd false shows 4; no lower
     * bound is applied.
     */
    fun updateCommentCount(isAdd: Boolean) {
        if (isAdd) {
            currentTrend!!.commentNum = currentTrend!!.commentNum + 1
        } else {
            currentTrend!!.commentNum = currentTrend!!.commentNum - 1
        }
        btnComment.text = currentTrend!!.commentNum.toString()
        tvNumber.text = "评论 " + currentTrend!!.commentNum
    }
}
