package com.brisavex.base.model.entity.trend

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * 话题和轮播数据
 */
@Keep
data class TrendSquareInfo(
    val banners: List<TrendBanner>,
    val topics: List<TrendTag>,
): IEntity
