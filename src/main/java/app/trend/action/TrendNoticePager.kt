/*
 * Loads pages of PersonTrend items through several TrendApi list calls and hands each result to
 * the fragment. Every public loader sends the shared nextPage token and routes its response
 * through onPageLoaded. onPageLoaded stores the server's next token, then shows either the items
 * or the empty state. Because all loaders share one token, calling different loaders in turn
 * continues from whichever response was handled last.
 */
package app.trend.action

import app.trend.api.TrendApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.trend.TrendNoticeListFragment

class TrendNoticePager(private val fragment: TrendNoticeListFragment) {

    /**
     * Cursor sent with every request. It is null before the first response and is replaced only by
     * a response whose hasContent is true.
     */
    private var nextPage: String? = null

    private fun onPageLoaded(result: PageResult<PersonTrend>?) {
        // A null result, or one whose hasContent is not true, shows the empty state and leaves
        // nextPage unchanged.
        if (result?.hasContent != true) {
            fragment.showEmptyState()
        } else {
            nextPage = result.nextPage
            // hasContent can be true while content is null or empty. That case also shows the
            // empty state, after the new token has been stored.
            if (result.content.isNullOrEmpty()) {
                fragment.showEmptyState()
            } else {
                fragment.showTrends(result.content!!)
                // A last page without a next-page token ends paging, so no load-more starts over
                // from the first page.
                if (nextPage.isNullOrEmpty()) fragment.showEmptyState()
            }
        }
    }

    fun loadNextPage() {
        TrendApi.retrieveUserAtList(
            nextPage, object : BaseResultObserver<PageResult<PersonTrend>>() {
                override fun onResult2(result: PageResult<PersonTrend>) {
                    onPageLoaded(result)
                }
            }
        )
    }

    fun refresh() {
        TrendApi.retrieveUserComments(
            nextPage, object : BaseResultObserver<PageResult<PersonTrend>>() {
                override fun onResult2(result: PageResult<PersonTrend>) {
                    onPageLoaded(result)
                }
            }
        )
    }

    fun loadMore(isLoadMore: Boolean) {
        TrendApi.retrieveUserLikes(
            null, isLoadMore, nextPage, object : BaseResultObserver<PageResult<PersonTrend>>() {
                override fun onResult2(result: PageResult<PersonTrend>) {
                    onPageLoaded(result)
                }
            }
        )
    }

    fun loadUserTrends() {
        TrendApi.retrievePersonComments(
            UserManager.instance.getUid2(), nextPage, object : BaseResultObserver<PageResult<PersonTrend>>() {
                override fun onResult2(result: PageResult<PersonTrend>) {
                    onPageLoaded(result)
                }
            }
        )
    }

    fun loadFollowingTrends() {
        TrendApi.retrieveUserVotes(
            nextPage, object : BaseResultObserver<PageResult<PersonTrend>>() {
                override fun onResult2(result: PageResult<PersonTrend>) {
                    onPageLoaded(result)
                }
            }
        )
    }

}
