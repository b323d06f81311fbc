package com.brisavex.trend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import app.api2.NimChatCache
import app.ui.BaseActivity
import chat.dialog.ChatDialogs
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.trend.adapter.TrendTabAdapter
import kotlinx.android.synthetic.main.trend_activity_trend_notice.*

class TrendNoticeActivity : BaseActivity() {

    private var adapter: TrendTabAdapter? = null

    companion object {
        // 消息通知页
        fun start(context: Context) {
            val intent = Intent(context, TrendNoticeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        setContentView(R.layout.trend_activity_trend_notice)

        // 查看
        titleView.rightClick = ResultCallback {
            MyCommentActivity.start(this)
        }

        initViewPager()
    }

    private fun initViewPager() {
        NimChatCache.setTrendCommentUnread(0)
        adapter = TrendTabAdapter(supportFragmentManager)
        viewPager.adapter = adapter
        viewPager.offscreenPageLimit = 3
        tabLayout.setupWithViewPager(viewPager)
        adapter!!.bindTabLayout(tabLayout)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                adapter!!.updateTabView(tab, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = tab.customView!!.findViewById<View>(R.id.view_unread)
                if (view.visibility == View.VISIBLE) {
                when (tab.position){
                    0 -> {
                        //评论
                        NimChatCache.setTrendCommentUnread(0)
                    }
                    1 -> {
                        //喜欢
                        NimChatCache.setTrendLikeUnread(0)
                    }
                    2 -> {
                        //@
                        NimChatCache.setTrendAtUnread(0)
                    }
                    3 -> {
                        //投票
                        NimChatCache.setTrendVoteUnread(0)
                    }
                }
            }
                adapter!!.updateTabView(tab, true)
        }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        ChatDialogs.showDialogWithTitle(AppHelper.getCurrentActivity(), "开启推送通知，动态评论不错过");
    }

}
