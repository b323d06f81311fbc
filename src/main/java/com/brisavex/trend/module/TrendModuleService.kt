/*
 * Connects the host app to the trend screens. parseWebScheme turns scheme hosts and their params
 * into screen launches. The factory methods build the trend list adapter and the CP show and
 * personal list fragments with their callbacks attached. goBanner routes a banner tap by its type
 * and, when asked, reports the click. Home changes trigger a sync of joined circles.
 */
package com.brisavex.trend.module

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.trend.action.TrendActions
import app.bridge.HostCallbacks
import collect.EventCollector
import app.trend.dialog.PublishChooseHelper
import recycler.BaseRecyclerAdapter
import app.ui.BaseActivity
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.TrendCallback
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.trend.TrendBanner
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.toInt
import com.brisavex.base.util.toLong
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.trend.PublishAudioActivity
import com.brisavex.trend.PublishPhotoActivity
import com.brisavex.trend.PublishVideoActivity
import com.brisavex.trend.PublishVoteActivity
import com.brisavex.trend.TopicActivity
import com.brisavex.user.trend.TrendDetailActivity
import com.brisavex.trend.TrendListFragment
import com.brisavex.trend.adapter.TrendAdapter
import com.brisavex.trend.model.entity.TrendPreferences

/**
 * Description: 动态模块服务
 */
object TrendModuleService : HostCallbacks {

    /**
     * No setup is needed when the host initialises this module.
     */
    override fun onInit() {
    }


