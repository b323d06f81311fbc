/*
 * Shows the exchangeable commodities as a three-column grid in which tapping a cell asks the
 * fragment to buy one unit of it. The constructor builds the view first and only then starts
 * loading, so the adapter normally exists by the time the list callback runs. The list comes from
 * ExchangeManager and either replaces the adapter's data or puts the fragment into its error
 * state.
 */
package app.shop.controller

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SpacingItemDecoration
import app.fund.DiamondProductAdapter
import app.provider.ItemClickProvider
import com.brisavex.shop.ShopItemFragment
import com.brisavex.shop.model.entity.CommodityEntity
import shop.api.ExchangeManager

class ShopGridController(val fragment: ShopItemFragment, mRecyclerView: RecyclerView) {

    private val recyclerView: RecyclerView

    private var adapter: DiamondProductAdapter? = null

    private val items: MutableList<CommodityEntity> = ArrayList()

    init {
        recyclerView = mRecyclerView
        initView()
        observeList()
    }

    private fun initView() {
        // Three columns per row, and the fragment's text size in pixels serves as both the
        // horizontal and the vertical spacing.
        recyclerView.setLayoutManager(GridLayoutManager(fragment.getBaseActivity(), 3))
        recyclerView.addItemDecoration(SpacingItemDecoration(fragment.getTextSizePx(), fragment.getTextSizePx(), true, true))
        adapter = DiamondProductAdapter(fragment, recyclerView, items)
        recyclerView.setAdapter(adapter)
        recyclerView.addOnItemTouchListener(
                object : ItemClickProvider<DiamondProductAdapter?>() {
                    override fun onItemClick(simpleAdapter: DiamondProductAdapter?, view: View, position: Int) {
                        if (simpleAdapter == null) return
                        val entity = simpleAdapter!!.getItem(position)
                        // A tap always buys a quantity of 1, identified by the item's rechargeId.
                        fragment.tryBuy(entity.rechargeId, 1)
                    }
                })
    }

    private fun observeList() {
        ExchangeManager.loadCommodityList { list: List<CommodityEntity>? ->
            if (adapter == null || list == null || list.isEmpty()) {
                fragment.showErrorState()
                return@loadCommodityList
            }
            // Old rows are cleared before the new list is set, so a reload replaces the grid
            // rather than appending to it.
            adapter?.clear()
            adapter?.setData(list)
            fragment.setDisplayState(1)
        }
    }

    fun onStart() {
    }

    fun refresh() {
        // Skipped while the fragment is inactive or the grid was never built.
        if (fragment.isFragmentActive() && adapter != null) {
            adapter?.refresh()
        }
    }
}
