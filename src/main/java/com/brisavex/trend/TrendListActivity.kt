package com.brisavex.trend

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.api2.NimChatCache
import app.monitor.ClickEvent
import app.trend.dialog.PublishChooseHelper
import app.ui.AppGlobals
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import kotlinx.android.synthetic.main.trend_activity_trend_list.*

class TrendListActivity : BaseActivity() {

    companion object {
        // 动态列表
        fun start(context: Context, pageType: Int, taskSourceId: Long, title: String?) {
            val intent = Intent(context, TrendListActivity::class.java)
            intent.putExtra("pageType", pageType)
            if (taskSourceId > 0) {
                intent.putExtra("taskSourceId", taskSourceId)
                intent.putExtra("title", title)
            }
            context.startActivity(intent)
            if (AppHelper.getCurrentActivity() is TrendListActivity) {
                AppGlobals.getActivityStack().finishCurrent()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trend_activity_trend_list)
        applyStatusBarColor(Color.WHITE)

        val pageType = intent.getIntExtra("pageType", 0)
        val transaction = supportFragmentManager.beginTransaction()
        when (pageType) {
            5 -> { // 类型5（个人动态页）
                setPageName("个人动态页")
                titleView.title = "个人动态"
                transaction.add(R.id.flContent, TrendListFragment.newInstance(
                        TrendListFragment.Params(pageType, UserManager.instance.getUid2())))

                ivAlert.visibility = View.VISIBLE
                ivUnread.visibility = if (NimChatCache.hasAnyTrendUnread()) View.VISIBLE else View.GONE
                ivAlert.setOnClickListener { navigateToNotice(it) }

                btnTrendEdit.visibility = View.VISIBLE
                btnTrendEdit.setOnClickListener {
                    openPublish(it)
                }
            }
            6 -> { // 类型6（更多pia戏接歌列表）
                setPageName("查看更多pia戏接歌列表页")
                titleView.title = intent.getStringExtra("title") ?: "动态列表"
                val chorusTaskSourceId = intent.getLongExtra("taskSourceId", -1)
                transaction.add(R.id.flContent, TrendListFragment.newInstance(
                        TrendListFragment.Params(pageType, sourceId = chorusTaskSourceId)))
            }
            11 ->{ //类型11（我的收藏页面）
                setPageName("收藏的动态页")
                titleView.title = "我的收藏"
                transaction.add(R.id.flContent, TrendListFragment.newInstance(
                        TrendListFragment.Params(pageType)))
            }
            else -> {
                setPageName("动态列表页")
                titleView.title = "动态列表"
                transaction.add(R.id.flContent, TrendListFragment.newInstance(
                    TrendListFragment.Params(pageType)))
            }
        }
        if (savedInstanceState == null) transaction.commitAllowingStateLoss()
    }

    private fun navigateToNotice(view: View) {
        ivUnread.visibility = View.GONE
        TrendNoticeActivity.start(this)
    }

    private fun openPublish(view: View) {
        ClickEvent.CircleNewClick.click()
        PublishChooseHelper.openPublish(this)
    }
}
