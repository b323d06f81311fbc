/*
 * Tags an entry as a custom suite, an add-suite entry or a locked suite space, carrying the
 * matching optional object.
 */
package com.brisavex.dress.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class VirtualDressCustomSuiteWrapper constructor(
    val wrapperType: Int,
    val customSuite: VirtualDressCustomSuite? = null,
    val suiteSpace: VirtualDressSpace? = null,

    ) : IEntity {
    /**
     * Values for wrapperType; nothing here checks that the field matching the type is set.
     */
    companion object {
        const val CUSTOM_SUITE = 1
        const val ADD_CUSTOM_SUITE = 2
        const val LOCK_SUITE_SPACE = 3
    }
}
