/*
 * Collects a WeChat ID and a QQ number in a dialog and returns them through a ResultCallback.
 * bindView wires the two buttons, and setContacts shows the dialog and pre-fills the fields;
 * confirming or cancelling each end in a callback followed by dismiss.
 */
package app.picker

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.market.R

/**
 * Description:输入微信号和QQ号的弹窗
 */
class ContactInputDialog(
    private val activity: BaseActivity,
    private val callback: ResultCallback<Pair<String, String>>
) : BaseDialog(activity) {
    override fun bindView(view: View) {
        val etWechat = view.findViewById<EditText>(R.id.etWechat)
        val etQQ = view.findViewById<EditText>(R.id.etQQ)
        val btnEnsure = view.findViewById<TextView>(R.id.tvEnsure)
        val btnCancel = view.findViewById<TextView>(R.id.tvCancel)

        btnCancel.setOnClickListener {
            // Cancelling reports null rather than a pair, so the callback must treat null as no
            // choice.
            callback.onResult(null)
            dismiss()
        }

        btnEnsure.setOnClickListener {
            val wechat = etWechat.text.toString()
            val qq = etQQ.text.toString()
            // At least one field must be non-blank. The pair can still hold one blank string, and
            // the values are passed untrimmed, e.g. ("  abc ", "").
            if (wechat.isBlank() && qq.isBlank()) {
                activity.showToast("微信号和QQ号至少填一个~")
            } else {
                callback.onResult(Pair(wechat, qq))
                dismiss()
            }
        }
    }

    fun setContacts(wechatStr: String?, qqStr: String?) {
        // show() runs before the field lookups. A null or empty argument leaves that field's text
        // unchanged.
        show()
        val etWechat = contentView.findViewById<EditText>(R.id.etWechat)
        val etQQ = contentView.findViewById<EditText>(R.id.etQQ)

        if (!wechatStr.isNullOrEmpty()) {
            etWechat.setText(wechatStr)
        }
        if (!qqStr.isNullOrEmpty()) {
            etQQ.setText(qqStr)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.market_dialog_input_contact
    }
}
