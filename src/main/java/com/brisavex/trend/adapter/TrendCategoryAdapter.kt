/*
 * Drives a trend feed list with many row kinds, each keyed by an integer type. The init block maps
 * every type to a layout and a holder class. getViewType hands back each item's type and first
 * narrows generic type-2 trends into subtypes by their flags. The banner row, type 4, is expected
 * at position 0, where expandFirstBanner and collapseFirstBanner toggle its isShow and redraw only
 * that row. Any type getViewType can return needs a matching addItemType registration in init.
 */
package com.brisavex.trend.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.library.ResourceHelper
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.adapter.BaseMultiItemAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.trend.R

class TrendCategoryAdapter (recyclerView: RecyclerView, list: List<TrendCategory>) :
    BaseMultiItemAdapter<TrendCategory, BaseViewHolder>(recyclerView, list) {
    /**
     * This is resolved once, in init, from the RecyclerView's context.
     */
    val appUtil: BaseActivity

    /**
     * The key is only the type, so all items of one type share the same key.
     */
    override fun getItemKey(item: TrendCategory): String {
        return item.type.toString()
    }

    /**
     * The item's type is overwritten in place, and the first matching flag wins. Example: a trend
     * with both isTopicSound and isTask becomes 7. On later calls the item already reads 7, so the
     * branch is skipped. A type-2 item with none of these flags stays 2.
     */
    override fun getViewType(item: TrendCategory): Int {
        if (item.type == 2) {
            val trend = item.trendEntity
            if (trend.isTopicTruth) {
                item.type = 6
            } else if (trend.isTopicSound) {
                item.type = 7
            } else if (trend.isTask) {
                item.type = 8
            } else if (trend.isLove) {
                item.type = 10
            } else if (trend.isTaskDraw) {
                item.type = 11
            }
        }
        return item.type
    }

    /**
     * This does nothing unless the context is valid and the first item is a type-4 banner.
     */
    fun expandFirstBanner() {
        if (CommUtil.Companion.isContextValid(getContext())) {
            if ((getItem(0) as TrendCategory).type == 4) {
                (getItem(0) as TrendCategory).isShow = true
                refreshItem(0)
            }
        }
    }

    /**
     * This is the counterpart of expandFirstBanner. It clears isShow on the type-4 banner at
     * position 0 and refreshes only that row.
     */
    fun collapseFirstBanner() {
        if (CommUtil.Companion.isContextValid(getContext())) {
            if ((getItem(0) as TrendCategory).type == 4) {
                (getItem(0) as TrendCategory).isShow = false
                refreshItem(0)
            }
        }
    }

    /**
     * banner切换
     */
    fun onBannerChanged(position: Int) {

    }

    /**
     * Types 2, 6, 7, 8, 10 and 11 share trend_item_content and differ only in holder class. That
     * lets the subtypes chosen in getViewType reuse one layout. The other types arrive in the data
     * already set.
     */
    init {
        appUtil = ResourceHelper.getActivity(recyclerView.context)
        addItemType(
            2,
            R.layout.trend_item_content,
            TrendNormalHolder::class.java
        )
        addItemType(
            3,
            R.layout.trend_item_topiclist,
            TrendTagHolder::class.java
        )
        addItemType(
            4,
            R.layout.trend_item_trend_bannerlist,
            TrendBannerHolder::class.java
        )
        addItemType(
            5,
            R.layout.trend_item_comment_title,
            TrendCommentTitleHolder::class.java
        )
        addItemType(
            12,
            R.layout.trend_item_comment_target,
            TrendCommentTargetHolder::class.java
        )
        addItemType(
            1,
            R.layout.trend_item_comment,
            TrendCommentHolder::class.java
        )
        addItemType(
            6,
            R.layout.trend_item_content,
            TrendTruthHolder::class.java
        )
        addItemType(
            7,
            R.layout.trend_item_content,
            TrendSoundHolder::class.java
        )
        addItemType(
            8,
            R.layout.trend_item_content,
            TrendTaskHolder::class.java
        )
        addItemType(
            9,
            R.layout.trend_item_task_more,
            TrendTaskMoreHolder::class.java
        )
        addItemType(
            10,
            R.layout.trend_item_content,
            TrendLoveHolder::class.java
        )
        addItemType(
            11,
            R.layout.trend_item_content,
            TrendTaskDrawHolder::class.java
        )
        addItemType(
            13,
            R.layout.trend_item_topic_vote_h5_enter,
            TrendTopicVoteH5Holder::class.java
        )
        addItemType(
            14,
            R.layout.trend_item_topic_history_enter,
            TrendTopicHistoryHolder::class.java
        )
        addItemType(
            15,
            R.layout.trend_item_mask_recommend,
            TrendMaskRecommendHolder::class.java
        )

    }
}
