/*
 * Sends each RxJava error's message to CommUtil.logError, with an empty string when the message is
 * null.
 */
package com.brisavex.shop

import com.brisavex.base.util.CommUtil
import io.reactivex.functions.Consumer

object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        CommUtil.logError("ShopForExchangeActivity", t.message ?: "")
    }
}
