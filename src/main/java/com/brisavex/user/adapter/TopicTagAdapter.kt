/*
 * Binds each TrendTag of the horizontal tag row that TrendTagHolder sets up. Each item gets the
 * tag photo in ivTopicBg, loaded through the host activity's Glide requests with a translucent
 * color placeholder, and the tag name in tvTopic. The whole item view opens the topic screen
 * through a TopicTagClickListener, which is recreated on every bind so it holds the current tag.
 */
package com.brisavex.user.adapter

import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import app.ui.BaseActivity
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.loveparty.R
import com.brisavex.loveparty.ui.family.entity.TrendCategory
import com.brisavex.user.model.entity.TrendTag

class TopicTagAdapter(
    view: RecyclerView,
    item: TrendCategory,
    recyclerView: RecyclerView,
    layout: Int,
    datas: List<TrendTag>
) :
    BaseRecyclerAdapter2<TrendTag, BaseViewHolder>(recyclerView, layout, datas) {

    override fun convert(holder: BaseViewHolder, item: TrendTag, position: Int, isClick: Boolean) {
        // The cast requires the item to sit in a BaseActivity; any other context throws
        // ClassCastException before anything is bound.
        val baseActivity = holder.getContext() as BaseActivity
        val glide = baseActivity.glideRequests
        // Without Glide requests the image is not loaded, so a recycled item keeps its previous
        // picture.
        if (glide != null) {
            val requestBuilder = glide.load(item.photo)
            if (requestBuilder != null) {
                requestBuilder.placeholder(R.color.color_99ffffff)
                requestBuilder?.into(holder.convertView.findViewById<RCImageView>(R.id.ivTopicBg))
            }
        }
        holder.convertView.findViewById<TextView>(R.id.tvTopic).text = item.tagName
        holder.convertView.setOnClickListener(TopicTagClickListener(baseActivity, item))
    }
}
