/*
 * Shows a bottom sheet of fixed social value options. showOptions ties each option view to
 * saveSocialValue with a set number, for example tv199 sends 2000, and then shows the sheet.
 * saveSocialValue sends the number through UserApi2. On success it writes the number into the
 * cached UserManager user info, passes the chosen label to the callback and closes the sheet.
 */
package user.dialog

import android.view.View
import android.widget.TextView
import app.ui.BaseActivity
import app.user.api.UserApi2
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.user.R

class SocialValueDialog(val activity: BaseActivity) : BaseBottomSheetDialog(activity) {
    override fun getLayoutRes(): Int {
        return R.layout.user_vip_set_dialog
    }

    override fun onContentViewCreated(view: View?) {
    }

    /**
     * Only value goes to the server; text is just handed back to the callback. Loading is
     * dismissed only when the call succeeds.
     */
    fun saveSocialValue(text: String, value: Int, callBack: ResultCallback<String>) {
        activity.showLoading()
        UserApi2.getInstance().updateSocialValue(value, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(response: BaseResult) {
                activity.dismissLoading()
                CommUtil.showToast("身价设置成功")
                UserManager.getUserInfo().socialValue = value
                callBack.onResult(text)
                dismiss()
            }
        })
    }

    fun showOptions(callBack: ResultCallback<String>) {
        // This option sends a fixed label with 0. The other options send the text currently shown
        // in their own view.
        contentView.findViewById<TextView>(R.id.tvNoValue).setOnClickListener { v ->
            saveSocialValue("不使用身价",0, callBack)
        }
        contentView.findViewById<TextView>(R.id.tv20).setOnClickListener { v ->
            saveSocialValue(contentView.findViewById<TextView>(R.id.tv20).text.toString(),20, callBack)
        }
        contentView.findViewById<TextView>(R.id.tv199).setOnClickListener {v ->
            saveSocialValue(contentView.findViewById<TextView>(R.id.tv199).text.toString(),2000, callBack)
        }
        contentView.findViewById<TextView>(R.id.tv999).setOnClickListener { v ->
            saveSocialValue(contentView.findViewById<TextView>(R.id.tv999).text.toString(),10000, callBack)
        }
        contentView.findViewById<TextView>(R.id.tv9999).setOnClickListener { v ->
            saveSocialValue(contentView.findViewById<TextView>(R.id.tv9999).text.toString(),19999, callBack)
        }

        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        super.show()
    }
}
