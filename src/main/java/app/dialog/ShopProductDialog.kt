/*
 * Previews a shop item with its prices and reports the chosen purchase type back to the caller.
 * bindProduct shows the dialog, stores the product and listener, reveals one of three preview
 * areas by product kind, and fills one or two price buttons. The button clicks later read that
 * stored product and call OnPurchaseListener.onPurchase. The hover preview starts a dropping
 * animation that onDismiss stops. Clicks do nothing until bindProduct has stored a product.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.NinePatchDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.gift.DroppingParams
import app.ui.binding.HeadcoverPreviewDialogBinding
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.shop.ShopProductEntity
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.fund.R
import ui.drawable.CenteredImageSpan

/**
 * 通用商品预览弹窗
 */
class ShopProductDialog(context: Context) : BaseDialog(context) {

    private val context2 = context
    private var product: ShopProductEntity? = null

    private var listener: OnPurchaseListener? = null

    // 价格图标资源
    private val iconResIds: IntArray = intArrayOf(
        R.drawable.ic_shop_diamond_min, // 钻石
        R.drawable.ic_shop_jinbi_min,
        R.drawable.ic_shop_limit_jinbi_min
    )

    /**
     * Assigned in createContentView, and every other method reads it, so none of them may run
     * before the content view is created.
     */
    private lateinit var binding: HeadcoverPreviewDialogBinding

    // 重写创建视图的方法
    override fun createContentView(context: Context): View {
        binding = HeadcoverPreviewDialogBinding.inflate(LayoutInflater.from(context))
        return binding.getRoot()
    }

    override fun bindView(view: View?) {
        // priceAText reports a diamond or coin purchase through onBuyClick, while priceBText
        // always reports type 3 through onThirdPayClick.
        binding.closeIcon.setOnClickListener(::onCloseClick)
        binding.priceAText.setOnClickListener(::onBuyClick)
        binding.priceBText.setOnClickListener(::onThirdPayClick)
    }

    override fun onDismiss() {
        super.onDismiss()
        // The animation is stopped only when the hover preview was made visible, which bindProduct
        // does only for hover products.
        if (binding.droppingView.visibility == View.VISIBLE) {
            binding.droppingView.stop()
        }
    }

    fun bindProduct(product: ShopProductEntity, listener: OnPurchaseListener) {
        // A call while the dialog is already showing is ignored, so the first product and listener
        // stay in force.
        if (super.isShowing()) return
        super.show2()
        this.product = product
        this.listener = listener

        binding.productTitleText.setText(product.name)
        // All three preview areas are hidden first, so a reused dialog shows only the area that
        // matches the current product.
        binding.droppingView.visibility = View.GONE
        binding.droppingView.removeOnStop = false
        binding.avatarView.visibility = View.GONE
        binding.chatBubbleLayout.visibility = View.GONE
        if (product.isAvatarDecorate()) {
            //顶部头像框预览
            binding.avatarView.visibility = View.VISIBLE
            val params = binding.avatarView.getDefaultParams()
            params.photo = UserManager.getPhoto2()
            params.identify = product.identify.toInt()
            params.dynamicPhoto = product.dynamicPhoto
            params.icon = product.icon
            binding.avatarView.render(AppHelper.findBaseActivity(context)?.requestManager, params)
        } else if (product.isChatBubble()) {
            //对话气泡装扮
            binding.chatBubbleLayout.visibility = View.VISIBLE
            // A null or empty color falls back to "222222" before it is parsed.
            val color =
                (if (product.color.isNullOrEmpty()) "222222" else product.color)
            val textColor = ViewStyleUtils.parseColorSafe(color)
            binding.chatFirstText.setTextColor(textColor)
            binding.chatSecondText.setTextColor(textColor)
            // The loaded nine-patch is applied to both sample bubbles, and a null result leaves
            // their backgrounds unchanged.
            BitmapUtil.loadNinePatch(
                product.icon,
                { ninePatchDrawable: NinePatchDrawable? -> this.applyBackground(ninePatchDrawable) }
            )
        } else if (product.isHoverDecorate()) {
            //悬浮装扮
            binding.droppingView.visibility = View.VISIBLE
            // Posting runs the animation on a later pass of the UI thread, after the view has been
            // made visible.
            binding.droppingView.post { playDropAnimation(product) }
        }

        //底部按钮
        binding.priceAText.visibility = View.GONE
        binding.priceBText.visibility = View.GONE
        // A diamond price takes precedence over coin prices. For example, diamond 0, coin 50 and
        // bindCoin 20 shows both buttons with icons 1 and 2. Coin 0 with bindCoin 20 shows only
        // priceBText, and all zeros leave both buttons hidden.
        if (product.diamond > 0) {
            //钻石购买
            binding.priceAText.visibility = View.VISIBLE
            setPriceText(binding.priceAText, product.diamond, 0)
        } else if (product.coin > 0 || product.bindCoin > 0) {
            //金币购买
            if (product.coin > 0 && product.bindCoin > 0) {
                binding.priceAText.visibility = View.VISIBLE
                binding.priceBText.visibility = View.VISIBLE
                setPriceText(binding.priceAText, product.coin, 1)
                setPriceText(binding.priceBText, product.bindCoin, 2)
            } else {
                if (product.coin > 0 && product.bindCoin <= 0) {
                    binding.priceAText.visibility = View.VISIBLE
                    setPriceText(binding.priceAText, product.coin, 1)
                } else {
                    binding.priceBText.visibility = View.VISIBLE
                    setPriceText(binding.priceBText, product.bindCoin, 2)
                }
            }
        }
    }

