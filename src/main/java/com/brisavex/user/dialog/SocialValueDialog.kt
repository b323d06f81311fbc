/*
 * Lets the user pick a social value of 0, 20, 199, 999 or 9999. Nothing is wired until the caller
 * invokes initListeners with a callback. Each choice calls setSocialValue with its label and
 * amount. That call sends the value to the server and, on success, updates the cached user, passes
 * the label to the callback and dismisses the dialog.
 */
package com.brisavex.user.dialog

import android.view.View
import android.widget.TextView

import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.UserInfoHolder
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.user.repository.UserRepository
import com.brisavex.user.R

/**
 * 设置社交身价
 */
class SocialValueDialog(
    private val dialogActivity: BaseActivity
) : BaseDialog(dialogActivity) {

    val activity: BaseActivity
        get() = dialogActivity

    override fun getLayoutId(): Int {
        return R.layout.user_vip_set_dialog
    }

    /**
     * Left empty because all click handling is attached later by initListeners.
     */
    override fun onViewReady(view: View) {

    }

    /**
     * 设置社交身价
     */
    fun setSocialValue(text: String, value: Int, callBack: ResultCallback<String>) {
        activity.showLoading()
        UserRepository.instance.api().updateSocialValue(
            value,
            object : ApiCallback<BaseResult>() {
                override fun onSuccess(result: BaseResult) {
                    activity.hideLoading()
                    CommUtil.toast("身价设置成功")
                    // The locally held user changes only after the server accepts the value, so
                    // the cache never shows an unsaved choice.
                    UserInfoHolder.instance.getUser().socialValue = value
                    // The callback receives the display label, not the number, so a caller that
                    // needs the amount must read it from the user.
                    callBack.onResult(text)
                    dismiss()
                }

            }
        )
    }

    fun initListeners(callBack: ResultCallback<String>) {
        contentView.findViewById<TextView>(R.id.tvNoValue).setOnClickListener {
            // Clearing the value sends 0 with a fixed label instead of text read from the view.
            setSocialValue("不使用身价", 0, callBack)
        }
        contentView.findViewById<TextView>(R.id.tv20).setOnClickListener {
            // The label is read from the tapped view when it is clicked, so the callback gets
            // whatever text the layout shows.
            setSocialValue(contentView.findViewById<TextView>(R.id.tv20).text.toString(), 20, callBack)
        }
        contentView.findViewById<TextView>(R.id.tv199).setOnClickListener {
            setSocialValue(contentView.findViewById<TextView>(R.id.tv199).text.toString(), 199, callBack)
        }
        contentView.findViewById<TextView>(R.id.tv999).setOnClickListener {
            setSocialValue(contentView.findViewById<TextView>(R.id.tv999).text.toString(), 999, callBack)
        }
        contentView.findViewById<TextView>(R.id.tv9999).setOnClickListener {
            setSocialValue(contentView.findViewById<TextView>(R.id.tv9999).text.toString(), 9999, callBack)
        }
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        // Called after every listener is attached, so the base dialog is set up with the handlers
        // already in place.
        super.setupDialog()
    }
}
