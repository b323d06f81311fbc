/*
 * Shows unused red packets as coin-packet rows that all use the same type label, icons, price text
 * and colour. The only value taken from each entity is its coin amount. Rows are never recycled,
 * and every row registers itemRootView for click handling.
 */
package app.fund

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import app.ui.BaseActivity
import app.ui.binding.ValueItemBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.UnusedRedPacketEntity

class ShopLimitOfferAdapter(
    private val activity: BaseActivity,
    private val recyclerView: RecyclerView,
) : BaseRecyclerAdapter<UnusedRedPacketEntity, BaseViewHolder>(
    recyclerView,
    R.layout.shop_item_limit_offer,
    ArrayList<UnusedRedPacketEntity>()
) {

    override fun convert(holder: BaseViewHolder?, entity: UnusedRedPacketEntity?, position: Int, isScrolling: Boolean) {
        if (holder == null || entity == null) return
        // Each holder is kept for a single position instead of being reused for another one.
        holder.setIsRecyclable(false)
        val binding = ValueItemBinding.bind(holder.itemView)

        binding.tvType.text = "金币红包"
        binding.tvValue.text = entity.coin.toString()
        binding.ivValueIcon.setImageResource(R.drawable.ic_shop_jinbi_min)

        // INVISIBLE hides the tag but keeps its space, so the layout stays the same on every row.
        binding.ivTag.visibility = View.INVISIBLE
        binding.ivIcon.setImageResource(R.mipmap.shop_ic_limit_hongbao)

        binding.tvPrice.text = "使用"
        binding.tvPrice.setTextColor(AppHelper.getColor(R.color.gray_22))

        holder.addOnClickListener(R.id.itemRootView)
    }
}
