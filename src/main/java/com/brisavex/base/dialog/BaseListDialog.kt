/*
 * Builds a bottom-sheet dialog listing items of type T, where a subclass supplies the row layout
 * through getLayoutRes and fills each row through bindItem. The optional setters for background,
 * decoration, layout manager and margins take effect only if called before the first show. That is
 * because show applies them only while the RecyclerView has no adapter. Later show calls reuse the
 * existing adapter and just replace its data.
 */
package com.brisavex.base.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import recycler.BaseRecyclerAdapter

/**
 * 底部列表弹框
 */
abstract class BaseListDialog<T>(private val context: Context) {

    /**
     * A cached copy of the RecyclerView's adapter, refreshed from the view on every show.
     */
    private var itemAdapter: BaseRecyclerAdapter<T, BaseViewHolder>? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    // 背景
    private var backgroundRes = -1
    /**
     * -1 skips the margin block in show; 0 enters it but changes nothing, since only values above
     * zero are written.
     */
    private var leftMargin = -1
    private var rightMargin = -1

    private val dialog = BottomSheetDialog(context)

    private val rootView: View = View.inflate(context, R.layout.dialog_bottom_sheet_list, null)

    private val recyclerView: RecyclerView = rootView.findViewById(R.id.rvDialogList)

    private val titleView: TextView = rootView.findViewById(R.id.tvDialogTitle)

    /**
     * The listener is attached during property initialization, so cancel dismisses the dialog from
     * the start.
     */
    private val cancelView: TextView = rootView.findViewById<TextView>(R.id.tvDialogCancel).apply {
        setOnClickListener { onCancelClick(it) }
    }

    private val lineView: View = rootView.findViewById(R.id.vLine)

    init {
        dialog.apply {
            setContentView(rootView)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // Window.findViewById searches the decor view, which reaches the sheet container
            // created by the material bottom sheet. This lets its background be replaced with a
            // top-rounded white drawable.
            window?.apply {
                val sheet = findViewById<View>(R.id.design_bottom_sheet)
                sheet?.background = AppHelper.getDrawable(R.drawable.round_white_top_15dp)
            }
        }
    }

    /**
     * Works before or after show, because it edits the views directly; the 10dp bottom margin
     * takes the place of the hidden cancel row.
     */
    fun hideExtras() {
        cancelView.visibility = View.GONE
        lineView.visibility = View.GONE
        val layoutParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = AppHelper.dp2px(10f)
        recyclerView.layoutParams = layoutParams
    }

    fun show(title: String, list: List<T>?) {
        // Returns silently for an invalid activity or a null or empty list, so the sheet is never
        // shown empty.
        if (!AppHelper.isActivityValid(dialog.context) || list.isNullOrEmpty()) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        var itemAdapter = recyclerView.adapter as? BaseRecyclerAdapter<T, BaseViewHolder>
        this.itemAdapter = itemAdapter
        if (itemAdapter == null) {
            if (backgroundRes > 0) {
                // The resource goes on the sheet container, and any root view background is
                // cleared so that it shows through.
                dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(backgroundRes)
                rootView.setBackgroundResource(0)
            }
            // Falls back to a vertical LinearLayoutManager when none was set.
            recyclerView.layoutManager = layoutManager ?: LinearLayoutManager(context)
            itemDecoration?.let { recyclerView.addItemDecoration(it) }
            itemAdapter = ItemAdapter(
                list, this@BaseListDialog,
                recyclerView,
                getLayoutRes()
            )
            this.itemAdapter = itemAdapter
            // Example: setLeftMargin(16) with the right margin still -1 enters this block, sets
            // left to 16 and leaves right untouched.
            if (leftMargin >= 0 || rightMargin >= 0) {
                val layoutParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                if (leftMargin > 0) {
                    layoutParams.leftMargin = leftMargin
                }
                if (rightMargin > 0) {
                    layoutParams.rightMargin = rightMargin
                }
                recyclerView.layoutParams = layoutParams
            }
            recyclerView.adapter = itemAdapter
        } else {
            // Reuse path: options set after the first show are not applied here.
            itemAdapter.setData(list)
        }
        titleView.text = title
        dialog.show()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    abstract fun getLayoutRes(): Int

    abstract fun bindItem(view: View, data: T, position: Int)

    fun dismiss() {
        dialog.dismiss()
    }

    fun setBackgroundRes(backgroundRes: Int) {
        this.backgroundRes = backgroundRes
    }

    fun setItemDecoration(decoration: RecyclerView.ItemDecoration?) {
        itemDecoration = decoration
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        this.layoutManager = layoutManager
    }

    fun setLeftMargin(leftMargin: Int) {
        this.leftMargin = leftMargin
    }

    fun setRightMargin(rightMargin: Int) {
        this.rightMargin = rightMargin
    }

    fun alignTitleStart() {
        titleView.gravity = Gravity.START
    }

    private class ItemAdapter<T>(
        data: List<T>?,
        private val listDialog: BaseListDialog<T>,
        recyclerView: RecyclerView,
        layoutId: Int
    ) : BaseRecyclerAdapter<T, BaseViewHolder>(recyclerView, layoutId, data) {

        override fun convert(holder: BaseViewHolder?, item: T?, position: Int, isScrolling: Boolean) {
            // Null holders or items are skipped, so bindItem always receives non-null data.
            if (holder == null || item == null) {
                return
            }
            listDialog.bindItem(holder.itemView, item, position)
        }
    }
}
