/*
 * Shows a trend's photos in a full-screen swipeable viewer, opened through start with
 * shared-element transitions, and, when a PersonTrend is passed, a sliding comment panel below it.
 * Pages are inflated lazily: the launch page loads its image at once, other pages load when first
 * selected, and the transition name moves to the selected page so the return transition targets
 * it. The comment list is paged with the nextPage cursor, and the input builds a TrendParams with
 * text, mentions and either one image or one voice attachment, which submit uploads before
 * postComment sends it. trend is the shared state: like, comment and share counts are read from
 * it, changed locally after actions and replaced by fetchTrendDetail when the server's counters
 * differ. The comment, like and share handlers and the adapter are only created in onCreate when
 * trend is non-null.
 */
package com.brisavex.trend

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chrisbanes.photoview.PhotoView
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewAnimator2
import com.brisavex.base.util.getGson
import com.brisavex.base.view.LoadingView
import com.brisavex.trend.adapter.TrendAdapter
import com.brisavex.trend.model.entity.TrendParams
import com.brisavex.trend.view.PublishToolbar
import java.io.File
import kotlin.math.abs
import app.trend.action.MentionHelper
import app.trend.action.TrendActions
import app.trend.api.TrendApi
import app.trend.binding.TrendFullPhotoBinding
import album.picker.AlbumPicker
import app.ui.BaseActivity

class TrendFullPhotoActivity : BaseActivity() {

    lateinit var binding: TrendFullPhotoBinding
    private lateinit var adapter: TrendAdapter

    /**
     * Read from the "trend" extra. When null, onCreate wires none of the comment, like or share
     * controls. fetchTrendDetail may replace it with the server copy, so code must not keep an
     * older reference to it.
     */
    var trend: PersonTrend? = null
    /**
     * Comment being replied to. postComment sends its commentId, or -1L when null for a top-level
     * comment. resetInput, showCommentInput, onReplyClick and onToolbarHidden(false) set it back
     * to null.
     */
    private var replyTarget: PersonTrend? = null
    /**
     * Draft comment holding content, mention ids and attachments. The same instance is reused for
     * every submission and is emptied by resetInput after a successful post.
     */
    private val params = TrendParams()

    private val mentionHelper = MentionHelper()

    /**
     * Paging cursor passed to retrieveCircleComments. The empty string asks for the first page;
     * each response stores its nextPage here, or "" when that is null.
     */
    private var nextPage = ""

