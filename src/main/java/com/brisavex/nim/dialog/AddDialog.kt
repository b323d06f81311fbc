/*
 * Shows a top-anchored dialog from the nim_dialog_add layout with three entries. Each entry
 * dismisses the dialog before acting. Adding opens a search screen directly. Team creation goes
 * through a face check first and opens only on a positive result. Family creation is refused with
 * a toast when a family already exists, and otherwise opens the family creation page.
 */
package com.brisavex.nim.dialog

import android.view.Gravity
import android.view.View
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.CreateTempGroupActivity
import com.brisavex.nim.R
import com.brisavex.nim.SearchAddActivity

class AddDialog : BaseDialogFragment() {

    /**
     * The views are found by id in the layout returned by getLayoutId, so each id must exist in
     * that layout or findViewById fails.
     */
    override fun initViews(view: View) {

        view.findViewById<View>(R.id.tvAdd)
            .setOnClickListener{
                dismiss()
                AppHelper.getCurrentActivity()?.let { activity -> SearchAddActivity.start(activity) }
            }

        view.findViewById<View>(R.id.tvTeam)
            .setOnClickListener{
                dismiss()

                // The activity is looked up inside the callback, after verification ends, rather
                // than at click time. A result of false or null leads to nothing.
                ServiceGateway.verifyFace(true, 2){
                    if (it == true) {
                        AppHelper.getCurrentActivity()?.let { activity -> CreateTempGroupActivity.start(activity) }
                    }
                }
            }

        view.findViewById<View>(R.id.tvFamily)
            .setOnClickListener{
                dismiss()
                // FamilyManager decides which branch runs. When it reports a family, only the
                // toast is shown and no page opens.
                if (FamilyManager.hasFamily()) {
                    CommUtil.showToast("已有家族，无法创建")
                } else {
                    AppHelper.getCurrentActivity()?.let { activity -> AppRouter.openFamilyCreatesPage(activity) }
                }
            }
    }

    override fun getGravity(): Int = Gravity.TOP

    override fun getLayoutId(): Int = R.layout.nim_dialog_add

    override fun getDialogTag(): String = "AddDialog"
}
