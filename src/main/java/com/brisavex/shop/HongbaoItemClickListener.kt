/*
 * Handles taps in the backpack grid. The tapped packet's id and coin are posted as
 * EVENT_HONGBAO_SELECTED, and then ActivityStack.popTo is called with HongbaoActivity.
 */
package com.brisavex.shop

import android.view.View
import app.ui.ActivityStack
import com.brisavex.base.components.NotificationCenter as EventCenter
import com.brisavex.nim.hongbao.HongbaoActivity
import com.brisavex.shop.adapter.HongbaoAdapter

/** 点击背包中的红包：发出红包选中事件后转到 HongbaoActivity */
class HongbaoItemClickListener : com.brisavex.base.view.recyclerview.listener.OnItemClickListener<HongbaoAdapter>() {
    override fun onItemClick(adapter: HongbaoAdapter?, view: View, position: Int) {
        if (adapter == null) return
        val item = adapter.getItem(position)
        // If there is no item at the tapped position, nothing is posted and the stack is left
        // alone.
        if (item != null) {
            EventCenter.getInstance().post(EventCenter.EVENT_HONGBAO_SELECTED, item.id, item.coin)
            ActivityStack.getInstance().popTo(HongbaoActivity::class.java)
        }
    }
}
