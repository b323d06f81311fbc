/*
 * Shows a paged list of PersonTrend notices for one notice type, which is read from the fragment
 * arguments. In onViewCreated a TrendNoticePager is built from this fragment, the list is set up,
 * and the first load is asked for. Results come in through the public showTrends and
 * showEmptyState, which fill the adapter and switch the ViewFlipper between its children. The
 * order matters: noticeType must be read in onCreateView before the adapter is built with it, and
 * the presenter must exist before any load.
 */
package com.brisavex.trend

import app.trend.action.TrendNoticePager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.trend.adapter.TrendNoticeAdapter
import app.decoration.SpacingItemDecoration
import kotlinx.android.synthetic.main.trend_fragment_trend_notice_list.*

class TrendNoticeListFragment : BaseFragment() {

    companion object {
        /**
         * The type is stored under "intValue", the same key onCreateView reads back.
         */
        fun newInstance(noticeType: Int): TrendNoticeListFragment {
            val bundle = Bundle()
            bundle.putInt("intValue", noticeType)
            return TrendNoticeListFragment().apply { arguments = bundle }
        }
    }

    private var adapter: TrendNoticeAdapter? = null
    private var noticeType: Int = 0
    private var presenter: TrendNoticePager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no arguments, noticeType stays 0, so the type 0 branch of loadByType runs.
        arguments?.run {
            noticeType = getInt("intValue")
        }

        return inflater.inflate(R.layout.trend_fragment_trend_notice_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is created before loadByType runs, because a null presenter would make every load
        // call below skip without error.
        presenter = TrendNoticePager(this)

        setupRecyclerView()
        loadByType()
    }

    private fun setupRecyclerView() {
        fftnc_recyclerview.layoutManager = LinearLayoutManager(baseActivity)
        fftnc_recyclerview.addItemDecoration(SpacingItemDecoration(0, AppHelper.dp2px(1f), true))
        adapter = TrendNoticeAdapter(fftnc_recyclerview, noticeType, mutableListOf())
        fftnc_recyclerview.adapter = adapter
        // The footer reuses loadByType, so each type fetches later pages with the same presenter
        // call it used for the first load.
        adapter?.setOnLoadMoreListener {
            loadByType()
        }
    }

    // Each notice type has its own way of loading from the presenter
    private fun loadByType() {
        // A noticeType outside 0 to 5 matches no branch, so nothing is loaded.
        when (noticeType) {
            0 -> {
                presenter?.refresh()
            }
            1 -> {
                presenter?.loadMore(false)
            }
            2 -> {
                presenter?.loadNextPage()
            }
            3 -> {
                presenter?.loadFollowingTrends()
            }
            4 -> {
                presenter?.loadUserTrends()
            }
            5 -> {
                presenter?.loadMore(true)
            }
        }
    }

    fun showTrends(result: List<PersonTrend>) {
        // Each page goes under the rows already shown, and the footer may then ask for the next.
        adapter?.addData(result)
        adapter?.notifyDataChanged()
        // Load-more is turned back on here because showEmptyState turns it off.
        adapter?.setEnableLoadMore(true)
        adapter?.loadMoreComplete()
        fftnc_viewflipper?.displayedChild = 1
    }

    fun showEmptyState() {
        adapter?.notifyDataChanged()
        adapter?.setEnableLoadMore(false)
        // The flipper moves to child 2 only when the list holds no rows; an empty later page keeps
        // the shown rows and only stops further loading.
        if (adapter == null || adapter?.itemCount == 0) {
            fftnc_viewflipper?.displayedChild = 2
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
