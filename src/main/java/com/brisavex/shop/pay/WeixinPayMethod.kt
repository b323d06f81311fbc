/*
 * Starts a WeChat payment. startPay asks the backend for a trade, builds a WeChat PayReq from its
 * fields and stores it in request, and sendRequest passes that request to the WeChat API held by
 * WxProvider. The app id comes from KeyProvider, not from the trade response.
 */
package com.brisavex.shop.pay

import app.ui.BaseActivity
import com.daohen.social.wx.library.WxProvider
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.KeyProvider
import com.brisavex.shop.model.entity.WeixinPayEntity
import com.tencent.mm.opensdk.modelpay.PayReq
import shop.api.ShopApi

/**
 * @Description : 微信支付
 */
class WeixinPayMethod(context: BaseActivity) : PayMethod(context) {

    private var request: PayReq? = null

    override fun startPay(productId: Long, type: Int, price: Long) {
        ShopApi.constructWeixinTrade(type, productId, price,
            object : BaseResultObserver<Result<WeixinPayEntity>>() {
                override fun onResult2(result: Result<WeixinPayEntity>) {
                    val data = result.data
                    if (data != null) {
                        request = PayReq().apply {
                            appId = KeyProvider.getKeyType8()
                            nonceStr = data.noncestr
                            packageValue = data.appPackage
                            partnerId = data.partnerid
                            prepayId = data.prepayid
                            sign = data.sign
                            timeStamp = data.timestamp
                        }
                        sendRequest()
                    } else {
                        // A response with no data goes to showMessage with code 1, which is the
                        // one code that produces a toast.
                        showMessage(1, "请求失败")
                    }
                }
            })
    }

    fun sendRequest() {
        WxProvider.get().iwxApi.sendReq(request)
    }

}