    /**
     * Returns false only for an unknown host while a live activity exists. With no live activity
     * nothing is opened, yet the result is still true. Known hosts also return true even when
     * their params lead to no launch.
     */
    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        val activity = AppHelper.getCurrentActivity()
        if (null != activity && activity.isActivityAlive()) {
            when (host) {
                "circleDetail" -> { //动态详情
                    TrendDetailActivity.startWithIds(activity, params["circleId"].toLong())
                }
                "gocirclepublish" -> { //带Tag标签发布
                    // At least three params are required, and the tag is read from the tagid and
                    // tagname keys.
                    if (params.size >= 3) {
                        val tag = TrendTag(params["tagid"].toLong(), 10, params["tagname"].toString())
                        // The tag is stored globally before launching the screen. Readers of
                        // TrendPreferences.trendTag only see it while trendType is 3.
                        TrendPreferences.trendTag = tag
                        // Types 1 to 4 open photo, audio, video and vote publishing. Any other
                        // type opens nothing, but the tag has already been stored.
                        when (params["type"].toInt()) {
                            1 -> {
                                PublishPhotoActivity.start(activity)
                            }
                            2 -> {
                                PublishAudioActivity.launch(activity)
                            }
                            3 -> {
                                PublishVideoActivity.start(activity)
                            }
                            4 -> {
                                PublishVoteActivity.start(activity)
                            }
                        }
                    }
                }
                "circleTopic", "circleTag" -> {  //话题详情
                    // topicId wins when both keys are present, and tagId is used otherwise. The
                    // boolean passed on tells topic links apart from tag links.
                    val topicId = (params["topicId"] ?: params["tagId"]).toLong()
                    if (topicId > 0) {
                        TopicActivity.openWithTagId(activity, (host == "circleTopic"), topicId)
                    }
                }
                else -> return false
            }
        }
        return true
    }

    /**
     * 获取动态列表适配器
     *
     * @param recyclerView 列表
     * @param dataList     数据
     * @return 动态列表适配器
     */
    fun getTrendAdapter(recyclerView: RecyclerView, dataList: List<TrendCategory>?): BaseRecyclerAdapter<TrendCategory, BaseViewHolder> {
        // A null list is replaced with a new empty ArrayList, so the adapter always gets a list.
        return TrendAdapter(recyclerView, dataList ?: ArrayList())
    }

    /**
     * 显示图片发布弹窗
     *
     * @param context 上下文
     * @param tag     标签
     */
    fun showPublishPhotoDialog(context: Context, tag: TrendTag) {
        PublishChooseHelper.openPhotoPublish(context, tag)
    }

    /**
     * With the defaults, type 0 and no tag are passed to the chooser.
     */
    fun showPublishChooseDialog(activity: BaseActivity, type: Int = 0, tag: TrendTag? = null) {
        PublishChooseHelper.openPublish(activity, type, tag)
    }

    /**
     * 动态banner跳转（即详情）
     *
     * @param item      banner数据
     * @param activity  当前activity
     * @param clickFrom 为1时上报点击
     */
    fun goBanner(item: TrendBanner, activity: BaseActivity, clickFrom: Int = 0) {
        // Branches are tested in order, and only the first match runs. Types 2 to 4 also need a
        // positive circleId and type 1 a non-blank address; a banner failing its own condition
        // falls through to the dress check. Type 5 opens the family page without checking
        // circleId.
        if (item.type == 1 && StringUtil.isNotBlank(item.address)) {
            //跳转h5
            WebViewActivity.open(activity, item.address, true)
            // Only the web banner reports its bannerId; the circle, topic and family branches
            // report circleId instead.
            if (1 == clickFrom) {
                val model = ExtensionModel(item.bannerId, 1, item.bannerName)
                EventCollector.Holder.instance.report(model = model)
                UmengEvent.BannerAdvertising.click()
            }
        } else if (item.type == 2 && item.circleId > 0) {
            //跳转动态详情
            TrendDetailActivity.startWithIds(activity, item.circleId)
            if (1 == clickFrom) {
                val model = ExtensionModel(item.circleId, 1, item.bannerName)
                EventCollector.Holder.instance.report(model = model)
                UmengEvent.BannerAdvertising.click()
            }
        } else if ((item.type == 3 || item.type == 4) && item.circleId > 0) {
            //跳转话题
            TopicActivity.openWithTagId(activity, (item.type == 3), item.circleId, true)
            if (1 == clickFrom) {
                val model = ExtensionModel(item.circleId, 1, item.bannerName)
                EventCollector.Holder.instance.report(model = model)
                UmengEvent.BannerAdvertising.click()
            }
        } else if (item.type == 5) {
            //跳转家族
            AppRouter.openFamilyDetailPage(activity, item.circleId)
            if (1 == clickFrom) {
                val model = ExtensionModel(item.circleId, 1, item.bannerName)
                EventCollector.Holder.instance.report(model = model)
                UmengEvent.BannerAdvertising.click()
            }
        } else if (item.dress != null) {
            //展示装扮套装
            AppRouter.showVirtualSuitesDialog(activity, "suiteTag", item.dressAll ?: listOf(item.dress!!))
            // A click is reported only when dressAll is present and contains an entry with sex 1.
            // A banner with only dress shows the dialog but is never reported.
            if (1 == clickFrom && null != item.dressAll) {
                val dress = item.dressAll!!.firstOrNull { it.sex == 1 }
                if (null != dress) {
                    // The description falls back to "装扮" when the dress has none.
                    val model = ExtensionModel(dress.dressId, 2, dress.dressDesc ?: "装扮")
                    EventCollector.Holder.instance.report(model = model)
                    UmengEvent.BannerAdvertising.click()
                }
            }
        }
    }

    /**
     * 获取CP秀顶级fragment
     *
     * @param topicId            话题id
     * @param hasReadTopicMaster 是否读过话题
     * @param callback           数据监听
     * @return CP秀顶级fragment
     */
    fun getCpShowTrendListFragment(topicId: Long, hasReadTopicMaster: Boolean, callback: TrendCallback?): BaseFragment {
        // hasReadTopicMaster is passed on as isMasterSend. The callback is attached after creation
        // and may be null.
        val fragment = TrendListFragment.newInstance(TrendListFragment.Params(13, topicId, isMasterSend = hasReadTopicMaster))
        fragment.setCallback(callback)
        return fragment
    }

    /**
     * 获取个人动态顶级fragment
     *
     * @param userId           个人Id
     * @param listener         数据监听
     * @return 个人动态顶级fragment
     */
    fun getPersonTrendListFragment(userId: Long, listener: TrendCallback?): BaseFragment {
        // Same build as the CP show fragment, but with the user id in place of the topic id and no
        // master flag.
        val fragment = TrendListFragment.newInstance(TrendListFragment.Params(5, userId))
        fragment.setCallback(listener)
        return fragment
    }

    /**
     * Login state changes need no action here.
     */
    override fun onLogChanged(logged: Boolean) {

    }

    /**
     * Joined circles are synced only when the home screen becomes main; the other direction does
     * nothing.
     */
    override fun onHomeChanged(isMain: Boolean) {
        if (isMain) {
            TrendActions.syncJoinedCircles()
        }
    }


}
