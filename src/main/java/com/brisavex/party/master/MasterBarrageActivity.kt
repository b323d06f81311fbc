/*
 * Shows a paged list of barrages for the master uid passed at launch, with pull-to-refresh,
 * load-more and deletion. searchStart is the paging cursor shared by every load: an empty value
 * means the first page, and each response replaces it with the server's next cursor. A refresh
 * clears the cursor and resets the adapter's load state before loading again. A deletion removes
 * the item from the adapter's list once the server reply arrives.
 */
package com.brisavex.party.master

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Barrage
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.EmptyView
import com.brisavex.base.view.recyclerview.SlideRecyclerView
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import app.ui.BaseActivity
import party.adapter.MasterBarrageAdapter

class MasterBarrageActivity : BaseActivity() {

    /**
     * Falls back to 0 when the launch intent lacks the extra.
     */
    private var masterUid = 0L

    /**
     * When empty, the next load counts as a first page and clears the adapter.
     */
    private var searchStart = ""

    private var barrageAdapter: MasterBarrageAdapter? = null

    companion object {
        fun launch(context: Context, masterUid: Long) {
            val intent = Intent(context, MasterBarrageActivity::class.java)
            intent.putExtra("masterUid", masterUid)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        masterUid = intent.getLongExtra("masterUid", 0L)

        applyStatusBarColor(Color.WHITE)
        setContentView(R.layout.party_activity_master_barrage)
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { onBackClicked(it) }

        findViewById<SlideRecyclerView>(R.id.recyclerview).let {
            it.layoutManager = LinearLayoutManager(this)
            barrageAdapter = MasterBarrageAdapter(this, it, null)
            it.adapter = barrageAdapter
        }

        // Load-more reuses the same loader and relies on searchStart already holding the next
        // cursor.
        barrageAdapter!!.setOnLoadMoreListener {
            reloadBarrages()
        }

        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            refreshBarrages()
        }

        loadBarrages()
    }

    private fun loadBarrages() {
        // Captured before the request, so the callback branches on the cursor this request used,
        // not on the one it writes.
        val firstPage = searchStart.isEmpty()
        showLoading()
        DanceRoomApi.retrieveBarrages(
            1,
            masterUid,
            searchStart,
            object : BaseResultObserver<PageResult<Barrage>>() {
                override fun onResult2(result: PageResult<Barrage>) {
                    dismissLoading()
                    // When the response has no nextSearchStart, the cursor returns to empty, so
                    // the following load counts as a first page and clears the list.
                    searchStart = result.data?.nextSearchStart ?: ""
                    // A first-page load clears the adapter first; load-more appends the next page
                    // to the list and ends the footer's load so the next page can load.
                    if (firstPage) barrageAdapter!!.clearData() else barrageAdapter!!.loadMoreComplete()

                    // A page without content ends load-more, so the footer stops requesting
                    // further pages.
                    if (result.hasContent) {
                        barrageAdapter!!.addData(result.content)
                    } else {
                        barrageAdapter!!.loadMoreEnd()
                    }

                    findViewById<EmptyView>(R.id.emptyView).let {
                        // The empty view follows the adapter's whole accumulated list, not just
                        // this page.
                        it.visibility = if (CommUtil.isNotEmptyCollection(barrageAdapter!!.dataList())) View.GONE else View.VISIBLE
                    }
                }
            }
        )
    }

    private fun reloadBarrages() {
        loadBarrages()
    }

    fun deleteBarrage(item: Barrage) {
        showLoading()
        DanceRoomApi.removeBarrage(
            item.bulletId,
            object : BaseResultObserver<BaseResult>() {
                override fun onResult2(result: BaseResult) {
                    dismissLoading()

                    // 移除该项并刷新列表
                    barrageAdapter!!.dataList().remove(item)
                    // The item is removed straight from the adapter's data list, so the adapter
                    // must be told to redraw.
                    barrageAdapter!!.notifyDataSetChanged()
                }
            }
        )
    }

    private fun refreshBarrages() {
        // Clearing the cursor makes loadBarrages treat this as a first page, which clears the old
        // rows when the reply arrives.
        searchStart = ""
        barrageAdapter!!.resetLoadState()
        // The pull spinner is hidden at once; loadBarrages shows the activity's own loading
        // indicator instead.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false

        loadBarrages()
    }

    private fun onBackClicked(view: View) {
        finish()
    }
}
