/*
 * Binds nothing for this header row: after the null checks it only marks the holder
 * non-recyclable, so the row shows its layout as inflated.
 */
package com.brisavex.shop.adapter

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.shop.model.entity.VipPrivilegeDecorator

class VipPrivilegeHeaderHolder(val adapter: VipPrivilegeAdapter) : ItemConverter<VipPrivilegeAdapter, BaseViewHolder, VipPrivilegeDecorator>(adapter) {
    override fun convert(holder: BaseViewHolder?, data: VipPrivilegeDecorator?, position: Int, isScrolling: Boolean) {
        holder ?: return
        data ?: return

        holder.setIsRecyclable(false)
    }
}
