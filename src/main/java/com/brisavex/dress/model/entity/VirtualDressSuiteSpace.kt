package com.brisavex.dress.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * 自选空间
 *
 * @property dressHistory 装扮套装组
 * @property dressSpace 空间组
 */
@Keep
data class VirtualDressSuiteSpace(
    val dressHistory: List<VirtualDressCustomSuite>?,
    val dressSpace: List<VirtualDressSpace>?
) : IEntity
