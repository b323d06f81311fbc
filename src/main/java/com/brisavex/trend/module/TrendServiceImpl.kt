/*
 * Implements TrendService for the trend module. Lifecycle hooks, message and web-scheme handling,
 * dialogs, adapters and fragments are handed to TrendModuleService. The open...Page methods start
 * their activity with no further step. The class holds no state, so each call depends only on its
 * arguments and on TrendModuleService.
 */
package com.brisavex.trend.module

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
import com.brisavex.base.module.service.TrendService
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.trend.ChooseGifActivity
import com.brisavex.trend.PropagandaListActivity
import com.brisavex.trend.PublishPhotoActivity
import com.brisavex.trend.TopicActivity
import com.brisavex.trend.TrendFullVideoActivity
import com.brisavex.trend.TrendListActivity
import com.brisavex.trend.TrendNoticeActivity
import com.brisavex.user.trend.TrendDetailActivity
import com.netease.nimlib.sdk.msg.model.IMMessage
import recycler.BaseRecyclerAdapter

/**
 * Adapter that exposes the trend module through TrendService; module calls are forwarded to
 * TrendModuleService, and page opens go straight to the activities.
 */
class TrendServiceImpl : TrendService {

    /** The trend module has no work to do when it is loaded. */
    override fun onLoad() {
    }

    override fun onInit() {
        // Module setup happens here rather than in onLoad and is carried out by
        // TrendModuleService.
        TrendModuleService.onInit()
    }

    override fun onLogChanged(isLogin: Boolean) {
        // The login flag is passed on unchanged.
        TrendModuleService.onLogChanged(isLogin)
    }

    override fun onHomeChanged(isHome: Boolean) {
        TrendModuleService.onHomeChanged(isHome)
    }

    override fun onHandleAnimation(container: ViewGroup, params: DroppingParams): BasePlayerView? {
        // The player view comes from TrendModuleService and may be null. A null result goes back
        // to the caller as it is.
        return TrendModuleService.onHandleAnimation(container, params)
    }

    override fun onHandleMessage(message: IMMessage?, extension: Map<String, Any>?): Boolean {
        // The Boolean from TrendModuleService is returned as it is; this class adds no handling of
        // its own.
        return TrendModuleService.onHandleMessage(message, extension)
    }

    override fun parseWebScheme(scheme: String, params: Map<String, String>): Boolean {
        // The result of TrendModuleService.parseWebScheme decides the return value here as well.
        return TrendModuleService.parseWebScheme(scheme, params)
    }

    /** A null tag still opens the photo page, only without a preset tag. */
    override fun showPublishPhotoDialog(context: Context, tag: TrendTag?) {
        // Only a tagged request goes through TrendModuleService.showPublishPhotoDialog. The null
        // case skips it and starts PublishPhotoActivity with no arguments.
        if (tag != null) {
            TrendModuleService.showPublishPhotoDialog(context, tag)
        } else {
            PublishPhotoActivity.start(context)
        }
    }

    override fun openPublishPhotoPage(context: Context, paths: ArrayList<String>, type: Int?) {
        // paths and type reach PublishPhotoActivity unchanged, and type may be null.
        PublishPhotoActivity.start(context, paths, type)
    }

    override fun openTrendFullVideoPage(context: Context, personTrend: PersonTrend, from: String, view: View?) {
        // from is not passed on. Only the trend and the optional view reach
        // TrendFullVideoActivity.launch, and its other arguments keep their defaults.
        TrendFullVideoActivity.launch(context, personTrend, view = view)
    }

    override fun goBanner(banner: TrendBanner, activity: BaseActivity, from: Int) {
        TrendModuleService.goBanner(banner, activity, from)
    }

    override fun openTopicPage(context: Context, isFriendCircle: Boolean, topicId: Long, fromForum: Boolean) {
        // All four arguments reach TopicActivity in the same order.
        TopicActivity.openWithTagId(context, isFriendCircle, topicId, fromForum)
    }

    override fun openPropagandaListPage(context: Context) {
        PropagandaListActivity.start(context)
    }

    override fun openTrendNoticePage(context: Context) {
        TrendNoticeActivity.start(context)
    }

    override fun openTrendListPage(context: Context, type: Int, userId: Long, title: String) {
        // The list type, user id and title are handed over unchanged.
        TrendListActivity.start(context, type, userId, title)
    }

    /** The third id is the family the shared trend was posted in (-1 when none). */
    override fun openTrendDetailPage(context: Context, trendId: Long, categoryId: Long) {
        TrendDetailActivity.start(context, trendId, categoryId)
    }

    override fun openChooseGifPage(activity: Activity, type: Int) {
        ChooseGifActivity.start(activity, type)
    }

    override fun showPublishChooseDialog(activity: BaseActivity, type: Int, tag: TrendTag?) {
        // Unlike openPublishPhotoPage, this goes through TrendModuleService, and tag may be null.
        TrendModuleService.showPublishChooseDialog(activity, type, tag)
    }

    override fun getTrendAdapter(recyclerView: RecyclerView, trendList: List<TrendCategory>?): BaseRecyclerAdapter<TrendCategory, BaseViewHolder> {
        // The adapter here and the fragments below are built by TrendModuleService, and this class
        // only returns them.
        return TrendModuleService.getTrendAdapter(recyclerView, trendList)
    }

    override fun getPersonTrendListFragment(userId: Long, callback: TrendCallback?): BaseFragment {
        return TrendModuleService.getPersonTrendListFragment(userId, callback)
    }

    override fun getCpShowTrendListFragment(userId: Long, needCenterScroll: Boolean, callback: TrendCallback?): BaseFragment {
        return TrendModuleService.getCpShowTrendListFragment(userId, needCenterScroll, callback)
    }
}
