package com.brisavex.base.model.entity

import androidx.annotation.Keep

/**
 * 参数键值对
 * @param paramKey 参数键
 * @param paramValue 参数值
 */
@Keep
data class IndexEntity(
    val paramKey: String?,
    val paramValue: String?
) : IEntity
