/*
 * Shows one user's market products in a two-column grid, loaded page by page with a cursor and
 * refreshed when a market item event arrives. newInstance stores the user id in the arguments,
 * onCreateView reads it back and inflates the binding, and onViewCreated builds the adapter before
 * the first load and before registering the change delegate. That order matters because
 * loadProducts and onMarketItemChanged both use publishAdapter. nextPage is shared state: while it
 * is empty, the next response counts as a first page, and each response replaces it with its own
 * cursor.
 */
package com.brisavex.market

import recycler.BaseRecyclerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import market.binding.ProductTypeItemBinding
import market.binding.UserProductsBinding
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import app.decoration.SpacingItemDecoration
import app.market.MarketApi
import app.market.UniqueIdProvider

class UserProductsFragment : BaseFragment() {
    companion object {
        /**
         * The id goes in under "uid", the same key onCreateView reads back, so it survives when
         * the system recreates the fragment from its arguments.
         */
        fun newInstance(userId: Long): UserProductsFragment {
            val args = Bundle()
            args.putLong("uid", userId)
            val fragment = UserProductsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var userId: Long = 0
    private lateinit var binding: UserProductsBinding
    private lateinit var publishAdapter: BaseRecyclerAdapter<MarketInfo, BaseViewHolder>
    /**
     * Paging cursor. An empty string means the next request is for the first page.
     */
    private var nextPage = ""
    
    private fun setupRecyclerView() {
        val spacing = AppHelper.dp2px(16f)
        binding.rvContent.addItemDecoration(SpacingItemDecoration(spacing, spacing, false))
        // Two columns, with the same 16dp gap applied horizontally and vertically by the
        // decoration above.
        binding.rvContent.layoutManager = GridLayoutManager(context, 2)
        publishAdapter = object : BaseRecyclerAdapter<MarketInfo, BaseViewHolder>(
            binding.rvContent, R.layout.market_item_product, null
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder?, marketInfo: MarketInfo?, position: Int, isScrolling: Boolean) {
                if (holder == null || marketInfo == null) {
                    return
                }
                val itemBinding = ProductTypeItemBinding.bind(holder.itemView)
                // The cover goes through the resized URL. If pageConfig is null, no image load
                // happens.
                pageConfig?.load(StringUtil.resizeImageUrl(marketInfo.coverUrl))?.into(itemBinding.ivTopImg)
                // Price and type come from the tag when present; without a tag the type is cleared
                // and the plain price is shown.
                marketInfo.tag?.let { productTypeInfo ->
                    pageConfig?.load(productTypeInfo.icon)?.into(itemBinding.ivType)
                    itemBinding.tvTypeName.text = productTypeInfo.name
                    if (productTypeInfo.isGameType()) {
                        // Game-type tags add a per-unit suffix to the price, so a price of 30
                        // shows as "30/局".
                        itemBinding.tvPrice.text = String.format("%d/局", marketInfo.price)
                    } else {
                        itemBinding.tvPrice.text = marketInfo.price.toString()
                    }
                } ?: run {
                    itemBinding.ivType.setImageDrawable(null)
                    itemBinding.tvTypeName.text = ""
                    itemBinding.tvPrice.text = marketInfo.price.toString()
                }
                // Status 3 hides the label and statuses 0 and 2 show fixed texts. Any other value
                // leaves the label visible but empty.
                if (marketInfo.workStatus == 3) {
                    itemBinding.tvStatus.visibility = View.GONE
                } else {
                    itemBinding.tvStatus.visibility = View.VISIBLE
                    itemBinding.tvStatus.text = when (marketInfo.workStatus) {
                        0 -> "审核中"
                        2 -> "未通过"
                        else -> ""
                    }
                }
                itemBinding.root.setOnClickListener {
                    // The fragment must still be attached when the row is tapped, because
                    // baseActivity is force-unwrapped here.
                    ProductDetailActivity.start(baseActivity!!, marketInfo.marketId)
                }
            }
        }
        // A retry asks again with the current nextPage, so it repeats the request that last ran.
        publishAdapter.setOnRetryListener { loadProducts() }
        // 空占位
        val header = Space(baseActivity!!)
        // This zero-width spacer is 140dp tall and sits at adapter position 0. Every data row is
        // therefore one position later than its index in data.
        header.layoutParams = RecyclerView.LayoutParams(0, AppHelper.dp2px(140f))
        publishAdapter.addHeaderView(header)
        binding.rvContent.adapter = publishAdapter
    }

    private fun onMarketItemChanged(seqId: Int, args: Array<Any>?) {
        // Only a Long first argument can match a row. Any other type, or a missing argument, finds
        // no index.
        val marketId: Any? = args?.getOrNull(0)
        if (marketId != null) {
            val index = publishAdapter.data.indexOfFirst {
                marketId is Long && it.marketId == marketId
            }
            // Any matching data index is refreshed; the spacer header precedes the data rows.
            if (index >= 0) {
                // 更新
                publishAdapter.notifyItemChanged(index + 1)
            } else {
                // 只剩一条时清空
                if (publishAdapter.data.size == 1) {
                    publishAdapter.clearAll()
                }
            }
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        userId = arguments?.getLong("uid", 0) ?: 0
        binding = UserProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Resetting the cursor makes the first response clear any rows kept from an earlier view.
        nextPage = ""
        loadProducts()
        // Events under this sequence id are passed on to onMarketItemChanged with their argument
        // array.
        registerDelegate(
            UniqueIdProvider.sequenceId
        ) { seqId: Int, args: Array<Any>? ->
            onMarketItemChanged(seqId, args)
        }
    }

    private fun loadProducts() {
        MarketApi.listMarketsByTargetUser(
            userId,
            nextPage,
            object : BaseResultObserver<PageResult<MarketInfo>>() {
                override fun onResult2(result: PageResult<MarketInfo>) {
                    // The first page replaces the shown rows; later pages follow them.
                    if (nextPage.isEmpty()) publishAdapter.clear()
                    if (result.hasContent) {
                        // Child 1 is the list. It is shown whenever a page brings content.
                        binding.viewFlipper.displayedChild = 1
                        // The code relies on hasContent meaning content is non-null; if content
                        // were null here, the unwrap would throw.
                        val marketInfos = result.content!!
                        publishAdapter.addData(marketInfos)
                        nextPage = result.nextPage
                        // A page without a cursor ends the list; one with a cursor lets the next be asked for.
                        if (nextPage.isEmpty()) publishAdapter.loadMoreEnd() else publishAdapter.loadMoreComplete()
                    } else {
                        // Rows left from earlier pages stay; without any the empty child shows.
                        if (!publishAdapter.data.isNullOrEmpty()) {
                            publishAdapter.setEmptyView()
                        } else {
                            // Child 2 is shown only when the response is empty and no earlier rows
                            // exist.
                            binding.viewFlipper.displayedChild = 2
                        }
                    }
                }
            }
        )
    }
}
