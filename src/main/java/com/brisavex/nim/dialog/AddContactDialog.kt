/*
 * Shows a top-anchored dialog with two text actions. Each action dismisses the dialog and then, if
 * AppHelper reports a current activity, starts a screen from it. The view binding is inflated once
 * in createContentView, and initViews depends on that.
 */
package com.brisavex.nim.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.binding2.AddContactDialogBinding
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.nim.GroupManageActivity
import com.brisavex.nim.SearchAddActivity

class AddContactDialog : BaseDialogFragment() {

    /**
     * Stays null until createContentView runs. initViews force-unwraps it, so initViews must only
     * be called after the content view exists.
     */
    private var binding: AddContactDialogBinding? = null

    /**
     * Inflates only on the first call and returns the same root view afterwards.
     */
    override fun createContentView(): View {
        if (binding == null) {
            binding = AddContactDialogBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }

    override fun getGravity(): Int = Gravity.TOP

    override fun initViews(view: View) {
        binding!!.tvAdd.setOnClickListener{
            // The dialog is dismissed before the screen is launched, so the activity is looked up
            // after dismissal.
            dismiss()
            AppHelper.getCurrentActivity()?.let { activity -> SearchAddActivity.start(activity, true) }
        }
        binding!!.tvTeam.setOnClickListener{
            dismiss()
            AppHelper.getCurrentActivity()?.let { activity -> GroupManageActivity.start(activity, false) }
        }
    }

    override fun getDialogTag(): String = "AddContactDialog"
}
