/*
 * Binds a monthly or yearly gift-pack header. It fills the title and subtitle and shows the
 * voucher count with wording chosen by the header's type.
 */
package com.brisavex.shop.adapter

import android.widget.TextView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.VipPrivilegeDecorator

/**
 * VIP月费礼包、VIP年费礼包
 */
class VipPresentHeaderHolder(val adapter: VipPrivilegeAdapter) : ItemConverter<VipPrivilegeAdapter, BaseViewHolder, VipPrivilegeDecorator>(adapter) {
    override fun convert(holder: BaseViewHolder?, data: VipPrivilegeDecorator?, position: Int, isScrolling: Boolean) {
        holder ?: return
        data ?: return

        holder.setIsRecyclable(false)

        // Without header data the row keeps its inflated layout unchanged.
        val presentHeader = data.presentHeader ?: return

        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val tvSubTitle = holder.getView<TextView>(R.id.tvSubTitle)
        val tvVoucherCount = holder.getView<TextView>(R.id.tvVoucherCount)

        tvTitle.text = presentHeader.title
        tvSubTitle.text = presentHeader.subTitle
        // Type 1 selects the monthly wording; every other type, including unexpected ones, gets
        // the yearly wording.
        tvVoucherCount.text = if (presentHeader.type == 1) {
            "当前拥有月费礼包兑换卷X${presentHeader.countForVoucher}"
        } else {
            "当前拥有年费礼包兑换卷X${presentHeader.countForVoucher}"
        }
    }
}
