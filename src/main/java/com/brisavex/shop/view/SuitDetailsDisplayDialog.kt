/*
 * Shows the contents and price of one dressing suit in a bottom-animated dialog. The caller sets
 * dressEntity and listener before showing it. onViewCreated fills a five-column grid from
 * dressEntity's dressList. onStart then sizes the window, wires the send, buy and close buttons,
 * and writes the price, pay icon and description. Send and buy both report to listener with an
 * Action code and the same entity, then dismiss the dialog.
 */
package com.brisavex.shop.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brisavex.base.library.AppHelper
import app.ui.BaseActivity
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.base.view.ETextView
import com.brisavex.fund.R
import dress.adapter.VirtualProductAdapter

/**
 * Created with no arguments, so all input arrives through the public dressEntity and listener
 * fields rather than fragment arguments.
 */
class SuitDetailsDisplayDialog : DialogFragment() {

    /**
     * 支付类型 1、2、3 对应的图标
     */
    private val payIcons = intArrayOf(
        R.drawable.ic_shop_diamond_min,
        R.drawable.ic_shop_jinbi_min,
        R.drawable.ic_shop_limit_jinbi_min
    )

    private var adapter: VirtualProductAdapter? = null // 展示装饰品集合的展示

    var listener: OnActionListener? = null

    /**
     * Read in both onViewCreated and onStart. When it is null, the grid gets an empty list and the
     * price and name keep whatever the layout holds.
     */
    var dressEntity: VirtualDressEntity? = null

    private var baseActivity: BaseActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title is removed here, before the fragment's view is placed in the dialog, because a
        // window feature has to be requested before content is added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.shop_dialog_suit_detail_display, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The dialog window exists by this point, so sizing is done here. The body runs on every
     * start, which rebinds the clicks and texts each time.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Zero padding and a transparent background let the layout's own background span the
            // full width set below.
            it.decorView.setPadding(0, 0, 0, 0)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = it.attributes

            lp.width = ViewGroup.LayoutParams.MATCH_PARENT //设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT //设置高度
            lp.gravity = Gravity.CENTER
            lp.windowAnimations = android.R.style.Animation_InputMethod //添加动画
            it.attributes = lp
        }
        requireView().findViewById<ETextView>(R.id.btnSend).setOnClickListener {
            listener?.onAction(Action.SEND, dressEntity)
            dismiss()
        }
        requireView().findViewById<ETextView>(R.id.btnBuy).setOnClickListener {
            listener?.onAction(Action.BUY, dressEntity)
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.closeDialogBtn).setOnClickListener {
            dismiss()
        }
        dressEntity?.let {
            // payType 1, 2 and 3 select payIcons indices 0, 1 and 2, so payType 2 gives the second
            // icon. Any other value gives null and no icon.
            val payIcon = if (it.payType == 1) {
                AppHelper.getDrawable(payIcons[0])
            } else if (it.payType == 2) {
                AppHelper.getDrawable(payIcons[1])
            } else if (it.payType == 3) {
                AppHelper.getDrawable(payIcons[2])
            } else {
                null
            }
            requireView().findViewById<TextView>(R.id.btnBuy).apply {
                // Leaves a 5dp gap between the pay icon and the price text.
                compoundDrawablePadding =  AppHelper.dp2px(5f)
                text = it.discountPrice.toString()
                setCompoundDrawablesWithIntrinsicBounds(payIcon, null, null, null)
            }
            requireView().findViewById<TextView>(R.id.tvSuiteName).text = it.dressDesc
        }
    }

    /**
     * Runs before onStart, so the grid is built once per view creation, from whatever dressEntity
     * holds at that moment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDetailList()
    }

    /**
     * 展示套装内容
     */
    private fun initDetailList() {
        requireView().findViewById<RecyclerView>(R.id.rvDetail).apply {
            // Places five items in each row.
            layoutManager = GridLayoutManager(this@SuitDetailsDisplayDialog.context, 5)
            val v = AppHelper.dp2px(10f)
            // The same 10dp value is passed as both spacing arguments.
            addItemDecoration(SpaceItemDecoration(v, v, false))
            // baseActivity is never assigned here, so the adapter gets the hosting activity; a
            // missing dressList becomes an empty list.
            this@SuitDetailsDisplayDialog.adapter = VirtualProductAdapter(baseActivity ?: requireActivity() as BaseActivity, requireView().findViewById<RecyclerView>(R.id.rvDetail)).apply { setData(dressEntity?.dressList ?: listOf()) }
        }
        // Inside this apply, the name adapter means the RecyclerView's own property, so the
        // dialog's field has to be qualified to attach it.
        requireView().findViewById<RecyclerView>(R.id.rvDetail).apply {
            adapter = this@SuitDetailsDisplayDialog.adapter
        }
    }

    /**
     * action is Action.SEND or Action.BUY. entity is the dressEntity held when the button was
     * tapped, and it may be null.
     */
    interface OnActionListener {

        fun onAction(action: Int, entity: VirtualDressEntity?)

    }
    object Action {

        const val SEND = 0

        const val BUY = 1

    }
}
