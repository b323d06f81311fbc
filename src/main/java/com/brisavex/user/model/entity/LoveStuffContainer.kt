package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * @param completeNum Int 完成相恋件总数量
 * @param list List<LoveStuff> 相恋件数据
 */
@Keep
data class LoveStuffContainer(val completeNum: Int, val list: List<LoveStuff>) : IEntity
