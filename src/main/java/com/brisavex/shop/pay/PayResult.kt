package com.brisavex.shop.pay

/**
 * The Alipay cashier's answer (PayTask.payV2): resultStatus "9000" means paid; result and memo
 * carry the details.
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