    private fun applyBackground(ninePatchDrawable: NinePatchDrawable?) {
        if (ninePatchDrawable != null) {
            binding.chatFirstText.setBackground(ninePatchDrawable)
            binding.chatSecondText.setBackground(ninePatchDrawable)
        }
    }

    private fun playDropAnimation(product: ShopProductEntity) {
        val dropParams = DroppingParams().apply {
            giftCount = -101
            giftInfo.imgUrl = product.icon
            giftInfo.identify = product.identify.toInt()
        }
        // The total time is raised to Int.MAX_VALUE so the play length is effectively unbounded
        // while the dialog stays open. A null config skips this step.
        dropParams.resolveConfig()?.totalTime = Int.MAX_VALUE.toLong()
        binding.droppingView.play(dropParams, null)
    }

    /**
     * 对应的图标显示为 # xxx
     */
    private fun setPriceText(textView: TextView, amount: Int, iconIndex: Int) {
        // Builds "# amount" and puts the icon span over the '#' at index 0. For example, 300 gives
        // "# 300" with the icon covering positions 0 to 1. iconIndex must be 0, 1 or 2 to stay
        // inside iconResIds.
        val priceText = String.format("# %d", amount)
        val spannable = SpannableStringBuilder(priceText)
        val startIndex = priceText.indexOf('#')
        val endIndex = startIndex + 1
        val drawable = CenteredImageSpan(AppHelper.getApplication(), iconResIds[iconIndex])
        spannable.setSpan(
            drawable,
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.setText(spannable)
    }


    /**
     * Diamond products report type 1 and every other product reports type 2, which matches how
     * bindProduct filled priceAText.
     */
    private fun onBuyClick(v: View?) {
        val product = product ?: return
        if (product.diamond > 0) {
            listener?.onPurchase(product, 1)
        } else {
            listener?.onPurchase(product, 2)
        }
    }

    private fun onThirdPayClick(v: View?) {
        val product = product ?: return
        listener?.onPurchase(product, 3)
    }

    private fun onCloseClick(v: View?) {
        this.dismiss()
    }

    /**
     * 购买回调接口
     */
    interface OnPurchaseListener {
        /**
         * product is nullable in the signature, but both call sites in this dialog pass the stored
         * non-null product.
         */
        fun onPurchase(product: ShopProductEntity?, type: Int)
    }

    companion object
}
