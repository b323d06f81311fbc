/*
 * Declares the trend module's services for the host: publishing dialogs and pages, trend, topic
 * and notice screens, and ready-made list adapters and fragments that other screens can embed. As
 * with the other module services, getInstance resolves the implementation from ModuleHub under the
 * interface's simple name and caches it in the companion once found.
 */
package com.brisavex.base.module.service

import app.bridge.HostCallbacks
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gift.DroppingParams
import app.ui.BaseActivity
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.TrendCallback
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendBanner
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import recycler.BaseRecyclerAdapter

interface TrendService : HostCallbacks {
    override fun onHandleAnimation(container: ViewGroup, params: DroppingParams): BasePlayerView?
    override fun onHandleMessage(message: IMMessage?, extension: Map<String, Any>?): Boolean
    override fun onHomeChanged(isHome: Boolean)
    override fun onInit()
    /**
     * This hook is declared here and is not inherited from HostCallbacks.
     */
    fun onLoad()
    override fun onLogChanged(isLogin: Boolean)
    override fun parseWebScheme(scheme: String, params: Map<String, String>): Boolean

    fun showPublishPhotoDialog(context: Context, tag: TrendTag?)
    /**
     * This takes a concrete ArrayList, so a read-only List from the caller must be copied into
     * one; type may be null.
     */
    fun openPublishPhotoPage(context: Context, paths: ArrayList<String>, type: Int?)
    // 动态全屏页面
    fun openTrendFullVideoPage(context: Context, personTrend: PersonTrend, from: String = "", view: View? = null)
    fun goBanner(banner: TrendBanner, activity: BaseActivity, from: Int)
    // 话题详情
    fun openTopicPage(context: Context, isFriendCircle: Boolean, topicId: Long, fromForum: Boolean)
    // 宣传列表
    fun openPropagandaListPage(context: Context)
    // 动态通知
    fun openTrendNoticePage(context: Context)
    // 动态列表
    fun openTrendListPage(context: Context, type: Int, userId: Long, title: String)
    // 动态详情
    fun openTrendDetailPage(context: Context, trendId: Long, categoryId: Long)
    // 选择GIF
    fun openChooseGifPage(activity: Activity, type: Int)
    // 用户发表动态弹窗
    fun showPublishChooseDialog(activity: BaseActivity, type: Int, tag: TrendTag?)
    /**
     * Builds an adapter for the given RecyclerView; the category list may be null.
     */
    fun getTrendAdapter(recyclerView: RecyclerView, trendList: List<TrendCategory>?): BaseRecyclerAdapter<TrendCategory, BaseViewHolder>
    fun getPersonTrendListFragment(userId: Long, callback: TrendCallback?): BaseFragment
    /**
     * This has the same shape as getPersonTrendListFragment plus a needCenterScroll flag, and both
     * accept a null callback.
     */
    fun getCpShowTrendListFragment(userId: Long, needCenterScroll: Boolean, callback: TrendCallback?): BaseFragment

    companion object {
        private var service: TrendService? = null

        fun getInstance(): TrendService? {
            // The field stays null, and the lookup is repeated on the next call, if ModuleHub has
            // no such service yet.
            if (service == null) {
                service =
                    ModuleHub.getService(TrendService::class.java.simpleName) as TrendService?
            }
            return service
        }

        const val appLikeName = "com.brisavex.trend.module.TrendAppLike"

        /** 动态发表结束界面 */
        const val publishEndActivity = "com.brisavex.trend.PublishEndActivity"
    }
}
