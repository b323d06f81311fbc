/*
 * Binds a trend item that shows a horizontal row of topic tags followed by a "more" cell. Each
 * bind copies the tags, adds a TrendTag with isMore set, and installs a new layout manager and
 * TopicTagAdapter, so no state carries over from an earlier item. A tag cell logs a click event
 * and opens TopicActivity for that tag, and the "more" cell opens TopicListActivity.
 */
package com.brisavex.trend.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.gcssloop.widget.RCImageView
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.trend.R
import com.brisavex.trend.TopicActivity
import com.brisavex.trend.TopicListActivity
import recycler.BaseRecyclerAdapter

class TrendTagHolder(adapter: TrendAdapter) : ItemConverter<TrendAdapter, BaseViewHolder, TrendCategory>(adapter) {

    override fun convert(holder: BaseViewHolder, data: TrendCategory, position: Int, isScrolling: Boolean) {
        // The tags are copied so that adding the "more" entry leaves data.trendTags unchanged.
        val tags: MutableList<TrendTag> = ArrayList<TrendTag>()
        tags.addAll(data.trendTags)
        val rvTags = holder.getView<RecyclerView>(R.id.rcTags)
        // The context must be a BaseActivity: it supplies requestManager and is passed to the
        // activity starters.
        val activity = holder.getContext() as BaseActivity
        tags.add(TrendTag(isMore = true))
        rvTags.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val adapter = TopicTagAdapter(rvTags, activity, R.layout.trend_item_tag_topic)
        rvTags.adapter = adapter
        adapter.setItems(tags)
    }

    private class TopicTagAdapter(
        recyclerView: RecyclerView,
        private val activity: BaseActivity,
        layoutResId: Int) : BaseRecyclerAdapter<TrendTag, BaseViewHolder>(recyclerView, layoutResId, null) {

        /**
         * A null holder or item leaves the cell unbound.
         */
        override fun convert(holder: BaseViewHolder?, item: TrendTag?, position: Int, isScrolling: Boolean) {
            if (holder == null || item == null) {
                return
            }
            val ivPhoto = holder.convertView.findViewById<RCImageView>(R.id.ivPhoto)
            // Only the entry added in convert has isMore true; that cell hides the tag content and
            // shows the "more" area.
            if (item.isMore == true) {
                holder.setVisible(R.id.flContent, false) // 不显示内容区域
                holder.setVisible(R.id.flMore, true) // 显示更多区域
                holder.convertView.findViewById<FrameLayout>(R.id.flMore).setOnClickListener { v: View? ->
                    TopicListActivity.start(activity)
                }
            } else {
                holder.setVisible(R.id.ivHot, item.isTopicHot) // 是否热门
                holder.setVisible(R.id.flContent, true) // 显示内容区域
                holder.setVisible(R.id.flMore, false) // 不显示更多区域
                // Nothing is loaded when the activity's requestManager is null.
                activity.requestManager?.load(item.photo)?.placeholder(R.mipmap.trend_bg_topic_top)?.into(ivPhoto) // 加载图片
                holder.setText(R.id.tvTag, item.tagName) // 显示文字
                holder.convertView.findViewById<FrameLayout>(R.id.flContent).setOnClickListener { v: View? ->
                    UmengEvent.TrendTopicItem.click()
                    TopicActivity.open(activity, item, true)
                }
            }
        }

    }

}