    /**
     * Clears both the draft and the loaded comment list, so the next load starts from the first
     * page. It is called by loadTrends(true) and relies on adapter having been created by
     * setupList.
     */
    private fun resetInput() {
        binding.etInput.setText("")
        binding.etInput.clearFocus()
        hideSoftInput(delay = 0L)

        mentionHelper.clearMentions()

        params.clearAttach()
        params.content = ""
        replyTarget = null

        binding.audioContainer.visibility = View.GONE
        binding.imageContainer.visibility = View.GONE
        binding.voiceView.reset()
        binding.etInput.hint = "评论一下(￣▽￣)"

        // The cursor is reset together with the adapter so that the list and the paging stay in
        // step; resetting only one would either append a first page to old items or skip pages.
        nextPage = ""
        adapter.clear()
        adapter.notifyDataChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrendFullPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarPadding(binding.vEmpty)

        // Extras written by start: urls is required, ratios is optional and may be shorter than
        // urls, and trend may be absent.
        trend = intent.getSerializableExtra("trend") as? PersonTrend
        val index = intent.getIntExtra("index", 0)
        val urls = intent.getStringArrayExtra("urls")
        val ratios = intent?.getDoubleArrayExtra("ratios")
        // With no urls, or an index past the end, nothing else is set up and the screen stays
        // empty.
        if (urls.isNullOrEmpty() || index >= urls.size) {
            return
        }

        // Each page is tagged with its position so that instantiateItem and onPageSelected can
        // find it again through findViewWithTag.
        binding.viewPager.adapter = object : PagerAdapter() {

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun getCount(): Int {
                return urls.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // A page already tagged with this position is returned as is instead of inflating
                // a second copy.
                var photoItem = container.findViewWithTag<ViewGroup>(position)
                if (photoItem != null) {
                    return photoItem
                }
                // loadPhoto expects child 0 of this layout to be a PhotoView and child 1 to be a
                // LoadingView.
                photoItem = layoutInflater.inflate(com.brisavex.base.R.layout.view_photo_preview, null) as ViewGroup
                photoItem.tag = position
                container.addView(photoItem)

                // Only the page the viewer was opened on gets a transition name and an immediate
                // load. For example, with 3 urls and index 1, page 1 gets "url_1" and pages 0 and
                // 2 are bound with listeners only.
                val definitive = index == position
                val transitionName = if (definitive) "${urls[index]}_$index" else null

                // A missing ratio becomes 0.0 and is passed through to the photo binding.
                val ratio = if (ratios != null && ratios.size > position) ratios[position] else 0.0
                bindPhotoView(photoItem, urls[position], ratio, transitionName)
                // The photoView id tag marks this page as already loaded, so onPageSelected will
                // not load it again.
                if (definitive) {
                    photoItem.setTag(com.brisavex.base.R.id.photoView, true)
                }
                return photoItem
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                if (`object` is View) {
                    container.removeView(`object`)
                }
            }
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Clears the transition name on every other existing page and gives the selected page
            // "url_position", the same form start uses. This way exactly one view carries the
            // shared name when the screen closes.
            override fun onPageSelected(position: Int) {
                val currentItem = binding.viewPager.findViewWithTag<ViewGroup>(position)
                if (currentItem != null) {
                    for (i in urls.indices) {
                        val photoItem = binding.viewPager.findViewWithTag<ViewGroup>(i)
                        if (i != position && photoItem != null) {
                            val photoView = photoItem.getChildAt(0)
                            photoView.transitionName = null
                        }
                    }

                    val photoView = currentItem.getChildAt(0)
                    photoView.transitionName = "${urls[position]}_$position"

                    val loadTag = currentItem.getTag(com.brisavex.base.R.id.photoView)
                    // The first time a page is selected, its image is loaded and the page is
                    // marked so that later selections skip the load.
                    if (loadTag != true) {
                        currentItem.setTag(com.brisavex.base.R.id.photoView, true)

                        val ratio =
                            if (ratios != null && ratios.size > position) ratios[position] else 0.0
                        loadPhotoOf(currentItem, urls[position], ratio)
                    }
                }
            }
        })

        // With more than 10 photos the indicator is hidden and the pager keeps its default
        // offscreen limit. With 10 or fewer, every page is kept alive, so a page keeps its loaded
        // image when the user swipes away from it.
        if (urls.size > 10) {
            binding.pageIndicator.visibility = View.GONE
        } else {
            binding.pageIndicator.setViewPager(binding.viewPager)
            binding.viewPager.offscreenPageLimit = urls.size
        }

        binding.viewPager.currentItem = index

        mentionHelper.bindEditText(binding.etInput)
        // onTextChanged records the first character of the changed span. afterTextChanged opens
        // the mention picker when that character is '@' and the text is longer than after the
        // previous change, so deleting text back to an '@' does not reopen the picker. For
        // example, typing '@' after "hi" gives currentChar "@" and a length of 3 against 2.
        binding.etInput.addTextChangedListener(object : TextWatcher {
            private var lastChar = ""
            private var currentChar = ""
            override fun afterTextChanged(s: Editable?) {
                val isTypingOm = currentChar == "@"
                if (isTypingOm && lastChar.length < (binding.etInput.text?.length ?: 0)) {
                    TrendAtActivity.launch(this@TrendFullPhotoActivity)
                }
                lastChar = binding.etInput.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The bound check keeps substring inside s when the change was a deletion at the
                // end, where start can equal the new length.
                if ((s?.length ?: 0) >= start + 1) {
                    currentChar = s.toString().substring(start, start + 1)
                }
            }
        })

