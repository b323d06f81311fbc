/*
 * Shows a dialog for making up a missed sign-in day. bind stores the day and callback, wires the
 * coin and VIP buttons, and starts two asynchronous loads that fill the signed-day and
 * remaining-count labels. It then sets the buttons by VIP status and shows the dialog. Either
 * button, once its checks pass, calls performRemedy, which claims the day through SignManager; on
 * the result it shows the award, reports the day to the callback and dismisses. The close button
 * is wired only in show2, so the dialog must be shown through show2.
 */
package app.fortune

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.fund.R
import com.brisavex.shop.ShopRechargeActivity
import com.brisavex.shop.VipActivity

import sign2.SignDay
import sign2.SignManager

import ui.drawable.CenteredImageSpan

// 补签弹窗
class SignBackupDialog(context: Context) : BaseDialog(context) {
    companion object

    /**
     * Set only by bind. Both button handlers and performRemedy read it, and while it is null they
     * dismiss or do nothing.
     */
    private var signItem: SignDay? = null
    private var signCallback: SignItemCallback? = null

    fun bind(item: SignDay, callback: SignItemCallback?) {
        signItem = item
        signCallback = callback
        contentView.findViewById<TextView>(R.id.tvNorBackup).setOnClickListener {
            if (signItem == null) {
                dismiss()
                return@setOnClickListener
            }
            // With too few coins the dialog closes and a recharge prompt opens instead, and no
            // claim is attempted.
            if (!SignManager.hasEnoughCoins()) {
                dismiss()
                ConfirmDialog2(context, "金币不足，是否立即充值？", object : ConfirmDialog2.ConfirmListenerAdapter() {
                    override fun onConfirm() {
                        ShopRechargeActivity.start(context, 2)
                    }
                }).show2()
                return@setOnClickListener
            }
            performRemedy()
        }

        contentView.findViewById<TextView>(R.id.tvVipBackup).setOnClickListener {
            // A non-VIP user pressing this button is sent to the VIP page rather than remedying,
            // which matches the label set further down.
            if (!UserManager.isNormalVip2()) {
                VipActivity.start(context)
                dismiss()
                return@setOnClickListener
            }
            performRemedy()
        }

        contentView.apply {
            SignManager.loadSignDays({ days ->
                val signedCount = (days ?: emptyList()).count { it.signed }
                String.format("已签到 %d 天", signedCount).apply {
                    val start = indexOf("$signedCount", 0, false)
                    SpannableString(this).apply {
                        setSpan(ForegroundColorSpan(AppHelper.getColor(R.color.yellow_FFEC00)), start, start + "$signedCount".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(AbsoluteSizeSpan(AppHelper.sp2px(14f)), start, start + "$signedCount".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tvSignedNum).text = this
                    }
                }
            })
            SignManager.loadBackupSignDates({
                // With 2 remaining, the digit sits at index 5 and both spans cover that one
                // character.
                String.format("剩余补签 %d 次", SignManager.remainingBackupCount()).apply {
                    // The remaining count is read again inside the callback, so the number is only
                    // fresh once loadBackupSignDates has finished.
                    val start = indexOf("${SignManager.remainingBackupCount()}", 0, false)
                    SpannableString(this).apply {
                        setSpan(ForegroundColorSpan(AppHelper.getColor(R.color.yellow_FFEC00)), start, start + "${SignManager.remainingBackupCount()}".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(AbsoluteSizeSpan(AppHelper.sp2px(14f)), start, start + "${SignManager.remainingBackupCount()}".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tvSignLeftNum).text = this
                    }
                }
            })
            if (!UserManager.isNormalVip2()) {
                // The trailing # is a placeholder: the image span over the last character draws
                // the icon in its place after the number.
                String.format("%d #", 50).apply {
                    SpannableStringBuilder(this).apply {
                        setSpan(
                            CenteredImageSpan(this@SignBackupDialog.context, R.drawable.ic_shop_jinbi_min), length - 1, length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        findViewById<TextView>(R.id.tvNorBackup).text = this
                    }
                }
            }
            // INVISIBLE rather than GONE keeps the hidden views' layout space for VIP users.
            findViewById<TextView>(R.id.tvNorBackup).visibility = if (UserManager.isNormalVip2()) View.INVISIBLE else View.VISIBLE
            findViewById<TextView>(R.id.tvVipTag).visibility = if (UserManager.isNormalVip2()) View.INVISIBLE else View.VISIBLE
            findViewById<TextView>(R.id.tvVipBackup).text = if (UserManager.isNormalVip2()) "补签" else "成为VIP"
        }
        show2()
    }

    private fun performRemedy() {
        // Does nothing without a bound day. The click event is sent before the claim result
        // arrives.
        val targetDay = signItem ?: return
        UmengEvent.SignRemedySuccess.click()
        SignManager.claimSignAward(targetDay) {
            if (signItem == null) return@claimSignAward
            // The popup shows the type and amount from the claim result. The callback gets the
            // stored signItem, not targetDay.
            AwardPopupDialog(context).showAward(it.type, null, it.num)
            signCallback?.onResult(signItem!!)
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.sign_dialog_backup_sign
    }

    override fun bindView(view: View?) {
    }

    override fun show2() {
        super.show2()
        contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    /**
     * A fun interface, so callers of bind can pass a lambda.
     */
    fun interface SignItemCallback {
        fun onResult(item: SignDay)
    }
}
