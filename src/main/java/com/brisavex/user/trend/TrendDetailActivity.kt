/*
 * Shows one trend with its comment list and lets the user post a comment, optionally with one
 * voice clip or one image. onCreate fetches the trend through loadTrendDetail, which adds the
 * header rows and then calls loadTrendPage for the first page of comments. Two comment lists are
 * kept, a normal one and a sub one, chosen by subMode. Each list has its own cache and its own
 * next-page cursor, so switching tabs with setSubMode can restore a list without fetching it
 * again. Sending runs btnSend, then any upload, then sendComment, and on success resetInput clears
 * both lists so setSubMode(false) fetches the normal list afresh.
 */
package com.brisavex.user.trend

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.app.AppContextHolder
import app.ui.BaseActivity
import recycler.BaseRecyclerAdapter
import com.brisavex.trend.view.PublishToolbar
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.loveparty.R
import com.brisavex.loveparty.base.DataEvent
import album.picker.AlbumPicker
import com.brisavex.album.AlbumFile
import com.brisavex.base.model.entity.trend.TrendCategory
import app.trend.action.MentionHelper
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.trend.adapter.TrendAdapter
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.trend.model.entity.TrendParams
import app.trend.api.TrendApi
import com.brisavex.util.CollectionUtils
import com.brisavex.base.util.StringUtil
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.dialog.MoreDialog
import core.common.util.AudioPlayer
import com.brisavex.base.components.NotificationCenter as EventCenter
import kotlinx.android.synthetic.main.activity_trend_detail.*
import java.io.File

/**
 * Adapter rows are TrendCategory items: the trend row at index 0, an optional related-circle row,
 * a comment-count row at titleIndex, and then comment rows built with type 1.
 */
class TrendDetailActivity : BaseActivity() {

    private var trendAdapter: TrendAdapter? = null
    private var moreMenu: MoreDialog? = null

    /**
     * Cached comment rows for the normal list, created lazily by appendCategories and emptied by
     * resetInput and refreshComments.
     */
    private var normalCategories: MutableList<TrendCategory>? = null
    private var subCategories: MutableList<TrendCategory>? = null
    /**
     * Mirrors the adapter's load-more switch; onLoadMore checks this flag as well, so a page is
     * fetched only after setLoadMoreEnabled(true).
     */
    private var loadMoreEnabled: Boolean = false

    private var trendId: Long = -1
    private var familyId: Long = -1


    /**
     * Comment being replied to; null posts a top-level comment with id -1 in sendComment.
     */
    private var replyComment: PersonTrend? = null
    /**
     * Collects the content, the attachments and the mention ids for the next send; it is reused
     * across sends and cleared by resetInput.
     */
    private val draft = TrendParams()
    private val mentionHelper = MentionHelper()
    /**
     * Next-page cursors for the normal and sub lists, filled by setInputText from result.nextPage;
     * an empty value means the first page is next or paging has ended.
     */
    private var commentText: String = ""
    private var subCommentText: String = ""
    /**
     * Adapter position of the comment-count row: 1 normally, 2 when a related-circle row sits
     * between it and the trend row.
     */
    private var titleIndex = 1

    /**
     * Selects which list, cache and cursor the paging and footer code works on.
     */
    private var subMode = false

    /**
     * The adapter starts empty with load-more off; rows arrive from loadTrendDetail, and load-more
     * is switched on by the first page that has content.
     */
    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        rvContent.layoutManager = linearLayoutManager
        trendAdapter = TrendAdapter(rvContent, ArrayList())
        rvContent.adapter = trendAdapter

        // The spinner is stopped at once because startLoading shows progress instead. The whole
        // screen is then rebuilt from scratch, the same way reloadAll does.
        swipeRefresh.setOnRefreshListener {
            AudioPlayer.pause()
            swipeRefresh.isRefreshing = false
            trendAdapter!!.clearData()
            resetInput()
            loadTrendDetail()
        }

