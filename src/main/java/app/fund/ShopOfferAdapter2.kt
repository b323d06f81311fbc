/*
 * Binds each limited-time shop offer into a `shop_item_limit_offer` row. The row shows the title,
 * the coin amount with the coin icon, the offer image and the price prefixed with a yuan sign.
 * Taps on the row root are registered with the holder.
 */
package app.fund

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.ui.binding.ValueItemBinding
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.ShopOfferDetailEntity
import recycler.BaseRecyclerAdapter

class ShopOfferAdapter2(private val activity: BaseActivity, private val recyclerView: RecyclerView) :
    BaseRecyclerAdapter<ShopOfferDetailEntity, BaseViewHolder>(
        recyclerView,
        R.layout.shop_item_limit_offer,
        ArrayList()
    ) {
    /**
     * Both arguments are nullable; if either is null the row is left unbound.
     */
    override fun convert(helper: BaseViewHolder?, item: ShopOfferDetailEntity?, position: Int, isScrolling: Boolean) {
        if (null == helper || null == item) return
        // Asks RecyclerView not to recycle this holder, so the row's views are not reused for
        // another offer.
        helper.setIsRecyclable(false)

        ValueItemBinding.bind(helper.itemView).apply {
            tvType.text = item.title

            tvValue.text = item.coin.toString()
            ivValueIcon.setImageResource(R.drawable.ic_shop_jinbi_min)
            ivTag.visibility = View.INVISIBLE

            // If the activity's `requestManager` is null, the image load is skipped and `ivIcon`
            // keeps whatever it showed before.
            activity.requestManager?.load(item.icon)?.into(ivIcon)

            // `%s` uses the price's string form, so a price of 12 is shown as "￥12".
            tvPrice.text = String.format("￥%s", item.price)

            helper.addOnClickListener(R.id.itemRootView)

        }
    }
}
