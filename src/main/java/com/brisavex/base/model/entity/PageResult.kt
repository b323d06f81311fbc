/*
 * Holds a paged response whose items arrive in either results or list; content, hasContent and
 * nextPage read the inner Page for callers.
 */
package com.brisavex.base.model.entity

import com.brisavex.base.util.CommUtil

open class PageResult<T> : BaseResult() {
    var data: Page<List<T>>? = null
        private set

    class Page<R> : IEntity {
        val listType = -1
        var list: R? = null
            private set
        var results: R? = null
            private set
        var pageSize = 0
            private set
        var totalSize = 0
            private set
        var nextSearchStart: String? = null
            private set
    }

    val content: List<T>?
        get() {
            // results wins whenever it is non-null, even if empty; list is read only when results
            // is null.
            return if (data?.results != null) {
                data!!.results
            } else data?.list
        }

    fun getHasContent(): Boolean {
        return isSuccess && CommUtil.isNotEmptyCollection(content)
    }

    /** Kotlin callers read getHasContent() as this property. */
    val hasContent: Boolean
        @JvmName("hasContentValue") get() = getHasContent()

    /**
     * Both missing data and a missing cursor give an empty string, never null.
     */
    val nextPage: String
        get() = if (data != null && data!!.nextSearchStart != null) data!!.nextSearchStart!! else ""
}
