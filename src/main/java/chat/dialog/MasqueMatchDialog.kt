/*
 * Shows a non-cancelable match invitation from fromAccount and answers it through
 * SocialApi.holdManage, with true to join and false to reject. bindView wires the buttons, and
 * show2 runs a 60-second countdown that rejects at zero. The shared answered flag stops that
 * automatic rejection once the user has chosen.
 */
package chat.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.api2.SocialApi
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.R
import com.brisavex.nim.RecentContactActivity

class MasqueMatchDialog(context: Context, private val fromAccount: String) : BaseDialog(context) {


    private lateinit var tvSecond1: TextView
    private lateinit var tvSecond2: TextView
    private var answered = false

    override fun getLayoutId(): Int {
        return R.layout.nim_dialog_masque_matched
    }

    override fun bindView(view: View) {
        tvSecond1 = view.findViewById(R.id.tvSecond1)
        tvSecond2 = view.findViewById(R.id.tvSecond2)

        view.findViewById<View>(R.id.tvReject).setOnClickListener {
            answered = true
            SocialApi.holdManage(false, AccountFormatter.formatAccount(fromAccount), null)
            dismiss()
        }
        view.findViewById<View>(R.id.tvJoin).setOnClickListener {
            answered = true
            // Unlike reject, this keeps the dialog open until MasqueJoinCallback closes it.
            SocialApi.holdManage(true, AccountFormatter.formatAccount(fromAccount), MasqueJoinCallback(this))
        }
    }


    override fun show2() {
        // If the dialog or its activity is gone, nothing is shown and no countdown starts.
        if (dialog == null || !AppHelper.isActivityAlive(dialog!!.context)) {
            return
        }
        showDialog()
        val total = 60
        // Count down from 60 seconds; reject automatically when it reaches zero
        CommUtil.startCountdown(1000L, total) { seconds ->
            val countDown = total - seconds
            tvSecond1.text = (countDown / 10).toString()
            tvSecond2.text = (countDown % 10).toString()
            // At zero the same rejection as the reject button is sent, unless the user already answered.
            if (countDown == 0 && !answered) {
                SocialApi.holdManage(false, AccountFormatter.formatAccount(fromAccount), null)
                dismiss()
            }
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean = false
    /**
     * The dialog closes only through the buttons, the countdown or the join callback.
     */
    override fun isCancelable(): Boolean = false

    class MasqueJoinCallback(private val dialog: MasqueMatchDialog) : BaseResultObserver<BaseResult>() {
        /**
         * A failed join still closes the dialog once the base error handling has run.
         */
        override fun handleError(code: Int, e: Throwable) {
            super.handleError(code, e)
            dialog.dismiss()
        }

        override fun onResult2(result: BaseResult) {
            RecentContactActivity.start(dialog.context, 7)
            dialog.dismiss()
        }
    }

}
