/*
 * Collects the inputs of a game order and flattens them into an insertion-ordered map of request
 * parameters, or returns null when no product is chosen.
 */
package com.brisavex.market.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.DateUtil
import java.util.Date
import java.util.LinkedHashMap

@Keep
class OrderReqVo(
    var productId: Long? = null,
    var gameNumber: Int = 1,
    var gameAcc: String? = null,
    var startTime: Date? = null,
    var memo: String? = null
) : IEntity {
    fun getParams(): Map<String, String>? {
        if (productId == null) return null
        val params = LinkedHashMap<String, String>()
        params["market_id"] = productId.toString()
        params["number"] = gameNumber.toString()
        gameAcc?.let {
            params["game_name"] = it
        }
        // Start time is sent only when set, formatted as year-month-day plus 24-hour time to the
        // second.
        startTime?.let {
            params["start_time"] = DateUtil.date2Str(it, "yyyy-MM-dd HH:mm:ss")
        }
        return params
    }
}
