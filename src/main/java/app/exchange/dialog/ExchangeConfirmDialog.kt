/*
 * A confirmation dialog that shows an exchange's diamond cost and coin amount and reports the
 * user's choice through a Boolean callback: true on confirm, false on cancel, after which it
 * dismisses itself.
 */
package app.exchange.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.DiamondToCoinDialogBinding
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.ResultCallback
import shop.api.ExchangeManager

/**
 * 兑换二次验证弹窗
 */
class ExchangeConfirmDialog(
    context: Context,
    listener: ResultCallback<Boolean>?,
) : BaseDialog(context) {
    /**
     * May be null, in which case both buttons only dismiss the dialog.
     */
    private val listener: ResultCallback<Boolean>?
    private lateinit var binding: DiamondToCoinDialogBinding

    init {
        this.listener = listener
    }

    override fun createContentView(context: Context?): View {
        binding = DiamondToCoinDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun bindView(view: View?) {
        binding.tvCancel.setOnClickListener(this::onCancelClick)
        binding.tvSure.setOnClickListener(this::onConfirmClick)
        binding.llAgreeArea.setOnClickListener(this::onCheckClick)
    }

    /**
     * Shows the dialog before it writes the counts, so callers use this method in place of show().
     */
    fun setCounts(diamondCount: Int, goldCount: Int) {
        super.show()
        binding.tvDiamondAmount.text = diamondCount.toString()
        binding.tvGoldAmount.text = goldCount.toString()
    }

    private fun onCancelClick(v: View) {
        if (listener != null) listener.onResult(false)
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        if (listener != null) listener.onResult(true)
        dismiss()
    }

    /**
     * Toggles the agree check and stores its new state as the auto-exchange flag; while the flag
     * is set, DiamondExchangeDialog exchanges without opening this dialog.
     */
    private fun onCheckClick(v: View) {
        binding.ivAgree.isSelected = !binding.ivAgree.isSelected
        ExchangeManager.setAutoExchangeEnabledFlag(binding.ivAgree.isSelected)
    }
}
