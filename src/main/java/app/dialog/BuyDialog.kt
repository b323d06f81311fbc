/*
 * Lets the user pick a purchase quantity, either from three preset areas worth 1, 10 and 100 or by
 * typing a number, and shows the current diamond balance. The balance observer is added in show()
 * and removed by the dismiss listener, so each showing has a matching removal. Buying runs as a
 * chain of callbacks: face verification, then a balance check at ten per item, then the purchase
 * request. A successful purchase closes the dialog and refreshes user info. Typing and choosing a
 * preset cancel each other out, so whichever happened last decides the count.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import app.ui.BaseActivity
import app.ui.binding.MagicBuyDialogBinding
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.toInt
import shop.api.ExchangeManager
import shop.api.ShopApi

class BuyDialog(val activity: BaseActivity) : BaseBottomSheetDialog(activity) {

    /**
     * Assigned in createViewFromContext, which has to run before onContentViewCreated or show
     * touch any view.
     */
    private lateinit var binding: MagicBuyDialogBinding

    /**
     * Forwards every notification with null arguments and leaves key filtering to
     * onBalanceChanged. The same instance must be used to add and to remove it.
     */
    private val balanceListener = NotificationCenter.Observer2 { key, _ -> onBalanceChanged(key, null) }

    override fun createViewFromContext(context: Context): View {
        binding = MagicBuyDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onContentViewCreated(contentView: View) {
        binding.etNumInput.clearFocus()
        binding.firstArea.setSuperSelected(true)

        // The initial "1" is set before the watcher below is attached, so it does not clear the
        // first preset selected just above.
        binding.etNumInput.setText("1")
        binding.etNumInput.setSelection(1)

        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        binding.firstArea.setOnClickListener {
            onOneClick(it)
        }
        binding.secondArea.setOnClickListener {
            onTenClick(it)
        }
        binding.thirdArea.setOnClickListener {
            onHundredClick(it)
        }

        binding.etNumInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                if (s.isNullOrBlank()) {
                    // 完全清空输入框
                    return
                }

                // Any non-blank edit switches to the typed amount by deselecting all three
                // presets.
                updateSelection(null, 0)
            }
        })

        binding.etNumInput.setOnFocusChangeListener { v, hasFocus -> onInputFocusChange(v, hasFocus) }

        binding.tvRecharge.setOnClickListener {
            onShopClick(it)
        }

        binding.tvBuy.setOnClickListener {
            onBuyClick(it)
        }

        setOnDismissListener { dialog -> onDismissed(dialog) }
    }

    private fun onDismissed(dialog: DialogInterface?) {
        unregisterBalanceListener()
    }

    override fun show() {
        super.show()

        // This is added again on every show, and onDismissed removes it, so a dialog that is
        // reopened registers once per showing.
        NotificationCenter.getInstance().addObserver(NotificationCenter.KEY_39, balanceListener)

        // The balance is filled here as well as on notification, so it is current even if no
        // change event arrives while the dialog is open.
        binding.tvAmount.text = AccountFormatter.format(UserManager.instance.getDiamond2())
    }

    private fun unregisterBalanceListener() {
        NotificationCenter.getInstance().removeObserver(NotificationCenter.KEY_39, balanceListener)
    }

    private fun onInputFocusChange(view: View, focused: Boolean) {
        if (focused) {
            // Focusing the field means the user is about to type, so the presets are deselected.
            // Losing focus does nothing.
            updateSelection(null, 0)
        }
    }

    /**
     * Passing null deselects every preset. Passing one of the areas selects only that one and also
     * clears focus and hides the keyboard.
     */
    private fun updateSelection(view: View?, count: Int) {
        if (view != null) {
            binding.etNumInput.clearFocus()
            activity.hideKeyboard(binding.etNumInput)
        }
        binding.firstArea.setSuperSelected(view == binding.firstArea)
        binding.secondArea.setSuperSelected(view == binding.secondArea)
        binding.thirdArea.setSuperSelected(view == binding.thirdArea)
    }

    private fun onOneClick(view: View) {
        updateSelection(view, 1)
    }

    private fun onTenClick(view: View) {
        updateSelection(view, 10)
    }

    private fun onHundredClick(view: View) {
        updateSelection(view, 100)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onShopClick(view: View) {
        AppRouter.showDiamondBuyDialog()
    }

    private fun onBuyClick(view: View) {
        // A selected preset wins; otherwise the typed amount is used
        val count = if (binding.firstArea.isSuperSelected()) {
            1
        } else if (binding.secondArea.isSuperSelected()) {
            10
        } else if (binding.thirdArea.isSuperSelected()) {
            100
        } else {
            binding.etNumInput.text.toString().toInt()
        }

        // A zero or negative count stops the flow here with a prompt.
        if (count <= 0) {
            activity.showToast("请选择/输入购买数量")
            return
        }
        ServiceGateway.verifyFace(true, 5) { isPass ->
            onVerifyResult(count, isPass == true)
        }
    }

    private fun onVerifyResult(count : Int, success : Boolean) {
        if (success) {
            // The check uses ten per item, so a count of 10 checks for 100. If verification fails,
            // the flow ends without any message.
            ExchangeManager.checkAmountEnough(1, count * 10) { result ->
                onOrderResult(count, result)
            }
        }
    }

    private fun onOrderResult(count: Int, result: Pair<Boolean, Any?>) {
        // The purchase is sent only when the check's first value is true. The second value is not
        // used.
        if (result.first) {
            ShopApi.buyMagicCard(count, PurchaseCallback(this))
        }
    }

    private fun onBalanceChanged(key: Int, args: Array<out Any>?) {
        // Skips updates while the dialog is hidden, in case a notification arrives before the
        // observer is removed.
        if (isShowing) {
            if (key == NotificationCenter.KEY_39) {
                binding.tvAmount.text = AccountFormatter.format(UserManager.instance.getDiamond2())
            }
        }
    }



    /**
     * Holds the dialog only to report success. Dismissing it also unregisters the balance observer
     * through onDismissed.
     */
    private class PurchaseCallback(private val dialog: BuyDialog) : BaseResultObserver<BaseResult>() {

        override fun onResult2(result: BaseResult) {
            dialog.activity.showToast("购买成功")

            dialog.dismiss()

            // Runs after dismiss, so any balance change this causes is no longer shown by this
            // dialog.
            UserManager.instance.refreshUserInfo()
        }
    }
}
