/*
 * Lists a master's barrages in a paged RecyclerView and lets them be deleted. loadBarrages is the
 * single loader: onCreate, the adapter's load-more callback and pull-to-refresh all call it, and
 * searchStart carries the cursor between calls. Refresh resets the cursor and clears the adapter
 * before loading again, and the empty view follows whatever the adapter holds after each page.
 */
package com.brisavex.party

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import app.ui.BaseActivity
import com.brisavex.loveparty.R
import com.brisavex.main.service.TaskService
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.Barrage
import com.brisavex.model.entity.BaseResult
import com.brisavex.model.entity.PageResult
import com.brisavex.party.adapter.BarrageAdapter
import com.brisavex.util.CollectionUtils

import kotlinx.android.synthetic.main.activity_master_barrage.*

class MasterBarrageActivity : BaseActivity() {

    private var adapter: BarrageAdapter? = null

    // Cursor for the next page taken from nextSearchStart; empty means start from the beginning,
    // and a missing value resets it to empty.
    private var searchStart: String = ""

    private var masterUid: Long = 0

    private fun loadBarrages() {
        startLoading()
        TaskService.instance().loadBarrages(1, masterUid, object : ResponseCallback<PageResult<Barrage>>() {
            override fun onResponse(result: PageResult<Barrage>) {
                stopLoading()
                searchStart = result.data?.nextSearchStart ?: ""
                adapter!!.loadMoreComplete()
                // A response without content marks load-more as ended; otherwise the page is
                // appended to what is already shown.
                if (result.hasContent) {
                    adapter!!.addData(result.content)
                } else {
                    adapter!!.loadMoreEnd()
                }
                emptyView.visibility = if (CollectionUtils.isNotEmpty(adapter!!.data)) View.GONE else View.VISIBLE
            }
        }, searchStart)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the "masterUid" extra that launch sets, defaulting to 0.
        masterUid = intent.getLongExtra("masterUid", 0)
        setStatusBarLightMode(Color.WHITE)
        setContentView(R.layout.activity_master_barrage)
        btnBack.setOnClickListener { finish() }
        recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = BarrageAdapter(this, recyclerview, null)
        recyclerview.adapter = adapter
        adapter!!.setOnLoadMoreListener { loadBarrages() }
        swipeRefresh.setOnRefreshListener {
            searchStart = ""
            adapter!!.clearData()
            swipeRefresh.isRefreshing = false
            loadBarrages()
        }
        loadBarrages()
    }

    // Deletes on the server first, then removes the item from the adapter at its index at the time
    // the response arrives.
    fun removeBarrage(item: Barrage) {
        startLoading()
        TaskService.instance().deleteBarrage(item.bulletId, object : ResponseCallback<BaseResult>() {
            override fun onResponse(result: BaseResult) {
                stopLoading()
                val indexOf = adapter!!.data.indexOf(item)
                adapter!!.remove(indexOf)
            }
        })
    }

    companion object MasterBarrageActivityLauncher {
        fun launch(context: Context, masterUid: Long) {
            val intent = Intent(context, MasterBarrageActivity::class.java)
            intent.putExtra("masterUid", masterUid)
            context.startActivity(intent)
        }
    }
};
