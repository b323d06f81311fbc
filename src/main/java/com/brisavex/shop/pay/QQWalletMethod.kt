package com.brisavex.shop.pay

import app.ui.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyProvider
import com.brisavex.shop.model.entity.WeixinPayEntity
import wallet.RouterFactory
import payment.QQWalletRequest
import shop.api.ShopApi

/**
 * @Description : QQ钱包支付
 */
class QQWalletMethod(private val baseActivity: BaseActivity) : PayMethod(baseActivity) {

    private var request: QQWalletRequest? = null

    override fun startPay(productId: Long, type: Int, price: Long) {
        // Checked before the server call, so no trade is created when QQ is absent or cannot pay.
        val router = RouterFactory.create(baseActivity, KeyProvider.getKeyType13())
        if (!router.isAvailable || !router.supports("pay")) {
            CommUtil.showToast("手机不支持QQ钱包支付，请安装手机QQ")
            return
        }
        ShopApi.constructQqTrade(type, productId, price,
            object : BaseResultObserver<Result<WeixinPayEntity>>() {
                override fun onResult2(result: Result<WeixinPayEntity>) {
                    val entity = result.data
                    if (entity != null) {
                        request = QQWalletRequest().apply {
                            this.appId = entity.appid
                            // Set empty here and overwritten below with the server's trade number;
                            // the final value is entity.outTradeNo.
                            this.outTradeNo = ""
                            // The callback scheme is "qwallet" followed by the app id, so the
                            // return intent reaches QQWalletEntryActivity.
                            this.callbackScheme = "qwallet" + entity.appid
                            this.prepayId = entity.prepayid
                            // 预留字段
                            this.reserved1 = ""
                            this.reserved2 = ""
                            this.nonceStr = entity.noncestr
                            // The timestamp arrives as text and must parse as a Long, or toLong
                            // throws inside onResult.
                            this.timeStamp = entity.timestamp.toLong()
                            this.partnerId = entity.partnerid
                            // 签名，由业务服务生成
                            this.sign = entity.sign
                            // The signature is produced by the server; signType has to name the
                            // algorithm it used.
                            this.signType = "HMAC-SHA1"

                            this.outTradeNo = entity.outTradeNo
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
            // An invalid request is dropped with no message to the user.
            if (this.isValid) {
                RouterFactory.create(baseActivity, KeyProvider.getKeyType13()).send(this)
            }
        }
    }

}
