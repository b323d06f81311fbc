/*
 * Shows a dialog for choosing between two upload paths. Callers must use setUploadCallback, which
 * wires all three buttons and then shows the dialog itself.
 */
package com.brisavex.user.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.user.R

/**
 * 头像上传弹窗
 */
class AvatarUploadDialog(context: Context) : BaseDialog(context) {
    override fun bindView(view: View) {

    }

    override fun getLayoutId(): Int {
        return R.layout.usr_dialog_upload_avatar
    }

    /**
     * 设置头像上传回调
     * @param callback 回调参数：true=普通上传，false=VIP上传
     */
    fun setUploadCallback(callback: ResultCallback<Boolean>) {
        // 普通上传按钮
        contentView.findViewById<TextView>(R.id.tvNormalUpload).setOnClickListener {
            // The result is delivered before dismiss, so the callback runs while the dialog is
            // still showing.
            callback.onResult(true)
            this.dismiss()
        }

        // VIP上传按钮
        contentView.findViewById<TextView>(R.id.tvVipUpload).setOnClickListener {
            callback.onResult(false)
            this.dismiss()
        }

        // 取消按钮
        contentView.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            // Cancel dismisses without invoking the callback, so the caller receives no result at
            // all.
            this.dismiss()
        }
        super.show()
    }
}
