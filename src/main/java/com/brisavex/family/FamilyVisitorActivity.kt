/*
 * Lists the visitors of one family, or call records when isCall is set, fetched page by page from
 * FamilyApi. Callers open it through start, which passes familyId, count and isCall as extras that
 * onCreate reads back to choose the title, show the count and drive every request. loadData sends
 * searchStart as the cursor and saves the next one from each result. It builds the list adapter on
 * the first page with content and appends later pages; the adapter's load-more callback calls
 * loadData again. resetList, run on pull-to-refresh, empties the cursor and list before reloading.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.family.api.FamilyApi
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.DateUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.model.entity.FamilyVisitor
import kotlinx.android.synthetic.main.family_activity_visitors.*
import kotlinx.android.synthetic.main.family_view_visitor.view.*
import recycler.BaseRecyclerAdapter
import app.ui.BaseActivity

class FamilyVisitorActivity : BaseActivity() {

    /**
     * Stays -1 when the intent carries no familyId extra; it is sent unchanged with every page
     * request.
     */
    private var familyId = -1L
    /**
     * Passed as the first argument of every getVisitorHistory call and also picks the title text.
     */
    private var isCall = false
    private var searchStart = ""
    private var adapter: BaseRecyclerAdapter<FamilyVisitor, BaseViewHolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_visitors)
        applyStatusBarColor(Color.WHITE)

        btnBack.setOnClickListener { finish() }

        familyId = intent.getLongExtra("familyId", -1)
        val count = intent.getIntExtra("count", 0)
        isCall = intent.getBooleanExtra("isCall", false)
        tvTitle.text = if (isCall) "打Call" else "家族访客"
        // The count comes from the caller and is not derived from the loaded list; it is 0 when
        // the extra is absent.
        tvCount.text = "$count"

        refreshLayout.setOnRefreshListener { resetList() }
        loadData()
    }

    private fun resetList() {
        searchStart = ""
        adapter?.clearData()
        viewFlipper.displayedChild = 0
        refreshLayout.isRefreshing = false
        loadData()
    }

    /**
     * 加载数据的方法，从远程获取数据并更新到界面上。
     */
    private fun loadData() {
        FamilyApi.getInstance().getVisitorHistory(isCall, searchStart, familyId, object : BaseResultObserver<PageResult<FamilyVisitor>>() {
            // Any request failure, whether on the first or a later page, switches viewFlipper to
            // index 2, even if rows are already loaded.
            override fun handleError(code: Int, e: Throwable) {
                viewFlipper.displayedChild = 2
            }

            override fun onResult2(result: PageResult<FamilyVisitor>) {
                adapter?.loadMoreComplete()
                if (result.hasContent) {
                    searchStart = result.data?.nextSearchStart ?: ""
                    if (adapter == null) {
                        rvContent.layoutManager = LinearLayoutManager(this@FamilyVisitorActivity)
                        // The first page becomes the adapter's initial data; each row shows the
                        // user tag, a relative time and the avatar of one visitor.
                        adapter = object : BaseRecyclerAdapter<FamilyVisitor, BaseViewHolder>(rvContent, R.layout.family_view_visitor, result.content) {
                            override fun convert(holder: BaseViewHolder, item: FamilyVisitor, position: Int, isScrolling: Boolean) {
                                holder.convertView.apply {
                                    userTagView.setData(item.user)
                                    // callTime is scaled by 1000 before formatting, so a value of
                                    // 90 is passed as 90000.
                                    tvTime.text = DateUtil.formatTimeAgo(item.callTime * 1000)
                                    ivAvatar.apply {
                                        AppHelper.loadImageWithPlaceholder(item.user.photo, this, placeholderResId = R.color.gray_ef)
                                    }
                                }
                                // Tapping the avatar opens that user's profile page by uid.
                                holder.setOnClickListener(R.id.ivAvatar) {
                                    AppRouter.openPersonInfoPage(this@FamilyVisitorActivity, item.user.uid)
                                }
                            }
                        }
                        adapter!!.setOnLoadMoreListener { loadData() }
                        rvContent.adapter = adapter
                    } else {
                        adapter!!.addData(result.content)
                    }
                    viewFlipper.displayedChild = 1
                } else {
                    // An empty page with no rows loaded shows viewFlipper index 2; otherwise the
                    // adapter is told that no more pages exist.
                    if ((adapter?.dataList()?.size ?: 0) == 0) {
                        viewFlipper.displayedChild = 2
                    } else adapter?.setNoMoreData(true)
                }
            }
        })
    }

    companion object {
        /**
         * The extra keys must match the strings onCreate reads, or it falls back to -1, 0 and
         * false.
         */
        fun start(context: Context, familyId:Long, count: Int, isCall: Boolean) {
            val intent = Intent(context, FamilyVisitorActivity::class.java)
            intent.putExtra("familyId", familyId)
            intent.putExtra("count", count)
            intent.putExtra("isCall", isCall)
            context.startActivity(intent)
        }
    }
}
