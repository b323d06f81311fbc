/*
 * Shows a paged ranking whose first three entries sit on a podium header and whose remaining
 * entries fill a RecyclerView that loads more pages. onCreate starts the sky animation, posts the
 * header sizing until the content view has been measured, builds the days-left text and requests
 * the first page. requestRanking sends the saved cursor and stores the next one. On the first page
 * it gives the first three entries to rankingList and the rest to showRankList; later pages go
 * straight to showRankList. showRankList builds the adapter on its first call and wires its
 * load-more callback back to requestRanking(false).
 */
package com.brisavex.party

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import app.ui.BaseActivity
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.base.view.recycler.listener.ItemChildClickListener
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.loveparty.entity.RankingEntity
import com.brisavex.loveparty.ui.rankinglist.RankingListNoProxy
import com.brisavex.loveparty.ui.rankinglist.adapter.RankingAdapter
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.PageResult
import com.brisavex.party.master.MasterActivity
import com.brisavex.party.model.PartyApiHolder
import com.brisavex.util.CollectionUtils
import com.brisavex.base.util.DateUtil
import com.brisavex.util.DensityUtils
import com.brisavex.view.sky.MeteorSkyLayout

class MasterRankActivity : BaseActivity() {
    /**
     * Created in onCreate and dereferenced with !!, so every method that uses it must run after
     * onCreate.
     */
    private var rankingList: RankingListNoProxy? = null

    /**
     * Distance that maps the app bar's vertical offset onto a podium scale; set in
     * updateHeaderHeight before the offset listener is added.
     */
    private var scrollRange = 0

    /**
     * Paging cursor sent with each request: empty for the first page, then replaced by the
     * server's nextSearchStart, or by empty when the response carries none.
     */
    private var searchStart = ""

    /**
     * Reads measured view heights, so it only gives useful values once layout has run, which is
     * why onCreate calls it from contentView.post.
     */
    private fun updateHeaderHeight() {
        val llTitle = findViewById<LinearLayout>(R.id.llTitle)
        val llTitleHeight = llTitle.bottom
        rankingList!!.setBaseHeight(contentView.height - llTitleHeight)
        // Collapse range is the content height minus 200dp of header that stays visible and minus
        // the status bar.
        scrollRange = contentView.height - ResourceHelper.getInstance().dp2px(200f) - DensityUtils.getStatusBarHeight(this)
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
        var params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        var height = ResourceHelper.getInstance().dp2px(480f)
        params.height = height
        appBarLayout.layoutParams = params
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // the podium shrinks as the app bar collapses
            var scale = (1f + verticalOffset.toFloat() / scrollRange)
            // With offset 0 the scale is 1 and the podium gets 0.8; at offset -scrollRange/2 the
            // scale is 0.5 and the podium gets 0.3.
            rankingList!!.setPodiumScale(scale - 0.2f)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131493490)
        setStatusBarAlphaForView(findViewById(R.id.vEmpty), 0)
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }
        findViewById<MeteorSkyLayout>(R.id.skyLayout).start()
        rankingList = RankingListNoProxy(this@MasterRankActivity)
        // Deferred to after the first layout pass so the heights are real; layoutPodiums and
        // updateCrown run only after setBaseHeight has sized the list.
        contentView.post {
            updateHeaderHeight()
            rankingList!!.layoutPodiums()
            rankingList!!.updateCrown(0, 0)
        }
        // Days left is days in the month minus today's day, e.g. 30 - 12 = 18. The span in the
        // next line starts at 8, the length of the fixed prefix, and ends before the final 天, so
        // only the number is coloured.
        val str = SpannableString("距离本月更新还有${DateUtil.getDaysOfMonth() - DateUtil.getDayOfMonth()}天")
        // the day count is shown in white
        str.setSpan(ForegroundColorSpan(Color.WHITE), 8, str.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvDays).text = str
        requestRanking(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animation that onCreate started on the same layout.
        findViewById<MeteorSkyLayout>(R.id.skyLayout).stop()
    }

    private fun showRankList(ranks: List<RankingEntity>?) {
        // The safe cast gives null until an adapter is installed, so the setup block below runs
        // only on the first call.
        var adapter = findViewById<RecyclerView>(R.id.rvContent).adapter as? RankingAdapter
        if (adapter == null) {
            findViewById<RecyclerView>(R.id.rvContent).layoutManager = LinearLayoutManager(this@MasterRankActivity)
            adapter = RankingAdapter(findViewById(R.id.rvContent), glideRequests)
            adapter.setPreLoadNumber(5)
            findViewById<RecyclerView>(R.id.rvContent).adapter = adapter
            findViewById<RecyclerView>(R.id.rvContent).addOnItemTouchListener(object : ItemChildClickListener<RankingAdapter>() {
                override fun onItemChildClick(adapter: RankingAdapter, view: View, position: Int) {
                    val item = adapter.getItem(position)
                    // Entries without a holder ignore the click.
                    if (item?.holder != null) {
                        MasterActivity.start(this@MasterRankActivity, item.holder.uid)
                    }
                }
            })
            adapter.setOnLoadMoreListener(object : BaseRecyclerAdapter2.OnLoadMoreListener {
                override fun onLoadMoreRequested() {
                    requestRanking(false)
                }
            }
            )
        }
        // Clears the pending load-more state before appending; a null or empty page calls
        // loadMoreEnd, which ends paging.
        adapter.loadMoreComplete()
        if (CollectionUtils.isNotEmpty(ranks)) {
            adapter.addData(ranks)
        } else {
            adapter.loadMoreEnd()
        }
    }

    private fun requestRanking(refresh: Boolean) {
        startLoading()
        PartyApiHolder.MasterEnergyRepository.getService().getRanking(searchStart, object : ResponseCallback<PageResult<RankingEntity>>() {
            override fun onResponse(response: PageResult<RankingEntity>) {
                stopLoading()
                // The cursor is updated before the content check, so an empty page still moves it
                // on.
                searchStart = response.data?.nextSearchStart ?: ""
                if (response.hasContent) {
                    val ranks: List<RankingEntity> = response.content!!
                    // Example: 10 entries put 3 on the podium and 7 in the list. With 3 or fewer,
                    // all of them go on the podium and showRankList is not called, so the list
                    // adapter is not created on this path.
                    if (refresh) {
                        // the first three entries go on the podium
                        if (ranks.size > 3) {
                            rankingList!!.bindRankings(3, ranks.subList(0, 3))
                            showRankList(ranks.subList(3, ranks.size))
                        } else {
                            rankingList!!.bindRankings(3, ranks)
                        }
                    } else {
                        showRankList(ranks)
                    }
                } else {
                    // A page without content still goes through showRankList, which creates the
                    // adapter if needed and ends load-more.
                    showRankList(null)
                }
            }
        })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MasterRankActivity::class.java))
        }
    }
}
