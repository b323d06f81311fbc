/*
 * Binds a topic page's vote H5 entry row from the category's h5Entity: icon, name and description.
 * A tap asks the current TopicActivity to open its H5 page. When data or h5Entity is null, the row
 * is left exactly as it was last bound.
 */
package com.brisavex.trend.adapter

import android.widget.TextView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.trend.R
import com.brisavex.trend.TopicActivity

class TrendTopicVoteH5Holder(adapter: TrendAdapter) : ItemConverter<TrendAdapter, BaseViewHolder, TrendCategory>(adapter) {
    override fun convert(holder: BaseViewHolder?, data: TrendCategory?, position: Int, isScrolling: Boolean) {
        if (holder == null) return
        val voteH5 = data?.h5Entity ?: return
        // An empty or null photo clears the icon with resource 0, so a recycled row does not keep
        // the previous image.
        if (!voteH5.photo.isNullOrEmpty()) {
            AppHelper.getCurrentLoader()?.load(voteH5.photo)?.into(holder.convertView.findViewById<RCImageView>(R.id.ivTopicIcon))
        } else {
            holder.convertView.findViewById<RCImageView>(R.id.ivTopicIcon).setImageResource(0)
        }
        // orEmpty overwrites stale text from a recycled row even when the name or description is
        // null.
        holder.convertView.findViewById<TextView>(R.id.tvTopicName).text = voteH5.name.orEmpty()
        holder.convertView.findViewById<TextView>(R.id.tvTopicDesc).text = voteH5.desc.orEmpty()
        holder.convertView.setOnClickListener {
            val topicActivity = AppHelper.getCurrentActivity() as? TopicActivity
            topicActivity?.openH5()
        }
    }
}
