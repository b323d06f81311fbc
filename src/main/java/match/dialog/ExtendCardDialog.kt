/*
 * Shows another user's or one's own profile card as a bottom sheet: tag groups, a dress and avatar
 * header inside a collapsing AppBarLayout, and a paged list of that user's trends. showCard must
 * run before anything else, since it fills the views, builds the adapter, sets `userEntity` and
 * loads the first page. It also registers `eventCallback`, which reloads the list through
 * refreshData, and the dismiss listener unregisters it and stops media. The list's scroll listener
 * and the AppBar offset listener share `scrollOffset` and `appBarScrollable`: a list scroll with
 * positive dy lets the bar collapse, and an offset back at zero locks it again. Fully visible
 * videos autoplay muted on Wi-Fi when scrolling stops, and are released when their row detaches.
 */
package match.dialog

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import app.decoration.SpacingItemDecoration
import app.match.MatchApi
import app.match.binding.MatchDialogExpandBinding
import app.match.binding.ProfileItemTagBinding
import app.monitor.ClickEvent
import app.ui.BaseActivity
import com.dueeeke.videoplayer.player.VideoView
import com.google.android.material.appbar.AppBarLayout
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.match.R
import kotlin.math.abs

/**
 * 类描述：画像拓展卡片
 */
class ExtendCardDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(
    activity, 2, true
                                                                                  ) {
    /**
     * Set when the like-button pulse starts, so later offset callbacks with alpha still at or
     * below zero don't restart it. Only showCard clears it, so the pulse plays at most once per
     * show.
     */
    private var scaleAnimating = false
    private lateinit var binding: MatchDialogExpandBinding
    /**
     * The user on the card; set in showCard before the tags are filled, because createTagView and
     * loadTrends both read it.
     */
    private var userEntity: UserInfoEntity? = null
    /**
     * Rebuilt on every showCard; all uses go through `?.`, so calls made before the first show do
     * nothing.
     */
    private var adapter: BaseRecyclerAdapter<TrendCategory, BaseViewHolder>? = null
    /**
     * When true, the next call that disables scrolling keeps the flags change off the view's
     * layout params; every disable clears it again.
     */
    private var restoreLayoutParams = false
    /**
     * Paging cursor sent to getFamilyCircle. Empty asks for the first page; showCard and
     * refreshData reset it, and each response replaces it with the server's value or empty.
     */
    private var nextSearchStart = ""

    // 滚动的距离
    private var scrollOffset = 0

    // 是否可以滚动
    private var appBarScrollable = true
    /**
     * Attached and detached only by setAppBarScrollable, so it gets offsets only while the bar is
     * allowed to collapse.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * `binding` is lateinit, so every other member that touches it depends on this having run
     * first.
     */
    override fun createViewFromContext(context: Context?): View {
        binding = MatchDialogExpandBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /**
     * 更新对应的标签UI
     */
    private fun fillTags(tagBinding: ProfileItemTagBinding, extendTags: List<ExtendTag>) {
        // The four containers are emptied first so that filling again does not stack duplicate
        // tags.
        tagBinding.tagList.visibility = View.VISIBLE
        tagBinding.wantTags.removeAllViews()
        tagBinding.loveTags.removeAllViews()
        tagBinding.liverTags.removeAllViews()
        tagBinding.realityTags.removeAllViews()
        // Tags go to a group by type 1 to 4; any other type is dropped. For example, types 1, 1
        // and 3 give wantTags two views and liverTags one, and the love and reality groups end up
        // hidden.
        for (tag in extendTags) {
            when (tag.type) {
                1 -> tagBinding.wantTags.addView(createTagView(tag))
                2 -> tagBinding.loveTags.addView(createTagView(tag))
                3 -> tagBinding.liverTags.addView(createTagView(tag))
                4 -> tagBinding.realityTags.addView(createTagView(tag))
            }
        }
        // Each group's title and container are shown only when that group received at least one
        // tag.
        if (tagBinding.wantTags.childCount > 0) {
            tagBinding.wantTitle.visibility = View.VISIBLE
            tagBinding.wantTags.visibility = View.VISIBLE
        } else {
            tagBinding.wantTitle.visibility = View.GONE
            tagBinding.wantTags.visibility = View.GONE
        }
        if (tagBinding.loveTags.childCount > 0) {
            tagBinding.loveTitle.visibility = View.VISIBLE
            tagBinding.loveTags.visibility = View.VISIBLE
        } else {
            tagBinding.loveTitle.visibility = View.GONE
            tagBinding.loveTags.visibility = View.GONE
        }
        if (tagBinding.liverTags.childCount > 0) {
            tagBinding.liverTitle.visibility = View.VISIBLE
            tagBinding.liverTags.visibility = View.VISIBLE
        } else {
            tagBinding.liverTitle.visibility = View.GONE
            tagBinding.liverTags.visibility = View.GONE
        }
        if (tagBinding.realityTags.childCount > 0) {
            tagBinding.realityTitle.visibility = View.VISIBLE
            tagBinding.realityTags.visibility = View.VISIBLE
        } else {
            tagBinding.realityTitle.visibility = View.GONE
            tagBinding.realityTags.visibility = View.GONE
        }
    }

    /**
     * Builds a pill-shaped tag 25dp tall with 10dp of side padding (5dp doubled) and 12sp centred
     * text.
     */
    private fun createTagView(extendTag: ExtendTag): TextView {
        val tagView = TextView(activity)
        val horPadding = AppHelper.dp2px(5f)
        val height = AppHelper.dp2px(25f)
        tagView.height = height
        tagView.setPadding(horPadding * 2, 0, horPadding * 2, 0)
        tagView.gravity = Gravity.CENTER
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        // A tag is highlighted when the card shows someone else and the current user has a tag
        // with the same name. Highlighting means bold text, black text and a yellow gradient with
        // a stroke. On one's own card, or with no user, the tag keeps its own colour with
        // translucent text.
        if (userEntity != null && !userEntity!!.isMySelf() && UserManager.instance.hasTag(extendTag.tagName)) {
            tagView.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
            tagView.setTextColor(AppHelper.getColor(R.color.black))
            tagView.background = ViewStyleUtils.createGradientDrawable(
                12.5f, 1.5f, ViewStyleUtils.parseColorSafe("#FFC954"),
                colors = intArrayOf(ViewStyleUtils.parseColorSafe("#FFF754"))
                                                                     )
        } else {
            tagView.background = ViewStyleUtils.createGradientDrawable(
                12.5f,
                colors = intArrayOf(extendTag.tagColor)
                                                                     )
            tagView.setTextColor(AppHelper.getColor(R.color.transparent_99))
        }
        tagView.text = extendTag.tagName
        return tagView
    }

    /**
     * Does nothing without a user. `showMatchType` 1 only logs a click event, and 2 shows the like
     * button for other users. `showFeedTrend` shows an invite button whose click reports null to
     * `listener`. The method ends by locking the app bar and showing the sheet.
     */
    fun showCard(
        userInfo: UserInfoEntity? = null, showFeedTrend: Boolean = false, showMatchType: Int = 0,
        listener: ResultCallback<Void?>? = null
                ) {
        if (userInfo == null) {
            return
        }
        scaleAnimating = false
        // The tag-update observer is added on every show and removed only in the dismiss listener.
        // Its callback reloads the trend list only while the activity is alive.
        // KEY_6 is what TrendPublisher posts once a trend is published (the "add trend" header
        // below leads there), so the card's trend list reloads with it.
        NotificationCenter.getInstance().addObserver(
            NotificationCenter.KEY_6, eventCallback
                                                    )
        // Closing the card releases the activity's video views, stops all media and drops the
        // observer added just above.
        this.setOnDismissListener {
            activity.releaseVideoViews()
            MediaManager.stopAll()
            NotificationCenter.getInstance().removeObserver(
                NotificationCenter.KEY_6, eventCallback
                                                           )
        }
        // Fades the dress view as the bar collapses, using alpha = 1 − |offset| / 200dp. An offset
        // of 100dp gives 0.5, and 200dp or more gives 0 or less. At offset zero the alpha is left
        // as it was.
        offsetListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (abs(verticalOffset) > 0) {
                binding.viDress.alpha = 1 - abs(verticalOffset).toFloat() / AppHelper.dp2px(200f)
            }
            // 不能回弹
            if (abs(scrollOffset) > 0 && verticalOffset == 0) { //禁止滚动
                // A return to zero after a nonzero offset locks the bar, so it cannot be pulled
                // open again until the list scrolls forward.
                setAppBarScrollable(false)
            }
            // Kept so the next callback can tell that the offset has just come back to zero.
            scrollOffset = verticalOffset
            // Once the dress is fully faded and the like button is visible, the like button pulses
            // 1.1, 0.9, 1.1, 0.9, 1.0, each step lasting 200ms (about one second in all).
            if (binding.viDress.alpha <= 0f && !scaleAnimating) {
                if (binding.ivMatchLike.visibility == View.VISIBLE) {
                    scaleAnimating = true
                    binding.shLike.animate().setDuration(200).scaleX(1.1f).scaleY(1.1f)
                        .withEndAction {
                            binding.shLike.animate().setDuration(200).scaleX(0.9f)
                                .scaleY(0.9f).withEndAction {
                                    binding.shLike.animate().setDuration(200).scaleX(
                                        1.1f
                                                                                   ).scaleY(1.1f)
                                        .withEndAction {
                                            binding.shLike.animate().setDuration(200).scaleX(0.9f)
                                                .scaleY(0.9f).withEndAction {
                                                    binding.shLike.animate().setDuration(200)
                                                        .scaleX(1.0f).scaleY(1.0f).start()
                                                }
                                                .start()
                                        }
                                        .start()
                                }
                                .start()
                        }
                        .start()
                }
            }
        }
        userEntity = userInfo
        if (showMatchType == 1) {
            UmengEvent.MaskClickExtendCard.click()
        }
        // A new layout manager and trend adapter are made each time the card is shown.
        binding.rvContent.layoutManager = FixedLinearLayoutManager(activity)
        // 使用趋势列表
        adapter = AppRouter.getTrendAdapter(binding.rvContent, null)
        // Header views are added in display order: first the tag section, then the match_trend
        // view, then the add-trend row on one's own card.
        val tagBinding = ProfileItemTagBinding.inflate(
            LayoutInflater.from(
                activity
                               )
                                                      )
        adapter?.addHeaderView(tagBinding.root)

        // 填充对应的标签
        if (!userInfo.extendCard?.myTags.isNullOrEmpty()) {
            fillTags(tagBinding, userInfo.extendCard?.myTags!!)
            if (userInfo.isMySelf()) {
                tagBinding.wantTitle.text = "我想"
                tagBinding.realityTitle.text = "我是"
                tagBinding.loveTitle.text = "我爱"
                tagBinding.liverTitle.text = "我肝"
            }
        } else {
            tagBinding.emptyText.visibility = View.VISIBLE
        }

        adapter?.addHeaderView(View.inflate(activity, R.layout.match_trend, null))
        if (userInfo.isMySelf()) {
            val myTrendHeaderView = View.inflate(activity, R.layout.view_add_trend, null)
            val head: View = myTrendHeaderView.findViewById(R.id.vHead)
            head.visibility = View.VISIBLE
            // On one's own card, tapping the add-trend row opens the publish chooser.
            myTrendHeaderView.setOnClickListener { AppRouter.showPublishChooseDialog(activity) }
            adapter?.addHeaderView(myTrendHeaderView)
        }
        binding.rvContent.addItemDecoration(SpacingItemDecoration(0, AppHelper.dp2px(15f), false, false))
        binding.rvContent.adapter = adapter
        // Load-more reuses loadTrends, which carries on from `nextSearchStart`.
        adapter?.setOnLoadMoreListener { loadTrends() }
        // Resetting the cursor makes the first load start from the beginning even when this dialog
        // is shown again.
        nextSearchStart = ""

        //设置视频播放
        setupVideoScrolling()
        // Without a signature the text is left as it is and its tip label is hidden. The voice
        // view appears only when there is a voice URL.
        if (!userInfo.matchNote.isNullOrBlank()) {
            binding.tvSign.text = userInfo.matchNote
        } else {
            binding.tvSignTip.visibility = View.GONE
        }
        if (!userInfo.voiceUrl.isNullOrBlank()) {
            binding.userVoiceView.visibility = View.VISIBLE
            binding.userVoiceView.bind(userInfo.voiceUrl, userInfo.voiceLength)
        }
        // Female users get a −40dp top margin on the dress view. For everyone else the params are
        // written back unchanged.
        val layoutParams = binding.viDress.layoutParams as FrameLayout.LayoutParams
        if (userInfo.isFemale) {
            layoutParams.topMargin = AppHelper.dp2px(-40f)
        }
        binding.viDress.layoutParams = layoutParams
        binding.viDress.setUser(userInfo)
        binding.ivDressBg.let {
            activity.requestManager?.load(
                userInfo.dressBg
                                         )?.placeholder(R.mipmap.bg_dress_default)?.into(it)
        }
        AppHelper.loadAvatar(userInfo.photo, binding.rcAvatar)
        binding.userExpertView.data = userInfo.userConsoleAuth
        binding.ivSex.isSelected = userInfo.isMale
        binding.tvName.text = userInfo.nickName
        // The head always closes the card; only on one's own card does it also open the profile
        // page.
        binding.ivHead.setOnClickListener {
            this.dismiss()
            if (userInfo.isMySelf()) {
                AppRouter.openProfilePage(activity)
            }
        }
        binding.ivMatchClose.setOnClickListener { dismiss() }
        if (showFeedTrend) { // 确认合拍显示邀请合拍对方的按钮
            binding.flBottom.visibility = View.VISIBLE
            binding.tvInvite.visibility = View.VISIBLE
            binding.tvInvite.setOnClickListener { if (listener != null) listener.onResult(null) }
        }
        // The like button appears only for type 2 and another user. Tapping it opens
        // MatchIntroDialog for that user and closes this card.
        if (showMatchType == 2 && !userInfo.isMySelf()) {
            ClickEvent.MatchHomeTrendClick.click()
            binding.ivMatchLike.visibility = View.VISIBLE
            binding.flBottom.visibility = View.VISIBLE
            binding.ivMatchLike.setOnClickListener {
                val introDialog = MatchIntroDialog(activity)
                introDialog.showUser(userInfo)
                dismiss()
            }
        }
        // Loads the first page now; later pages come from the load-more listener.
        if (adapter != null) {
            loadTrends()
        }
        ServiceGateway.finishTask(4003)
        // `appBarScrollable` starts as true, so this call actually sets the flags to 0 and the
        // card opens with the bar locked until the list scrolls.
        setAppBarScrollable(false)
        super.show()
    }

    /**
     * 设置 appBarLayout 是否可以滚动
     */
    private fun setAppBarScrollable(enable: Boolean) {
        // Returning early on an unchanged value keeps the offset listener from being added or
        // removed twice.
        if (enable == appBarScrollable) return
        appBarScrollable = enable
        val firstChild = binding.appBarLayout.getChildAt(0)
        val params = firstChild.layoutParams as AppBarLayout.LayoutParams
        if (enable) {
            // Clearing the offset means the lock check in the offset listener fires only after a
            // nonzero offset is seen following this enable.
            scrollOffset = 0
            params.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            firstChild.layoutParams = params
            binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
        } else {
            // Clearing the scroll flags stops the first child from collapsing with the list.
            params.scrollFlags = 0
            if (!restoreLayoutParams) {
                firstChild.layoutParams = params
            }
            restoreLayoutParams = false
            binding.appBarLayout.removeOnOffsetChangedListener(offsetListener)
        }
    }

    /**
     * Fetches one page of the shown user's trends with the current cursor, then either appends
     * rows or ends the list.
     */
    private fun loadTrends() {
        MatchApi.getFamilyCircle(
            userEntity?.uid, 1, nextSearchStart,
            object : BaseResultObserver<PageResult<PersonTrend>>() {
                override fun onResult2(data: PageResult<PersonTrend>) {
                    val pageResult = data.data
                    // The cursor is updated before the content check, so an empty page still
                    // stores the server's next start, or empty if none is given.
                    nextSearchStart = pageResult?.nextSearchStart ?: ""
                    if (data.hasContent) {
                        val trendCategoryList = ArrayList<TrendCategory>()
                        data.content?.let {
                            for (item in it) {
                                // Votes and items whose `circleShowFlag` is 0 are skipped. The
                                // rest are marked with `currentPage` 9 and wrapped as category 2
                                // rows.
                                if (!item.isVote && item.circleShowFlag != 0) {
                                    item.currentPage = 9
                                    trendCategoryList.add(TrendCategory(2, item))
                                }
                            }
                        }

                        //添加动态列表
                        adapter?.addData(trendCategoryList)
                        adapter?.loadComplete()
                    } else {
                        // An empty page ends the list. With no rows at all, another user's card
                        // gets an empty-state header, while one's own card adds nothing because
                        // its add-trend row already stands there. With existing rows, a footer
                        // closes the list.
                        adapter?.setEnableLoadMore(true)
                        if (adapter?.data.isNullOrEmpty()) { //未发布动态
                            // Comparing with `false` also skips the empty header when `userEntity`
                            // is null.
                            if (userEntity?.isMySelf() == false) { // 无数据提示和引导
                                adapter?.addHeaderView(
                                    View.inflate(
                                        context, R.layout.match_extend_header_empty, null
                                                )
                                                      )
                            }
                        } else {
                            adapter?.addFooterView(View.inflate(context, R.layout.match_trend_my_footer, null))
                        }
                    }
                }
            }
                            )
    }

    override fun onContentViewCreated(view: View?) {
        // The card fills the window: a sheet that wraps its content stops at the header and leaves
        // the post list no height.
        (view?.parent as? View)?.layoutParams?.height = FrameLayout.LayoutParams.MATCH_PARENT
    }

    /**
     * Ignores the event's arguments and reloads the list only while the context's activity is
     * alive.
     */
    private val eventCallback = NotificationCenter.Observer2 { _, _ ->
        if (AppHelper.isActivityAlive(context)) {
            refreshData()
        }
    }

    private var firstShow = true

    /**
     * Starts the list again from the first page: the cursor is cleared, the adapter is emptied and
     * redrawn, then one page is loaded. It stops if the activity is gone.
     */
    private fun refreshData() {
        if (!activity.isActivityAlive) return
        nextSearchStart = ""
        adapter?.clear()
        adapter?.notifyChanged()
        loadTrends()
    }

    private fun setupVideoScrolling() {
        // Each detached row releases its video through VideoDetachListener; the scroll listener
        // below starts videos.
        binding.rvContent.addOnChildAttachStateChangeListener(VideoDetachListener())
        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Updated on every scroll so that the idle handler knows how many children to check.
            var firstVisibleItemPosition = 0
            var lastVisibleItemPosition = 0
            var visibleInScreenCount = 0
            // Starts at most one video: the first VideoView among the checked children that is
            // visible, not already playing, and fully shown from top to bottom. For example, a
            // 300px video with its top edge clipped has a visible rect top above 0, so it is
            // skipped.
            private fun playVisibleVideo(rv: RecyclerView?) {
                // visibleInScreenCount is last minus first, which is one less than the number of
                // visible rows. The loop therefore runs up to it inclusively. Header views
                // count as children too.
                for (i in 0..visibleInScreenCount) {
                    val item = rv?.getChildAt(i) ?: continue
                    val areaVideo = item.findViewById<VideoView<*>?>(R.id.areaVideo)
                    if (areaVideo != null && areaVideo.visibility == View.VISIBLE) {
                        val rect = Rect()
                        areaVideo.getLocalVisibleRect(rect)
                        val videoSize = areaVideo.height
                        if (videoSize > 0 && rect.top == 0 && rect.bottom == videoSize && areaVideo.currentPlayState != VideoView.STATE_PLAYING) {
                            // Autoplay is always muted.
                            areaVideo.setMute(true)
                            areaVideo.start()
                            break
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Autoplay happens only when scrolling stops and Wi-Fi is connected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //当屏幕停止滚动，加载视频自动播放
                    if (CommUtil.isWifiConnected()) {
                        playVisibleVideo(recyclerView)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Shared with the offset listener. Enabling scrolling resets it to 0, and the next
                // offset callback overwrites it.
                scrollOffset += dy
                // Positive dy moves the content forward, and that unlocks the app bar so it can
                // collapse.
                if (dy > 0) { // 开始划动列表可以滚动了
                    setAppBarScrollable(true)
                }
                // The cast relies on the layout manager set in showCard being a
                // LinearLayoutManager.
                val linearManager = recyclerView.layoutManager as LinearLayoutManager
                firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition()
                lastVisibleItemPosition = linearManager.findLastVisibleItemPosition()
                visibleInScreenCount = lastVisibleItemPosition - firstVisibleItemPosition
            }
        })
    }

    /**
     * When a row leaves the window, a visible video in it is released; a player in fullscreen is
     * left as it is.
     */
    private class VideoDetachListener : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {}
        override fun onChildViewDetachedFromWindow(view: View) {
            val areaVideo = view.findViewById<VideoView<*>?>(R.id.areaVideo)
            if (areaVideo != null && areaVideo.visibility == View.VISIBLE && !areaVideo.isFullScreen) {
                areaVideo.release()
            }
        }
    }

    companion object
}
