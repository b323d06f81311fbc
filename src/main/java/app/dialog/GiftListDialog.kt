/*
 * A bottom sheet that fetches gift entries once its content view is created. It shows them in a
 * four-column grid, or shows an empty view when none come back. Dismissing it clears the exchange
 * count map held by ExchangeManager.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.fund.BridaRexAdapter
import app.ui.BaseActivity
import app.ui.binding.MagicBackpackDialogBinding
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.module.DataModule
import shop.api.ExchangeManager

class GiftListDialog(
    private val mActivity: BaseActivity
) : BaseBottomSheetDialog(mActivity) {

    private lateinit var binding: MagicBackpackDialogBinding

    override fun createViewFromContext(context: Context): View =
        MagicBackpackDialogBinding.inflate(LayoutInflater.from(context))
            .apply {
                binding = this
            }.root

    override fun onContentViewCreated(view: View) {
        // A null result and an empty result both count as empty; otherwise the items are copied
        // into a new mutable list for the adapter.
        DataModule.fetchMagicBalls { items ->
            val isEmpty = items.isNullOrEmpty()
            when {
                isEmpty -> {
                    binding.emptyView.visibility = View.VISIBLE
                }

                else -> {
                    binding.rvContent.layoutManager = GridLayoutManager(mActivity, 4)
                    binding.rvContent.adapter = BridaRexAdapter(binding.rvContent, items.toMutableList())
                }
            }
        }

        // The map is cleared on every dismiss, so its counts do not carry over to the next time
        // the sheet opens.
        setOnDismissListener { ExchangeManager.getExchangeCountMap().clear() }
    }
}
