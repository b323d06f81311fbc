/*
 * Lists fans page by page. loadFans requests a page using the nextPage cursor and appends it to
 * the adapter; pull-to-refresh resets the cursor to "0" and starts over, and the adapter's
 * load-more hook fetches the following page. Tapping a row's delete icon opens a confirm dialog
 * whose action calls removeLike with a RemoveFanCallback holding that row's position. Tapping
 * anywhere else on the row opens the user's profile. getFansAdapter lets the callback remove the
 * row once the request answers.
 */
package com.brisavex.party.master

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import kotlinx.android.synthetic.main.party_activity_master_fans.*
import party.dialog.RemoveFansDialog
import party.adapter.FansAdapter

/**
 * 粉丝列表页
 */
class FansActivity : BaseActivity() {

    private var fansAdapter: FansAdapter? = null
    /**
     * Paging cursor kept as a string. "0" marks the first page, and loadFans uses it to tell an
     * empty first reply apart from the end of the list.
     */
    private var nextPage = "0"

    companion object Launcher {
        /**
         * 跳转到粉丝列表页
         */
        fun start(context: Context) {
            val intent = Intent(context, FansActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.party_activity_master_fans)
        applyStatusBarColor(Color.WHITE)

        btnBack.setOnClickListener { finish() }

        rvContent.layoutManager = FixedLinearLayoutManager(this)
        fansAdapter = FansAdapter(rvContent, null)
        rvContent.adapter = fansAdapter

        swipeRefresh.setOnRefreshListener { fansRefresh() }
        fansAdapter!!.setOnLoadMoreListener { loadFans() }

        loadFans()

        rvContent.addOnItemTouchListener(object : ItemClickProvider<FansAdapter>() {
            override fun onItemClick(adapter: FansAdapter?, view: View?, position: Int) {
                val fan = adapter?.getItem(position)
                if (adapter != null && fan != null) {
                    if (view?.id == R.id.ivDelete) {
                        val dialog = RemoveFansDialog(this@FansActivity)
                        // The loading indicator stays up until RemoveFanCallback dismisses it and
                        // removes the row at the tapped position.
                        dialog.bindUser(fan) { showLoading() ; DanceApi.removeLike(adapter.getItem(position).uid, RemoveFanCallback(this@FansActivity, position)) }
                    } else {
                        AppRouter.openPersonInfoPage(this@FansActivity, fan.uid)
                    }
                }
            }
        })
    }

    private fun loadFans() {
        showLoading()
        DanceApi.getAttentionUsers(nextPage, object : BaseResultObserver<PageResult<UserInfoEntity>>() {
            override fun onResult2(result: PageResult<UserInfoEntity>) {
                dismissLoading()
                // There are three cases. Nothing on page "0" swaps the list for the empty view.
                // Content advances the cursor and appends the items, or ends loading if the
                // content list is empty. Nothing on a later page ends load-more. Example: a first
                // reply with nextPage 1 sets the cursor to "1" for the next call.
                if (!result.hasContent && nextPage == "0") {
                    swipeRefresh.visibility = View.GONE
                    llEmpty.visibility = View.VISIBLE
                } else if (result.hasContent) {
                    nextPage = result.nextPage.toString()
                    if (CommUtil.isNotEmptyCollection(result.content)) {
                        fansAdapter?.addData(result.content)
                        fansAdapter?.loadMoreComplete()
                    } else {
                        fansAdapter?.loadMoreEnd(true)
                    }
                } else {
                    fansAdapter?.loadMoreEnd(true)
                }
            }
        })
    }

    private fun fansRefresh() {
        nextPage = "0"
        // The refresh spinner is hidden at once because loadFans shows its own loading indicator
        // instead.
        swipeRefresh.isRefreshing = false
        fansAdapter!!.clear()
        loadFans()
    }

    fun getFansAdapter(): FansAdapter? = fansAdapter
}
