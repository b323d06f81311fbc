package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

/**
 *   desc   : 热门话题实体类
 */
@Keep
data class TrendBanner(
        // loveCircle id
        val circleId: Long,
        // activity地址
        val address: String,
        // 图片
        val photo: String,
        // 图片地址
        val bannerName: String,
        // 1,活动，0，话题
        val type: Int
) : IEntity
