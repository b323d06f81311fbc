package com.brisavex.base.model.entity

import androidx.annotation.Keep

/**
 * Gif信息
 *
 * @param thumbnail 缩略图
 * @param filePath 文件路径
 */
@Keep
data class GifInfo(
    val thumbnail: String?,
    val filePath: String?
) : IEntity
