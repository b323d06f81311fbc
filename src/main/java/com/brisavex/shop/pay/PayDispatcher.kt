/*
 * Maps a payment-method code to its PayMethod subclass and starts payment with it. An unknown code
 * shows a toast and returns before any request is made.
 */
package com.brisavex.shop.pay

import app.ui.BaseActivity
import com.brisavex.base.util.CommUtil

/**
 * @Description : 所有支付入口统一处理
 */
object PayDispatcher {

    fun pay(activity: BaseActivity, productId: Long, payMethod: Int, type: Int, price: Long) {
        val method = when (payMethod) {
            PayMethod.ALIPAY -> AlipayMethod(activity)
            PayMethod.WEIXIN -> WeixinPayMethod(activity)
            PayMethod.QQ_WALLET -> QQWalletMethod(activity)
            else -> {
                CommUtil.showToast("不支持的支付方式")
                return
            }
        }
        method.startPay(productId, type, price)
    }

}
