package com.brisavex.shop.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.google.gson.annotations.SerializedName

/**
 * Signed trade parameters the server returns for a WeChat payment (also used for the QQ wallet
 * trade, which adds outTradeNo). The keys are the payment SDKs' own names.
 */
@Keep
class WeixinPayEntity : IEntity {
    var appid: String = ""
    var partnerid: String = ""
    var prepayid: String = ""
    @SerializedName("package")
    var appPackage: String = ""
    var noncestr: String = ""
    var timestamp: String = ""
    var sign: String = ""
    var outTradeNo: String = ""
}
