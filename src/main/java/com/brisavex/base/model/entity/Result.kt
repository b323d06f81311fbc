/*
 * Wraps one response value in data and decides in getHasContent whether it counts as content.
 */
package com.brisavex.base.model.entity

import com.brisavex.base.util.CommUtil

open class Result<T> : BaseResult() {
    var data: T? = null

    fun getHasContent(): Boolean {
        // Needs success and non-null data; an empty list or map gives false, and any other value
        // gives true, even an empty string.
        if (isSuccess && data != null) {
            if (data is List<*>) { //返回数据为空的List<T>
                return CommUtil.isNotEmptyCollection(data as List<Any?>?)
            } else if (data is Map<*, *>) { //返回数据为空的Map<?,?>
                return CommUtil.isNotEmptyMap(data as Map<*, *>)
            }
            return true
        }
        return false
    }

    /** Kotlin callers read getHasContent() as this property. */
    val hasContent: Boolean
        @JvmName("hasContentValue") get() = getHasContent()
}
