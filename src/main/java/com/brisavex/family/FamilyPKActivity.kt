/*
 * Shows a family PK event page: a header with the event's banner, a countdown and a family
 * ranking, then a paged list of trend entries, with a join button below. onCreate either shows the
 * empty view and stops when no action is held, or builds the header, the adapter and the scroll
 * listener and starts three requests keyed on the action's subActionId. Paging state lives in
 * nextSearchStart, which loadTrendPage reads and advances and refreshAll resets before reloading.
 * A one-second RxJava timer writes the remaining time into the header and copies it into the
 * pinned top bar while that bar is visible; onDestroy disposes it.
 */
package com.brisavex.family

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.TickMapper
import app.family.adapter.FamilyPkTrendAdapter
import app.family.api.FamilyApi
import app.ui.BaseActivity
import com.gcssloop.widget.RCImageView
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.dialog.StrongConfirmDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.ViewAnimator2
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.EmptyView
import com.brisavex.family.model.entity.FamilyPKAction
import com.brisavex.family.model.entity.FamilyPKTrend
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
/**
 * PK(家族PK)活动
 */
class FamilyPKActivity : BaseActivity() {

    /**
     * Stays null unless onCreate gets past the action check; the methods below use it with !!.
     */
    private var adapter: FamilyPkTrendAdapter? = null
    /**
     * Sent as searchStart with each trend request and replaced by the nextSearchStart of every
     * page that arrives; refreshAll sets it to null before reloading.
     */
    private var nextSearchStart: String? = ""
    /**
     * Scroll distance in pixels past which the top countdown bar shows. It stays 0 until the card
     * has been laid out, and 0 keeps the bar hidden because the check starts at 1.
     */
    private var topThreshold = 0
    /**
     * Collapsed banner height, 185/360 of the screen width. On a 1080 px wide screen that is 555
     * px. It is also the height the banner returns to when collapsed.
     */
    private var imageHeight = 0
    /**
     * Running sum of every dy the list reports, used as the current scroll position.
     */
    private var scrollOffset = 0

