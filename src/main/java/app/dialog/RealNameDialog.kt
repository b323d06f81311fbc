/*
 * Tells the user that verification is required, then either closes or logs a click event and opens
 * VerifyIdCardActivity.
 */
package app.dialog

import android.view.View
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.fund.R
import com.brisavex.shop.VerifyIdCardActivity

class RealNameDialog(activity: BaseActivity) : BaseDialog(activity) {
    override fun getLayoutId(): Int {
        return R.layout.fund_dialog_real_name
    }

    override fun bindView(view: View?) {
        // A null view leaves both buttons without listeners.
        if (view == null) return
        view.findViewById<View>(R.id.tvCancel).setOnClickListener { onCancelClick(it) }
        view.findViewById<View>(R.id.tvOk).setOnClickListener { goVerifyRealName(it) }
    }

    /**
     * A type of 1 shows the message that room creation needs real-person verification, and any
     * other value shows the group-chat message; the text is set after show2 runs.
     */
    fun showHint(type: Int) {
        super.show2()
        contentView.findViewById<TextView>(R.id.tvContent)
            .setText(if (type == 1) "实人认证后才能创建房间" else "实人认证后才能创建群聊")
    }

    private fun goVerifyRealName(view: View) {
        // The event is logged before the verification screen starts, and the dialog closes after
        // start returns.
        UmengEvent.RealNameCertification.click()
        VerifyIdCardActivity.start(context)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }


}