        if (trend != null) {
            binding.btnReply.setOnClickListener { onReplyClick(this) }
            binding.tvShare.setOnClickListener { onShareClick(this) }
            // A share count of zero shows an empty label instead of "0".
            if (trend!!.shareAmount > 0) {
                binding.tvShare.text = trend!!.shareAmount.toString()
            } else {
                binding.tvShare.text = ""
            }

            binding.tvComment.setOnClickListener { showCommentInput(this) }
            binding.btnClose.setOnClickListener { onCloseClick(this) }

            binding.likeView.setOnClickListener { onLikeClick(this) }

            setupToolbar()
            setupList()

            // The first display sets the like state without animation; animation is used only
            // after a like or unlike response.
            updateLikeState(false)
            binding.tvComment.text = trend!!.commentNum.toString()
            binding.tvCommentLabel.text = "评论 ${trend!!.commentNum}"
            fetchTrendDetail()
        }
    }

    /**
     * A null target, which is the default, means a top-level comment and restores the default
     * hint.
     */
    fun replyTo(trend: PersonTrend? = null) {
        replyTarget = trend
        if (trend?.author != null) {
            binding.etInput.hint = "回复：${trend.author.nickName}"
        } else {
            binding.etInput.hint = "评论一下(￣▽￣)"
        }
        showSoftInput(binding.etInput)
    }

    /**
     * Asks for the current copy of this trend. The response is ignored when its four counters
     * equal the local ones. Otherwise trend is replaced, the new object is posted as TREND_UPDATED
     * through NotificationCenter, and the counters are redrawn.
     */
    private fun fetchTrendDetail() {
        TrendApi.retrieveFamilyCircleDetail(
            trend!!.circleId,
            trend!!.familyId,
            object : BaseResultObserver<Result<PersonTrend>>() {
                override fun onResult2(t: Result<PersonTrend>) {
                    val detail = t.data ?: return
                    val value = trend

                    if (value != null) {
                        // Only reward, share, comment and like counts are compared, so a response
                        // that differs only in other fields changes nothing here.
                        if (detail.reward == value.reward
                            && detail.shareAmount == value.shareAmount
                            && detail.commentNum == value.commentNum
                            && detail.likeNum == value.likeNum
                        ) {
                            return
                        }

                        trend = detail
                        NotificationCenter.getInstance().postNotification(
                            NotificationCenter.TREND_UPDATED,
                            detail
                        )

                        binding.tvCommentLabel.text = "评论 ${trend!!.commentNum}"
                        binding.tvComment.text = trend!!.commentNum.toString()
                        if (trend!!.shareAmount > 0) {
                            binding.tvShare.text = trend!!.shareAmount.toString()
                        } else {
                            binding.tvShare.text = ""
                        }
                        updateLikeState(false)
                    }
                }
            })
    }

    /**
     * Passing true animates likeView, and passing false sets its state directly. The count label
     * is hidden when likeNum is 0 or below.
     */
    fun updateLikeState(animator: Boolean) {
        binding.tvLikeCount.isSelected = trend!!.isLike
        if (animator) {
            binding.likeView.setChecked(trend!!.isLike)
        } else {
            binding.likeView.setCheckedWithoutAnimator(trend!!.isLike)
        }
        if (trend!!.likeNum > 0) {
            binding.tvLikeCount.visibility = View.VISIBLE
            binding.tvLikeCount.text = trend!!.likeNum.toString()
        } else {
            binding.tvLikeCount.visibility = View.GONE
        }
    }

    /**
     * Pull-to-refresh reloads from the first page and clears the draft, while load-more appends
     * the page after nextPage. Loading is disabled on the adapter before any page has arrived.
     */
    private fun setupList() {
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        adapter = TrendAdapter(binding.rvContent, ArrayList())
        binding.rvContent.adapter = adapter

        binding.refreshLayout.setOnRefreshListener { refreshList(this) }
        adapter.setOnLoadMoreListener { refreshTrends(this) }
        adapter.setLoadingEnabled(false)
    }

    /**
     * The callbacks make sure a draft holds either a voice attachment or an image, never both.
     * Each entry point checks for the other kind and shows a toast instead of adding it.
     */
    private fun setupToolbar() {
        binding.voiceView.setComment(true)
        binding.publishToolbar.setToolbarMode(2,
            object : PublishToolbar.ToolbarCallback {
                override fun getEditText() = binding.etInput

                override fun isAudioAllowed(): Boolean {
                    if (params.imageAttach.size > 0) {
                        showToast("语音和图片只能有一种哦～")
                        return false
                    }
                    return true
                }

                override fun onImagePick() {
                    if (params.audioAttach != null) {
                        showToast("语音和图片只能有一种哦～")
                        return
                    }
                    // Only the first picked file is used. Any earlier image attachment is removed
                    // first, so the draft holds at most one image, and GIF paths become a GIF
                    // attachment.
                    AlbumPicker.pickMedia { files ->
                        if (!files.isNullOrEmpty()) {
                            showSoftInput(binding.etInput, 100L)

                            params.removeImageAttach()
                            val filePath = files[0].filePath
                            if (StringUtil.isGifUrl(filePath)) {
                                params.addAttach(TrendParams.Attach.getGifAttach(filePath))
                            } else {
                                params.addAttach(TrendParams.Attach.getImageAttach(filePath))
                            }
                            val requestBuilder = getRequestManager()
                            requestBuilder?.load(filePath)?.into(binding.ivImage)
                            binding.imageContainer.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onAudioRecorded(audioFile: File, duration: Int) {
                    if (params.imageAttach.size > 0) {
                        showToast("语音和图片只能有一种哦～")
                        return
                    }

                    binding.voiceView.setDuration(duration)
                    // Tapping the voice preview plays the recorded local file; the callback
                    // receives this activity.
                    binding.voiceView.setOnClickListener {
                        MediaManager.playWithCallback(
                            audioFile.path,
                            TrendFullPhotoLoadCallback(this@TrendFullPhotoActivity))
                    }
                    binding.audioContainer.visibility = View.VISIBLE
                    params.addAudioAttach(
                        TrendParams.Attach.getVoiceAttach(
                            audioFile.path,
                            duration
                        )
                    )
                }

                override fun onToolbarShown() {
                    binding.publishToolbar.visibility = View.VISIBLE
                }

                // The detail panel is hidden only when llContent is collapsed to height 0. When
                // clearTarget is false, the reply target and the hint are reset to a top-level
                // comment.
                override fun onToolbarHidden(clearTarget: Boolean) {
                    binding.publishToolbar.visibility = View.GONE
                    if (binding.llContent.height <= 0) {
                        binding.llDetail.visibility = View.GONE
                    }
                    if (!clearTarget) {
                        replyTarget = null
                        binding.etInput.hint = "评论一下(￣▽￣)"
                    }
                }
            })

        binding.btnRemoveImage.setOnClickListener { removeImage(this) }
        binding.btnRemoveAudio.setOnClickListener { removeAudio(this) }
        binding.btnSubmit.setOnClickListener { submit(this) }
    }

    override fun onPlayStateChanged() {
        binding.publishToolbar.hideVoiceView()
    }

    /**
     * Hides the preview and drops the image from the draft, so audio can be attached again.
     */
    private fun removeImage(activity: TrendFullPhotoActivity) {
        activity.binding.imageContainer.visibility = View.GONE

        activity.params.removeImageAttach()
    }

    /**
     * Also resets voiceView, so a new recording starts from a clean view.
     */
    private fun removeAudio(activity: TrendFullPhotoActivity) {
        activity.binding.audioContainer.visibility = View.GONE

        activity.params.removeAudioAttach()
        activity.binding.voiceView.reset()
    }

    private fun onShareClick(activity: TrendFullPhotoActivity) {
        TrendActions.showShareDialog(activity, activity.trend)
    }

    /**
     * Opens the input panel as a top-level comment, because replyTo is called with no target.
     */
    private fun onReplyClick(activity: TrendFullPhotoActivity) {
        activity.binding.llDetail.visibility = View.VISIBLE

        activity.replyTarget = null
        activity.replyTo()
    }

    private fun reloadTrends(activity: TrendFullPhotoActivity, clearInput: Boolean) {
        activity.loadTrends(clearInput)
    }

    private fun fetchTrendDetailOf(activity: TrendFullPhotoActivity) {
        activity.fetchTrendDetail()
    }

    /**
     * When clearInput is true, the draft and list are reset first, so the request uses an empty
     * cursor and gets the first page. When it is false, the page after nextPage is appended. Each
     * comment is wrapped as TrendCategory(1, comment). An empty page adds the footer built by
     * showEmptyView.
     */
    private fun loadTrends(clearInput: Boolean = false) {
        if (clearInput) {
            resetInput()
        }
        showLoading()
        TrendApi.retrieveCircleComments(
            nextPage,
            trend!!.circleId,
            trend!!.familyId,
            false,
            null,
            null,
            object : BaseResultObserver<PageResult<PersonTrend>>() {
                override fun onResult2(t: PageResult<PersonTrend>) {
                    dismissLoading()
                    adapter.hideLoadingMore()
                    if (t.hasContent) {
                        // content is dereferenced only after hasContent has been checked.
                        val dataSources = t.content!!.map { TrendCategory(1, it) }
                        adapter.addAll(dataSources)
                        // After a full reload the adapter is refreshed explicitly, but only when
                        // it ended up with at least one item.
                        if (clearInput) {
                            if (adapter.getDataCount() > 0) {
                                adapter.notifyDataChanged()
                            }
                        }
                    } else {
                        showEmptyViewOf(this@TrendFullPhotoActivity)
                    }
                    // A null cursor from the server is stored as "".
                    setNextPage(this@TrendFullPhotoActivity, t.nextPage ?: "")
                }
            })
    }

    /**
     * Hides the keyboard and copies the text and mention ids into params. Blank text leaves
     * params.content unchanged. Nothing is sent when params is invalid or matches a sensitive
     * word. Otherwise the local attachment is uploaded first and its address is replaced with the
     * returned url, then postComment runs; with no attachment it posts directly.
     */
    private fun submit(activity: TrendFullPhotoActivity) {
        activity.hideSoftInput(activity.binding.etInput, 0L)
        if (StringUtil.isNotBlank(activity.binding.etInput.text?.toString())) {
            activity.params.content = activity.binding.etInput.text.toString()
        }
        activity.params.atUids = activity.mentionHelper.userIds
        activity.params.atFamilys = activity.mentionHelper.familyIds
        if (!activity.params.isInvalid) {
            if (activity.params.matchSensitiveWord()) {
                return
            }

            activity.hideDetail()
            activity.showLoading()

            val audioAttach = activity.params.audioAttach
            val imageAttach = activity.params.imageAttach
            if (audioAttach != null) {
                // The voice file is uploaded alone, and the comment is posted only from the upload
                // callback, once the address holds the remote url.
                ImageUploader.uploadFileAuto(audioAttach.address, { url ->
                    audioAttach.address = url
                    activity.postComment()
                })
            } else if (CommUtil.isNotEmptyCollection(imageAttach)) {
                val images = imageAttach.map { it.address }
                ImageUploader.uploadFilesAuto(
                    images,
                    { map ->
                        if (!map.isNullOrEmpty()) {
                            // The returned map is keyed by local path, so the first attachment's
                            // path is looked up to get its url. An empty result only dismisses the
                            // loading view and keeps the draft for another try.
                            imageAttach[0].address = map[imageAttach[0].address]
                            activity.postComment()
                        } else {
                            activity.dismissLoading()
                        }
                    }
                )
            } else {
                activity.postComment()
            }
        }
    }

    /**
     * Sends params as a reply to replyTarget, or as a top-level comment with -1L. On success it
     * increments the count locally, reloads from the first page with the draft cleared, and then
     * fetches the detail. If the server count then equals the incremented local count,
     * fetchTrendDetail changes nothing.
     */
    private fun postComment() {
        TrendApi.insertFamilyCircleComment(trend!!.circleId, trend!!.familyId, params,
            replyTarget?.commentId ?: -1L, object : BaseResultObserver<Result<PersonTrend>>() {
                override fun onResult2(t: Result<PersonTrend>) {
                    showToast("发布成功")
                    updateCommentCount(true)
                    reloadTrends(this@TrendFullPhotoActivity, true)
                    hideSoftInput(binding.etInput)
                    fetchTrendDetailOf(this@TrendFullPhotoActivity)
                }
            })
    }

    /**
     * For example, a commentNum of 4 with increment true becomes 5, and both the button text and
     * the label show 5.
     */
    fun updateCommentCount(increment: Boolean) {
        if (increment) {
            trend!!.commentNum += 1
        } else {
            trend!!.commentNum -= 1
        }
        binding.tvComment.text = trend!!.commentNum.toString()
        binding.tvCommentLabel.text = "评论 ${trend!!.commentNum}"
    }

    /**
     * Back first collapses an open comment panel. Only when the panel is collapsed does it close
     * the screen with the shared-element return.
     */
    override fun onBackPressed() {
        if (binding.llContent.height > 0) {
            hideDetail()
        } else {
            finishAfterTransition()
        }
    }

    /**
     * When llContent is collapsed, it is expanded to 60% of the screen height over 400 ms; on a
     * 2000 px screen that is 1200 px. After the animation, the first page is loaded if the list is
     * empty, otherwise the list scrolls to the top, and then llDetail is shown. The reply target
     * is reset in every case.
     */
    private fun showCommentInput(activity: TrendFullPhotoActivity) {
        if (activity.binding.llContent.height == 0) {
            ViewAnimator2.animateSize(
                activity.findViewById(R.id.llContent),
                endH = (AppHelper.getScreenHeight() * 0.6f).toInt(), duration = 400L
            ) {
                if (activity.adapter.items.isEmpty()) {
                    activity.loadTrends(true)
                } else {
                    activity.binding.rvContent.smoothScrollToPosition(0)
                }
                activity.binding.llDetail.visibility = View.VISIBLE
            }
        }
        activity.replyTarget = null
        activity.binding.etInput.hint = "评论一下(￣▽￣)"
    }

    /**
     * Animates llContent starting from 60% of the screen height, the size showCommentInput gives
     * it. llDetail is hidden right away, without waiting for the animation.
     */
    private fun hideDetail() {
        if (binding.llContent.height > 0) {
            ViewAnimator2.animateSize(
                findViewById(R.id.llContent),
                startH = (AppHelper.getScreenHeight() * 0.6f).toInt(), duration = 400L
            )
        }
        binding.llDetail.visibility = View.GONE
    }

    private fun loadPhotoOf(photoItem: ViewGroup, url: String, ratio: Double) {
        loadPhoto(photoItem, url, ratio)
    }

    private fun bindPhotoView(
        photoItem: ViewGroup,
        url: String,
        ratio: Double,
        transitionName: String?
    ) {
        setupPhotoItem(photoItem, url, ratio, transitionName)
    }

    /**
     * A click closes the viewer and a long click saves the image. The image is loaded here only
     * when a transition name is given, which is the launch page; other pages are loaded by
     * onPageSelected.
     */
    private fun setupPhotoItem(
        photoItem: ViewGroup,
        url: String,
        ratio: Double,
        transitionName: String?
    ) {
        val photoView = photoItem.getChildAt(0)
        photoView.setOnClickListener { onBackClick(this) }
        photoView.setOnLongClickListener { onImageLongClick(this, url) }

        if (!transitionName.isNullOrEmpty()) {
            photoView.transitionName = transitionName
            loadPhoto(photoItem, url, ratio)
        }
    }

    /**
     * Loads a resized url at quality 90 over a black placeholder. The LoadingView is hidden on
     * success and on failure, and both listener methods return false so Glide still applies the
     * result or error to photoView.
     */
    private fun loadPhoto(photoItem: ViewGroup, url: String, ratio: Double) {
        val photoView = photoItem.getChildAt(0) as PhotoView
        val loadingView = photoItem.getChildAt(1) as LoadingView

        val imageUrl = StringUtil.resizeImageUrl(url, quality = 90)
        val requestBuilder = getRequestManager()
        requestBuilder?.load(imageUrl)?.placeholder(com.brisavex.base.R.color.black)
            ?.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    loadingView.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    loadingView.visibility = View.GONE
                    return false
                }
            })?.into(photoView)
        // a fast, mostly vertical fling closes the viewer
        photoView.attacher.setOnSingleFlingListener { e1, e2, velocityX, velocityY ->
            val unit = AppHelper.dp2px(10.0f)
            val fling = abs(e2.x - e1.x) < unit * 3
                    && abs(e2.y - e1.y) > unit * 8
                    && abs(velocityY) > unit * 15
            if (fling) {
                onBackPressed()
            }
            fling
        }
    }

    private fun onBackClick(activity: TrendFullPhotoActivity) {
        activity.onBackPressed()
    }

    /**
     * The refresh spinner is stopped immediately, and the loading view from loadTrends shows
     * progress instead.
     */
    private fun refreshList(activity: TrendFullPhotoActivity) {
        activity.binding.refreshLayout.isRefreshing = false
        activity.loadTrends(true)
    }

    /**
     * Returning true consumes the long click, so no click follows it.
     */
    private fun onImageLongClick(activity: TrendFullPhotoActivity, imgUrl: String): Boolean {
        CommUtil.saveImageToAlbum(activity, imgUrl)
        return true
    }

    /**
     * Appends the next page, because loadTrends is called without clearing.
     */
    private fun refreshTrends(activity: TrendFullPhotoActivity) {
        activity.loadTrends()
    }

    private fun onCloseClick(activity: TrendFullPhotoActivity) {
        activity.hideDetail()
    }

    /**
     * checkClickInterval decides whether the tap goes through. The request sent is the opposite of
     * the current isLike, and each direction gets its own callback bound to this activity.
     */
    private fun onLikeClick(activity: TrendFullPhotoActivity) {
        if (CommUtil.checkClickInterval()) {
            activity.showLoading()
            val value = activity.trend!!
            if (value.isLike) {
                TrendApi.setFamilyCircleLike(
                    false,
                    value.familyId,
                    value.circleId,
                    TrendUnlikeCallback(activity))
            } else {
                TrendApi.setFamilyCircleLike(
                    true,
                    value.familyId,
                    value.circleId,
                    TrendLikeCallback(activity))
            }
        }
    }

    /**
     * Records the picked user or family in mentionHelper; its id lists are read by submit.
     */
    private fun onMentionPicked(activity: TrendFullPhotoActivity, type: Int, uid: String?, name: String?) {
        activity.mentionHelper.addMention(uid, name, type)
    }

    private fun showEmptyViewOf(listener: TrendFullPhotoActivity) {
        listener.showEmptyView()
    }

    /**
     * The footer text depends on whether comments are already loaded. With items it shows a "no
     * more" tip on the main background color. With an empty list it shows the empty prompt with
     * its icon and a rounded background.
     */
    private fun showEmptyView() {
        adapter.setLoadingMore(true)
        val emptyView = View.inflate(this, R.layout.trend_comment_empty, null)
        val tvTip = emptyView.findViewById<TextView>(R.id.tvTip)
        val ivTip = emptyView.findViewById<ImageView>(R.id.ivTip)
        if (CommUtil.isNotEmptyCollection(adapter.items)) {
            ivTip.visibility = View.GONE
            tvTip.text = "暂无更多评论"
            emptyView.setBackgroundColor(AppHelper.getColor(R.color.bg_main))
        } else {
            ivTip.visibility = View.VISIBLE
            tvTip.text = "当前没有评论，快来发表评论吧"
            emptyView.background = AppHelper.getDrawable(R.drawable.round_white_bottom_15dp)
        }
        adapter.addFooter(emptyView)
    }

    /**
     * Flips the local like state and then animates the new state.
     */
    private fun onLikeSuccess() {
        trend!!.like(true)
        updateLikeState(true)
    }

    private fun onUnlikeSuccess() {
        trend!!.like(false)
        updateLikeState(true)
    }

    private fun setNextPage(activity: TrendFullPhotoActivity, page: String) {
        activity.nextPage = page
    }

    /**
     * Handles the mention picker's result for any request code that returns RESULT_SELECTED. The
     * "stringValue" extra is parsed as a JSON array of strings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == AccountFormatter.RESULT_SELECTED) {
            val mentionsList = data?.getStringExtra("stringValue")
            if (mentionsList.isNullOrEmpty()) {
                return
            }
            val text = binding.etInput.text
            var cursor = binding.etInput.selectionStart
            // The cursor falls back to the end of the text unless it sits right after an '@'. For
            // example, with "hi @" and the cursor at 4 it stays at 4; the '@' is then removed,
            // leaving "hi " and a cursor of 3.
            if (cursor <= 0 || text?.get(cursor - 1) != '@') cursor = text?.length ?: 0
            // The "@" just before the cursor, the one that opened the picker, is dropped.
            if (text != null && cursor > 0 && text[cursor - 1] == '@') {
                text.delete(cursor - 1, cursor)
                cursor -= 1
            }

            // A blank value yields no mentions, so only the '@' removal and the cursor move take
            // effect.
            val mentions = if (mentionsList.isNullOrBlank()) null else getGson().fromJson<List<String>>(
                mentionsList,
                ListParameterizedType(String::class.java)
            )

            if (mentions != null) {
                for (uid in mentions) {
                    // Each entry is inserted at the cursor, capped to the text length, and the
                    // cursor moves past it, so several entries follow one another in order. After
                    // each insert showWithFlags receives the full text, and its picks are recorded
                    // through onMentionPicked.
                    binding.etInput.text?.insert(cursor.coerceAtMost(binding.etInput.text?.length ?: 0), uid)
                    cursor += uid.length
                    MentionHelper.showWithFlags(
                        binding.etInput, binding.etInput.text.toString(), false, true
                    ) { type, pickedUid, pickedName ->
                        onMentionPicked(this, type, pickedUid, pickedName)
                    }
                }
            }
            // The cursor moves after the inserted names because setText leaves the selection where
            // it was.
            binding.etInput.setSelection(cursor.coerceAtMost(binding.etInput.text!!.length))

            showSoftInput(binding.etInput)
        }
    }

    companion object {
        /**
         * An empty url list does nothing. ratios is put only when non-empty. When the view count
         * equals the url count, each view is named "url_i" and all of them are shared. A single
         * view is shared under the launch index's name. Any other count starts the screen without
         * a transition.
         */
        fun start(
            activity: Activity,
            index: Int,
            photoUrls: List<String>,
            ratios: List<Double>?,
            views: List<View>?,
            trend: PersonTrend?
        ) {
            if (photoUrls.isEmpty()) {
                return
            }
            val intent = Intent(activity, TrendFullPhotoActivity::class.java)
            intent.putExtra("urls", photoUrls.toTypedArray())
            if (!ratios.isNullOrEmpty()) {
                intent.putExtra("ratios", ratios.toDoubleArray())
            }
            intent.putExtra("index", index)
            // PersonTrend goes through the Serializable overload, matching getSerializableExtra in
            // onCreate.
            intent.putExtra("trend", trend)
            if (!views.isNullOrEmpty()) {
                val size = views.size
                if (size == photoUrls.size) {
                    // For example, urls a, b and c with three views give the names "a_0", "b_1"
                    // and "c_2", which match the names instantiateItem and onPageSelected assign.
                    val pairs = views.mapIndexed { i, view ->
                        val transitionName = "${photoUrls[i]}_$i"
                        view.transitionName = transitionName
                        Pair(view, transitionName)
                    }.toTypedArray()
                    activity.startActivity(
                        intent, ActivityOptions.makeSceneTransitionAnimation(
                            activity,
                            *pairs
                        ).toBundle()
                    )
                } else if (size == 1) {
                    activity.startActivity(
                        intent, ActivityOptions.makeSceneTransitionAnimation(
                            activity,
                            Pair(views[0], "${photoUrls[index]}_$index")
                        ).toBundle()
                    )
                } else {
                    activity.startActivity(intent)
                }
            } else {
                activity.startActivity(intent)
            }
        }
    }
}
