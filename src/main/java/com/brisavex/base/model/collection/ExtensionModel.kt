package com.brisavex.base.model.collection

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * 自定义变量扩展通用字段
 */
@Keep
data class ExtensionModel(
    var bannerId: Long = -1L,       //ID
    var bannerType: Int = -1,       //类型
    var bannerName: String = "",    //名称
    var masterId: Long = -1L,
    var targetUid: Long = -1L,
    var position: Int = -1,         //位置
    var duration: Long = -1L
) : IEntity
