/*
 * Binds one VIP privilege row from a local drawable id and a name. Clicks on the icon and on the
 * title are both routed to the adapter's child-click handling, so either one counts as tapping the
 * privilege.
 */
package com.brisavex.shop.adapter

import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.VipPrivilegeDecorator

/**
 * VIP专属特权
 */
class VipPrivilegeItemHolder(val adapter: VipPrivilegeAdapter) : ItemConverter<VipPrivilegeAdapter, BaseViewHolder, VipPrivilegeDecorator>(adapter) {
    override fun convert(holder: BaseViewHolder?, data: VipPrivilegeDecorator?, position: Int, isScrolling: Boolean) {
        holder ?: return
        data ?: return

        holder.setIsRecyclable(false)

        // Rows without privilege data are left unbound.
        val vipPrivilege = data.vipPrivilege ?: return

        val ivPrivilegeIcon = holder.getView<ImageView>(R.id.ivPrivilegeIcon)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)

        ivPrivilegeIcon.setImageResource(vipPrivilege.iconResId)
        tvTitle.text = vipPrivilege.name
        // Both views are registered, so a tap on either reaches the same handler, told apart only
        // by view id.
        holder.addOnClickListener(R.id.ivPrivilegeIcon)
        holder.addOnClickListener(R.id.tvTitle)
    }
}
