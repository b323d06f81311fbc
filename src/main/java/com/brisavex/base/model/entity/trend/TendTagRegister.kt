/*
 * Bundles a topic id, its TrendTag and an integer isNew marker for registering a tag.
 */
package com.brisavex.base.model.entity.trend

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
/**
 * 注册动态标签实体
 */
data class TendTagRegister(
    val topicId: Long,
    val tag: TrendTag,
    val isNew: Int
): IEntity
