/*
 * Shows the user's unused red packets in a two-column grid and lets them pick one. onCreate wires
 * the back button, builds the grid, then requests the list. The request callback fills the shared
 * adapter field and switches a ViewFlipper between the list (child 0) and another view (child 1).
 * Tapping an item posts its id and coin under KEY_26 before HongbaoActivity is opened. Other
 * screens enter through start().
 */
package com.brisavex.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ViewFlipper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SpacingItemDecoration
import app.fund.ShopLimitOfferAdapter
import app.provider.ItemClickProvider
import app.ui.AppGlobals
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.fund.R
import com.brisavex.nim.hongbao.HongbaoActivity
import com.brisavex.shop.model.entity.UnusedRedPacketEntity
import shop.api.ShopApi

class BackPackForRedPacketActivity : BaseActivity() {

    private var adapter: ShopLimitOfferAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hongbao_activity_backpack)
        applyStatusBarColor(AppHelper.getColor(R.color.white))
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(object :View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        } )
        // The grid must be set up before loading, because the load callback reads the adapter
        // field and shows child 1 whenever that field is still null.
        setupRecyclerView()
        loadRedPackets()
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.rvHongbao)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.addItemDecoration(SpacingItemDecoration(AppHelper.dp2px(15f),
                AppHelper.dp2px(15f), true))
        // The adapter is kept in a field so the asynchronous load callback can reach the same
        // instance the RecyclerView uses.
        recyclerView.adapter = ShopLimitOfferAdapter(this, recyclerView).also {
            adapter = it
        }
        recyclerView.addOnItemTouchListener(object : ItemClickProvider<ShopLimitOfferAdapter>(){
            override fun onItemClick(adapter: ShopLimitOfferAdapter?, view: View, position: Int) {
                if (adapter == null)
                    return
                // A position with no item returns early, so nothing is posted and no screen is
                // opened.
                val data = adapter.getItem(position) ?: return
                NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_26,data.id,data.coin)
                AppGlobals.getActivityStack().openActivity(HongbaoActivity::class.java)
            }
        })
    }

    private fun loadRedPackets() {
        showLoading()
        ShopApi.retrieveUnusedRedPackets(object :BaseResultObserver<PageResult<UnusedRedPacketEntity>>(){
            override fun onResult2(result: PageResult<UnusedRedPacketEntity>) {
                dismissLoading()
                // If the result has no content, or the adapter is missing, the list is left
                // untouched and child 1 is displayed instead of the grid.
                if (adapter != null && result.hasContent) {
                    adapter!!.clear()
                    adapter?.setData(result.content)
                    findViewById<ViewFlipper>(R.id.vfHbContainer).displayedChild = 0
                } else
                    findViewById<ViewFlipper>(R.id.vfHbContainer).displayedChild = 1
                // This runs in both branches, so the grid redraws after a fill and after a miss.
                adapter?.notifyDataSetChanged()
            }
        })
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BackPackForRedPacketActivity::class.java)
            context.startActivity(intent)
        }
    }
}
