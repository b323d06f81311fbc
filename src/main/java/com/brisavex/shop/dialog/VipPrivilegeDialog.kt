/*
 * Shows the VIP privilege dialog: a full-width, wrap-height window holding a horizontal carousel
 * of privilege icons that snaps to one item, plus a VIP button and a close button. onCreateView
 * drops the window title before the layout is inflated. onViewCreated builds the carousel and
 * scrolls it to scrollPosition. onStart styles the window and wires the close button. Because
 * scrollPosition is read only in onViewCreated, it must be set before the dialog is shown. The VIP
 * button calls listener first and then dismisses.
 */
package com.brisavex.shop.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.library.ResourceHelper
import com.brisavex.base.view.recyclerview.decoration.HorizontalItemDecoration
import com.brisavex.fund.R
import com.brisavex.shop.adapter.PrivilegeIconAdapter

/**
 * Function: vip特权弹框
 */
class VipPrivilegeDialog : DialogFragment() {

    /**
     * This is read only when btnVip is clicked. If it is null, the button just dismisses the
     * dialog.
     */
    var listener: OnVipClickListener? = null

    interface OnVipClickListener {
        fun onVipClick()
    }

    /**
     * This is the adapter index the carousel smooth-scrolls to once, in onViewCreated. Changing it
     * after the view exists has no effect.
     */
    var scrollPosition = 0

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //去掉dialog的标题，需要在setContentView()之前
        if (dialog != null) {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        return inflater.inflate(R.layout.vip_dialog_privilege, container, false)
    }

    override fun onStart() {
        super.onStart()
        // If there is no dialog or window, the styling is skipped, but the close button below is
        // still wired.
        val window = dialog?.window
        if (window != null) {
            val decorView = window.decorView
            // Zero decor padding and a transparent background let the layout's own background span
            // the full width instead of the default dialog frame.
            decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            // The platform input-method animation is used for showing and hiding the window.
            layoutParams.windowAnimations = android.R.style.Animation_InputMethod
            window.attributes = layoutParams
        }

        // This runs on every onStart, and each call replaces the previous click listener.
        requireView().findViewById<ImageButton>(R.id.ibClose).setOnClickListener { dismiss() }
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager must be attached before smoothScrollToPosition below. Without one,
        // RecyclerView ignores the scroll request.
        setupPrivilegeList()

        requireView().findViewById<RecyclerView>(R.id.rvPrivileges)
            .smoothScrollToPosition(scrollPosition)

        requireView().findViewById<TextView>(R.id.btnVip).setOnClickListener {
            listener?.onVipClick()
            dismiss()
        }
    }

    private fun setupPrivilegeList() {
        requireView().findViewById<RecyclerView>(R.id.rvPrivileges).apply {
            isNestedScrollingEnabled = false
        }
        // The snap helper settles the list so one item is centred after each scroll or fling.
        PagerSnapHelper().attachToRecyclerView(requireView().findViewById(R.id.rvPrivileges))
        val mLayoutManage = LinearLayoutManager(context)
        mLayoutManage.orientation = RecyclerView.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rvPrivileges).layoutManager = mLayoutManage
        requireView().findViewById<RecyclerView>(R.id.rvPrivileges).addItemDecoration(
            HorizontalItemDecoration(
                context
            )
        )
        // The screen width becomes ScrollScaleListener's parentWidth, and that listener subtracts
        // 15dp from each side.
        val parentWidth = ResourceHelper.Companion.getScreenWidth()
        requireView().findViewById<RecyclerView>(R.id.rvPrivileges)
            .addOnScrollListener(ScrollScaleListener(parentWidth))
        requireView().findViewById<RecyclerView>(R.id.rvPrivileges).adapter =
            PrivilegeIconAdapter(
                requireView().findViewById(R.id.rvPrivileges),
                listOf(
                    R.mipmap.vip_privilege_dialog_tag,
                    R.mipmap.vip_privilege_dialog_present,
                    R.mipmap.vip_privilege_dialog_power,
                    R.mipmap.vip_privilege_dialog_visitor,
                    R.mipmap.vip_privilege_dialog_invisible,
                    R.mipmap.vip_privilege_dialog_price,
                    R.mipmap.vip_privilege_dialog_redcolor,
                    R.mipmap.vip_privilege_dialog_cloud_map,
                    R.mipmap.vip_privilege_dialog_sign,
                    R.mipmap.vip_privilege_dialog_modify_relation,
                    R.mipmap.vip_privilege_dialog_modify_bg,
                    R.mipmap.vip_privilege_dialog_hifi_audio,
                    R.mipmap.vip_privilege_dialog_match_filter,
                    R.mipmap.vip_privilege_dialog_dynamic_avatar,
                    R.mipmap.vip_privilege_dialog_dress_free
                )
            )
    }

    /**
     * Exceptions from showing, such as a commit after the manager's state is saved, are printed
     * and swallowed. In that case the dialog is simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
