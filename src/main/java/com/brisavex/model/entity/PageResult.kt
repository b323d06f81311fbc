/*
 * Wraps a paged list inside the common response fields; content and nextPage both read through
 * data and are null when data is null.
 */
package com.brisavex.model.entity

import com.brisavex.util.CollectionUtils.hasContent

class PageResult<T> : BaseResult() {

    /**
     * Prefers results and falls back to list; for example, results null and list [a, b] yields [a,
     * b].
     */
    val content: List<T>? get() = data?.results ?: data?.list

    val hasContent get() = content.hasContent

    val nextPage get() = this.data?.nextSearchStart

    var data: Page<List<T>>? = null
        private set

    class Page<R> : IEntity {
        var results: R? = null
            private set

        var list: R? = null
            private set

        var pageSize: Int = 0
            private set

        var totalSize: Int = 0
            private set

        var nextSearchStart: String? = null
            private set
    }
}
