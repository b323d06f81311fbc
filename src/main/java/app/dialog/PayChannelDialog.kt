/*
 * A bottom sheet that stores an order's parameters through showPay, then passes them to
 * PayDispatcher.pay when one of three rows is tapped and closes itself. The stored fields are
 * shared between showPay and the click handlers, so showPay must run before any row click;
 * otherwise the dispatcher receives the zero defaults.
 */
package app.dialog

import android.view.View
import android.widget.LinearLayout
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.fund.R
import com.brisavex.shop.pay.PayDispatcher

class PayChannelDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(activity) {

    /**
     * These order fields are written only by showPay and read by the click handlers, and they keep
     * their last values across repeated shows.
     */
    private var orderId = 0L
    private var productType = 0
    private var discountId = 0L

    override fun getLayoutRes(): Int {
        return R.layout.shop_dialog_pay
    }

    override fun onContentViewCreated(view: View?) {
        contentView.findViewById<LinearLayout>(R.id.llAlipay).setOnClickListener { payByAlipay(it) }
        contentView.findViewById<LinearLayout>(R.id.llWechat).setOnClickListener { payByWechat(it) }
        contentView.findViewById<LinearLayout>(R.id.llQQWallet).setOnClickListener {
            payByQqWallet(
                it
            )
        }
    }

    /**
     * discountId falls back to 0 when the caller has none, and all three fields are set before
     * show() so they are in place before any row can be tapped.
     */
    fun showPay(orderId: Long, productType: Int, discountId: Long = 0) {
        this.orderId = orderId
        this.productType = productType
        this.discountId = discountId
        show()
    }

    /**
     * The three handlers differ only in the code passed as the third argument (1, 2 or 3, one per
     * row), and each dismisses once pay returns.
     */
    private fun payByAlipay(view: View) {
        PayDispatcher.pay(activity, orderId, 1, productType, discountId)
        dismiss()
    }

    private fun payByWechat(view: View) {
        PayDispatcher.pay(activity, orderId, 2, productType, discountId)
        dismiss()
    }

    private fun payByQqWallet(view: View) {
        PayDispatcher.pay(activity, orderId, 3, productType, discountId)
        dismiss()
    }

}
