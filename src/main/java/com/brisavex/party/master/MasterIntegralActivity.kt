/*
 * Shows a paged list of point records, with the total read from the launching intent's "pointNum"
 * extra. loadData asks DanceApi for the page named by nextPage, and the adapter's load-more
 * callback calls loadData again. nextPage is the only state carried between these requests. An
 * empty first page swaps the list for the empty-text view, while an empty later page only ends
 * load-more. Pull-to-refresh stops its spinner and reloads nothing.
 */
package com.brisavex.party.master

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.IntegralInfo
import party.adapter.IntegralAdapter

class MasterIntegralActivity : BaseActivity() {

    var adapter: IntegralAdapter? = null
        private set
    /**
     * "0" marks the first request. It is replaced by the server's nextPage only when a result has
     * content, so an empty later page leaves it unchanged.
     */
    private var nextPage: String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.party_activity_master_integral)

        setStatusBarAlphaForView(findViewById<View>(R.id.vEmpty), 0)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { view ->
            onBackClick(this, view)
        }

        findViewById<RecyclerView>(R.id.rvContent).layoutManager = FixedLinearLayoutManager(this@MasterIntegralActivity)
        // The adapter gets the same RecyclerView that it is then attached to on the next line.
        adapter = IntegralAdapter(findViewById<RecyclerView>(R.id.rvContent), null)
        findViewById<RecyclerView>(R.id.rvContent).adapter = adapter

        // When this check fails, ivBg keeps whatever the layout gives it.
        if (DeviceCompat.hasEnoughMemory20M()) {
            findViewById<ImageView>(R.id.ivBg).setImageResource(R.mipmap.ic_star_bg)
        }

        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            onRefresh(this)
        }

        adapter!!.setOnLoadMoreListener {
            onLoadMore(this)
        }

        loadData()
        // Defaults to 0 when the extra is missing, so the header then reads "0".
        val integral: Int = getIntent().getIntExtra("pointNum", 0)
        findViewById<TextView>(R.id.tvIntegral)!!.setText(integral.toString())
    }

    private fun loadData() {
        showLoading()
        DanceApi.getOwnerPoints(nextPage, object : BaseResultObserver<PageResult<IntegralInfo>>(){
            override fun onResult2(result: PageResult<IntegralInfo>) {
                dismissLoading()
                // The empty view is used only for the first page. For example, nextPage "0" with
                // no content hides the list, while a later empty page falls through to
                // loadMoreEnd(true).
                if (!result.getHasContent() && nextPage == "0") {
                    findViewById<RecyclerView>(R.id.rvContent).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tvEmpty).setVisibility(View.VISIBLE)
                    return
                } else if (result.getHasContent()) {
                    nextPage = result.nextPage
                    // The result can report content yet carry an empty list, and that case also
                    // ends loading more.
                    if (CommUtil.isNotEmptyCollection(result.content)) {
                        adapter?.addData(result.content)
                        adapter?.loadMoreComplete()
                    } else {
                        adapter?.loadMoreEnd(true)
                    }
                } else {
                    adapter?.loadMoreEnd(true)
                }
            }

        })
    }

    companion object {
        private fun onBackClick(activity: MasterIntegralActivity, v: View) {
            activity.finish()
        }

        private fun onRefresh(activity: MasterIntegralActivity) {
            // This only clears the refresh indicator. nextPage is not reset and the list is not
            // reloaded.
            activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        }

        private fun onLoadMore(activity: MasterIntegralActivity) {
            // Each load-more goes through loadData, so showLoading runs for every page, not just
            // the first.
            activity.loadData()
        }
    }
}
