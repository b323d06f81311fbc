/*
 * Puts one page of PersonTrend comments into ProductInfoActivity's comment adapter, replacing the
 * list on refresh or appending on load-more. It stops the matching progress indicator, shows the
 * total in the header, keeps the next-page cursor, and ends paging when a page comes back short.
 */
package com.brisavex.market

import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendCategory

class TrendListCallback(
    private val isRefresh: Boolean,
    private val activity: ProductInfoActivity
) : BaseResultObserver<PageResult<PersonTrend>>() {
    override fun onResult2(result: PageResult<PersonTrend>) {
        if (isRefresh) {
            activity.binding.swipeRefresh.isRefreshing = false
        } else {
            activity.commentAdapter.loadMoreComplete()
        }

        // If data is null, the header shows the text null.
        activity.headerBinding.tvCommentCount.text = result.data?.totalSize.toString()
        if (result.hasContent) {
            val comments = result.content!!.map {
                TrendCategory(1, it, activity.productInfo)
            }.toMutableList()
            // The cursor only advances when the page has content.
            activity.commentCursor = result.nextPage
            if (isRefresh) {
                activity.commentAdapter.setNewData(comments)
            } else {
                activity.commentAdapter.addData(comments)
            }
        }

        val size = result.content?.size ?: 0
        val limit = result.data?.pageSize ?: 10
        // E.g. 7 items against pageSize 10 ends load-more; an empty page (size 0) always does.
        if (size < limit) {
            activity.commentAdapter.loadMoreEnd(true)
            activity.updateEmptyView()
        }
    }
}
