/*
 * Shows the families the user has browsed as a two-column grid, fetched page by page from
 * FamilyApi with a cursor kept in searchStart. loadData sends the current cursor and stores the
 * next one from each result. On the first page with content it builds the grid and an adapter
 * whose load-more callback calls loadData again; later pages are appended instead. Pull-to-refresh
 * goes through resetList, which empties the cursor and adapter before reloading.
 */
package com.brisavex.family

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.FamilyManager
import app.family.api.FamilyApi
import app.decoration.SpacingItemDecoration
import app.family.adapter.FamilyAttentionAdapter
import kotlinx.android.synthetic.main.family_activity_visit_history.*
import app.ui.BaseActivity

class FamilyVisitHistoryActivity : BaseActivity() {

    /**
     * Stays null until the first page with content arrives, and that null check decides whether
     * loadData builds the grid or appends to it.
     */
    private var adapter: FamilyAttentionAdapter? = null
    /**
     * Cursor sent to getBrowsedFamilyHistory; the empty string requests the first page, and
     * resetList sets it back to empty.
     */
    private var searchStart = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_visit_history)
        fitTitleBar(flTitle)

        btnBack.setOnClickListener { finish() }

        loadData()
        swipeRefresh.setOnRefreshListener { resetList() }
    }

    override fun onResume() {
        super.onResume()
        // The skyLayout animation is started here and stopped in onStop, so it runs only while the
        // screen is in the foreground.
        skyLayout.start()
    }

    override fun onStop() {
        super.onStop()
        skyLayout.stop()
    }

    private fun resetList() {
        searchStart = ""
        adapter?.clearData()
        loadData()
        viewFlipper.displayedChild = 0
        swipeRefresh.isRefreshing = false
    }

    /**
     * 分页加载访问过的家族记录，并根据返回结果更新列表和ViewFlipper的子View索引。
     * 有数据时展示列表布局；首页没有数据时展示暂无数据布局。
     */
    private fun loadData() {
        FamilyApi.getInstance().getBrowsedFamilyHistory(searchStart, object :
            BaseResultObserver<PageResult<FamilyEntity>>() {
            override fun onResult2(result: PageResult<FamilyEntity>) {
                adapter?.loadMoreComplete()
                if (result.hasContent) {
                    searchStart = result.data?.nextSearchStart ?: ""
                    // Families for which FamilyManager.isMyFamily returns true are dropped from
                    // every page before display; inside apply, this is the filtered list.
                    result.content!!.filter { !FamilyManager.isMyFamily(it.familyId) }.apply {
                        if (adapter == null) {
                            // The layout manager and spacing decoration are set only when the
                            // adapter is first created, so the 8dp decoration is added once rather
                            // than once per page.
                            rvContent.layoutManager = GridLayoutManager(this@FamilyVisitHistoryActivity, 2)
                            val space = AppHelper.dp2px(8f)
                            rvContent.addItemDecoration(
                                SpacingItemDecoration(
                                    0,
                                    space,
                                    true,
                                    false
                                )
                            )
                            adapter = FamilyAttentionAdapter(rvContent, this).apply {
                                setOnLoadMoreListener { loadData() }
                            }
                            rvContent.adapter = adapter
                        } else {
                            adapter?.addData(this)
                        }
                        viewFlipper.displayedChild = 1
                    }
                } else {
                    // An empty page with nothing loaded yet shows viewFlipper index 2; after
                    // earlier pages it only ends load-more.
                    if ((adapter?.dataList()?.size ?: 0) == 0) {
                        viewFlipper.displayedChild = 2
                    } else {
                        adapter?.loadMoreEnd()
                    }
                }
            }
        })
    }

    companion object
}
