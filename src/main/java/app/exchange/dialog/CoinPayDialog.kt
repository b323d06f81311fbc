/*
 * Builds a two-row action sheet from a product's coin and bind-coin prices, with each row showing
 * the user's balance in that currency, and passes the tapped row's position to the listener. Only
 * one sheet is kept: bindEntity replaces any previous sheet and dismiss closes the current one.
 */
package app.exchange.dialog

import android.content.Context
import com.brisavex.base.dialog.ActionSheetDialog
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.shop.ShopProductEntity
import com.brisavex.shop.ShopItemFragment

/**
 * 金币/银币支付方式选择：商品同时标有金币价和银币价时，让用户选用哪种货币付款。
 * onTypeSelected 收到 0 表示金币，1 表示银币（绑定金币）。
 */
class CoinPayDialog(private val context: Context) {

    interface PayTypeListener {
        fun onTypeSelected(chargeType: Int)
    }

    private var sheet: ActionSheetDialog? = null

    fun bindEntity(fragment: ShopItemFragment, entity: ShopProductEntity, listener: PayTypeListener?) {
        // Returns without showing a sheet when the fragment's activity is invalid.
        if (fragment.isActivityInvalid()) return
        val titles = listOf(
            ActionSheetDialog.Title(
                "${entity.coin}金币",
                "金币余额 ${AccountFormatter.format(UserManager.getCoin2())}"
            ),
            ActionSheetDialog.Title(
                "${entity.bindCoin}银币",
                "银币余额 ${AccountFormatter.format(UserManager.getUserInfo().bindCoin)}"
            )
        )
        // Dismissing the previous sheet first keeps repeated calls from stacking sheets.
        sheet?.dismiss()
        sheet = ActionSheetDialog(context, "选择支付方式", titles) { position, _ ->
            listener?.onTypeSelected(position)
        }
        sheet?.show()
    }

    fun dismiss() {
        sheet?.dismiss()
    }
}
