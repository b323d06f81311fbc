/*
 * Binds a gift cell from GiftEntity: the icon through the app's current image loader, the price
 * text with a diamond mark for one price type, and a click on the root reported through the
 * adapter's child-click listeners.
 */
package app.party.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import recycler.BaseRecyclerAdapter

/**
 * 礼物列表适配器
 */
class GiftAdapter(
    private val giftRecycler: RecyclerView,
    data: List<GiftEntity>
) : BaseRecyclerAdapter<GiftEntity?, BaseViewHolder>(giftRecycler, R.layout.mask_item_emoji, data) {
    override fun convert(
        helper: BaseViewHolder?,
        item: GiftEntity?,
        position: Int,
        isScrolling: Boolean
    ) {
        if (helper == null || item == null) {
            return
        }

        // The URL goes through resizeImageUrl first; if no loader is available the safe-call chain
        // stops and the icon isn't reloaded.
        helper.getView<ImageView>(R.id.ivIcon)
            .let { it -> AppHelper.getCurrentLoader()?.load(StringUtil.resizeImageUrl(item.giftPhoto))?.into(it) }
        val tvPrice = helper.getView<TextView>(R.id.tvPrice)
        tvPrice.text = item.giftPrice.toString()
        // price type 1-钻石
        if (item.priceType == 1) {
            // Price type 1 puts the diamond drawable to the right of the price; e.g. a type-1 gift
            // priced 520 shows 520 followed by the diamond.
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                AppHelper.getDrawable(R.drawable.ic_shop_diamond_min), null
            )
        } else {
            // Other types clear all compound drawables, so a recycled cell doesn't keep the
            // diamond.
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        // The root click is registered on every bind, whatever the price type.
        helper.addOnClickListener(R.id.itemRoot)
    }
}
