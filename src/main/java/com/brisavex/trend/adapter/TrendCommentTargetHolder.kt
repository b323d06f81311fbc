/*
 * Binds the comment footer links. Both are shown only when commentCount is above zero. Inside
 * TrendDetailActivity one link calls reloadAll and the other refreshComments. In any other context
 * their clicks do nothing.
 */
package com.brisavex.trend.adapter

import android.view.View
import android.widget.TextView
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.trend.R
import com.brisavex.user.trend.TrendDetailActivity

class TrendCommentTargetHolder(adapter: TrendAdapter):
    ItemConverter<TrendAdapter, BaseViewHolder, TrendCategory>(adapter) {
    override fun convert(holder: BaseViewHolder?, category: TrendCategory?, position: Int, isScrolling: Boolean) {
        // A null holder or category leaves the row exactly as it was last bound.
        if (holder == null || category == null) return
        // A count of 0 or below hides both links with GONE. Click listeners set on an earlier bind
        // stay attached, but the views are hidden.
        if (category.commentCount > 0) {
            holder.convertView.findViewById<TextView>(R.id.tvCheckAllComments).visibility = View.VISIBLE
            holder.convertView.findViewById<TextView>(R.id.tvCheckCommentsBefore).visibility = View.VISIBLE
            holder.convertView.findViewById<TextView>(R.id.tvCheckAllComments).setOnClickListener {
                if (holder.context is TrendDetailActivity) {
                    (holder.context as TrendDetailActivity).reloadAll()
                }
            }
            holder.convertView.findViewById<TextView>(R.id.tvCheckCommentsBefore).setOnClickListener {
                if (holder.context is TrendDetailActivity) {
                    (holder.context as TrendDetailActivity).refreshComments()
                }
            }
        } else {
            holder.convertView.findViewById<TextView>(R.id.tvCheckAllComments).visibility = View.GONE
            holder.convertView.findViewById<TextView>(R.id.tvCheckCommentsBefore).visibility = View.GONE
        }
    }
}
