/*
 * Shows diamond-for-coin exchange offers as rows and keeps one chosen offer in selectedItem. If
 * nothing is chosen, convert selects the entity at position 0. It then fills in the coin and
 * diamond counts and an optional bonus line, and shows the check icon and stroke only for the
 * entity equal to selectedItem. Changing selectedItem alters the row visuals only once the rows
 * are bound again.
 */
package app.fund

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import app.ui.binding.DiamondCheckItemBinding
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.CommodityEntity

class DiamondExchangeAdapter(recyclerView: RecyclerView, list: List<CommodityEntity>?)
    : BaseRecyclerAdapter<CommodityEntity, BaseViewHolder>(recyclerView, R.layout.shop_item_diamond_exchange,list) {

    var selectedItem: CommodityEntity? = null

    override fun convert(
        holder: BaseViewHolder?,
        entity: CommodityEntity?,
        position: Int,
        isScrolling: Boolean
    ) {
        if(holder == null || entity == null) return
        if (selectedItem == null && position == 0) {
            // 默认选中
            selectedItem = entity
        }
        val binding = DiamondCheckItemBinding.bind(holder.itemView)
        binding.goldNumText.text = "${entity.coin}"
        binding.diamondNumText.text = "${entity.diamond}"

        // 额外赠送的金币
        val addCoin = entity.coin - entity.diamond  * 10
        // The bonus line appears only when coin exceeds diamond × 10. Example: 120 coins for 10
        // diamonds gives 20 extra; 100 coins for 10 diamonds hides the line.
        binding.infoText.visibility = if (addCoin > 0) View.VISIBLE else View.GONE
        if (addCoin > 0) {
            binding.infoText.text = "(多送%d金币)".format(addCoin)
        }

        // 是否已选中
        val select = (selectedItem == entity)

        binding.checkIcon.visibility = if (select) { View.VISIBLE } else { View.GONE }
        binding.clickStrokeView.visibility = if (select) { View.VISIBLE } else { View.GONE }

        // Taps on itemRootView go to the adapter's child-click listener. Updating selectedItem is
        // left to that listener.
        holder.addOnClickListener(R.id.itemRootView)
    }
}
