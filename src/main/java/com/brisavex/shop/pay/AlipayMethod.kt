/*
 * Pays through Alipay in two steps: startPay asks the shop backend to build a trade and keeps the
 * returned order string in orderInfo, then pay hands that string to the Alipay SDK's PayTask and
 * turns the result status into success or failure. On success it shows a toast and, after a 200 ms
 * main-thread delay, refreshes user info and posts a notification once the refresh calls back.
 * orderInfo is the only state the two methods share, so pay must run after startPay has set it.
 */
package com.brisavex.shop.pay

import android.annotation.SuppressLint
import app.callback.ResultMapper
import app.ui.BaseActivity
import com.alipay.sdk.app.PayTask
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.shop.model.entity.AlipayEntity
import io.reactivex.Single
import shop.api.ShopApi

/**
 * 支付宝支付
 */
class AlipayMethod(context: BaseActivity) : PayMethod(context) {

    private var orderInfo: String? = null

    @SuppressLint("CheckResult")
    fun pay() {
        Single.create<Boolean> { e ->
            val alipay = PayTask(context)
            // payV2 is given the stored order string, and its raw result is wrapped in PayResult
            // so that only the status code is read.
            val result = PayResult(alipay.payV2(orderInfo, true))
            val resultStatus = result.resultStatus
            // 结果码 9000 表示支付成功
            e.onSuccess("9000" == resultStatus)

        }
            .compose(ResultMapper())
            .subscribe { success ->
                if (success) {
                    // Only the refresh is delayed; the success toast on the next line shows at
                    // once.
                    CommUtil.runOnMainThreadDelayed(200) {
                        UserManager.instance.refreshUserInfo {
                            NotificationCenter.getInstance().postNotification(
                                NotificationCenter.KEY_32)
                        }
                    }
                    CommUtil.showToast("购买成功")
                } else {
                    CommUtil.showToast("支付失败")
                }
            }

    }

    override fun startPay(productId: Long, type: Int, price: Long) {
        ShopApi.constructAlipayTrade(type, productId, price,
            object : BaseResultObserver<Result<AlipayEntity>>() {
                override fun onResult2(result: Result<AlipayEntity>) {
                    val data = result.data
                    if (data != null) {
                        orderInfo = data.orderString
                        // A blank order string ends the flow without a toast or an SDK call.
                        if (!StringUtil.isBlank(orderInfo)) {
                            pay()
                        }
                    } else {
                        showMessage(1, "请求失败")
                    }
                }
            })
    }
}
