/*
 * Shows a dialog with three choices: normal upload, VIP upload, or cancel. The choice is reported
 * through a ResultCallback before the dialog closes.
 */
package com.brisavex.user.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.user.R

class UploadAvatarDialog (context: Context) : BaseDialog(context){

    override fun initView(view: View?) {

    }

    /**
     * The click handlers are attached here, because initView is empty, and the method shows the
     * dialog itself. Normal upload reports true, VIP upload reports false, and cancel dismisses
     * without calling back.
     */
    fun setCallback(callback: ResultCallback<Boolean>){
        mView.findViewById<TextView>(R.id.tvNormalUpload).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback.onResult(true)
                dismiss()
            }
        })

        mView.findViewById<TextView>(R.id.tvVipUpload).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback.onResult(false)
                dismiss()
            }
        })

        mView.findViewById<Button>(R.id.btnCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        super.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.usr_dialog_upload_avatar
    }

}
