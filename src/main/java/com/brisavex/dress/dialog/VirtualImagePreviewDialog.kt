/*
 * Shows a full-screen preview of a virtual outfit that closes on any tap. showWithList shows the
 * fragment and then stores the list. setupPreview runs both from initViews and again after the
 * list is assigned, so the photo view is filled with the list whichever of the two comes last.
 */
package com.brisavex.dress.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.view.user.DressPhotoView
import com.brisavex.fund.R

class VirtualImagePreviewDialog : BaseDialogFragment() {

    private var dressList: List<VirtualDressEntity>? = null

    override fun getLayoutId(): Int = R.layout.dress_dialog_virtual_image_preview

    override fun isFullScreen(): Boolean = true

    override fun initViews(containerView: View) {
        containerView.setOnClickListener {
            dismiss()
        }
        setupPreview()
    }

    private fun setupPreview() {
        val view = getRootView()
        // If the root view is not a DressPhotoView, setup stops here and nothing is drawn or
        // wired.
        val photoView = view as? DressPhotoView ?: return
        val sex = UserManager.isMaleUser()
        photoView.setDressData(sex, dressList)
        photoView.setOnClickListener {
            dismiss()
        }
    }

    fun showWithList(manager: FragmentManager, list: List<VirtualDressEntity>) {
        showAllowingStateLoss(manager)
        dressList = list
        setupPreview()
    }
}
