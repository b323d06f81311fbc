package com.brisavex.base.library

import com.brisavex.base.model.entity.trend.PersonTrend

/**
 * Receives trend-list loading events; only onLoadFinished must be implemented, the other hooks
 * default to no-ops.
 */
abstract class TrendCallback {
    abstract fun onLoadFinished(isSuccess: Boolean)

    open fun onTrendsLoaded(trends: List<PersonTrend>) {
    }

    open fun onEmptyChanged(isEmpty: Boolean) {
    }

    open fun onPageSelected(currentPage: Int) {
    }

    open fun onRefresh() {
    }
}
