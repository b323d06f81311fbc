/*
 * Shows a bottom-sheet menu of up to six fixed action rows plus a cancel row. Each row can carry a
 * grey description and a left icon. The full constructor stores the actions, listener and heading,
 * then calls refreshViews once to fill the inflated layout. Tapping a bound row sends its index
 * and title to the listener and then dismisses the sheet; show() and dismiss() wrap the underlying
 * BottomSheetDialog.
 */
package com.brisavex.base.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper

/**
 * 屏幕底部操作菜单
 *
 */
class ActionSheetDialog {

    private val contentView: View
    private val dialog: BottomSheetDialog
    private var listener: OnActionClickListener? = null
    /**
     * Order matters: action i fills the i-th row slot, and i is the position the listener
     * receives.
     */
    private val actions: MutableList<Title> = ArrayList()
    private var title: String? = null

    /**
     * Used alone, this builds an empty sheet with no rows bound and no click handlers set, because
     * only the secondary constructor calls refreshViews.
     */
    constructor(context: Context) {
        contentView = View.inflate(
            context,
            R.layout.dialog_common_action_sheet, null
        )
        dialog = BottomSheetDialog(context)
        dialog.setContentView(contentView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // This replaces the background of the sheet's design_bottom_sheet container with
        // round_white_top_15dp, not the background of the inflated content view.
        val bg = context.resources.getDrawable(R.drawable.round_white_top_15dp)
        dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.background = bg
    }

    fun interface OnActionClickListener {
        fun onActionClick(position: Int, title: String?)
    }

    constructor(context: Context, title: String?,
                actionTitles: List<Title>,
                listener: OnActionClickListener?) : this(context) {
        actions.addAll(actionTitles)
        this.listener = listener
        this.title = title
        refreshViews()
    }

    /**
     * The heading row is hidden for a null or empty title. Actions map one-to-one onto six fixed
     * slots by index, so any action past index 5 falls through the when and is never shown.
     */
    private fun refreshViews() {
        contentView.findViewById<TextView>(R.id.tvSheetTitle).visibility =
            if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        val view0 = contentView.findViewById<TextView>(R.id.tvCustomOperate)
        val view1 = contentView.findViewById<TextView>(R.id.tvCustomOperate2)
        val view2 = contentView.findViewById<TextView>(R.id.tvCustomOperate3)
        val view3 = contentView.findViewById<TextView>(R.id.tvCustomOperate4)
        val view4 = contentView.findViewById<TextView>(R.id.tvCustomOperate5)
        val view5 = contentView.findViewById<TextView>(R.id.tvCustomOperate6)
        val viewCancel = contentView.findViewById<TextView>(R.id.dialog_cancel)
        contentView.findViewById<TextView>(R.id.tvSheetTitle).text = title
        val count = actions.size
        for (i in 0 until count) {
            val actionTitle: Title = actions[i]
            when(i) {
                0 -> {
                    bindActionView(view0, actionTitle)
                }
                1 -> {
                    bindActionView(view1, actionTitle)
                }
                2 -> {
                    bindActionView(view2, actionTitle)
                }
                3 -> {
                    bindActionView(view3, actionTitle)
                }
                4 -> {
                    bindActionView(view4, actionTitle)
                }
                5 -> {
                    bindActionView(view5, actionTitle)
                }
            }
        }
        // 给每一项设置点击事件
        setupActionItem(view0, 0)
        // Handlers go on all six slots whatever the action count. Tapping a slot with no action
        // still dismisses, because onActionItemClick skips only the listener call.
        setupActionItem(view1, 1)
        setupActionItem(view2, 2)
        setupActionItem(view3, 3)
        setupActionItem(view4, 4)
        setupActionItem(view5, 5)
        viewCancel.setOnClickListener { onCancelClick(it) }
    }

    /**
     * The handler goes on the slot's parent, so the whole row is the tap target. This is the same
     * parent that bindActionView makes visible.
     */
    private fun setupActionItem(textView: TextView, position: Int) {
        (textView.parent as? View)?.setOnClickListener {
            onActionItemClick(position, it)
        }
    }

    /**
     * The bounds check stops a slot with no action from indexing past the list. Dismissal happens
     * in either case.
     */
    private fun onActionItemClick(position: Int, view: View) {
        if (actions.size > position) {
            listener?.onActionClick(position, actions[position].title)
        }
        dismiss()
    }

    /**
     * With a description, the text becomes title, a space and desc, with the title span black and
     * the rest in transparent_4D. For example, title "Copy" and desc "link" give "Copy link",
     * black over [0,4) and grey over [4,9), space included. Without a description the plain title
     * is set and no spans are used.
     */
    private fun bindActionView(tvTitle: TextView, title: Title) {
        if (title.desc.isNotEmpty()) {
            val sb = StringBuilder()
                .append(title.title)
                .append(if (title.desc.isNotEmpty()) {
                    " " + title.desc
                } else {
                    ""
                })
                .toString()
            val spannableString = SpannableString(sb)
            spannableString.setSpan(ForegroundColorSpan(AppHelper.getColor(R.color.black)),
                0, title.title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(AppHelper.getColor(R.color.transparent_4D)),
                title.title.length, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvTitle.text = spannableString
        } else {
            tvTitle.text = title.title
        }
        // A non-null iconResId is drawn on the left at its intrinsic size. With null, the row
        // keeps whatever drawables it already had.
        title.iconResId?.let {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(AppHelper.getDrawable(
                it
            ), null, null, null)
        }
        (tvTitle.parent as? View)?.visibility = View.VISIBLE
    }


    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun show() {
        // Nothing is shown when the dialog's context fails AppHelper.isActivityValid. An exception
        // from dialog.show() is caught and dropped.
        if (!AppHelper.isActivityValid(dialog.context)) return
        try { dialog.show() } catch (e: Exception) {}
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * desc is non-null, and an empty string means there is no description part. iconResId is a
     * drawable resource id passed to AppHelper.getDrawable.
     */
    data class Title(val title: String, val desc: String, val iconResId: Int? = null)
}
