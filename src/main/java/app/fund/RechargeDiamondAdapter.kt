/*
 * Shows diamond recharge packages with their price and keeps one chosen package in selectedItem.
 * When none is chosen, convert picks the entity at position 0. The check icon and stroke appear
 * only on the row whose entity equals selectedItem, so the selection's visuals follow whatever
 * selectedItem holds when the rows are bound.
 */
package app.fund

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.CommodityEntity

class RechargeDiamondAdapter(
    recyclerView: RecyclerView,
    data: MutableList<CommodityEntity>
) : BaseRecyclerAdapter<CommodityEntity, BaseViewHolder>(
    recyclerView, R.layout.shop_item_recharge_diamond_dialog, data
) {

    var selectedItem: CommodityEntity? = null

    override fun convert(
        holder: BaseViewHolder?,
        entity: CommodityEntity?,
        position: Int,
        isScrolling: Boolean
    ) {
        if (holder == null || entity == null) return
        if (selectedItem == null && position == 0) {
            // 默认选中
            selectedItem = entity
        }
        val tvNum = holder.getView<TextView>(R.id.tvNum)
        val tvPrice = holder.getView<TextView>(R.id.tvPrice)
        val ivCheck = holder.getView<View>(R.id.ivCheck)
        val vClickStroke = holder.getView<View>(R.id.vClickStroke)

        tvNum.text = "${entity.diamond}"
        // The price is inserted with %s, so it is shown as its string form after the ¥ sign.
        tvPrice.text = "¥%s".format(entity.price)

        // 是否已选中
        val select = (selectedItem == entity)
        ivCheck.visibility = if (select) {
            View.VISIBLE
        } else {
            View.GONE
        }
        vClickStroke.visibility = if (select) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The row's tap is passed on through itemRootView. The listener is expected to set
        // selectedItem and rebind the rows.
        holder.addOnClickListener(R.id.itemRootView)
    }
}
