/*
 * Shows a two-column grid of families the user has browsed, fetched page by page with the
 * searchStart cursor. loadHistory requests a page, drops the user's own family, and builds the
 * adapter on the first page or appends to it on later ones. The adapter's load-more listener calls
 * loadHistory again until the cursor is empty. Pull-to-refresh bumps loadGeneration, resets the
 * cursor, clears the list and reloads. The ViewFlipper shows child 0 while reloading, 1 for
 * content and 2 when nothing was found. The meteor sky animation runs from onResume to onStop.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ViewFlipper
import com.brisavex.app.BaseAppActivity
import com.brisavex.base.model.FamilyEntity
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.family.adapter.VisitHistoryAdapter
import com.brisavex.base.module.FamilyManager
import app.family.api.FamilyApi
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.PageResult
import com.brisavex.view.sky.MeteorSkyLayout

class VisitHistoryActivity : BaseAppActivity() {

    private var searchStart: String = ""
    private var adapter: VisitHistoryAdapter? = null
    /**
     * Counter bumped by refresh; each request captures it, and a response is ignored if the value
     * has changed since, so a page requested before a refresh is never appended to the cleared
     * list.
     */
    private var loadGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_visit_history)

        setStatusBarAlphaForView(findViewById<FrameLayout>(R.id.flTitle))

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }
        loadHistory()

        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(
                SwipeRefreshLayout.OnRefreshListener { refresh() }
        )

    }

    private fun loadHistory() {
        // Captured before the call so the callback compares against the generation that issued
        // this request.
        val generation = loadGeneration
        FamilyApi.getInstance().getBrowsedFamilyHistory(searchStart, object : ResponseCallback<PageResult<FamilyEntity>>() {
            override fun onResponse(result: PageResult<FamilyEntity>) {
                if (generation != loadGeneration) return
                adapter?.loadMoreComplete()
                if (result.hasContent) {
                    // Without a next cursor this falls back to "", so the next load-more ends the
                    // list instead of requesting another page.
                    searchStart = result.data?.nextSearchStart ?: ""
                    // The !! relies on content being non-null whenever hasContent is true.
                    val data = result.content!!.filter {
                        !FamilyManager.getInstance().isOwnFamily(it.familyId)
                    }
                    // The layout manager, spacing decoration and adapter are set up once, on the
                    // first page with content, so decorations do not stack on later pages.
                    if (adapter == null) {
                        findViewById<RecyclerView>(R.id.rvContent).layoutManager = GridLayoutManager(this@VisitHistoryActivity, 2)
                        val spaceV = ResourceHelper.getInstance().dp2px(8f)
                        findViewById<RecyclerView>(R.id.rvContent)
                                .addItemDecoration(SpaceItemDecoration(0, spaceV, true, false))

                        adapter = VisitHistoryAdapter(findViewById<RecyclerView>(R.id.rvContent), data)
                        // An empty cursor means the last response gave no next page, so the list
                        // is ended instead of reloading.
                        adapter!!.setOnLoadMoreListener { if (searchStart.isEmpty()) adapter?.loadMoreEnd() else loadHistory() }
                        findViewById<RecyclerView>(R.id.rvContent).adapter = adapter
                    } else {
                        adapter!!.addData(data)
                    }
                    findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild = 1
                } else if ((adapter?.data?.size ?: 0) == 0) {
                    findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild = 2
                } else {
                    adapter?.loadMoreEnd()
                }
            }
        })
    }

    private fun refresh() {
        // Bumped before clearing, so any response still in flight from the old cursor is
        // discarded.
        loadGeneration++
        searchStart = ""
        adapter?.clearData()
        loadHistory()
        findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild = 0
        // The spinner is stopped at once; flipper child 0 covers the wait for the reload.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        findViewById<MeteorSkyLayout>(R.id.skyLayout).start()
    }

    override fun onStop() {
        super.onStop()
        findViewById<MeteorSkyLayout>(R.id.skyLayout).stop()
    }

    companion object launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, VisitHistoryActivity::class.java))
        }
    }
}
