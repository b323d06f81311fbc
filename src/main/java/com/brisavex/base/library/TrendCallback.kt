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

    /** The list's publish guide tip was shown (false) or closed by the user (true). */
    open fun onTipStateChanged(isClosed: Boolean) {
    }

    /** The list's "add a trend" entry was tapped. */
    open fun onAddTrendClick() {
    }
}
