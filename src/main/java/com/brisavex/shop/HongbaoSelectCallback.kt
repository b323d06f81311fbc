/*
 * Passes a chosen unused packet on in the same way as a backpack tap: its id and coin are posted
 * as EVENT_HONGBAO_SELECTED, then the stack is popped to HongbaoActivity. A null value is ignored.
 */
package com.brisavex.shop

import app.ui.ActivityStack
import com.brisavex.base.common.ValueCallback
import com.brisavex.base.components.NotificationCenter as EventCenter
import com.brisavex.nim.hongbao.HongbaoActivity
import com.brisavex.shop.model.entity.UnusedHongbaoEntity

/** 收到与所选商品面额相同的未使用红包后，发出红包选中事件并转到 HongbaoActivity */
class HongbaoSelectCallback : ValueCallback<UnusedHongbaoEntity> {
    override fun onResult(entity: UnusedHongbaoEntity?) {
        if (entity == null) return
        EventCenter.getInstance().post(EventCenter.EVENT_HONGBAO_SELECTED, entity.id, entity.coin)
        ActivityStack.getInstance().popTo(HongbaoActivity::class.java)
    }
}
