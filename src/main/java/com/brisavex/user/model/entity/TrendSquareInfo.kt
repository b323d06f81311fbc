/*
 * Pairs a list of banners with a list of topic tags as one entity.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

@Keep
data class TrendSquareInfo(val banners: List<TrendBanner>, val topics: List<TrendTag>) : IEntity
