/*
 * Builds its own view in code, a GujiRefreshLayout around a RecyclerView, and then loads ranking
 * pages through FamilyApi.getFamilyRank. The server's cursor is kept in nextPage: an empty cursor
 * asks for the first page, and each answer stores the cursor for the next one. The adapter's
 * load-more trigger and pull-to-refresh both go through loadPage, and a refresh first resets the
 * cursor and empties the list.
 */
package com.brisavex.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.family.adapter.FamilyRankingAdapter
import app.family.api.FamilyApi
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.view.recyclerview.GujiRefreshLayout

/**
 * One page of FamilyRankingActivity: the families ranked by activity (position 0) or by level
 * (position 1), paged by the server's cursor, with pull-to-refresh.
 */
class FamilyRankingFragment : BaseFragment() {

    companion object {
        private const val KEY_POSITION = "position"

        fun newInstance(position: Int): FamilyRankingFragment {
            val fragment = FamilyRankingFragment()
            // The position is passed in the arguments Bundle, which the framework keeps when it
            // recreates the fragment; rankType reads it back and adds 1.
            fragment.arguments = Bundle().apply { putInt(KEY_POSITION, position) }
            return fragment
        }
    }

    private var adapter: FamilyRankingAdapter? = null
    /**
     * The server's cursor for the next page; the empty string means the first page.
     */
    private var nextPage = ""

    /** The server's ranking type: 1 activity, 2 level. */
    private val rankType: Int
        get() = (arguments?.getInt(KEY_POSITION) ?: 0) + 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val refreshLayout = GujiRefreshLayout(requireContext())
        val contentView = RecyclerView(requireContext())
        // The id lets onViewCreated find the list inside the layout that is returned here.
        contentView.id = R.id.rvContent
        refreshLayout.addView(contentView)
        return refreshLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast holds because onCreateView returns the refresh layout itself as the root view.
        val refreshLayout = view as GujiRefreshLayout
        val contentView = view.findViewById<RecyclerView>(R.id.rvContent)
        contentView.layoutManager = LinearLayoutManager(context)
        val rankingAdapter = FamilyRankingAdapter(this, contentView, ArrayList())
        // When the adapter asks for more rows, it loads the page at the stored cursor.
        rankingAdapter.setOnLoadMore { loadPage() }
        contentView.adapter = rankingAdapter
        adapter = rankingAdapter
        refreshLayout.setOnRefreshListener {
            // Resets the cursor and empties the list before loading, so the first page is not
            // added after the old rows. The spinner is stopped at once and the request runs on
            // without it.
            nextPage = ""
            rankingAdapter.clear()
            refreshLayout.isRefreshing = false
            loadPage()
        }
        // The first page, requested with the empty cursor.
        loadPage()
    }

    private fun loadPage() {
        FamilyApi.getInstance().getFamilyRank(rankType, nextPage, object : BaseResultObserver<PageResult<FamilyEntity>>() {
            override fun onResult2(t: PageResult<FamilyEntity>) {
                // The answer can come after the view was torn down, so it stops when there is no
                // adapter or the fragment is no longer active.
                val list = adapter ?: return
                if (!isFragmentActive()) return
                // The cursor is stored before the content check, so an empty last page still
                // brings in the server's cursor.
                nextPage = t.nextPage
                list.loadComplete()
                // A page with content adds its rows (content is taken to be non-null when
                // hasContent is true); a page without content marks the list as ended, which stops
                // further load-more calls from the adapter.
                if (t.hasContent) {
                    list.addData(t.content!!)
                } else {
                    list.setNoMoreData(true)
                }
            }
        })
    }
}
