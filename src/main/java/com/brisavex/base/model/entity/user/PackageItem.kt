/*
 * Package reward entry whose drawType and subType combine into one award code through
 * getAwardType.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class PackageItem(
    val drawType: Int,//1-普通 2-进阶 3-终极
    val subType: Int,//1-头像框 2-坐骑
    val subName: String,
    val subIcon: String,
    val subNumber: Int //剩余可用数量
) : IEntity {
    /**
     * Frame draw types 1 to 3 map to 1 to 3 and mount draw types 1 to 2 map to 4 to 5; for example
     * subType 2 with drawType 2 gives 5. Any other pair, including a mount with drawType 3, falls
     * through to 0.
     */
    fun getAwardType(): Int {
        //1会员头像框（普通）2-头像框（进阶）3-头像框（终极）4会员坐骑（普通）5会员坐骑（进阶）
        when (subType) {
            1 -> {
                when (drawType) {
                    1 -> return 1
                    2 -> return 2
                    3 -> return 3
                }
            }
            2 -> {
                when (drawType) {
                    1 -> return 4
                    2 -> return 5
                }
            }
        }
        return 0
    }
}
