/*
 * Starts a QQ wallet payment. startPay first checks that mobile QQ is installed and supports the
 * pay API, then asks the backend for a trade and copies its fields into a PayApi request kept in
 * the request field; launch sends that request through the QQ open-pay router. The payment result
 * does not come back here but to QQWalletEntryActivity.
 */
package com.brisavex.shop.pay

import app.ui.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyProvider
import com.brisavex.shop.model.entity.WeixinPayEntity
import com.tencent.mobileqq.openpay.api.OpenApiFactory
import com.tencent.mobileqq.openpay.constants.OpenConstants
import com.tencent.mobileqq.openpay.data.pay.PayApi
import shop.api.ShopApi

/**
 * @Description : QQ钱包支付
 */
class QQWalletMethod(private val baseActivity: BaseActivity) : PayMethod(baseActivity) {

    private var request: PayApi? = null

    override fun startPay(productId: Long, type: Int, price: Long) {
        val router = OpenApiFactory.getInstance(baseActivity, KeyProvider.getKeyType13())
        // If either check fails, the method stops before any backend call is made.
        if (!router.isMobileQQInstalled || !router.isMobileQQSupportApi(OpenConstants.API_NAME_PAY)) {
            CommUtil.showToast("手机不支持QQ钱包支付，请安装手机QQ")
            return
        }
        ShopApi.constructQqTrade(type, productId, price,
            object : BaseResultObserver<Result<WeixinPayEntity>>() {
                override fun onResult2(result: Result<WeixinPayEntity>) {
                    val entity = result.data
                    if (entity != null) {
                        // The QQ trade response uses the same WeixinPayEntity type as the WeChat
                        // flow, and its fields are mapped onto the QQ request names.
                        request = PayApi().apply {
                            this.appId = entity.appid
                            this.serialNumber = ""
                            // The callback scheme is the prefix qwallet followed by the app id, so
                            // an app id of 123 gives qwallet123.
                            this.callbackScheme = "qwallet" + entity.appid
                            this.tokenId = entity.prepayid
                            // 预留字段
                            this.pubAcc = ""
                            this.pubAccHint = ""
                            this.nonce = entity.noncestr
                            this.timeStamp = entity.timestamp.toLong()
                            this.bargainorId = entity.partnerid
                            // 签名，由业务服务生成
                            this.sig = entity.sign
                            this.sigType = "HMAC-SHA1"

                            // serialNumber was set to an empty string above; this later assignment
                            // replaces it with the trade number.
                            this.serialNumber = entity.outTradeNo
                        }
                        launch()
                    } else {
                        showMessage(1, "请求失败")
                    }
                }
            })
    }

    fun launch() {
        request?.apply {
            // launch sends nothing, and shows no message, if request is null or checkParams
            // rejects it.
            if (this.checkParams()) {
                OpenApiFactory.getInstance(baseActivity, KeyProvider.getKeyType13()).execApi(this)
            }
        }
    }

}
