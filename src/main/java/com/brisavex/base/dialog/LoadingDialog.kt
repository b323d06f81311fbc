package com.brisavex.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * The app's one "please wait" dialog: a spinner over the page while a request runs. show puts it
 * over the given page (replacing one shown over another page); dismiss / hide take it away.
 * Java callers reach the same object as LoadingDialog.Companion, .INSTANCE, .instance or .dialog.
 */
class LoadingDialog private constructor() {

    companion object {
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        @JvmField
        val dialog: Companion = this

        private var current: Dialog? = null

        /** Shows the spinner over the page of the context; nothing when it has no page. */
        fun show(context: Context?) {
            val activity = findActivity(context) ?: return
            if (activity.isFinishing) {
                return
            }
            val shown = current
            if (shown != null && shown.isShowing && shown.ownerActivity === activity) {
                return
            }
            dismiss()
            val loading = Dialog(activity)
            loading.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loading.setContentView(ProgressBar(activity))
            loading.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            loading.setCancelable(false)
            loading.setCanceledOnTouchOutside(false)
            loading.setOwnerActivity(activity)
            current = loading
            loading.show()
        }

        fun dismiss() {
            val shown = current ?: return
            current = null
            try {
                if (shown.isShowing) {
                    shown.dismiss()
                }
            } catch (ignored: Exception) {
                // The page may already be gone with its window.
            }
        }

        fun hide() = dismiss()

        fun hideLoading() = dismiss()

        fun isShowing(): Boolean = current?.isShowing == true

        private fun findActivity(context: Context?): Activity? {
            var ctx = context
            while (ctx is ContextWrapper) {
                if (ctx is Activity) {
                    return ctx
                }
                ctx = ctx.baseContext
            }
            return null
        }
    }
}
