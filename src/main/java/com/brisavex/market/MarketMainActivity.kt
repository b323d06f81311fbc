/*
 * Shows a market screen with a grid of up to six category buttons above a two-column staggered
 * list of market entries, filtered by the chosen category. On creation it binds views, builds the
 * list adapter and then requests the categories. When they arrive it flattens them, lays out the
 * buttons and clicks the first one in code, which selects its category and starts the first list
 * load. Picking a category from the grid or from the overflow popup both end in selectType, which
 * resets paging and reloads. Refresh and load-more share one request path, and keyword holds the
 * paging cursor between them.
 */
package com.brisavex.market

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.market.MarketApi
import com.brisavex.library.ResourceHelper as ImageHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.model.entity.shop.MarketType
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.view.ss.SuperLinearLayout
import market.binding.MainBinding
import market.binding.ProductHeaderBinding
import app.decoration.SpacingItemDecoration
import kotlin.math.min
import app.monitor.ClickEvent
import app.popup.DropDownPopup
import recycler.BaseRecyclerAdapter
import app.market.share.MarketChatSender
import app.ui.BaseActivity

class MarketMainActivity : BaseActivity() {
    private lateinit var binding: MainBinding

    private lateinit var adapter: BaseRecyclerAdapter<MarketInfo, BaseViewHolder>

    /**
     * Paging cursor, not search text: it is empty for the first page, cleared on refresh, and
     * replaced by each response's nextPage.
     */
    private var keyword = ""
    /**
     * Stays null until a category is picked; requests then send tag id 0.
     */
    private var selectedType: MarketType? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MarketMainActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fitStatusBar(binding.rlTitle)

        // Must run before loadTypes: selecting the first button calls loadData, which reads the
        // lateinit adapter and would throw if it were still unset.
        initView()
        binding.ivBack.setOnClickListener(::onBackClick)

        ClickEvent.MarketListSee.click()

