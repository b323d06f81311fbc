/*
 * Gift-wall summary whose getShowImage builds up to five preview images, taking lit gift photos
 * first and padding with grey photos.
 */
package com.brisavex.user.model.entity

import androidx.room.Ignore

import com.brisavex.base.model.entity.IEntity

/**
 * @des 礼物墙总信息
 */
data class GiftWallTotal(
    val total: Int,
    val lightNum: Int,
    @Ignore
    var uid: Long,
    val list: List<GiftWallEntity>
) : IEntity {

    /**
     * Example: lit A and B plus unlit C, D, E and F give A and B, then grey C, D and E; lit gifts
     * are skipped in the second pass because their photos are already listed.
     */
    fun getShowImage(): List<String> {
        val images = arrayListOf<String>()
        list.forEach { bean ->
            if (bean.totalNumber > 0)
                images.add(bean.data.giftPhoto)
            if (images.size == 5) {
                return images
            }
        }
        if (images.size < 5) {
            // 点亮的不足5个时，用未点亮礼物的灰色图补齐
            list.forEach { bean ->
                if (!images.contains(bean.data.giftPhoto)) {
                    images.add(bean.data.greyGiftPhoto)
                }
                if (images.size == 5) {
                    return images
                }
            }
        }
        return images
    }
}
