/*
 * Base class for the payment methods: it holds the activity, the method codes that PayDispatcher
 * switches on, and showMessage, which shows a toast only when the code is 1.
 */
package com.brisavex.shop.pay

import app.ui.BaseActivity
import com.brisavex.base.util.CommUtil

abstract class PayMethod(val context: BaseActivity) {

    companion object {
        const val ALIPAY = 1
        const val WEIXIN = 2
        const val QQ_WALLET = 3
    }

    abstract fun startPay(productId: Long, type: Int, price: Long)

    fun showMessage(code: Int, msg: String?) {
        if (code == 1) {
            CommUtil.showToast(msg)
        }
    }

}
