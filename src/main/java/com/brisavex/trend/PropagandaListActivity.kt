/*
 * Shows a paged list of shout entries fetched through TrendApi.retrieveHanhua and lets the user
 * open the send screen. pageCursor is the only paging state: an empty cursor means the first page,
 * and each response stores the next cursor or resets it when paging ends. Initial load,
 * pull-to-refresh, load-more and a successful return from the send screen all go through
 * loadPropagandaPage. The first three reset the cursor first and request a fresh first page;
 * load-more keeps it.
 */
package com.brisavex.trend

import com.brisavex.base.library.ResultCallback
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.SpacingItemDecoration
import app.trend.api.TrendApi
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.PropagandaEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.setForegroundColor
import com.brisavex.trend.adapter.PropagandaAdapter
import kotlinx.android.synthetic.main.trend_activity_propaganda_list.*

class PropagandaListActivity : BaseActivity() {
    private var adapter: PropagandaAdapter? = null

    // Opaque cursor sent with each request; the empty string selects the first page and also
    // triggers clearing the adapter.
    private var pageCursor = ""

    private fun initRecyclerView() {
        val itemSpace = AppHelper.dp2px(18f)
        rvContent.layoutManager = LinearLayoutManager(this)
        rvContent.addItemDecoration(SpacingItemDecoration(itemSpace, itemSpace, true))
        adapter = PropagandaAdapter(this, rvContent, ArrayList())
        rvContent.adapter = adapter
        // Load-more reuses the current cursor, so it fetches the page after the last one received.
        adapter!!.setOnLoadMoreListener {
            loadPropagandaPage()
        }
        swipeRefresh.setOnRefreshListener {
            // Refresh resets the cursor so the next load clears the list and starts from the first
            // page.
            pageCursor = ""
            swipeRefresh.isRefreshing = true
            loadPropagandaPage()
        }
    }

    private fun loadPropagandaPage() {
        // A first-page request drops the old items so refreshed results are not appended to stale
        // ones.
        if (pageCursor == "") {
            adapter?.clear()
        }
        showLoading()
        TrendApi.retrieveHanhua(pageCursor, object : BaseResultObserver<PageResult<PropagandaEntity>>() {
            override fun onResult2(result: PageResult<PropagandaEntity>) {
                dismissLoading()
                swipeRefresh.isRefreshing = false
                // A missing next page ends paging, so no load-more starts over from the first page.
                pageCursor = result.nextPage ?: ""
                adapter?.loadComplete()
                // A later page that comes back without content also shows the empty state through
                // this branch.
                if (result.hasContent) {
                    adapter?.addItems(result.content!!)
                    // A page with items but no next cursor marks load-more as finished, so the
                    // list stops asking for pages.
                    if (result.nextPage.isNullOrEmpty()) adapter?.loadMoreEnd()
                } else {
                    adapter?.showEmpty()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1024 is the request code passed to PropagandaSendActivity.start above. A RESULT_OK from
        // that screen reloads the list from the first page so the new shout appears.
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            pageCursor = ""
            swipeRefresh.isRefreshing = true
            loadPropagandaPage()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PropagandaListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trend_activity_propaganda_list)
        applyStatusBarColor(Color.WHITE)
        titleView.rightClick = ResultCallback {
            UmengEvent.CalloutCardButton.click()
            // With cards the send screen opens directly. Without cards a dialog offers a recharge;
            // declining still opens the send screen, where sending is checked again.
            if (UserManager.instance.getUserInfo().hanhuaCard > 0) PropagandaSendActivity.start(this, 1024)
            else showDefaultConfirmDialog("您当前没有喊话卡\n充值30元可到超值礼包领取，每月限领一次") {
                if (it) AppRouter.openShopRechargePage(this@PropagandaListActivity, 1) else PropagandaSendActivity.start(this, 1024)
            }
        }
        val cardCount = UserManager.instance.getUserInfo().hanhuaCard.toString()
        val numText = "剩余喊话卡: $cardCount"
        val spannableString = SpannableString(numText).apply {
            // The colour span starts at the first digit of the count: for 12 cards it starts two
            // characters before the end of the text.
            setForegroundColor(Color.BLACK, length - cardCount.length, cardCount.length)
        }
        tvNum.text = spannableString
        initRecyclerView()
        loadPropagandaPage()
    }
}
