/*
 * Lists diamond recharge products in the shop as animated cards, under a header that carries a
 * tappable recharge-agreement link. The constructor loads one rotate animation and builds the
 * header from the fragment's activity. convert then fills each card, starts the shared rotation on
 * the light image and a looping scale pulse on five star images, and registers the card root for
 * clicks. Holders are kept out of recycling, so each card keeps the animations attached to its own
 * views.
 */
package app.fund

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.shop.ShopItemFragment
import com.brisavex.shop.model.entity.CommodityEntity
import recycler.BaseRecyclerAdapter

class DiamondProductAdapter(val fragment: ShopItemFragment, recyclerView: RecyclerView, data: MutableList<CommodityEntity>) : BaseRecyclerAdapter<CommodityEntity, BaseViewHolder>(recyclerView, R.layout.shop_item_product_diamond, data) {

    /**
     * Loaded once in init and started on every card's light view, so all lights share one
     * Animation instance.
     */
    private var rotateAnimation: Animation?
    private val diamondIcons = intArrayOf(R.drawable.ic_shop_diamond_l1, R.drawable.ic_shop_diamond_l2, R.drawable.ic_shop_diamond_l3,
            R.drawable.ic_shop_diamond_l4, R.drawable.ic_shop_diamond_l5, R.drawable.ic_shop_diamond_l6)
    private var headerView: View? = null

    init {
        rotateAnimation = AnimationUtils.loadAnimation(fragment.activity, R.anim.rotate_anim)
        // 添加头部
        if (headerLayout != null) headerLayout.removeAllViews()
        // Header views already in headerLayout are dropped first so only this header is shown.
        // When there is no activity, createHeader returns null and no header is added.
        headerView = createHeader()
        if (headerView != null) addHeaderView(headerView!!)
    }

    private fun createHeader(): View? {
        if (fragment.baseActivity == null) {
            return null
        }
        val header = LayoutInflater.from(fragment.baseActivity!!).inflate(R.layout.shop_header_store_diamond, null)
        // 协议文字高亮并可点击
        val content = fragment.baseActivity!!.getString(R.string.tips_shop_diamond)
        val highlight = "《用户充值协议》"
        // The agreement title is looked up in the tip string so that both spans cover exactly its
        // characters.
        val highlightPos = content.indexOf(highlight)
        val spanColor = ViewStyleUtils.parseColorSafe("#4896FF")
        val span = SpannableString(content)

        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 跳转用户充值协议
                AppRouter.openPayProtocolPage(fragment.baseActivity!!)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Removes the default link underline, so only the colour span marks the link.
                ds.isUnderlineText = false
            }
        }
        span.setSpan(clickSpan, highlightPos, highlightPos + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(spanColor), highlightPos, highlightPos + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 点击区域
        val tip = header.findViewById<TextView>(R.id.tvTip)
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it the link
        // would not respond.
        tip.movementMethod = LinkMovementMethod.getInstance()
        tip.text = span
        return header
    }

    private fun startRotate(view: ImageView) {
        val animation = rotateAnimation ?: return
        view.startAnimation(animation)
    }

    private fun startStarAnimation(view: ImageView, value: Float, duration: Long) {
        // If the view already has an animation, it is only restarted, so rebinding does not build
        // a new one each time.
        val animation = view.animation
        if (animation == null) {
            // Scales from zero up to value around the view's centre and back, repeating forever.
            // For item_star_1 that is 0 to 1.2 over 500 ms, then back down over another 500 ms.
            val starAnimation = ScaleAnimation(0f, value, 0f, value, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
            starAnimation.duration = duration
            starAnimation.repeatMode = Animation.REVERSE
            starAnimation.repeatCount = Animation.INFINITE
            starAnimation.interpolator = AccelerateDecelerateInterpolator()
            view.animation = starAnimation
            starAnimation.startNow()
        } else {
            animation.startNow()
        }
    }

    override fun convert(helper: BaseViewHolder?, item: CommodityEntity?, pos: Int, isScrolling: Boolean) {
        if (helper == null || item == null) {
            return
        }
        // Keeps RecyclerView from reusing this holder for another item, so running animations and
        // areas shown here stay with this product.
        helper.setIsRecyclable(false)
        // Icons follow list position and stop at the last one. Positions 0 to 5 get l1 to l6, and
        // position 7 also gets l6.
        helper.setImageResource(R.id.item_icon, if (pos < diamondIcons.size) diamondIcons[pos] else diamondIcons[diamondIcons.size - 1])
        helper.setImageResource(R.id.item_light, R.drawable.ic_shop_green_shine_small)
        helper.setText(R.id.item_value, String.format(" %s", item.diamond))
        helper.setImageResource(R.id.item_value_icon, R.drawable.ic_shop_diamond_min)
        helper.setText(R.id.item_price, String.format("￥%s", item.price))
        helper.setBackgroundColor(R.id.item_price_area, AppHelper.getColor(R.color.blue_67F39C))
        helper.setVisible(R.id.item_first_pay_tag, false)
        // The propaganda area is only switched on here, for items that carry hanhua cards. For
        // example, a count of 2 shows "送喊话卡 X2".
        if (item.hanhuaCard > 0) {
            helper.setVisible(R.id.propaganda_area, true)
            helper.setText(R.id.propaganda_value, String.format("送喊话卡 X%d", item.hanhuaCard))
        }
        // 动画
        startRotate(helper.getView(R.id.item_light))
        // 星星
        startStarAnimation(helper.getView(R.id.item_star_1), 1.2f, 500L)
        startStarAnimation(helper.getView(R.id.item_star_2), 0.8f, 700L)
        startStarAnimation(helper.getView(R.id.item_star_3), 1.3f, 600L)
        startStarAnimation(helper.getView(R.id.item_star_4), 0.7f, 900L)
        startStarAnimation(helper.getView(R.id.item_star_5), 1.0f, 1200L)

        // Only the root view id is registered with the holder here; this adapter does not handle
        // the click itself.
        helper.addOnClickListener(R.id.item_root)
    }
}
