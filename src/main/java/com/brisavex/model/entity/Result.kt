/*
 * Adds a single typed payload to the common response fields.
 */
package com.brisavex.model.entity

import com.brisavex.util.CollectionUtils.hasContent

open class Result<T> : BaseResult() {
    var data: T? = null

    /**
     * False when data is null. A List or Map counts only when its hasContent is true, and any
     * other non-null value counts; for example, a String payload gives true.
     */
    val hasContent: Boolean
        get() {
            this.data ?: return false
            this.data.apply {
                if (this is List<*> && this.hasContent) {
                    return true
                }
                if (this is Map<*, *> && this.hasContent) {
                    return true
                }
                return this !is List<*> && this !is Map<*, *>
            }
        }
}
