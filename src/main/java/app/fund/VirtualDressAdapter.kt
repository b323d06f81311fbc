/*
 * Binds virtual dress suits into two-column `shop_item_suit_dress` cards. The image is sized from
 * the screen width. VIP suits hide the price and buy button, and the send button's label depends
 * on whether the user is a yearly VIP. Other suits show a price with an icon chosen by `payType`,
 * plus gift and buy buttons. An optional colored tag appears when `tagDesc` is set.
 */
package app.fund

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import recycler.BaseRecyclerAdapter

class VirtualDressAdapter(recyclerView: RecyclerView, data: List<VirtualDressEntity>) :
    BaseRecyclerAdapter<VirtualDressEntity, BaseViewHolder>(
        recyclerView,
        R.layout.shop_item_suit_dress,
        data
    ) {
    /**
     * The 15 dp gap is counted three times across two columns: left edge, middle and right edge.
     */
    private val itemSpacing = AppHelper.dp2px(15f)

    private val priceIcons = intArrayOf(
        R.drawable.ic_shop_diamond_min,
        R.drawable.ic_shop_jinbi_min,
        R.drawable.ic_shop_limit_jinbi_min
    )

    /**
     * This adapter does not disable recycling. So every branch below sets each view's text,
     * visibility and background explicitly, rather than relying on a fresh layout.
     */
    override fun convert(helper: BaseViewHolder?, item: VirtualDressEntity?, position: Int, isScrolling: Boolean) {
        if (null == helper || null == item) return
        val itemView = helper.convertView

        // Tags are the same on every row, so they identify the control but not the row.
        itemView.findViewById<CardView>(R.id.itemRoot).tag = 1001
        itemView.findViewById<TextView>(R.id.btnSend).tag = 1002
        itemView.findViewById<TextView>(R.id.btnBuy).tag = 1003

        // For example, at density 3 a 1080 px screen gives spacing 45 px. Width is (1080 − 135) /
        // 2 = 472, and height is 472 × 180 / 165 = 514 after integer division.
        val iconWidth = (AppHelper.getScreenWidth() - 3 * itemSpacing) / 2
        val itemIcon = itemView.findViewById<RCImageView>(R.id.ivSuitImage)
        val lps = itemIcon.layoutParams
        lps.width = iconWidth
        lps.height = iconWidth * 180 / 165
        itemIcon.layoutParams = lps
        AppHelper.getCurrentLoader()?.load(item.dressPhoto)?.into(itemIcon)
        itemView.findViewById<TextView>(R.id.tvSuitName).text = item.dressDesc

        //vip套装
        val isVipSuit = item.isVipSuit()

        itemView.findViewById<TextView>(R.id.tvVipSuitTip).visibility =
            if (isVipSuit) View.VISIBLE else View.GONE

        itemView.findViewById<TextView>(R.id.tvSuitPrice).visibility =
            if (isVipSuit) View.GONE else View.VISIBLE

        itemView.findViewById<TextView>(R.id.btnBuy).visibility =
            if (isVipSuit) View.GONE else View.VISIBLE

        // In VIP suits the send button becomes either an exchange action for yearly VIPs or a
        // prompt to become one.
        if (isVipSuit) {
            itemView.findViewById<TextView>(R.id.tvSuitPrice).text = ""
            itemView.findViewById<TextView>(R.id.btnSend).text =
                if (UserManager.getUserInfo().isYearVip) "兑换套装" else "成为年VIP"
        } else {

            var drawable: Drawable? = null

            // `payType` 1, 2 and 3 pick diamond, coin and limited coin. Any other value leaves the
            // drawable null, so the price shows no icon.
            when (item.payType) {
                1 -> drawable = AppHelper.getDrawable(priceIcons[0])
                2 -> drawable = AppHelper.getDrawable(priceIcons[1])
                3 -> drawable = AppHelper.getDrawable(priceIcons[2])
            }

            itemView.findViewById<TextView>(R.id.tvSuitPrice).compoundDrawablePadding = AppHelper.dp2px(5f)
            // Flash-sale suits show `discountPrice` instead of `dressPrice`.
            itemView.findViewById<TextView>(R.id.tvSuitPrice).text = (if (item.isFlashSaleSuit()) item.discountPrice else item.dressPrice).toString()
            itemView.findViewById<TextView>(R.id.tvSuitPrice).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

            itemView.findViewById<TextView>(R.id.btnSend).text = "赠送"

            // Both backgrounds are set explicitly so that a recycled owned card does not leave its
            // gray button on an unowned suit.
            if (item.isOwned) {
                itemView.findViewById<TextView>(R.id.btnBuy).setBackgroundResource(R.drawable.round_graydb)
                itemView.findViewById<TextView>(R.id.btnBuy).text = "已购买"
            } else {
                itemView.findViewById<TextView>(R.id.btnBuy).setBackgroundResource(R.drawable.shop_shape_round_radio_50_f14870)
                itemView.findViewById<TextView>(R.id.btnBuy).text = "购买"
            }
        }

        // `tagType` 1–5 picks the tag color. Any other value keeps the dark blue default.
        if (!item.tagDesc.isNullOrEmpty()) {
            itemView.findViewById<FrameLayout>(R.id.flSuitTag).visibility = View.VISIBLE
            var bg = R.mipmap.shop_bg_suit_tag_dark_blue
            when (item.tagType) {
                1 -> bg = R.mipmap.shop_bg_suit_tag_dark_blue
                2 -> bg = R.mipmap.shop_bg_suit_tag_light_blue
                3 -> bg = R.mipmap.shop_bg_suit_tag_orange
                4 -> bg = R.mipmap.shop_bg_suit_tag_pink
                5 -> bg = R.mipmap.shop_bg_suit_tag_purple
            }
            itemView.findViewById<ImageView>(R.id.ivSuitTagBg).setBackgroundResource(bg)
            itemView.findViewById<TextView>(R.id.tvSuitTag).text = item.tagDesc
        } else {
            itemView.findViewById<FrameLayout>(R.id.flSuitTag).visibility = View.GONE
        }

        // Clicks on send, buy and the card root go through the holder.
        helper.addOnClickListener(R.id.btnSend)
        helper.addOnClickListener(R.id.btnBuy)
        helper.addOnClickListener(R.id.itemRoot)
    }

    companion object
}
