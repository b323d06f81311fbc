/*
 * Shows a top-anchored explanation dialog that slides in with TopDialogAnimation.
 */
package com.brisavex.user.dialog

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.user.R

/**
 * @desc 说明弹框
 */
class GiftQuestionDialog : BaseDialogFragment() {


    override fun getLayoutId(): Int = R.layout.user_dialog_support_question
    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun getAnimationStyle(): Int {
        return R.style.TopDialogAnimation
    }

    override fun getDialogTag(): String {
        return "MatchEditDialog"
    }

    override fun initViews(view: View) {
        // Tapping anywhere on the llContent container dismisses the dialog.
        view.findViewById<FrameLayout>(R.id.llContent).setOnClickListener {
           dismiss()
        }
    }
}
