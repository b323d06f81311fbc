/*
 * Applies the action sheet's visibility choice to PublishVideoActivity's label and family toggle.
 */
package com.brisavex.trend

import com.brisavex.base.dialog.ActionSheetDialog

class VisibilityListener(private val activity: PublishVideoActivity) : ActionSheetDialog.OnActionClickListener {
    override fun onActionClick(index: Int, title: String?) {

        // Picking the label already shown does nothing; any index but 0 also unchecks family.
        if (activity.binding.tvCheckAuthority.text.toString() == title) return
        activity.binding.tvCheckAuthority.text = title


        if (index != 0) {
            activity.binding.publishToolbar.uncheckFamily()
        }
    }
}