        // The adapter may fire this while the flag is false, so the guard stops a fetch with a
        // stale or empty cursor.
        trendAdapter!!.setOnLoadMoreListener(object : BaseRecyclerAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                if (loadMoreEnabled) loadTrendPage()
            }
        })
        trendAdapter!!.setEnableLoadMore(false)
    }

    /**
     * Removes the current list's cached rows from the adapter, then drops both caches, both
     * cursors, the draft, the mentions, the reply target and the attachment previews, so the next
     * fetch of either list starts from its first page.
     */
    private fun resetInput() {
        // 页面回滚
        if (trendAdapter!!.itemCount > 2 && !getCurrentCategories().isNullOrEmpty()) {
            trendAdapter!!.data.removeAll(getCurrentCategories()!!)
            trendAdapter!!.notifyItemRangeRemoved(2, getCurrentCategories()!!.size)
        }

        // 清空评论数据
        normalCategories?.clear()
        subCategories?.clear()
        commentText = ""
        subCommentText = ""
        etInput.setText("")
        etInput.clearFocus()
        hideKeyboard()
        mentionHelper.clearMentions()

        draft.clearAttach()
        draft.content = ""
        replyComment = null
        inputAudioArea.visibility = View.GONE
        inputImageArea.visibility = View.GONE
        inputAudioView.reset()
        etInput.hint = "评论一下(￣▽￣)"
        setLoadMoreEnabled(false)
        trendAdapter!!.removeAllFooterView()
    }

    /**
     * Returns the list cache for the active tab; it may be null before that tab's first page
     * arrives.
     */
    private fun getCurrentCategories() = if (subMode) subCategories else normalCategories

    /**
     * Returns the next-page cursor for the active tab.
     */
    private fun getCurrentText() = if (subMode) subCommentText else commentText

    /**
     * Wires the publish toolbar, the attachment delete buttons and the send button. A draft holds
     * either one voice clip or one image, and each entry point checks for the other kind first.
     */
    private fun bindInputActions() {
        // 录制
        publishToolbar.setToolbarMode(2, object : PublishToolbar.ToolbarCallback {
            override fun getEditText() = etInput

            // Refuses recording while an image is attached; onAudioRecorded checks again because
            // an image may have been added during the recording.
            override fun isAudioAllowed(): Boolean {
                if (draft.imageAttach.size > 0) {
                    showToast("语音和图片只能有一种哦～")
                    return false
                }
                return true
            }

            override fun onAudioRecorded(audioFile: File, duration: Int) {
                if (draft.imageAttach.size > 0) {
                    showToast("语音和图片只能有一种哦～")
                    return
                }
                inputAudioView.setAudio(false, audioFile.path, duration, null)
                inputAudioArea.visibility = View.VISIBLE
                draft.addAudioAttach(
                    TrendParams.Attach.getVoiceAttach(
                        audioFile.path,
                        duration
                    )
                )
            }

            // Hiding the toolbar also drops any reply target, so the next send becomes a top-level
            // comment.
            override fun onToolbarHidden(userTriggered: Boolean) {
                publishToolbar.visibility = View.GONE
                replyComment = null
                etInput.hint = "评论一下(￣▽￣)"
            }

            override fun onToolbarShown() {
                publishToolbar.visibility = View.VISIBLE
            }

            // Blocked while a voice clip is attached. The picker opens only after the camera
            // permission callback reports true.
            override fun onImagePick() {
                if (draft.audioAttach != null) {
                    showToast("语音和图片只能有一种哦～")
                    return
                }

                requestCameraPermissions(object : Callback<Boolean> {
                    override fun onResult(value: Boolean) {
                        if (value) {
                            AlbumPicker.pickImage(callback = object : Callback<List<AlbumFile>?> {
                                override fun onResult(files: List<AlbumFile>?) {
                                    // Only the first picked file is used; a null or empty
                                    // selection ends the callback without changing the draft.
                                    val urls = files?.map { it.filePath }?.takeIf { it.isNotEmpty() } ?: return
                                    showKeyboard(etInput)

                                    // The picker answers asynchronously, so the views may be gone
                                    // by then.
                                    if (isDestroyed) return

                                    // Any earlier image is dropped first, so the draft never holds
                                    // more than one image.
                                    draft.removeImageAttach()

                                    if (StringUtil.isGifUrl(urls[0])) {
                                        draft.addAttach(TrendParams.Attach.getGifAttach(urls[0]))
                                    } else {
                                        draft.addAttach(TrendParams.Attach.getImageAttach(urls[0]))
                                    }

                                    val requests = glideRequests
                                    if (requests != null) {
                                        requests.load(urls[0])
                                            ?.into(inputIvImage)
                                    }

                                    inputImageArea.visibility = View.VISIBLE
                                }
                            })

                        }
                    }
                })

            }
        }, false)

        // Deleting an attachment clears both its preview area and the draft entry; the audio view
        // is also reset so an old clip cannot play.
        ivImageDelete.setOnClickListener {
            inputImageArea.visibility = View.GONE
            draft.removeImageAttach()
        }

        ivAudioDelete.setOnClickListener {
            inputAudioArea.visibility = View.GONE
            draft.removeAudioAttach()
            inputAudioView.reset()
        }

        // Blank input keeps whatever content the draft already has. The send stops, without a
        // message here, when the draft is invalid or matches a sensitive word.
        btnSend.setOnClickListener {
            DataEvent.FAMILY_COMMENT.mark()

            if (StringUtil.isValidText(etInput.text?.toString())) {
                draft.content = etInput.text.toString()
            }

            draft.setAtUids(mentionHelper.getUserIds())
            draft.setAtFamilys(mentionHelper.getFamilyIds())
            if (draft.isInvalid) return@setOnClickListener
            if (draft.matchSensitiveWord()) return@setOnClickListener

            startLoading()
            val audioAttach = draft.audioAttach
            val imageAttach = draft.imageAttach

            // Attachments are uploaded before the comment is posted, and each local path is
            // swapped for the value the uploader returns. A null upload result stops the spinner
            // and sends nothing.
            if (audioAttach != null) {
                ImageUploader.uploadFile(2, audioAttach.address,
                    object : Callback<String> {
                        override fun onResult(ptr: String?) {
                            if (ptr == null) {
                                stopLoading()
                                return
                            }
                            audioAttach.address = ptr
                            sendComment()
                        }
                    })
            } else if (CollectionUtils.isNotEmpty(imageAttach)) {

                // Uploads are keyed by local path, so the returned map is looked up with the
                // original address.
                val list = ArrayList<String>(imageAttach.size)
                for (attach in imageAttach) {
                    list.add(attach.address)
                }
                ImageUploader.uploadImages(list, object : Callback<Map<String, String>> {
                    override fun onResult(ptr: Map<String, String>?) {
                        if (ptr == null) {
                            stopLoading()
                            showToast("图片上传失败")
                            return
                        }

                        // Only the first image is rewritten, which matches onImagePick keeping a
                        // single image.
                        val attach = imageAttach[0]
                        attach.address = ptr[imageAttach[0].address]
                        sendComment()
                    }
                })
            } else {
                sendComment()
            }
        }
    }

    /**
     * Posts the draft to the trend. On success it bumps the count rows and calls resetInput.
     * setSubMode(false) then finds an empty cache and fetches the normal list's first page, which
     * includes the new comment.
     */
    private fun sendComment() {
        hideKeyboard()
        val commentId = if (replyComment == null) -1L else replyComment!!.commentId
        TrendApi.insertFamilyCircleComment(
            trendId,
            familyId,
            draft, commentId,
            object : BaseResultObserver<Result<PersonTrend>>() {
                override fun onResult2(result: Result<PersonTrend>) {
                    showToast("发布成功")
                    updateCommentCount(true)
                    resetInput()
                    setSubMode(false)
                }
            })
    }

    /**
     * Marks paging as finished and adds one end footer after 200 ms if none exists yet. The footer
     * text depends on whether the active list has any rows.
     */
    private fun showEmptyFooter() {
        trendAdapter!!.loadMoreEnd(true)

        if (trendAdapter!!.footerLayoutCount == 0) CollectionUtils.postDelayed(200L, Runnable {
            val footerView: View = View.inflate(this@TrendDetailActivity, R.layout.loading_more_end, null)
            val tvTip: TextView = footerView.findViewById(R.id.footerText)
            val ivTip: ImageView = footerView.findViewById(R.id.footerImg)

            // For example, a list that loaded 10 comments and then ran out shows "no more
            // comments", while a list with no comments at all shows the prompt with the image.
            if (CollectionUtils.isNotEmpty(getCurrentCategories())) {
                ivTip.visibility = View.GONE
                tvTip.text = "暂无更多评论"

            } else {
                ivTip.visibility = View.VISIBLE
                tvTip.text = "当前没有评论，快来发表评论吧"
            }

            trendAdapter!!.addFooterView(footerView)
        })
    }

    fun isSubMode() = subMode

    /** Title row: the newest tab is lit while the sub (newest) list is shown. */
    fun isCommentsLoaded() = subMode

    /** Title row tabs: true shows the newest list, false the hot list. */
    fun showComments(newest: Boolean) = setSubMode(newest)

    /** Scrolls so the comment-count row sits at the top. */
    fun scrollToComments() {
        (rvContent.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(titleIndex, 0)
    }

    /** Comment bar of the trend row: opens the input for a top-level comment. */
    fun showCommentInput() = setReplyCommentFor()

    /** A comment row was tapped: the input replies to it. */
    fun onReplyTargetChanged(comment: PersonTrend?) = setReplyCommentFor(comment)

    /** Target row "all comments": the whole screen is loaded again, as a pull to refresh does. */
    fun reloadAll() {
        AudioPlayer.pause()
        trendAdapter!!.clearData()
        resetInput()
        loadTrendDetail()
    }

    /** Target row "earlier comments": the current list is fetched again from its first page. */
    fun refreshComments() {
        // Only the active tab's cache and cursor are cleared. setSubMode then sees the empty cache
        // and fetches page one with refresh set.
        if (subMode) {
            subCategories?.clear(); subCommentText = ""
        } else {
            normalCategories?.clear(); commentText = ""
        }
        setSubMode(subMode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The album picker gets the result first, through super. Result code 2106 carries text
        // with mentions to insert into the input.
        if (resultCode == 2106) {

            // The appended text is scanned for mentions, and each one found is recorded with its
            // index so the send carries its user id.
            val stringValue = data!!.getStringExtra("stringValue")
            etInput.append(stringValue)
            MentionHelper.showWithFlags(etInput, etInput.text.toString(), false, true
            ) { index, uid, nickName ->
                mentionHelper.addMention(uid, nickName, index)
            }
            etInput.setSelection(etInput.text!!.length)
            showKeyboard(etInput)
        }
    }

    /**
     * Holds the entry points for opening this screen.
     */
    companion object Launcher {
        /** The launcher itself, for callers that open the screen through `launcher.start(...)`. */
        @JvmField
        val launcher: Launcher = this

        /** Opens the detail of one trend by its id, without the input open. */
        fun startWithIds(context: Context, trendId: Long) = start(context, trendId)

        /**
         * familyId defaults to -1, like the value onCreate uses when the extra is absent.
         * showInput and scrollToComment are read after the first comment page loads.
         */
        @JvmOverloads
        fun start(
            context: Context,
            trendId: Long,
            familyId:Long = -1,
            showInput: Boolean = false,
            scrollToComment: Boolean = false
        ) {
            val intent = Intent(context, TrendDetailActivity::class.java)
            intent.putExtra("trendId", trendId)
            intent.putExtra("familyId", familyId)
            intent.putExtra("showInput", showInput)
            intent.putExtra("scrollToComment", scrollToComment)
            context.startActivity(intent)

            // If AppContextHolder reports a TrendDetailActivity as current, that screen is
            // finished, so a detail opened from a detail replaces it.
            val current = AppContextHolder.getInstance().currentActivity()
            if (current is TrendDetailActivity) {
                AppContextHolder.getInstance().finishCurrentActivity()
            }
        }
    }

    /**
     * Only the back button is bound before the trendId check, so a missing id leaves a screen that
     * can only be closed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trend_detail)
        setStatusBarLightMode(Color.WHITE)
        trendId = intent.getLongExtra("trendId", -1L)
        familyId = intent.getLongExtra("familyId", -1L)
        val showInput = intent.getBooleanExtra("showInput", false)
        btnBack.setOnClickListener { finish() }
        if (trendId == -1L) return // 外部调用入口参数非法，终止逻辑

        // Input actions are bound first, then the adapter is created, because loadTrendDetail and
        // its callbacks use trendAdapter.
        bindInputActions()
        initRecyclerView()
        loadTrendDetail(showInput)

    }

    /**
     * Stop fully releases playback on destroy, while onStop only pauses it.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayer.stop()
    }

    override fun onStop() {
        super.onStop()
        AudioPlayer.pause()
    }

    /**
     * Adds a fetched page to the active tab's cache, creating the list on first use; null input
     * changes nothing.
     */
    private fun appendCategories(data: List<TrendCategory>?) {
        if (data == null) return
        if (subMode) {
            if (subCategories == null)
                subCategories = ArrayList<TrendCategory>()
            subCategories!!.addAll(data)
        } else {
            if (normalCategories == null)
                normalCategories = ArrayList<TrendCategory>()
            normalCategories!!.addAll(data)
        }
    }

    /**
     * 加载动态详情，之后加载评论列表
     *
     * @param showInput 是否弹出输入法
     */
    private fun loadTrendDetail(showInput: Boolean = false) {

        // The spinner started here is stopped only on the invalid path or by loadTrendPage's
        // callback.
        startLoading()

        TrendApi
            .retrieveFamilyCircleDetail(
                trendId,
                familyId,
                object : BaseResultObserver<Result<PersonTrend>>() {
                    override fun onResult2(result: Result<PersonTrend>) {

                        val trend = result.data

                        // A missing trend, or one not valid for the circle, shows the empty layout
                        // and loads no comments.
                        if (trend == null || !trend.isValidForCircleId) {
                            stopLoading()
                            emptyView.setLayout(R.layout.work_empty_view)
                            emptyView.visibility = View.VISIBLE
                            return
                        }

                        val trendData = result.data
                        // Builds the trend row and the comment-count row, the latter seeded with
                        // the trend's commentNum.
                        val categoryParent =
                            TrendCategory(
                                2,
                                trendData
                            )
                        val categoryCommentCount =
                            TrendCategory(5)

                        categoryParent.showMoreBtn = false
                        categoryCommentCount.setCommentCount(trendData!!.commentNum)

                        // A task trend with related circles gets a row for its first related
                        // circle. This moves the count row to index 2, which scrollToComments and
                        // updateCommentCount read through titleIndex.
                        if (!trendData.isTask || trendData.relatedCircles.isNullOrEmpty()) {
                            titleIndex = 1
                            trendAdapter!!.addData(
                                listOf(
                                    categoryParent,
                                    categoryCommentCount
                                )
                            )
                        } else {
                            titleIndex = 2
                            val categoryChild =
                                TrendCategory(
                                    9,
                                    trendData.relatedCircles[0] as PersonTrend
                                )
                            trendAdapter!!.addData(
                                listOf(
                                    categoryParent,
                                    categoryChild,
                                    categoryCommentCount
                                )
                            )
                        }

                        // Bound only after the trend loads, because the menu needs the trend row's
                        // entity.
                        btnMore.setOnClickListener {
                            showMoreMenu(categoryParent)
                        }

                        // refresh is true so the first page removes any footer and switches
                        // load-more on.
                        loadTrendPage(showInput, true)
                    }
                })
    }

    /**
     * Sets the local flag and the adapter together; the adapter may be null, in which case only
     * the flag changes.
     */
    private fun setLoadMoreEnabled(enabled: Boolean)
    {
        loadMoreEnabled = enabled
        trendAdapter?.setEnableLoadMore(enabled)
    }

    /**
     * Adjusts both stored counts by one and redraws row 0 and the count row. The size check
     * requires the header rows to exist. For example, a count of 4 becomes 5 after a send.
     */
    fun updateCommentCount(isAddItem: Boolean) {
        if (trendAdapter != null && trendAdapter!!.data != null && trendAdapter!!.data.size > 1) {
            val trendItem = trendAdapter!!.getItem(0) as TrendCategory
            val titleItem = trendAdapter!!.getItem(titleIndex) as TrendCategory
            if (isAddItem) {
                trendItem.trendEntity.commentNum = trendItem.trendEntity.commentNum + 1
                titleItem.setCommentCount(titleItem.commentCount + 1)
            } else {
                trendItem.trendEntity.commentNum = trendItem.trendEntity.commentNum - 1
                titleItem.setCommentCount(titleItem.commentCount - 1)
            }

            trendAdapter!!.notifyItemChanged(0)
            trendAdapter!!.notifyItemChanged(titleIndex)

        }
    }

    /**
     * Rebuilds the adapter from the non-comment header rows plus the chosen tab's cached rows. It
     * does nothing until at least two rows exist.
     */
    fun setSubMode(subMode: Boolean) {
        this.subMode = subMode
        if (trendAdapter!!.data.size > 1) {
            val oldItems: MutableList<TrendCategory> =
                trendAdapter!!.data.filter { it.type != 1 }.toMutableList()

            trendAdapter!!.removeAllFooterView()
            if (CollectionUtils.isNotEmpty(getCurrentCategories())) {
                // Cached rows with an empty cursor mean paging already ended for that tab, so
                // load-more stays off.
                setLoadMoreEnabled(getCurrentText().isNotEmpty())
                oldItems.addAll(getCurrentCategories()!!)
                trendAdapter!!.setNewData(oldItems)
            } else {
                setLoadMoreEnabled(false)
                trendAdapter!!.setNewData(oldItems)
                // There is nothing cached for this tab, so its first page is fetched. The cursor
                // is normally empty here, because resetInput and refreshComments clear it along
                // with the cache.
                loadTrendPage(refresh = true)

            }

        }
    }

    /**
     * Stores the cursor for whichever tab is active when the response arrives.
     */
    private fun setInputText(inputText: String) {
        if (subMode)
            this.subCommentText = inputText
        else
            this.commentText = inputText
    }


    /**
     * @param showInput 加载评论列表后是否弹出输入法
     * @param refresh 有数据时移除底部视图并开启加载更多
     */
    private fun loadTrendPage(showInput: Boolean = false, refresh: Boolean = false) {

        // Fetches the next page of the active list, sending its stored cursor: empty gives page
        // one, otherwise the value the last response returned.
        startLoading()
        val inputText = getCurrentText()
        TrendApi
            .retrieveCircleComments(
                inputText,
                trendId, familyId, subMode, null, null, object : BaseResultObserver<PageResult<PersonTrend>>() {
                    override fun onResult2(result: PageResult<PersonTrend>) {
                        stopLoading()
                        trendAdapter!!.loadMoreComplete()

                        // Each comment becomes a type 1 row, is cached for tab switching, and is
                        // appended after the existing rows. For example, page one with 10 comments
                        // leaves 12 or 13 rows in the adapter.
                        if (result.hasContent) {
                            val content = result.content!!
                            val list = ArrayList<TrendCategory>(content.size)
                            for (trend in content) {
                                list.add(
                                    TrendCategory(
                                        1,
                                        trend
                                    )
                                )
                            }
                            appendCategories(list)

                            trendAdapter!!.addData(list)
                            // Only a first-page load switches paging on; later pages rely on it
                            // already being on.
                            if (refresh) {

                                if (trendAdapter!!.footerLayoutCount > 0) {
                                    trendAdapter!!.removeAllFooterView()
                                }

                                setLoadMoreEnabled(true)
                            }
                        } else {
                            showEmptyFooter()
                        }

                        val next = result.nextPage
                        // A missing next page stores an empty string and ends paging, as the server
                        // has no page after this one.
                        setInputText(next ?: "")
                        if (result.hasContent && next.isEmpty()) showEmptyFooter()

                        // Opens the input after the list, for a start with showInput set.
                        if (showInput) setReplyCommentFor()
                        // The scroll request comes from the launch intent and is honoured on every
                        // refresh load, not only the first.
                        if (refresh && intent.getBooleanExtra("scrollToComment", false)) scrollToComments()
                    }
                })
    }


    /**
     * Sets or clears the reply target and updates the hint to name the author being answered. It
     * always shows the keyboard.
     */
    fun setReplyCommentFor(comment: PersonTrend? = null) {
        replyComment = comment
        if (comment != null && comment.author != null) {
            etInput.hint = "回复：" + comment.author.nickName
        } else {
            etInput.hint = "评论一下(￣▽￣)"
        }
        showKeyboard(etInput)
    }

    /**
     * Builds the menu lazily and reuses it. The trend's owner sees delete and anyone else sees
     * report, never both.
     */
    private fun showMoreMenu(category: TrendCategory) {
        if (category.trendEntity == null) return
        val entity = category.trendEntity
        if (moreMenu == null) moreMenu = MoreDialog(this)
        moreMenu!!.setDeleteVisible(entity.isMySelf)
        moreMenu!!.setReportVisible(!entity.isMySelf)
        moreMenu!!.setTopOption(false, false)
        moreMenu!!.show(object : MoreDialog.MoreListener() {
            override fun onDelete() {
                DataEvent.FAMILY_CIRCLE_DELETE.mark()
                ConfirmDialog(this@TrendDetailActivity, "确定删除当前动态吗",
                    object : ConfirmDialog.ConfirmListener() {
                        override fun onOkClick() {
                            startLoading()
                            TrendApi
                                .removeFamilyCircle(
                                    entity.familyId,
                                    entity.circleId,
                                    object : BaseResultObserver<BaseResult>() {
                                        // Closes the screen and then posts the deletion event, so
                                        // other screens showing this trend can update.
                                        override fun onResult2(result: BaseResult) {
                                            stopLoading()
                                            showToast("动态删除成功!")
                                            this@TrendDetailActivity.finish()
                                            EventCenter.getInstance()
                                                .post(EventCenter.EVENT_TREND_DELETED)
                                        }
                                    })
                        }
                    }).show()
            }

            override fun onReport() {
                DataEvent.FAMILY_CIRCLE_REPORT.mark()
                ReportDialogHelper.showReportDialog(this@TrendDetailActivity, 5, entity.circleId)
            }
        })
    }

}
