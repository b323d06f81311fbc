/*
 * Binds a dress-gift row. It loads the dress image through the adapter and shows the button as an
 * enabled yellow redeem button until the gift counts as received, then as a disabled grey owned
 * button. Button clicks are routed to the adapter's child-click handling.
 */
package com.brisavex.shop.adapter

import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.VipPrivilegeDecorator

/**
 * VIP赠送装扮
 */
class VipDressPresentHolder(val adapter: VipPrivilegeAdapter) : ItemConverter<VipPrivilegeAdapter, BaseViewHolder, VipPrivilegeDecorator>(adapter) {
    override fun convert(holder: BaseViewHolder?, data: VipPrivilegeDecorator?, position: Int, isScrolling: Boolean) {
        holder ?: return
        data ?: return

        // Marking the holder non-recyclable keeps RecyclerView from reusing this row's views for
        // other positions.
        holder.setIsRecyclable(false)

        val dressPresent = data.dressPresent ?: return

        val ivDressImage = holder.getView<ImageView>(R.id.ivDressImage)
        val btnRecharge = holder.getView<TextView>(R.id.btnRecharge)
        // Counts as received when either flag equals 1; any other values count as not received.
        val isReceived = dressPresent.rechargeState == 1 || dressPresent.exchangeStatus == 1

        adapter.loadImage(ivDressImage, dressPresent.dressPhoto)
        btnRecharge.isEnabled = !isReceived
        btnRecharge.setBackgroundResource(if (!isReceived) R.drawable.round_yellow else R.drawable.round_gray_ef)
        btnRecharge.text = if (isReceived) "已拥有" else "立即兑换"
        holder.addOnClickListener(R.id.btnRecharge)
    }
}
