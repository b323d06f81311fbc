/*
 * Shows the user's unused red packets in a two-column grid, fetched once when the screen is
 * created. onCreate builds the list and adapter first and only then starts the request, so the
 * result callback finds an adapter to fill. The callback either refills the adapter and shows the
 * list, or shows the empty view. The ViewFlipper vfHbContainer holds the list as child 0 and the
 * empty view as child 1. Taps on a packet are handled by HongbaoItemClickListener.
 */
package com.brisavex.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.BaseActivity
import com.brisavex.base.common.UiUtil
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.entity.PageResult
import com.brisavex.fund.R
import com.brisavex.shop.adapter.HongbaoAdapter
import com.brisavex.shop.api.HongbaoApi
import com.brisavex.shop.model.entity.UnusedHongbaoEntity
import kotlinx.android.synthetic.main.hongbao_activity_backpack.*

/** 红包背包（显示未使用的红包） */
class BackPackForHongbaoActivity : BaseActivity() {

    private var adapter: HongbaoAdapter? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BackPackForHongbaoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hongbao_activity_backpack)
        applyStatusBarColor(UiUtil.getColor(R.color.white))
        btnBack.setOnClickListener { finish() }
        // This must run before loadHongbaoList: if the adapter were still null when the result
        // arrives, the callback would show the empty view even for a non-empty result.
        initRecyclerView()
        loadHongbaoList()
    }

    private fun initRecyclerView() {
        rvHongbao.layoutManager = GridLayoutManager(this, 2)
        // The same 15dp spacing is used both between columns and between rows.
        val spacing = UiUtil.dp2px(15f)
        rvHongbao.addItemDecoration(
            com.brisavex.base.view.recyclerview.GridSpaceDecoration(spacing, spacing, true)
        )
        adapter = HongbaoAdapter(this, rvHongbao)
        rvHongbao.adapter = adapter
        rvHongbao.addOnItemTouchListener(HongbaoItemClickListener())
    }

    private fun loadHongbaoList() {
        showLoading()
        HongbaoApi.getUnusedHongbao(object : ResultCallback<PageResult<UnusedHongbaoEntity>>() {
            override fun onSuccess(pageResult: PageResult<UnusedHongbaoEntity>) {
                hideLoading()
                // Either a null adapter or a false hasContent leads to the empty view. Existing
                // rows are cleared before adding, so a repeated load replaces the list instead of
                // appending to it.
                if (adapter != null && pageResult.hasContent) {
                    adapter!!.clearData()
                    adapter?.addData(pageResult.content)
                    vfHbContainer.displayedChild = 0
                } else {
                    vfHbContainer.displayedChild = 1
                }
                // The refresh runs in both branches.
                adapter?.notifyDataSetChanged()
            }
        })
    }
}
