/*
 * Binds the comment title row of a trend's detail list: the comment count and two sort tabs. When
 * the row sits in TrendDetailActivity, convert reads the activity's sub mode and toggle recolors
 * the tabs to match it. The tab listeners write the mode back through setSubMode. The tabs and
 * their listeners are shown only when the count is above zero.
 */
package com.brisavex.user.adapter

import android.view.View
import android.widget.TextView
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.base.view.recyclerview.holder.ItemConverter as BaseAdapterHolder
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.loveparty.ui.family.entity.TrendCategory
import com.brisavex.user.trend.TrendDetailActivity

class TrendCommentTitleHolder(adapter: BaseRecyclerAdapter2<*, *>) :
            BaseAdapterHolder<BaseRecyclerAdapter2<*, *>,BaseViewHolder,TrendCategory> (adapter){
    override fun convert(holder: BaseViewHolder, data: TrendCategory, position: Int, isClick: Boolean) {

        // Outside TrendDetailActivity the tab colors are not touched, so a recycled view keeps its
        // previous styling.
        if (holder.getContext() is TrendDetailActivity) {
            val activity = holder.getContext() as TrendDetailActivity
            toggle(activity.isSubMode(), holder.convertView)
        }
        // A count of 0 is still shown as "0"; only the tabs below are hidden.
        holder.setText(R.id.tvCommentCount, data!!.getCommentCount().toString())

        if (data.getCommentCount() > 0) {
            holder.setVisible(R.id.tvNewest, true)
            holder.setVisible(R.id.tvHot, true)

            // New listeners are built on every bind so that each one refers to the holder now
            // bound.
            holder.setOnClickListener(R.id.tvNewest, NewestSortClickListener(holder))
            holder.setOnClickListener(R.id.tvHot, HotSortClickListener(holder))
        } else {
            holder.setVisible(R.id.tvNewest, false)
            holder.setVisible(R.id.tvHot, false)
        }
    }

    // Highlights the tab of the selected sort order and dims the other one
    private fun toggle(subMode: Boolean, itemView: View?) {
        // true makes tvNewest white with the comm_ic_coner drawable on its left and tvHot grey
        // with no drawable, and false swaps these roles. Each branch sets color and drawable on
        // both tabs, so no styling from an earlier bind survives.
        if (subMode) {
            // itemView must be non-null here, or the !! throws.
            itemView!!.findViewById<TextView>(R.id.tvNewest)
                .setTextColor(ResourceHelper.getInstance().getColor(R.color.color_ffffff))

            itemView.findViewById<TextView>(R.id.tvNewest)
                .setCompoundDrawablesWithIntrinsicBounds(
                    ResourceHelper.getInstance().getDrawable(R.drawable.comm_ic_coner), null, null, null
                )

            itemView.findViewById<TextView>(R.id.tvHot)
                .setTextColor(ResourceHelper.getInstance().getColor(R.color.color_999999))

            itemView.findViewById<TextView>(R.id.tvHot)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {

            itemView!!.findViewById<TextView>(R.id.tvHot)
                .setTextColor(ResourceHelper.getInstance().getColor(R.color.color_ffffff))

            itemView.findViewById<TextView>(R.id.tvHot)
                .setCompoundDrawablesWithIntrinsicBounds(
                    ResourceHelper.getInstance().getDrawable(R.drawable.comm_ic_coner), null, null, null
                )

            itemView.findViewById<TextView>(R.id.tvNewest)
                .setTextColor(ResourceHelper.getInstance().getColor(R.color.color_999999))

            itemView.findViewById<TextView>(R.id.tvNewest)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
