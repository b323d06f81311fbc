package com.brisavex.dress.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity

/**
 * 保存的套装数据
 */
@Keep
data class VirtualDressCustomSuite(
        val dressHistoryId: Long,
        val uid:Long,
        val dressHistoryPhoto: String,
        val spaceStatus: Int,
        val saveSex: Int,
        val dressList: List<VirtualDressEntity>
):IEntity
