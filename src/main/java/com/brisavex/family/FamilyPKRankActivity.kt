/*
 * Shows the ranking for one family PK action. onCreate reads the family and action ids from the
 * intent, sets up the list, pull-to-refresh and row click handling, then calls loadRanking.
 * loadRanking fetches a page of FamilyPKRank entries. On a non-empty page, while the list still
 * reports zero items, it stores the action from the first entry and builds a header through
 * showRankHeader, which fills a current card and a top card via showRank and showRankItem.
 * familyId is set in onCreate and read with !! by the refresh and detail-opening click handlers.
 */
package com.brisavex.family

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.family.adapter.FamilyPkRankAdapter
import app.family.api.FamilyApi
import app.provider.ChildClickProvider
import app.ui.BaseActivity
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ViewAnimator2
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.EmptyView
import com.brisavex.family.model.entity.FamilyPKAction
import com.brisavex.family.model.entity.FamilyPKRank
import com.brisavex.family.model.entity.UserTag
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
class FamilyPKRankActivity : BaseActivity() {

    companion object

    /**
     * Read from the intent, with 0 when the extra is missing. It is assigned before any handler
     * that uses it can run.
     */
    private var familyId: Long? = null
    private var adapter: FamilyPkRankAdapter? = null
    /**
     * Action of the first loaded entry. It is set only when the list is empty at load time, just
     * before showRankHeader reads its background.
     */
    private var familyAction: FamilyPKAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_pk_rank)
        setStatusBarColor(Color.BLACK)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }

        familyId = intent.getLongExtra("familyId", 0)
        val actionId = intent.getIntExtra("actionId", 0)
        // Without an action id there is no ranking to load, so this early return shows the empty
        // view and skips all list, refresh and loading setup. The action itself (familyAction)
        // comes with the loaded ranking.
        if (actionId == 0) {
            findViewById<EmptyView>(R.id.emptyView).visibility = View.VISIBLE
            return
        }

        // Created only after the actionId check, so adapter stays null when the empty view is
        // shown. Every later adapter!! is reached only on this path.
        adapter = FamilyPkRankAdapter(
            findViewById(R.id.rvContent), R.layout.family_item_pk_ranking_normal, null
        )

        findViewById<RecyclerView>(R.id.rvContent).run {
            layoutManager = LinearLayoutManager(this@FamilyPKRankActivity)
            adapter = this@FamilyPKRankActivity.adapter
            isNestedScrollingEnabled = false

            addOnItemTouchListener(object : ChildClickProvider<FamilyPkRankAdapter>() {
                override fun onItemClick(rankAdapter: FamilyPkRankAdapter?, view: View?, position: Int) {
                    // Each row opens the detail page for its own sub action, with the date passed
                    // as start and end joined by a hyphen.
                    val item = rankAdapter!!.getItem(position)
                    FamilyPKDetailActivity.start(
                        this@FamilyPKRankActivity,
                        familyId!!,
                        item.familyAction.subActionId,
                        item.familyAction.subName,
                        "${item.familyAction.startTime}-${item.familyAction.endTime}"
                    )
                }

                override fun onChildLongClick(rankAdapter: FamilyPkRankAdapter?, view: View?, position: Int) {
                    val item = rankAdapter!!.getItem(position)
                    // Only a long press on the ivAdd child opens the profile of the row's first
                    // user. Long presses elsewhere in the row do nothing.
                    if (view!!.id == R.id.ivAdd) {
                        AppRouter.openPersonInfoPage(this@FamilyPKRankActivity, item.first.user.uid)
                    }
                }
            })
        }

        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            // Resets the adapter before reloading. The refresh spinner is stopped at once, without
            // waiting for the request, since loadRanking shows its own loading indicator.
            adapter!!.reset()
            loadRanking(familyId!!, actionId)
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        }

        loadRanking(familyId!!, actionId)
    }

    private fun loadRanking(familyId: Long, actionId: Int) {
        showLoading()
        FamilyApi.getInstance().getActionRecordDetail(
            familyId,
            actionId,
            object : BaseResultObserver<PageResult<FamilyPKRank>>() {
                // Only the result callback is handled here. An empty result just hides the loading
                // indicator.
                override fun onResult2(result: PageResult<FamilyPKRank>) {
                    dismissLoading()
                    if (result.hasContent) {
                        val rvContent = findViewById<RecyclerView>(R.id.rvContent)
                        // The header is built only when the list reports zero items. Example: the
                        // first call builds it from results[0]; a later call after the header was
                        // added sees a nonzero count and only appends rows.
                        if (rvContent.adapter!!.itemCount == 0) {
                            familyAction = result.data!!.results!![0].familyAction
                            showRankHeader(result)
                        }

                        // Every result, including the entry shown in the header, is also added as
                        // a list row.
                        adapter!!.addData(result.data!!.results!!)
                    }
                }
            })
    }

    /**
     * Collapsed header image height in pixels, kept so the checkbox animation can return to it.
     */
    private var imageHeight = 0
    private fun showRankHeader(result: PageResult<FamilyPKRank>) {
        val headerView = layoutInflater.inflate(R.layout.family_header_pk_ranking, null)
        adapter!!.addHeaderView(headerView)

        val cbOpen = headerView.findViewById<CheckBox>(R.id.checkbox)
        val imgHeader = headerView.findViewById<ImageView>(R.id.ivDisplay)

        val screenWidth = AppHelper.getScreenWidth()
        // Keeps a 360:185 width-to-height ratio. On a 1080 px screen, 1080 * 185 / 360 = 555 px.
        imageHeight = (screenWidth * 185 / 360F).toInt()

        imgHeader.layoutParams.height = imageHeight
        imgHeader.requestLayout()

        requestManager?.run {
            // Loaded into a custom target rather than straight into the view, so the image can be
            // scaled to the screen width with the image matrix. Example: a 720 px wide image on a
            // 1080 px screen gives scaleRatio 1.5 on both axes.
            load(familyAction!!.background)?.into(object : ImageTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val matrix: Matrix = imgHeader.imageMatrix
                    val imageWidth: Float = resource.intrinsicWidth.toFloat()
                    val screenWidth: Float =
                        this@FamilyPKRankActivity.resources.displayMetrics.widthPixels.toFloat()
                    val scaleRatio: Float = screenWidth / imageWidth
                    matrix.postScale(scaleRatio, scaleRatio)
                    imgHeader.setImageDrawable(resource)
                    imgHeader.imageMatrix = matrix
                }

                override fun onLoadCleared(drawable: Drawable?) {}
            })
        }

        // Checked expands the image from imageHeight to the list's height, and unchecked shrinks
        // it back. Both read the list height at the moment of the toggle.
        cbOpen.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                ViewAnimator2.animateSize(imgHeader, startH = imageHeight, endH = findViewById<RecyclerView>(R.id.rvContent).height)
            } else {
                ViewAnimator2.animateSize(imgHeader, startH = findViewById<RecyclerView>(R.id.rvContent).height, endH = imageHeight)
            }
        }

        val content = result.data!!.results!!
        // The first result decides the layout. If it is the current entry, it fills the current
        // card, and the second result (or itself when only one exists) fills the top card.
        // Otherwise the current card is hidden and the first result becomes the top card.
        val currentRank = content[0]
        val topRank = if (content.size > 1) result.content!![1] else null
        if (currentRank.isCurrent()) {
            showRank(headerView, currentRank, topRank ?: currentRank)
        } else {
            showRank(headerView, null, currentRank)
        }
    }

    /**
     * Both cards use an llTop child that differs only in its background drawable.
     */
    private fun showRank(headerView: View, currentRank: FamilyPKRank?, topRank: FamilyPKRank) {
        if (currentRank == null) {
            headerView.findViewById<View>(R.id.llCurrent).visibility = View.GONE
        } else {
            val currentView = headerView.findViewById<View>(R.id.flCurrent)
            val llRank = currentView.findViewById<LinearLayout>(R.id.llTop)
            llRank.setBackgroundResource(R.drawable.family_rank_current)
            showRankItem(currentView, currentRank)
        }

        val flTopRank = headerView.findViewById<View>(R.id.flTop)
        val llTopRank = flTopRank.findViewById<LinearLayout>(R.id.llTop)
        llTopRank.setBackgroundResource(R.drawable.family_rank_top)
        showRankItem(flTopRank, topRank)
    }

    /**
     * Builds an RCImageView with a 1 dp white stroke. The caller's layout params set its size.
     */
    private fun createAvatarView(avatarUrl: String): View {
        val rcImageView = RCImageView(this)
        rcImageView.setStrokeColor(Color.WHITE)
        rcImageView.setStrokeWidth(AppHelper.dp2px(1F))
        AppHelper.loadAvatar(avatarUrl, rcImageView)
        return rcImageView
    }

    /**
     * Padding is 4 dp horizontally and 2 dp vertically, with 8 sp text. The same color drives the
     * text and the background helper.
     */
    private fun createTagView(text: String, color: Int): View {
        val tagView = TextView(this)
        val paddingHor = AppHelper.dp2px(2F)
        tagView.setPadding(paddingHor * 2, paddingHor, paddingHor * 2, paddingHor)
        tagView.setTextColor(color)
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8F)
        tagView.text = text

        ViewStyleUtils.setGradientBackground(
            tagView, 5f, 1f, color
        )
        return tagView
    }

    /**
     * Fills one card with the title, date range, the first user's name, rank and avatar, a row of
     * member avatars, and the first user's tags. Avatars and tags are appended to the containers
     * without clearing them. Each header is inflated fresh, so each card is filled once.
     */
    private fun showRankItem(headerItem: View, item: FamilyPKRank) {
        val tvTitle = headerItem.findViewById<TextView>(R.id.tvTitle)
        val tvDate = headerItem.findViewById<TextView>(R.id.tvDate)
        val ivAvatar = headerItem.findViewById<ImageView>(R.id.ivAvatar)
        val ctvName = headerItem.findViewById<CheckedTextView>(R.id.ctvName)
        val tvNumber = headerItem.findViewById<TextView>(R.id.tvNumber)

        tvTitle.text = item.familyAction.subName
        tvDate.text = "${item.familyAction.startTime}-${item.familyAction.endTime}"
        ctvName.text = item.first.user.nickName
        // Checked marks sex == 2. Whatever it changes visually comes from the layout's state
        // drawables.
        ctvName.isChecked = item.first.user.sex == 2

        tvNumber.text = item.first.rank.toString()

        // Loaded as a bitmap with an override of 60 px.
        requestManager!!.asBitmap()
            .load(item.first.user.photo)
            .override(60)
            .into(ivAvatar)

        val avatarSize = AppHelper.dp2px(30F)
        val llHeadImagesPk = headerItem.findViewById<LinearLayout>(R.id.llMember)
        llHeadImagesPk.addView(
            createAvatarView(item.first.user.photo), LayoutParams(
                avatarSize, avatarSize
            )
        )
        if (CommUtil.isNotEmptyCollection(item.others)) {
            // One LayoutParams instance is shared by all extra avatars. Its -10 dp left margin
            // makes each one overlap the previous avatar by 10 dp, while the first user's avatar
            // has no margin.
            val layoutParams = LayoutParams(avatarSize, avatarSize)
            layoutParams.leftMargin = AppHelper.dp2px(-10F)
            for (value in item.others) {
                llHeadImagesPk.addView(
                    createAvatarView(value.user.photo),
                    layoutParams
                )
            }
        }

        val tagLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        AppHelper.dp2px(2.5f).let {
            tagLayoutParams.rightMargin = it
            tagLayoutParams.leftMargin = it
        }

        val llTagContainer = headerItem.findViewById<LinearLayout>(R.id.llTag)
        // Each tag uses its parsed start color for both its text and its background.
        if (CommUtil.isNotEmptyCollection(item.first.user.userTags)) {
            for (tag: UserTag in item.first.user.userTags) {
                llTagContainer.addView(
                    createTagView(tag.tagName, ViewStyleUtils.parseColorSafe(tag.startColor)),
                    tagLayoutParams
                )
            }
        }

        // The whole card opens the same detail page as a list row. The ivAdd child has its own
        // handler, which opens the first user's profile instead.
        headerItem.setOnClickListener {
            FamilyPKDetailActivity.start(
                this@FamilyPKRankActivity,
                familyId!!,
                item.familyAction.subActionId,
                item.familyAction.subName,
                "${item.familyAction.startTime}-${item.familyAction.endTime}"
            )
        }

        headerItem.findViewById<View>(R.id.ivAdd).setOnClickListener {
            AppRouter.openPersonInfoPage(this, item.first.user.uid)
        }
    }
}
