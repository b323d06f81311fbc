/*
 * Describes a product category that can nest through childList, with integer flags for game and
 * publishable state that paired methods turn into Booleans.
 */
package com.brisavex.base.model.entity.shop

import com.brisavex.base.model.entity.IEntity

data class MarketType(
    /**
     * 商品类型id
     */
    val tagId: Int,
    /**
     * 商品类型名称
     */
    val name: String,
    /**
     * 标签前缀颜色 0xFF0000
     */
    val color: String,
    /**
     * 标签图标
     */
    val icon: String,
    private val isGame: Int, // 是否为游戏 0.不是 1.是
    private var isSend: Long, // 是否可发布 0.不可发布 >0.可发布
    val childList: List<MarketType>?
) : IEntity {
    fun isGame() = this.isGame

    fun isGameType(): Boolean {
        return this.isGame == 1
    }

    /**
     * Any positive isSend counts as publishable; setSend is the only way to change it after
     * construction.
     */
    fun isPublished(): Boolean {
        return this.isSend > 0
    }

    fun isSend() = this.isSend

    fun setSend(isSend: Long) {
        this.isSend = isSend
    }
}
