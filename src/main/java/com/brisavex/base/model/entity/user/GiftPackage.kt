/*
 * Holds a gift package's items and expiry, and tells whether it is still usable at a given time.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class GiftPackage(
    val packId: Long,
    val type: Int,
    val title: String,
    val desc: String,
    val endTimestamp: Long,
    val packageList: List<PackageItem>
) : IEntity {

    var status: Int = 0

    fun isValid(curTimestamp: Long): Boolean {
        // Needs status 0 and curTimestamp below endTimestamp x 1000: endTimestamp 100 passes at
        // 99999, fails at 100000.
        return (status == 0 && curTimestamp < endTimestamp * 1000)
    }

    companion object {
        // 1 钻石，2 金币，3 银币，4月vip，5年vip
        const val awardNone = 0
        const val awardDiamond = 1
        const val awardJinbi = 2
        const val awardYinbi = 3
        const val awardVipMonth = 4
        const val awardVipYear = 5
    }
}