        loadTypes()
    }

    private fun loadTypes() {
        // The loading indicator is dismissed either here on empty categories or in the list
        // response.
        showLoading()

        MarketChatSender.loadMarketTypes { onTypesLoaded(it) }
    }

    private fun onTypesLoaded(types: List<MarketType>?) {
        // With no categories nothing is laid out and no list request follows, so loading is
        // dismissed here.
        if (types.isNullOrEmpty()) {
            dismissLoading()
            return
        }

        // A category without children counts as itself, otherwise its children replace it; for
        // example [A, B(B1, B2)] becomes [A, B1, B2].
        val subTypes = arrayListOf<MarketType>()
        for (type in types) {
            val childList = type.childList
            if (childList.isNullOrEmpty()) {
                subTypes.add(type)
            } else {
                subTypes.addAll(childList)
            }
        }

        // Slots 0 to 4 always hold real categories; for example 8 entries fill five slots, and the
        // sixth becomes a more entry listing indices 5 to 7.
        val realTypeCount = min(subTypes.size, 5)
        for (i in 0 until realTypeCount) {
            addTypeItem(subTypes, i)
        }

        // The sixth slot shows the type itself or a "more" entry for the rest
        if (subTypes.size == 6) {
            addTypeItem(subTypes, 5)
        } else if (subTypes.size > 6) {
            addTypeItem(subTypes, 5, true)
        }
    }

    private fun addTypeItem(types: List<MarketType>, idx: Int, isMoreType: Boolean = false) {
        val itemView = LinearLayout(this).apply {
            gravity = Gravity.CENTER

            setBackgroundResource(R.drawable.market_selector_btn_type)
        }

        // Three columns fill the screen width minus 48dp, and buttons are absolutely positioned
        // inside typeArea.
        val itemWidth = (ImageHelper.screenWidth - ImageHelper.dp2px(48f)) / 3
        val itemHeight = ImageHelper.dp2px(34f)
        val layoutParams = FrameLayout.LayoutParams(itemWidth, itemHeight)
        // Column is idx % 3 and row is idx / 3 with 8dp gaps; for example idx 4 gives column 1 and
        // row 1, so marginStart is itemWidth + 8dp and topMargin is 34dp + 8dp.
        layoutParams.marginStart = (idx % 3) * (itemWidth + ImageHelper.dp2px(8f))
        layoutParams.topMargin = (idx / 3) * (itemHeight + ImageHelper.dp2px(8f))

        binding.typeArea.addView(itemView, layoutParams)

        val image = ImageView(this)
        itemView.addView(image, ImageHelper.dp2px(20f), ImageHelper.dp2px(20f))

        val text = TextView(this).apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END

            setPadding(ImageHelper.dp2px(2f), 0, 0, ImageHelper.dp2px(2f))
            setTextColor(ImageHelper.getColor(R.color.gray_22))
        }
        itemView.addView(text)

        // isMoreType forces a null type, which with idx 5 falls into the more-entry branch below.
        val type = if (isMoreType) null else if (idx <= types.size) types[idx] else null
        if (type != null) {
            requestManager?.load(type.icon)?.into(image)
            // Labels longer than five characters are cut to their first five.
            text.text = if (type.name.length > 5) type.name.substring(0, 5) else type.name

            itemView.setOnClickListener {
                onTypeItemClick(type, it)
            }
        } else if (idx == 5) {
            image.setImageResource(R.mipmap.market_ic_type_more)
            text.text = "更多技能"

            itemView.setOnClickListener {
                onMoreTypesClick(types, it)
            }
        }

        // Must come after the listener is set, since the click selects the first category and
        // triggers the initial load.
        if (idx == 0) {
            itemView.performClick()
        }
    }

    private fun onMoreTypesClick(types: List<MarketType>, anchorView: View) {
        // A view from index 5 to the end; with 8 categories it holds indices 5, 6 and 7.
        val subTypes = types.subList(5, types.size)
        showMoreTypes(anchorView, subTypes)
    }

    private fun onTypeItemClick(type: MarketType, view: View) {
        // Tapping the already selected button does nothing, so no duplicate reload happens.
        if (view.isSelected) {
            return
        }

        view.isSelected = true

        // Keeps exactly one grid button selected.
        for (otherView in binding.typeArea.children) {
            if (otherView != view) {
                otherView.isSelected = false
            }
        }

        selectType(type)
    }

    private fun showMoreTypes(anchorView: View, types: List<MarketType>) {
        val popupView = LinearLayout(this).apply {
            setBackgroundResource(R.drawable.round_white_10dp)
            orientation = LinearLayout.VERTICAL
        }

        // Popup height grows by 50dp per entry; for example 3 entries give 150dp.
        val popup = DropDownPopup.Builder(this).setContentView(popupView)
            .setSize(ImageHelper.dp2px(125f), ImageHelper.dp2px(50f) * types.size).setDimAmount(0.3f)
            .build()
        for ((index, type) in types.withIndex()) {
            // The first, last and middle rows use different layouts; a single entry takes the
            // first layout. Each layout's root must be a SuperLinearLayout with an ImageView at
            // child 0 and a TextView at child 1, or the casts below fail.
            val view = if (index == 0) {
                layoutInflater.inflate(R.layout.market_item_more_type_first, popupView, false)
            } else if (index == types.size - 1) {
                layoutInflater.inflate(R.layout.market_item_more_type_last, popupView, false)
            } else {
                layoutInflater.inflate(R.layout.market_item_more_type_center, popupView, false)
            }
            val moreTypeView = view as SuperLinearLayout

            // Marks the entry whose tagId matches the current category.
            if (selectedType?.tagId == type.tagId) {
                moreTypeView.setSuperSelected(true)
            }

            val ivIcon = moreTypeView.getChildAt(0) as ImageView
            val tvName = moreTypeView.getChildAt(1) as TextView
            requestManager?.load(type.icon)?.into(ivIcon)
            tvName.text = type.name

            moreTypeView.setOnClickListener {
                onMoreTypeClick(type, popup, it)
            }

            popupView.addView(moreTypeView)
        }
        popup.showAsDropDown(anchorView)
    }

    private fun onMoreTypeClick(type: MarketType, popup: DropDownPopup, view: View) {
        // Every grid button is cleared, including the more entry. This also lets a grid button be
        // picked again, since onTypeItemClick ignores taps on selected views.
        for (child in binding.typeArea.children) {
            child.isSelected = false
        }

        selectType(type)
        popup.dismiss()
    }

    private fun selectType(type: MarketType) {
        selectedType = type

        loadData(true)
    }

    /**
     * A refresh clears the cursor and the shown items before requesting, so the first page
     * replaces the list; load-more keeps both and appends.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            keyword = ""
            adapter.clearData()
        }

        // keyword carries the next-page value returned by the previous request
        MarketApi.listMarkets(
            keyword,
            selectedType?.tagId ?: 0,
            object : BaseResultObserver<PageResult<MarketInfo>>() {
                override fun onResult2(result: PageResult<MarketInfo>) {
                    dismissLoading()

                    // Ends whichever indicator started this request: the pull-to-refresh spinner
                    // or the adapter's load-more state.
                    if (isRefresh) {
                        binding.swipeRefresh.isRefreshing = false
                    } else {
                        adapter.finishLoadMore()
                    }

                    // New items switch the flipper to the list and are appended, and nextPage
                    // becomes the cursor for the next load-more.
                    if (result.hasContent) {
                        binding.viewFlipper.displayedChild = 0

                        adapter.addData(result.content!!)

                        keyword = result.nextPage
                    } else if (!adapter.data.isNullOrEmpty()) {
                        adapter.showEmpty()
                    } else {
                        binding.viewFlipper.displayedChild = 1
                    }
                }
            })
    }

    private fun initView() {
        val space = ImageHelper.dp2px(8f)
        binding.rvContent.addItemDecoration(SpacingItemDecoration(space, space, false))
        // Two vertical columns whose items keep their own heights.
        binding.rvContent.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        adapter = object : BaseRecyclerAdapter<MarketInfo, BaseViewHolder>(binding.rvContent, R.layout.market_item_home, null) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder?, info: MarketInfo?, position: Int, isScrolling: Boolean) {
                if (holder == null || info == null) {
                    return
                }

                val itemBinding = ProductHeaderBinding.bind(holder.itemView)

                // The item at position 0 gets a 145dp image and the others 115dp. Layout is
                // requested only when the height differs, so recycled views of the same height
                // skip a relayout.
                val imageHeight = ImageHelper.dp2px(if (position == 0) 145f else 115f)
                if (itemBinding.ivTopImg.height != imageHeight) {
                    itemBinding.ivTopImg.layoutParams.height = imageHeight
                    itemBinding.ivTopImg.requestLayout()
                }

                requestManager?.load(StringUtil.resizeImageUrl(info.coverUrl))?.into(itemBinding.ivTopImg)

                itemBinding.tvFlag.visibility = if (info.isTopStatus()) View.VISIBLE else View.GONE

                ImageHelper.loadAvatar(info.photo, itemBinding.ivUserAvatar)
                itemBinding.tvUserName.text = info.nickname
                // The selected state is true only when sex equals 1.
                itemBinding.tvSexAndAge.isSelected = info.sex == 1
                itemBinding.tvSexAndAge.text = info.age.toString()
                itemBinding.tvActive.visibility = if (info.isOnlineStatus()) View.VISIBLE else View.GONE

                // Game-type tags get the price formatted with a per-unit suffix; other tags show
                // the bare number.
                if (info.tag.isGameType()) {
                    itemBinding.tvPrice.text = String.format("%d/局", info.price)
                } else {
                    itemBinding.tvPrice.text = info.price.toString()
                }

                itemBinding.root.setOnClickListener {
                    ProductDetailActivity.start(this@MarketMainActivity, info.marketId)
                }
            }
        }
        // Load-more calls loadData(false), which keeps the cursor and appends.
        adapter.setOnLoadMore(::onLoadMore)
        binding.rvContent.adapter = adapter

        // Pull-to-refresh reloads the current category from the first page.
        binding.swipeRefresh.setOnRefreshListener { loadData(true) }

        binding.ivMine.setOnClickListener(::onOrderClick)

        binding.btnPublish.setOnClickListener(::onPublishClick)
    }

    private fun onLoadMore() {
        loadData(false)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onOrderClick(view: View) {
        OrderListActivity.start(this)
    }

    private fun onPublishClick(view: View) {
        ClickEvent.MarketPublishClick.click()
        // The publish screen opens only through the callback below.
        ServiceGateway.verifyFace(true, 100, ::onPublishChecked)
    }

    private fun onPublishChecked(isPass: Boolean?) {
        // A null or false result leaves the user on this screen.
        if (isPass == true) {
            PublishProductActivity.start(this)
        }
    }
}
