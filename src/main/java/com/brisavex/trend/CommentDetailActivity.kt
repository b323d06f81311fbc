/*
 * Shows one comment with its author, time, first image and voice note, lists the replies under it,
 * and lets the user post a reply with text, mentions and either one image or one voice clip.
 * Launcher.start passes the comment and two market ids as intent extras. onCreate reads them, and
 * a positive market product id puts the presenter and toolbar into market mode. The reply being
 * written is gathered in the shared TrendParams and MentionHelper and handed to the presenter on
 * send. The presenter and reply adapter are both built with this activity, and the public methods
 * below update the list, the input and the menus from outside. resetInput clears params, mentions,
 * reply target and attachment previews together, so the next comment starts empty.
 */
package com.brisavex.trend

import app.trend.action.MentionHelper
import app.trend.action.TrendCommentPresenter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.trend.api.TrendApi
import com.brisavex.album.AlbumFile
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.PlayerCallback
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.getGson
import com.brisavex.base.view.text.DeletableEditText
import com.brisavex.trend.adapter.CommentReplyAdapter
import com.brisavex.trend.model.entity.TrendParams
import com.brisavex.trend.view.PublishToolbar
import java.io.File
import kotlinx.android.synthetic.main.trend_activity_comment_detail.*
import app.monitor.ClickEvent
import album.picker.AlbumPicker
import app.ui.BaseActivity

