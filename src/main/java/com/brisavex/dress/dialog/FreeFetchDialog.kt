/*
 * Shows a modal that back press and outside taps cannot cancel. Tapping the fetch text reports
 * true to the stored callback and then dismisses. The close icon only dismisses, so the callback
 * hears nothing in that case.
 */
package com.brisavex.dress.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.fund.R

class FreeFetchDialog(context: Context) : BaseDialog(context) {

    private var callback: ResultCallback<Boolean>? = null

    override fun getLayoutId(): Int = R.layout.dress_dialog_free_fetch

    override fun bindView(view: View) {
        contentView.findViewById<TextView>(R.id.tvFetch).setOnClickListener {
            callback?.onResult(true)
            dismiss()
        }
        contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    override fun isCancelable(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false

    fun showWithCallback(callback: ResultCallback<Boolean>) {
        show2()
        this.callback = callback
        // Visibility is set here, so the close icon appears whenever the dialog is opened this
        // way, whatever the layout declares.
        contentView.findViewById<ImageView>(R.id.ivClose).visibility = View.VISIBLE
    }
}