    /**
     * Header countdown fields, filled in onCreate and written each second by the timer with !!.
     */
    private var dayView: TextView? = null
    private var hourView: TextView? = null
    private var minuteView: TextView? = null
    private var secondView: TextView? = null
    // No file gives the current PK event: a FamilyPKAction comes only inside FamilyPKRank, from
    // family-action-record-detail, which needs an action id that neither the family home nor any
    // other opener has. So the page shows its empty view.
    private var action: FamilyPKAction? = null
    /**
     * Held so that onDestroy can stop the countdown timer.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Glide target that scales the banner so its width matches the screen width, applied through
     * the ImageView's matrix.
     */
    class BackgroundTarget(
        private val view: ImageView,
        private val activity: FamilyPKActivity
    ) : ImageTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val matrix: Matrix = view.imageMatrix
            val imageWidth = resource.intrinsicWidth
            // Adding 0.0f forces float division. A 1080 px screen and a 540 px wide image give a
            // scale of 2.0.
            val scale = activity.resources.displayMetrics.widthPixels / (0.0f + imageWidth)
            // postScale applies on top of whatever the view's matrix already holds.
            matrix.postScale(scale, scale)
            view.setImageDrawable(resource)
            view.imageMatrix = matrix
        }

        /**
         * Nothing is held, so nothing is released when the load is cleared.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_pk)
        applyStatusBarColor(Color.BLACK)

        // 关闭
        val btnBack = findViewById<ImageButton>(R.id.btnBack)
        btnBack.setOnClickListener(this::onBackClicked)

        val action = action
        // With no action, nothing below runs: no adapter, no timer and no requests.
        if (action == null) {
            val emptyView = findViewById<EmptyView>(R.id.emptyView)
            emptyView.visibility = View.VISIBLE
            return
        }
        // This single colour tints the join button, the header card and the adapter's items.
        val color = ViewStyleUtils.parseColorSafe(action.color)
        val btnJoin = findViewById<FrameLayout>(R.id.btnJoin)
        ViewStyleUtils.setGradientBackground(btnJoin, 25f, gradientColors = intArrayOf(color))

        // 创建固定头部
        val headerView = layoutInflater.inflate(R.layout.family_header_pk, null)
        dayView = headerView.findViewById(R.id.tvDay)
        hourView = headerView.findViewById(R.id.tvHour)
        minuteView = headerView.findViewById(R.id.tvMinute)
        secondView = headerView.findViewById(R.id.tvSecond)

        val cardview = headerView.findViewById<CardView>(R.id.cardview)
        cardview.setCardBackgroundColor(color)
        // top and height read 0 before layout, so the threshold is computed after the card has
        // been laid out.
        cardview.post {
            updateTopThreshold(cardview)
        }

        val checkbox = headerView.findViewById<CheckBox>(R.id.checkbox)
        val ivDisplay = headerView.findViewById<ImageView>(R.id.ivDisplay)
        // Computed once here and reused by toggleDisplayImage as the collapsed height.
        imageHeight = (AppHelper.getScreenWidth() * 185 / 360f).toInt()
        ivDisplay.layoutParams.height = imageHeight
        ivDisplay.requestLayout()
        // If requestManager is null, no banner is loaded.
        requestManager?.load(action.background)?.into(BackgroundTarget(ivDisplay, this))
        checkbox.setOnCheckedChangeListener { _, isChecked -> toggleDisplayImage(ivDisplay, isChecked) }

        adapter = FamilyPkTrendAdapter(
            findViewById(R.id.tvNumber),
            action.name,
            color,
            findViewById(R.id.rvContent),
            R.layout.family_item_pk,
            null
        )
        // The header goes into the adapter as an item, so it scrolls away with the list.
        adapter!!.addHeaderView(headerView)
        val footerView = View(this)
        // Blank 80 dp footer that keeps space after the last row.
        val footHeight = AppHelper.dp2px(80f)
        footerView.layoutParams = RecyclerView.LayoutParams(0, footHeight)
        adapter!!.addFooterView(footerView)

        // 创建列表
        val rvContent: RecyclerView = findViewById(R.id.rvContent)
        rvContent.layoutManager = LinearLayoutManager(this)
        rvContent.adapter = adapter
        rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                scrollOffset += dy
                // For example, with a threshold of 600, an offset of 650 shows the bar and 500
                // hides it; a threshold of 0 always hides it.
                if (topThreshold in 1..scrollOffset) {
                    findViewById<LinearLayout>(R.id.llTopTime).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.llTopTime).visibility = View.GONE
                }
            }
        })

        // 加载数字
        FamilyApi.getInstance().getPickAmount(action.subActionId, object :
            BaseResultObserver<Result<Int>>() {
            override fun onResult2(result: Result<Int>) {
                // A count of 12 shows as "x12".
                findViewById<TextView>(R.id.tvNumber).text = "x" + result.data
            }
        })
        btnJoin.setOnClickListener(this::onJoinClicked)

        // 计算倒计时
        val endDateText = action.endTime
        // Without an end time, the countdown fields keep their layout text.
        if (endDateText != null) {
            startCountdown()
        }

        adapter!!.setOnLoadMoreListener { onLoadMore() }
        val srlRefresh = findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        srlRefresh.setOnRefreshListener { onSwipeRefresh() }

        // 加载列表
        showLoading()
        // First page of trends; nextSearchStart still holds its initial value here.
        loadTrendPage()

        // 首次弹窗
        val prefKey = this.javaClass.name
        // The key is the activity's class name, so the check applies to this page only.
        if (UserPreferences.isFeatureAllowed(prefKey)) {
            object : BaseDialog(this) {
                override fun getLayoutId(): Int = R.layout.family_dialog_first_pk

                override fun bindView(v: View) {
                    findView<View>(R.id.btnEnsure).setOnClickListener { dismiss() }
                }
            }.show()
        }

        // 加载排名圈子列表
        val feedsApi = FamilyApi.getInstance()
        // A separate ranking request with familyOnly set, handled by RankListCallback, which fills
        // the header.
        feedsApi.getActionCircles(action.subActionId, familyOnly = true, observer = RankListCallback(headerView, this))
    }

    /**
     * Fills the header's ranking block from a page of trends and sets up its collapse toggle.
     */
    class RankListCallback(
        private val headerView: View,
        private val activity: FamilyPKActivity
    ) : BaseResultObserver<PageResult<FamilyPKTrend>>() {
        override fun onResult2(result: PageResult<FamilyPKTrend>) {
            val llRankContent = headerView.findViewById<LinearLayout>(R.id.llRankContent)

            // 排名列表
            if (result.hasContent) {

                // 动态添加排名
                var rowIndex = 0
                // Rank numbers and medals come from i, so a skipped entry still uses up its
                // position. rowIndex counts only the rows actually added, so rows keep their order
                // without gaps.
                result.data?.results!!.forEachIndexed { i, trend ->
                    // 创建行
                    val rankItem = activity.layoutInflater.inflate(R.layout.family_header_pk_rank_item, null)
                    val ivAvatar = rankItem.findViewById<RCImageView>(R.id.ivAvatar)
                    // A ranking entry with no family is skipped. Later entries are still added and
                    // the collapse toggle is still set up.
                    val family = trend.family ?: return@forEachIndexed

                    ivAvatar.setStrokeColor(ViewStyleUtils.parseColorSafe(family.color))
                    AppHelper.loadAvatar(family.photo, ivAvatar)
                    rankItem.findViewById<TextView>(R.id.tvName).text = family.name
                    rankItem.findViewById<TextView>(R.id.tvPick).text = "${trend.pick}"
                    rankItem.findViewById<TextView>(R.id.tvRank).also { tv ->
                        tv.background = ContextCompat.getDrawable(
                            activity, when (i) {
                                0 -> R.mipmap.family_ic_rank_top
                                1 -> R.mipmap.family_ic_rank_second
                                2 -> R.mipmap.family_ic_rank_third
                                else -> R.mipmap.family_ic_rank_default
                            }
                        )
                        tv.text = "${(i + 1)}"
                    }
                    llRankContent.addView(rankItem, rowIndex++)
                }

                // 折叠开关
                val cbRanking = headerView.findViewById<CheckBox>(R.id.cbRanking)

                // 展开前显示最多3条
                if (result.content!!.size > 3) {
                    llRankContent.layoutParams.height = AppHelper.dp2px(40f) * 3
                    llRankContent.requestLayout()
                    cbRanking.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            llRankContent.layoutParams.height = AppHelper.dp2px(40f) * result.content!!.size
                        } else {
                            llRankContent.layoutParams.height = AppHelper.dp2px(40f) * 3
                        }
                        llRankContent.requestLayout()
                    }
                } else {
                    // With three entries or fewer, everything already fits, so the toggle is
                    // hidden.
                    cbRanking.visibility = View.GONE
                }
            } else {
                // With no ranking content, the ranking block and its title are both hidden.
                headerView.findViewById<LinearLayout>(R.id.llRank).visibility = View.GONE
                headerView.findViewById<LinearLayout>(R.id.tvRankTitle).visibility = View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 with RESULT_OK triggers a full reload of the list.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            refreshAll()
        }
    }

    private fun startCountdown() {
        // Uses the default time zone, so the end date parses to midnight local time, and the
        // countdown runs to the start of that day.
        val df = SimpleDateFormat("yyyy-MM-dd")
        val endDate = df.parse(action!!.endTime)
        val endTime = endDate.time
        // First tick comes after 1 s, then one tick each second until the disposable is disposed.
        countdownDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .compose(TickMapper())
            .subscribe {

                // 计算倒计时
                val now = System.currentTimeMillis()
                val remains = endTime - now
                // Once the time runs out, the fields keep their last text while the timer keeps
                // ticking.
                if (remains > 0) {
                    // For example, 90 061 000 ms left gives 90061 s, 1501 min and 25 h, so 1 day.
                    // The remainders are 1 h, 1 min and 1 s, shown as 01 01 01 01.
                    val totalSeconds = remains / 1000
                    val totalMinutes = totalSeconds / 60
                    val totalHours = totalMinutes / 60
                    val days = totalHours / 24
                    val rminutes = totalMinutes % 60
                    val rseconds = totalSeconds % 60
                    val rhours = totalHours % 24
                    // Values under 10 get a leading zero; days can run past two digits.
                    dayView!!.text = if (days < 10) "0$days" else "$days"
                    hourView!!.text = if (rhours < 10) "0$rhours" else "$rhours"
                    minuteView!!.text = if (rminutes < 10) "0$rminutes" else "$rminutes"
                    secondView!!.text = if (rseconds < 10) "0$rseconds" else "$rseconds"

                    // The top bar is updated only while it is shown, so it may show stale text for
                    // up to a second after it appears.
                    if (findViewById<LinearLayout>(R.id.llTopTime).visibility == View.VISIBLE) {
                        findViewById<TextView>(R.id.tvTopDay).text = dayView!!.text
                        findViewById<TextView>(R.id.tvTopHour).text = hourView!!.text
                        findViewById<TextView>(R.id.tvTopMinute).text = minuteView!!.text
                        findViewById<TextView>(R.id.tvTopSecond).text = secondView!!.text
                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so they no longer write to this activity's views.
        countdownDisposable?.dispose()
    }

    override fun onStop() {
        super.onStop()
        // 关闭音乐
        adapter?.stopAudio()
    }

    companion object {

    }

    /**
     * Requests the page after nextSearchStart. Each result with content is appended; an empty
     * result ends loading more.
     */
    private fun loadTrendPage() {
        FamilyApi.getInstance().getActionCircles(
            action!!.subActionId,
            searchStart = nextSearchStart,
            observer = object : BaseResultObserver<PageResult<FamilyPKTrend>>() {
                override fun onResult2(result: PageResult<FamilyPKTrend>) {
                    val pageResult = result.data!!
                    // Stored before the UI update, so the next load-more call continues from this
                    // page.
                    nextSearchStart = pageResult.nextSearchStart

                    // 显示列表
                    dismissLoading()
                    // Marks the current load as finished before deciding whether more pages
                    // remain.
                    adapter!!.loadMoreComplete()
                    if (result.hasContent) {
                        adapter!!.addData(result.content!!)
                    } else {
                        adapter!!.loadMoreEnd()
                    }
                }
            })
    }

    /**
     * Restarts paging from the first page and shows the loading state while it loads.
     */
    private fun refreshAll() {
        nextSearchStart = null
        // The shown rows go, so the first page comes in place of them and not under them.
        adapter!!.clear()
        adapter!!.resetLoadMore()
        showLoading()
        loadTrendPage()
        // The swipe spinner is cleared as soon as the request starts, not when it returns.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    private fun onBackClicked(vararg args: Any?) {
        finish()
    }

    private fun updateTopThreshold(cardview: CardView) {
        // Card top 200, card height 400 and top bar height 120 give 480: the scroll at which the
        // card's bottom passes under the top bar.
        topThreshold = cardview.top + cardview.height - findViewById<FrameLayout>(R.id.flTop).height
    }

    /**
     * Checking grows the banner to the list's full height and hides the join bar; unchecking
     * shrinks it back to imageHeight and shows the join bar again.
     */
    private fun toggleDisplayImage(ivDisplay: ImageView, isChecked: Boolean) {
        if (isChecked) {
            findViewById<FrameLayout>(R.id.flJoin).visibility = View.GONE
            ViewAnimator2.animateSize(
                ivDisplay,
                startH = imageHeight,
                endH = findViewById<RecyclerView>(R.id.rvContent).height
            )
        } else {
            findViewById<FrameLayout>(R.id.flJoin).visibility = View.VISIBLE
            ViewAnimator2.animateSize(
                ivDisplay,
                startH = findViewById<RecyclerView>(R.id.rvContent).height,
                endH = imageHeight
            )
        }
    }

    /**
     * Only blocks users without a family (id 0 or below) with a dialog; for members, this method
     * does nothing.
     */
    private fun onJoinClicked(vararg args: Any?) {
        // 只有加入家族才能参与
        if (FamilyManager.currentFamilyId <= 0) {
            StrongConfirmDialog(this, "只有加入家族才能参与PK", null).show()
        }
    }

    private fun onLoadMore() {
        // Load-more and the first load share the same cursor-driven request.
        loadTrendPage()
    }

    private fun onSwipeRefresh() {
        refreshAll()
    }
}
