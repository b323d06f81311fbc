package com.brisavex.dress.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * 空间类
 *
 * @property spaceId 空间id
 * @property priceType 价格类型
 * @property spaceNo 空间序号
 * @property spacePrice 空间价格
 */
@Keep
data class VirtualDressSpace(val spaceId: Int, val priceType: Int, val spaceNo: Int, val spacePrice: Int) : IEntity
