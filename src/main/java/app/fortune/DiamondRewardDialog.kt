/*
 * Shows a confirmation dialog with a diamond price and, on confirm, hands an exchange request to
 * ExchangeManager. It reports back through the caller's callback only when the exchange result's
 * second value is true. showDiamondReward must be called to show the dialog and wire both buttons,
 * and the binding is created once in createContentView.
 */
package app.fortune

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.BaseActivity
import app.ui.binding.OpenLevelDialogBinding
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.ResultCallback
import pricing.LevelPriceHelper
import shop.api.ExchangeManager
import shop.purchase.ProductExchangeRequest

class DiamondRewardDialog(baseActivity: BaseActivity) : BaseDialog(baseActivity) {
    private val activity = baseActivity

    private var binding: OpenLevelDialogBinding? = null

    override fun createContentView(context: Context): View {
        if (binding == null) {
            binding = OpenLevelDialogBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }

    override fun bindView(view: View?) {
    }

    /**
     * 显示钻石价格
     */
    fun showDiamondReward(diamond: Int, callback: ResultCallback<Void>) {
        show2()
        binding!!.ivClose.setOnClickListener { onCloseClick(it) }
        // The price is the amount above the base times the per-step cost; for example, diamond 12,
        // base 10 and 5 per step give 10钻石.
        binding!!.tvPrice.text = "${(diamond - LevelPriceHelper.getBaseDiamond()) * LevelPriceHelper.getDiamondPerStep()}钻石"
        binding!!.tvOK.setOnClickListener { onConfirmClick(diamond, callback, it) }
    }

    private fun onConfirmClick(diamond: Int, callback: ResultCallback<Void>, view: View) {
        dismiss()
        val request =
            ProductExchangeRequest(activity, 0, 1, (diamond - LevelPriceHelper.getBaseDiamond()) * LevelPriceHelper.getDiamondPerStep(), diamond)
        // Closing the dialog, or a false result here, never calls callback.
        ExchangeManager.checkExchangeMethod(request) {
            if (it.second) {
                callback.onResult(null)
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
