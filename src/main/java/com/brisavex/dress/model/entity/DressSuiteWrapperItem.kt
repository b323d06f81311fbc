package com.brisavex.dress.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * 套装空间封装类型
 */
@Keep
data class DressSuiteWrapperItem(
    /**
     * 封装类型
     */
    val wrapperType: Int,
    /**
     * 自己制作的套装
     */
    val mySuite: VirtualDressCustomSuite? = null,
    /**
     * 套装类别空间
     */
    val lockSpace: VirtualDressSpace? = null
) : IEntity
