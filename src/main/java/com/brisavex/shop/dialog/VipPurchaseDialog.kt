/*
 * Shows a centered dialog for buying VIP for the current user (vipType 0) or for gifting it to a
 * chosen friend (any other vipType). Items appear in a three-column grid, and taps move a single
 * selection tracked by selectedPosition. Setters may be called before or after the view exists; a
 * viewCreated flag decides whether they refresh the screen at once. On confirm, the selected item
 * and an optional target uid go to PurchaseListener and the dialog closes.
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
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SpacingItemDecoration
import app.fund.VipPurchaseAdapter
import app.provider.ChildClickProvider
import app.ui.BaseActivity
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.fund.R
import com.brisavex.nim.FriendListActivity
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.shop.model.entity.VipPurchaseItem

class VipPurchaseDialog : DialogFragment() {

    interface PurchaseListener {
        fun onPurchase(item: VipPurchaseItem, targetUid: Long?)
    }

    private var listener: PurchaseListener? = null
    /**
     * Index into the adapter's data of the chosen item; it starts at 1 and changes only when a
     * grid item is tapped, so setItems does not move it.
     */
    private var selectedPosition = 1
    /**
     * JvmName renames the generated property setters so they do not clash on the JVM with the
     * explicit setItems, setVipType, setTargetUser and setBaseActivity functions below.
     */
    @set:JvmName("assignItems")
    var items = ArrayList<VipPurchaseItem>()
    var adapter: VipPurchaseAdapter? = null
    @set:JvmName("assignVipType")
    var vipType: Int = 0
    @set:JvmName("assignTargetUser")
    var targetUser: UserInfoEntity? = null
    @set:JvmName("assignBaseActivity")
    var baseActivity: BaseActivity? = null
    /**
     * True only between onViewCreated and onDestroyView; it stops setters from calling
     * requireView, which throws when there is no view.
     */
    private var viewCreated = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.vip_dialog_purchase, container, false)
    }

    override fun onDestroyView() {
        viewCreated = false
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Makes the window full width, only as tall as its content, centered and transparent, so
        // the layout's own background is all that shows.
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            params.windowAnimations = android.R.style.Animation_InputMethod
            window.attributes = params
        }

        // Click listeners are bound here rather than in onViewCreated, so they are set again on
        // every start.
        requireView().findViewById<ImageButton>(R.id.ibClose).setOnClickListener {
            onCloseClick(it)
        }
        requireView().findViewById<TextView>(R.id.btnVip).setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        // Fills the header before the grid is built, using whatever vipType and targetUser were
        // assigned before the view existed.
        updateView()
        setupRecyclerView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Skips showing when this instance is already added, visible or being removed, or when the
     * manager already holds a fragment under the same tag; self and gift dialogs use different
     * tags, so one of each can be open.
     */
    fun showSafely(manager: FragmentManager) {
        val dialogAdded = this.isAdded
        val dialogVisible = this.isVisible
        val dialogRemoving = this.isRemoving
        if (dialogAdded || dialogVisible || dialogRemoving) return

        val tag = if (vipType == 0) {
            "selfVipTag"
        } else {
            "sendVipTag"
        }

        val existingFragment = manager.findFragmentByTag(tag)
        if (existingFragment != null) return

        this.show(manager, tag)
    }

    fun setVipType(@IntRange(from = 0, to = 2) type: Int) {
        vipType = type
        if (viewCreated) {
            updateView()
        }
    }

    fun setTargetUser(userInfo: UserInfoEntity?) {
        targetUser = userInfo
        if (viewCreated) {
            updateView()
        }
    }

    /**
     * Each incoming item passes through copyEntity and only the one with month == 6 is marked
     * selected; for months 1, 3, 6, 12 only the third ends up selected. The adapter, if already
     * built, is then given the new list.
     */
    fun setItems(newItems: ArrayList<VipPurchaseItem>) {
        val result = ArrayList<VipPurchaseItem>()

        for (item in newItems) {
            val newItem = item.copyEntity()
            newItem.isSelected = (newItem.month == 6)
            result.add(newItem)
        }

        items = result
        adapter?.setNewData(result)
        adapter?.notifyDataSetChanged()
    }

    fun setBaseActivity(activity: BaseActivity) {
        baseActivity = activity
    }

    fun setListener(purchaseListener: PurchaseListener?) {
        listener = purchaseListener
    }

    /**
     * In self mode the header shows the user's VIP state and the button label depends on
     * isNormalVip. In gift mode the header row opens the friend picker and shows a placeholder
     * until a target is set.
     */
    private fun updateView() {
        if (vipType == 0) {
            requireView().findViewById<TextView>(R.id.tvVipState).visibility = View.VISIBLE
            val nick = requireView().findViewById<TextView>(R.id.tvNickname)
            nick.setOnClickListener(::onNicknameClick)
            val avatar = requireView().findViewById<RCImageView>(R.id.ivHeader)
            avatar.setOnClickListener(::onAvatarClick)

            // With no target user the listeners are still wired but the avatar, nickname, state
            // text and button label stay as they were.
            val info = targetUser ?: return
            AppHelper.loadAvatar(info.photo, requireView().findViewById(R.id.ivHeader))
            nick.text = info.nickName
            val tvVipState = requireView().findViewById<TextView>(R.id.tvVipState)
            tvVipState.text = if (info.isNormalVip) "会员到期时间：${info.vipEnd ?: ""}" else "尚未开通会员"
            val btnVip = requireView().findViewById<TextView>(R.id.btnVip)
            btnVip.text = if (info.isNormalVip) "续费VIP" else "开通VIP"
        } else {
            requireView().findViewById<TextView>(R.id.tvVipState).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llUserInfo).setOnClickListener(::openFriendPicker)

            val info = targetUser
            if (info == null) {
                requireView().findViewById<RCImageView>(R.id.ivHeader).setImageResource(R.mipmap.ic_default_avatar)
                requireView().findViewById<TextView>(R.id.tvNickname).text = "选择赠送对象"
            } else {
                AppHelper.loadAvatar(info.photo, requireView().findViewById(R.id.ivHeader))
                requireView().findViewById<TextView>(R.id.tvNickname).text =
                    UserInfoProxy.getDisplayName(info.neteaseAccid, info.nickName)
            }

            requireView().findViewById<TextView>(R.id.btnVip).text =
                "赠送VIP"
        }
    }

    private fun setupRecyclerView() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rvPurchaseItems)
        val spacing = AppHelper.dp2px(15f)

        // Three columns with 15dp spacing; the adapter starts with the current items list, and
        // later setItems calls replace its data.
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.addItemDecoration(SpacingItemDecoration(spacing, 0, true))
        adapter = VipPurchaseAdapter(rv, items)
        rv.adapter = adapter

        rv.addOnItemTouchListener(object : ChildClickProvider<VipPurchaseAdapter>() {
            override fun onItemClick(itemAdapter: VipPurchaseAdapter?, view: View?, position: Int) {
                itemAdapter ?: return

                // Clears the previous highlight only if the old index is still inside the data,
                // then highlights the tapped item. With 1 selected, a tap on 2 deselects item 1,
                // selects item 2 and stores 2.
                if (selectedPosition >= 0 && selectedPosition < itemAdapter.data.size) {
                    itemAdapter.getItem(selectedPosition).isSelected = false
                    itemAdapter.refreshNotifyItemChanged(selectedPosition)
                }

                itemAdapter.getItem(position).isSelected = true
                itemAdapter.refreshNotifyItemChanged(position)

                selectedPosition = position
            }
        })
    }

    private fun onNicknameClick(view: View) {
    }

    private fun onAvatarClick(view: View) {
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun openFriendPicker(view: View) {
        val activity = baseActivity ?: return
        // vipType 2 never opens the picker, even though its header row is clickable.
        if (vipType == 2) return

        FriendListActivity.start(activity)
        // The callback is registered on the host activity after launching the picker; the result
        // triple's first value is the request code and its third is the returned Intent.
        baseActivity?.setActivityResultCallback { result ->
            if (!isAdded || !isVisible || isRemoving) return@setActivityResultCallback

            val requestCode = result?.first
            val data = result?.third

            if (requestCode == null || requestCode != AccountFormatter.REQUEST_CODE_PICK_FRIEND) return@setActivityResultCallback

            // Only a UserInfoEntity under the "objValue" extra is accepted; setTargetUser then
            // redraws the header because the view still exists.
            val userInfo = data?.getSerializableExtra("objValue") as? UserInfoEntity ?: return@setActivityResultCallback
            setTargetUser(userInfo)
        }
    }

    /**
     * The clicked view is the confirm button itself, so its current label is inserted into the
     * missing-target message.
     */
    private fun onConfirmClick(view: View) {
        if (targetUser == null) {
            baseActivity?.showToast("请选择${view.findViewById<TextView>(R.id.btnVip).text}的对象")
            return
        }

        val data = adapter
        // An empty adapter makes every index fail this range check, so nothing is bought until
        // there is data.
        if (data == null || selectedPosition < 0 || selectedPosition >= (data.data?.size ?: 0)) {
            baseActivity?.showToast("请选择要购买的VIP")
            return
        }

        // Self purchases pass null as the target; gifts pass the chosen user's uid.
        listener?.onPurchase(
            data.getItem(selectedPosition)!!,
            if (vipType == 0) null else targetUser?.uid
        )

        dismiss()
    }

    companion object

}
