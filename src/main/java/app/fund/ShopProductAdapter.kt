/*
 * Binds shop products into `shop_item_exchange_product` rows. The price area is chosen by currency
 * in a fixed order: a diamond price wins over coins, and coin and bind-coin prices can appear
 * together, split by a divider. Avatar decorations and items whose identify is 53 show a
 * `PersonAvatarView` with the user's photo; all other items show a plain product image. Each
 * clickable view gets a tag built from the row position and a slot number. Taps on send, buy and
 * the row root go through the holder.
 */
package app.fund

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.shop.ShopProductEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.fund.R
import com.brisavex.shop.ShopItemFragment
import recycler.BaseRecyclerAdapter
import ui.drawable.CenteredImageSpan

class ShopProductAdapter(private val fragment: ShopItemFragment, recyclerView: RecyclerView) :
    BaseRecyclerAdapter<ShopProductEntity, BaseViewHolder>(
        recyclerView,
        R.layout.shop_item_exchange_product,
        ArrayList()
    ) {
    /**
     * Currency icons by index: 0 is diamond, 1 is coin, 2 is the limited coin used for `bindCoin`.
     */
    private val priceIcons = intArrayOf(
        R.drawable.ic_shop_diamond_min,
        R.drawable.ic_shop_jinbi_min,
        R.drawable.ic_shop_limit_jinbi_min
    )

    private var itemWidth = AppHelper.dp2px(100F)

    private var priceColor: Int
    private var originalPriceColor: Int

    init {
        priceColor = AppHelper.getColor(R.color.red_f14870)
        originalPriceColor = AppHelper.getColor(R.color.gray_99)
    }

    override fun convert(helper: BaseViewHolder?, item: ShopProductEntity?, position: Int, isScrolling: Boolean) {
        if (null == helper || null == item) return
        // Recycling is turned off for this holder, so each row keeps its own views.
        helper.setIsRecyclable(false)
        val itemView = helper.convertView

        val ivProductIcon: ImageView = itemView.findViewById(R.id.ivProductIcon)
        val btnCourtesySuit: PersonAvatarView = itemView.findViewById(R.id.avPersonAvatar)
        val btnSend: TextView = itemView.findViewById(R.id.btnSend)
        val btnBuy: TextView = itemView.findViewById(R.id.btnBuy)
        val itemRoot: FrameLayout = itemView.findViewById(R.id.item_root)

        // Each tag encodes row and control as `(position + 1) * 1000` plus a slot: 1 for root, 2
        // for send, 3 for buy. For position 4 this gives 5001, 5002 and 5003.
        val baseHash = (position + 1) * 1000
        itemRoot.tag = baseHash + 1
        btnSend.tag = baseHash + 2
        btnBuy.tag = baseHash + 3

        val tvTitle = itemView.findViewById<TextView>(R.id.tvProductTitle)
        tvTitle.text = item.name.trim()

        // Second price, divider, first price text and send button are reset first. After that,
        // only the currency branch below decides what is shown; with no positive price, all of
        // them stay empty or hidden.
        val tvPriceB = itemView.findViewById<TextView>(R.id.tvPriceB)
        tvPriceB.visibility = View.GONE

        val ivSplitLine = itemView.findViewById<ImageView>(R.id.ivSplitLine)
        ivSplitLine.visibility = View.GONE

        val tvPriceA = itemView.findViewById<TextView>(R.id.tvPriceA)
        tvPriceA.text = ""

        btnSend.visibility = View.GONE

        // Diamond takes precedence, and only this case shows the send button. For example, diamond
        // 50 with coin 20 displays only the diamond price.
        if (item.diamond > 0) {
            btnSend.visibility = View.VISIBLE

            // The leading '#' at index 0 is a placeholder: the image span over [0, 1) draws the
            // currency icon in its place, so 50 becomes "# 50" shown as icon, space, 50.
            val priceStr = String.format("# %d", item.diamond)
            val spannableString = SpannableStringBuilder(priceStr)
            val imgBegin = priceStr.indexOf('#')
            spannableString.setSpan(
                CenteredImageSpan(AppHelper.getApplication(), priceIcons[0]),
                imgBegin, imgBegin + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            itemView.findViewById<TextView>(R.id.tvPriceA).text = spannableString


        } else if (item.coin > 0 || item.bindCoin > 0) {

            // With both coin and `bindCoin` positive, `tvPriceA` shows coins and `tvPriceB` shows
            // bind coins, with the divider between them.
            if (item.coin > 0 && item.bindCoin > 0) {

                var priceStr = String.format("# %d", item.coin)
                var spannableString = SpannableStringBuilder(priceStr)
                var imgBegin = priceStr.indexOf('#')
                spannableString.setSpan(
                    CenteredImageSpan(AppHelper.getApplication(), priceIcons[1]),
                    imgBegin, imgBegin + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                itemView.findViewById<TextView>(R.id.tvPriceA).text = spannableString

                itemView.findViewById<ImageView>(R.id.ivSplitLine).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvPriceB).visibility = View.VISIBLE
                priceStr = String.format("# %d", item.bindCoin)
                spannableString = SpannableStringBuilder(priceStr)
                imgBegin = priceStr.indexOf('#')

                spannableString.setSpan(
                    CenteredImageSpan(AppHelper.getApplication(), priceIcons[2]),
                    imgBegin, imgBegin + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                itemView.findViewById<TextView>(R.id.tvPriceB).text = spannableString


            } else if (item.coin > 0 && item.bindCoin <= 0) {

                val priceStr = String.format("# %d", item.coin)
                val spannableString = SpannableStringBuilder(priceStr)
                val imgBegin = priceStr.indexOf('#')
                spannableString.setSpan(
                    CenteredImageSpan(AppHelper.getApplication(), priceIcons[1]),
                    imgBegin, imgBegin + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                itemView.findViewById<TextView>(R.id.tvPriceA).text = spannableString


            } else {
                var priceStr = String.format("# %d", item.bindCoin)
                var spannableString = SpannableStringBuilder(priceStr)
                var imgBegin = priceStr.indexOf('#')

                spannableString.setSpan(
                    CenteredImageSpan(AppHelper.getApplication(), priceIcons[2]),
                    imgBegin, imgBegin + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                itemView.findViewById<TextView>(R.id.tvPriceA).text = spannableString

            }
        }


        // Value 53 is routed to the avatar branch alongside avatar decorations.
        val identifyInt = item.identify.toInt()

        if (!item.isAvatarDecorate() && identifyInt != 53) {// 非头像框不显示头像展示框
            // If `pageConfig` is null, no image is loaded into `ivProductIcon`.
            if (fragment.pageConfig != null) fragment.pageConfig!!.load(item.icon).into(ivProductIcon)
            btnCourtesySuit.visibility = View.GONE
            ivProductIcon.visibility = View.VISIBLE
        } else {
            // The avatar view combines the current user's photo with the item. For identify 53 an
            // empty icon string is passed instead of `item.icon`.
            btnCourtesySuit.setAvatar(
                fragment.baseActivity?.requestManager,
                UserManager.getPhoto2(), identifyInt, if (identifyInt == 53) "" else item.icon
            )
            btnCourtesySuit.visibility = View.VISIBLE
            ivProductIcon.visibility = View.GONE
        }

        // Tools and rings are forced to 90×66 dp. Other items keep the icon size from the layout.
        if (item.isToolCategory() || item.isRing()) {// 工具类和戒指使用固定图标尺寸
            val iconLps = ivProductIcon.layoutParams
            iconLps.width = AppHelper.dp2px(90f)
            iconLps.height = AppHelper.dp2px(66f)
            ivProductIcon.layoutParams = iconLps
        }

        // Purchased items get the gray background and "已购买". The unpurchased branch only sets the
        // text and leaves the layout's background.
        if (item.isUsed) {
            btnBuy.setBackgroundResource(R.drawable.round_graydb)
            btnBuy.text = "已购买"
        } else {
            btnBuy.text = "购买"
        }
        // The preview marker appears for hover decorations, chat bubbles and avatar decorations.
        itemView.findViewById<ImageView>(R.id.ivPreview).visibility =
            if (item.isHoverDecorate() || item.isChatBubble() || item.isAvatarDecorate()) View.VISIBLE else View.GONE

        // Send is registered even in rows where it is hidden.
        helper.addOnClickListener(R.id.btnSend)
        helper.addOnClickListener(R.id.btnBuy)
        helper.addOnClickListener(R.id.item_root)
    }

    companion object
}
