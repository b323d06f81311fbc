/*
 * Bottom sheet listing a WeChat and a QQ contact. showContacts opens the sheet, then fills each
 * row or hides it, and tapping a shown row copies its value to the clipboard with a toast.
 * onContentViewCreated does nothing, so all binding happens in each showContacts call.
 */
package chat.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.nim.R

class MarketContactsDialog(context: Context) : BaseBottomSheetDialog(context) {

    override fun getLayoutRes(): Int = R.layout.nim_dialog_market_contacts

    override fun onContentViewCreated(rootView: View) {}

    fun showContacts(wechat: String?, qq: String?) {
        super.show()
        val wechatArea = contentView.findViewById<View>(R.id.wechatArea)
        val qqArea = contentView.findViewById<View>(R.id.qqArea)
        val wechatInfoView = contentView.findViewById<TextView>(R.id.tvWechat)
        val qqView = contentView.findViewById<TextView>(R.id.tvQQ)
        // A null or empty value hides the whole row with GONE, so wechat = "" with qq = "123"
        // leaves only the QQ row.
        if (wechat.isNullOrEmpty()) {
            wechatArea.visibility = View.GONE
        } else {
            wechatInfoView.text = String.format("微信：%s", wechat)
            wechatArea.setOnClickListener {
                // The clipboard gets the raw id, without the 微信： prefix shown in the text.
                AppHelper.copyToClipboard(wechat, toastMessage = "微信已复制")
            }
        }
        if (qq.isNullOrEmpty()) {
            qqArea.visibility = View.GONE
        } else {
            qqView.text = String.format("QQ：%s", qq)
            qqArea.setOnClickListener {
                AppHelper.copyToClipboard(qq, toastMessage = "QQ已复制")
            }
        }
    }
}