class CommentDetailActivity : BaseActivity() {
    /**
     * Built with this activity; its family mode and circle id are set in onCreate before the first
     * load.
     */
    private val presenter = TrendCommentPresenter(this)
    /**
     * Draft of the reply being written: content, mention ids and at most one kind of attachment,
     * all cleared by resetInput.
     */
    private val params = TrendParams()
    /**
     * Tracks the mentions in etInput; its user and family ids are copied into params on send.
     */
    private val atHelper = MentionHelper()
    private var trend: PersonTrend? = null
    /**
     * Comment being replied to; null means a plain comment on trend. It is cleared on reset, or
     * when the toolbar hides without keepInput.
     */
    private var replyTarget: PersonTrend? = null
    /**
     * Zero when the extra is missing; any positive value turns on isMarketMode.
     */
    private var marketProductId = 0L
    private var marketUid = 0L
    /**
     * Set only for trends where isFind is true; onPause measures the visit from it.
     */
    private var resumeTime: Long = 0
    private var adapter: CommentReplyAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trend_activity_comment_detail)
        applyStatusBarColor(Color.WHITE)
        // The keys match those written by Launcher.start; a missing or wrong-typed extra leaves
        // trend null.
        trend = intent.getSerializableExtra("objValue") as? PersonTrend
        marketProductId = intent.getLongExtra("marketProductId", 0L)
        marketUid = intent.getLongExtra("marketUid", 0L)
        // With no trend nothing else is set up; the trend!! uses elsewhere rely on this check
        // having passed.
        if (trend == null) {
            return
        }
        // Set here so they are already in place for the first load below.
        presenter.familyMode = isMarketMode()
        presenter.familyCircleId = marketProductId

        updateHeader()
        setupPublishToolbar()
        bindClickListeners()
        initRecycler()
        // true marks a refresh load, the same flag swipe-to-refresh passes; load-more passes
        // false.
        presenter.loadCommentList(trend, true)
        MentionHelper.showWithFlags(tvContent, trend!!.content, false, true, null)
    }

    private fun updateHeader() {
        val author = trend!!.author
        if (author != null) {
            AppHelper.loadAvatar(author.photo, ivAvatar)
            tvName.text = author.nickName
            tvName.isSelected = author.isMale
            // The author tag shows when the author owns the trend's circle or is the market uid
            // passed in; this method never hides it.
            if (trend!!.circle?.uid == author.uid || author.uid == marketUid) {
                tvAuthorTag.visibility = View.VISIBLE
            }
            // VIP authors get a red name, everyone else gray.
            val color = if (author.isVip) R.color.red_vip else R.color.gray_22
            tvName.setTextColor(AppHelper.getColor(color))
        }
        tvTime.text = trend!!.timeInfo
        // Only the first image is shown, as a center-cropped thumbnail.
        if (trend!!.hasImgs()) {
            requestManager!!.load(trend!!.imageAttaches[0].address).centerCrop().into(ivCommentPhoto)
            ivCommentPhoto.visibility = View.VISIBLE
        } else {
            ivCommentPhoto.visibility = View.GONE
        }
        if (trend!!.hasAudio()) {
            originVoiceView.visibility = View.VISIBLE
            originVoiceView.setComment(true)
            originVoiceView.setDuration(trend!!.voiceAttach.length)
            // Each tap plays the voice attachment; the animation starts once playback is prepared
            // and stops on any play-state change.
            originVoiceView.setOnClickListener {
                MediaManager.playWithCallback(trend!!.voiceAttach.address, object : PlayerCallback() {
                    override fun onPrepared() {
                        originVoiceView.start5()
                    }

                    override fun onPlayStateChanged(isPlaying: Boolean) {
                        originVoiceView.stopAnimation()
                    }
                })
            }
        } else {
            originVoiceView.visibility = View.GONE
        }
    }

    private fun setupPublishToolbar() {
        // In market mode the mention binding and these delete handlers are skipped.
        if (!isMarketMode()) {
            atHelper.bindEditText(etInput)
            originVoiceView.setComment(true)
            ivImageDelete.setOnClickListener {
                inputImageArea.visibility = View.GONE
                params.removeImageAttach()
            }
            ivAudioDelete.setOnClickListener {
                params.removeAudioAttach()
                hideInputAudio()
            }
        }
        publishToolbar.setBackground(AppHelper.getColor(R.color.gray_f5))
        // Passes mode 9 in market mode and 2 otherwise.
        publishToolbar.setToolbarMode(if (isMarketMode()) 9 else 2, object : PublishToolbar.ToolbarCallback {
            override fun getEditText(): DeletableEditText = etInput

            // A recording is refused while an image is attached, so only one attachment kind
            // exists. For example, pick an image and then record: the toast shows and nothing is
            // added.
            override fun onAudioRecorded(audioFile: File, duration: Int) {
                if (params.imageAttach.size > 0) {
                    showToast("语音和图片只能有一种哦～")
                    return
                }
                inputVoiceView.setDuration(duration)
                // Plays the recorded file from its path; an error stops the animation just as a
                // state change does.
                inputVoiceView.setOnClickListener {
                    MediaManager.playWithCallback(audioFile.path, object : PlayerCallback() {
                        override fun onPrepared() {
                            inputVoiceView.start5()
                        }

                        override fun onPlayStateChanged(isPlaying: Boolean) {
                            inputVoiceView.stopAnimation()
                        }

                        override fun onError(e: Exception?) {
                            inputVoiceView.stopAnimation()
                        }
                    })
                }
                inputAudioArea.visibility = View.VISIBLE
                params.addAudioAttach(TrendParams.Attach.getVoiceAttach(audioFile.path, duration))
                showKeyboard(etInput)
            }

            // Gives the same answer and toast as onAudioRecorded when an image is already
            // attached.
            override fun isAudioAllowed(): Boolean {
                if (params.imageAttach.size > 0) {
                    showToast("语音和图片只能有一种哦～")
                    return false
                }
                return true
            }

            // The mirror rule: no image may be picked while an audio attach is present.
            override fun onImagePick() {
                if (params.audioAttach != null) {
                    showToast("语音和图片只能有一种哦～")
                    return
                }
                // Only the first picked file is used. Any earlier image is removed first, so at
                // most one image is held, and GIF paths get a gif attach.
                AlbumPicker.pickImage { list ->
                    if (!list.isNullOrEmpty()) {
                        showKeyboard(etInput)
                        params.removeImageAttach()
                        val path = (list[0] as AlbumFile).filePath
                        if (StringUtil.isGifUrl(path)) {
                            params.addAttach(TrendParams.Attach.getGifAttach(path))
                        } else {
                            params.addAttach(TrendParams.Attach.getImageAttach(path))
                        }
                        requestManager?.load(path)?.into(inputIvImage)
                        inputImageArea.visibility = View.VISIBLE
                    }
                }
            }

            override fun onToolbarShown() {
                publishToolbar.visibility = View.VISIBLE
                DataModule.updateSensitiveWords()
            }

            // Without keepInput the reply target is dropped and the default hint returns; typed
            // text stays either way.
            override fun onToolbarHidden(keepInput: Boolean) {
                publishToolbar.visibility = View.GONE
                if (!keepInput) {
                    replyTarget = null
                    etInput.hint = "评论一下(￣▽￣)"
                }
            }
        }, false)
        // Opens the mention picker when an "@" has just been typed
        etInput.addTextChangedListener(object : TextWatcher {
            // previousText holds the whole text after the last change; insertedText holds the
            // first character at the start of the latest change.
            private var previousText = ""
            private var insertedText = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The guard keeps substring in bounds. When a deletion leaves no character at
                // start, insertedText keeps its old value. Example: typing "@" after "ab" gives
                // start 2 and length 3, so insertedText is "@".
                if ((s?.length ?: 0) >= start + 1) {
                    insertedText = s.toString().substring(start, start + 1)
                }
            }

            override fun afterTextChanged(s: Editable) {
                // The picker opens only when the text grew and the change began with "@". Example:
                // "hi" to "hi@" gives 2 < 3, so it launches. Deleting text after an "@" shrinks
                // the text, so it does not reopen.
                if (insertedText == "@" && previousText.length < (etInput.text?.length ?: 0)) {
                    TrendAtActivity.launch(this@CommentDetailActivity)
                }
                previousText = etInput.text.toString()
            }
        })
        btnSend.setOnClickListener(View.OnClickListener {
            // Blank text is not copied into params, so content keeps its earlier value, which
            // resetInput sets to empty.
            if (StringUtil.isNotBlank(etInput.text?.toString())) {
                params.setContent(etInput.text.toString())
            }
            params.setAtUids(atHelper.userIds)
            params.setAtFamilys(atHelper.familyIds)
            presenter.submitComment(trend, replyTarget, params)
        })
    }

    private fun bindClickListeners() {
        // The origin label simply goes back.
        findViewById<TextView>(R.id.tvOrigin).setOnClickListener { onBackPressed() }
        ivCommentPhoto.setOnClickListener {
            val attaches = trend!!.imageAttaches
            if (attaches != null && attaches.size > 0) {
                PhotoPreviewActivity.launch(this, arrayOf(trend!!.imageAttaches[0].address))
            }
        }
        // These run after setupPublishToolbar and replace the listeners set there; the audio
        // delete also resets the voice view.
        ivImageDelete.setOnClickListener {
            inputImageArea.visibility = View.GONE
            params.removeImageAttach()
        }
        ivAudioDelete.setOnClickListener {
            inputVoiceView.reset()
            inputAudioArea.visibility = View.GONE
            params.removeAudioAttach()
        }
    }

    private fun initRecycler() {
        val application = AppHelper.getApplication()
        rvContent.layoutManager = LinearLayoutManager(application)
        val circle = trend!!.circle
        // The adapter's owner uid is the circle's uid when the trend has a circle, otherwise
        // marketUid.
        val owner = if (circle != null) circle.uid else marketUid
        adapter = CommentReplyAdapter(this, rvContent, null, owner)
        // Refresh clears the rows before reloading with refresh set to true.
        swipeRefreshLayout.setOnRefreshListener {
            adapter!!.clearData()
            presenter.loadCommentList(trend, true)
        }
        adapter!!.setOnLoadMore {
            presenter.loadCommentList(trend, false)
        }
        rvContent.setAdapter(adapter)
    }

    /**
     * Replaces the adapter data and shows the list child; the refresh spinner is stopped only for
     * refresh loads.
     */
    fun showComments(results: List<PersonTrend>, isRefresh: Boolean) {
        adapter?.setData(results)
        adapter?.notifyDataChanged()
        viewFlipper.displayedChild = 1
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false)
        }
    }

    /**
     * The input is reset before the row is added. The new comment goes on top when rows exist;
     * otherwise it is added to the empty list.
     */
    fun insertComment(entity: PersonTrend) {
        resetInput()
        val adapter = adapter ?: return
        if (CommUtil.isNotEmptyCollection(adapter.data)) {
            adapter.addData(0, entity)
        } else {
            adapter.addData(entity)
        }
        // The list (child 1) takes the empty state's place once it holds a row.
        viewFlipper.displayedChild = 1
    }

    /**
     * The hint names the author when one is known; a null target returns to plain-comment mode
     * with the default hint.
     */
    fun setReplyTarget(target: PersonTrend?) {
        replyTarget = target
        etInput.hint = if (target?.author != null) "回复：" + target.author!!.nickName else "评论一下(￣▽￣)"
        showKeyboard(etInput)
    }

    private fun hideInputAudio() {
        inputAudioArea.visibility = View.GONE
        inputVoiceView.reset()
    }

    fun clearInput() {
        resetInput()
    }

    /**
     * Clears text, focus, keyboard, mentions, params content and attachments, the reply target,
     * both previews and the hint in one pass.
     */
    private fun resetInput() {
        etInput.setText("")
        etInput.clearFocus()
        hideKeyboard()
        atHelper.clearMentions()
        params.setContent("")
        params.clearAttach()
        replyTarget = null
        inputImageArea.visibility = View.GONE
        hideInputAudio()
        etInput.hint = "评论一下(￣▽￣)"
    }

    override fun onPreCreate() {
        publishToolbar.reset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The "stringValue" extra carries a JSON list of names to mention.
        if (resultCode == AccountFormatter.REQUEST_AT_PICK) {
            val value = data!!.getStringExtra("stringValue")
            if (value != null && value.length > 0) {
                // Removes the "@" just before the cursor, the one typed to open the picker; the
                // names are inserted there.
                var cursor = etInput.selectionStart
                // If the cursor is at the start or not right after an "@", it falls back to the
                // end of the text. Example: in "hi@" with the cursor at 0, the cursor becomes 3,
                // the "@" is deleted and names go in at 2.
                if (cursor <= 0 || etInput.text?.get(cursor - 1) != '@') cursor = etInput.text?.length ?: 0
                if (cursor > 0 && etInput.text?.get(cursor - 1) == '@') {
                    etInput.text?.delete(cursor - 1, cursor)
                    cursor -= 1
                }
                // Gson parses the value as a list of strings; a null result makes the loop run
                // zero times.
                val names = if (!value.isBlank()) getGson().fromJson<List<String>?>(value, ListParameterizedType(String::class.java)) else null
                for (name in names ?: emptyList()) {
                    // The insert position is clamped to the current length in case the text
                    // changed.
                    etInput.text?.insert(cursor.coerceAtMost(etInput.text?.length ?: 0), name)
                    cursor += name.length
                    // Each name is re-scanned against the whole input after inserting, and every
                    // match found is registered with atHelper so its id is sent on submit.
                    MentionHelper.showWithCallback(etInput, etInput.text.toString()) { type, id, nickName -> atHelper.addMention(id, nickName, type) }
                }
                // Places the cursor after the last inserted name, clamped to the text length.
                val text = etInput.text
                if (text != null && !text.isBlank()) {
                    etInput.setSelection(cursor.coerceAtMost(text.length))
                }
                showKeyboard(etInput)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Logs the time spent only for isFind trends and only for visits longer than one second;
        // the duration is measured from resumeTime.
        if (trend?.isFind() == true && System.currentTimeMillis() - resumeTime > 1000) {
            ClickEvent.TrendCommentPageTime.click(model = ExtensionModel(duration = System.currentTimeMillis() - resumeTime))
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so each visit is timed on its own.
        if (trend?.isFind() == true) {
            resumeTime = System.currentTimeMillis()
        }
    }

    /**
     * Delete shows for the comment's own author or when trend is marked isCircleMySelf, and report
     * shows only for other people's comments. finishActivity chooses between closing the screen
     * and removing the row after a delete.
     */
    fun showCommentMenu(data: PersonTrend, finishActivity: Boolean) {
        val dialog = MoreDialog(this)
        dialog.setDeleteVisible(data.isMySelf || trend?.isCircleMySelf == true)
        dialog.setReportVisible(!data.isMySelf)
        dialog.show(object : MoreDialog.MoreListener() {
            override fun onReport() {
                // Opens the report dialog with type 3 and the comment's id.
                ReportDialogHelper.showReportDialog(this@CommentDetailActivity, 3, data.commentId, null)
            }

            override fun onDelete() {
                val callback: BaseResultObserver<BaseResult> = object : BaseResultObserver<BaseResult>() {
                    override fun onResult2(result: BaseResult) {
                        if (finishActivity) {
                            finish()
                        } else {
                            adapter!!.removeItem(data)
                        }
                    }
                }
                // Market mode deletes by comment id alone; otherwise the family id is sent with
                // it.
                if (isMarketMode()) {
                    TrendApi.removeMarketCircle(data.commentId, callback)
                } else {
                    TrendApi.removeFamilyCircle(data.familyId, data.commentId, callback)
                }
            }
        })
    }

    /**
     * An empty list shows flipper child 2; otherwise load-more is switched on.
     */
    fun updateEmptyState() {
        if (adapter?.data.isNullOrEmpty()) {
            viewFlipper.displayedChild = 2
        } else {
            adapter?.setLoadEnabled(true)
        }
    }

    /**
     * Any positive product id means market mode; zero, the default when the extra is missing, does
     * not.
     */
    private fun isMarketMode(): Boolean = marketProductId > 0

    companion object Launcher {
        /**
         * Writes the extras under the keys onCreate reads and starts the screen for a result with
         * request code 200.
         */
        fun start(activity: BaseActivity, comment: PersonTrend, marketProductId: Long, marketUid: Long) {
            val intent = Intent(activity, CommentDetailActivity::class.java)
            intent.putExtra("objValue", comment)
            intent.putExtra("marketProductId", marketProductId)
            intent.putExtra("marketUid", marketUid)
            activity.startActivityForResult(intent, 200)
        }
    }
}
