/*
 * Binds the topic history row. No data is shown; the only effect is that tapping the row opens the
 * history view of the current TopicActivity. If the foreground activity is of some other type, the
 * tap does nothing.
 */
package com.brisavex.trend.adapter

import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.trend.TopicActivity

class TrendTopicHistoryHolder(adapter: TrendAdapter) :
    ItemConverter<TrendAdapter, BaseViewHolder, TrendCategory>(adapter) {
    override fun convert(holder: BaseViewHolder?, data: TrendCategory?, position: Int, isScrolling: Boolean) {
        if (holder == null) return
        holder.convertView.setOnClickListener {
            val topicActivity = AppHelper.getCurrentActivity() as? TopicActivity
            topicActivity?.openHistory()
        }
    }
}
