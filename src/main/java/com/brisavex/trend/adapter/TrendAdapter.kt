/*
 * Turns a list of TrendCategory items into a sectioned list. Each numeric item type is registered
 * with a layout and a holder class. getItemViewType picks the type for each item and writes it
 * back into the item. After that first write, getItemTag and the announcement lookup see the new
 * value, not the original 2. showCategory and hideCategory flip isShow on the announcement item.
 * They redraw it only when the list is idle; otherwise the new flag is just stored until the item
 * is next bound.
 */
package com.brisavex.trend.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.trend.R
import recycler.BaseSectionAdapter

class TrendAdapter(private val recyclerView: RecyclerView, data: List<TrendCategory>): BaseSectionAdapter<TrendCategory, BaseViewHolder>(recyclerView, data) {
    var listener: TrendAdapterListener? = null
    val requestManager = AppHelper.findBaseActivity(recyclerView.context)

    var selectedIndex = -1

    init {
        // Types 2, 6, 7, 8, 10 and 11 all use this same content layout and differ only in the
        // holder class that binds it.
        val contentRes = R.layout.trend_item_content
        addItemType(2, contentRes, TrendNormalHolder::class.java)
        addItemType(3, R.layout.trend_item_trend_topic, TrendTagHolder::class.java)
        addItemType(4, R.layout.trend_item_trend_banner, TrendBannerHolder::class.java)
        //评论标题
        addItemType(5, R.layout.trend_item_comment_title, TrendCommentTitleHolder::class.java)
        //看全部评论
        addItemType(12, R.layout.trend_item_comment_target, TrendCommentTargetHolder::class.java)
        addItemType(1, R.layout.trend_item_comment, TrendCommentHolder::class.java)
        //每日真心话
        addItemType(6, contentRes, TrendTruthHolder::class.java)
        //每日声音话题
        addItemType(7, contentRes, TrendSoundHolder::class.java)
        //每日任务话题
        addItemType(8, contentRes, TrendTaskHolder::class.java)
        //每日任务话题
        addItemType(9, R.layout.trend_item_task_more, TrendTaskMoreHolder::class.java)
        //每日主题话题
        addItemType(10, contentRes, TrendLoveHolder::class.java)
        //每日签到话题
        addItemType(11, contentRes, TrendTaskDrawHolder::class.java)
        // h5投票话题
        addItemType(13, R.layout.trend_item_topic_vote_h5_enter, TrendTopicVoteH5Holder::class.java)
        // 话题历史话题
        addItemType(14, R.layout.trend_item_topic_history_enter, TrendTopicHistoryHolder::class.java)
        //口罩推荐
        addItemType(15, R.layout.trend_item_mask_recommend, TrendMaskRecommendHolder::class.java)
        // 市场推荐
        addItemType(19, R.layout.trend_item_market_recommend, TrendMarketRecommendHolder::class.java)
        //公告
        addItemType(18, R.layout.trend_item_trend_propaganda, TrendPropagandaHolder::class.java)
        //家或拆
        addItemType(20, R.layout.trend_item_family_split, TrendFamilySplitHolder::class.java)
    }

    /**
     * Only type 2 is remapped, and the flags are checked in order, so the first true flag wins.
     * For example, a trend that is both isTopicTruth and isTask becomes 6. Because the new type is
     * stored, later calls return 6 without reaching this branch. A type 2 item with none of the
     * flags stays 2 and is bound by TrendNormalHolder.
     */
    override fun getItemViewType(category: TrendCategory): Int {
        if (category.type == 2) {
            val trend = category.trendEntity
            if (trend.isTopicTruth) {
                category.type = 6
            } else if (trend.isTopicSound) {
                category.type = 7
            } else if (trend.isTask) {
                category.type = 8
            } else if (trend.isLove) {
                category.type = 10
            } else if (trend.isTaskDraw) {
                category.type = 11
            }
        }
        return category.type
    }


    /**
     * The tag is the type as text, such as "6". It includes the remapping only once
     * getItemViewType has already run for that item.
     */
    override fun getItemTag(category: TrendCategory): String {
        return category.type.toString()
    }

    /**
     * 显示公告分类
     */
    fun showCategory() {
        // Changes only the first type 18 item found; if no announcement item exists, the call does
        // nothing.
        val category = findPropagandaCategory()
        if (category != null) {
            category.isShow = true
            // While the list scrolls or computes layout, refreshItem is skipped and only the
            // isShow flag changes.
            if (!isListBusy()) {
                refreshItem(category)
            }
        }
    }

    /**
     * 隐藏公告分类
     */
    fun hideCategory(){
       val category = findPropagandaCategory()
        if (category != null) {
            category.isShow = false
            if (!isListBusy()) {
                refreshItem(category)
            }
        }
    }

    /**
     * 找到公告分类的数据模型
     */
    private fun findPropagandaCategory(): TrendCategory?{
        // A linear scan that returns the first type 18 item, or null for an empty list or one with
        // no such item.
        for (data in getData()){
            if (data.type == 18){
                return data
            }else{
                continue
            }
        }
        return null
    }

    /**
     * 列表是否繁忙
     */
    private fun isListBusy(): Boolean {
        // Busy means the scroll state is anything other than idle (dragging or settling), or a
        // layout pass is running.
        return recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout
    }


    /**
     * Implementers must supply onRefresh and onTrendClick; the two sort methods here have empty
     * bodies.
     */
    abstract class TrendAdapterListener {
        abstract fun onRefresh()
        fun onSortByHot() {}
        fun onSortByNewest() {}
        abstract fun onTrendClick(trend: PersonTrend)
    }
}
