/*
 * Binds the comment header: the count text plus hot and newest sort buttons, which are visible
 * only when commentCount is above zero. Inside TrendDetailActivity, the hot button calls
 * showComments(false), newest calls showComments(true), and tapping llComment scrolls to the
 * comments. Elsewhere, the buttons go to the adapter listener's sort callbacks. The highlight on
 * the buttons is set by toggle from isCommentsLoaded, and only within that activity. Outside it,
 * the buttons keep whatever colors the layout or an earlier bind gave them.
 */
package com.brisavex.trend.adapter

import android.view.View
import android.widget.TextView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.trend.R
import com.brisavex.user.trend.TrendDetailActivity

class TrendCommentTitleHolder(adapter: TrendAdapter):
        ItemConverter<TrendAdapter, BaseViewHolder, TrendCategory>(adapter) {
    override fun convert(holder: BaseViewHolder, data: TrendCategory, position: Int, isScrolling: Boolean) {
        if (holder.context is TrendDetailActivity) {
            val activity = holder.context as? TrendDetailActivity
            if (activity != null) {
                toggle(activity.isCommentsLoaded(), holder.convertView)
                holder.getView<View>(R.id.llComment).setOnClickListener {
                    activity.scrollToComments()
                }
            }
        }
        // The count is always written, so a count of 0 still shows "0" while both sort buttons are
        // hidden.
        holder.setText(R.id.tvCommentCount, data.commentCount.toString())
        val isShow = data.commentCount > 0
        val tvHot = R.id.tvHot
        val tvNewest = R.id.tvNewest
        if (isShow){
            holder.setVisible(tvHot,true)
            holder.setVisible(tvNewest,true)
            holder.setOnClickListener(tvHot){
                if (holder.context is TrendDetailActivity) {
                    (holder.context as TrendDetailActivity).showComments(false)
                }else{
                    adapter.listener?.onSortByHot()
                }
            }
            holder.setOnClickListener(tvNewest){
                if (holder.context is TrendDetailActivity) {
                    (holder.context as TrendDetailActivity).showComments(true)
                }else{
                    adapter.listener?.onSortByNewest()
                }
            }
        }else{
            holder.setVisible(tvHot,false)
            holder.setVisible(tvNewest,false)
        }
    }

    /**
     * When isLoad is true, newest gets the gray_22 color and the flag icon, and hot gets gray_99
     * with no icon; false does the reverse. Both icon variables load the same
     * trend_ic_comment_flag drawable. Colors and drawables are looked up again on every call.
     */
    private fun toggle(isLoad: Boolean , view: View){
        val tvHot = R.id.tvHot
        val tvNewest = R.id.tvNewest
        val lightColor = AppHelper.getColor(R.color.gray_22)
        val grayColor = AppHelper.getColor(R.color.gray_99)
        val mipmapNewest = AppHelper.getDrawable(R.mipmap.trend_ic_comment_flag)
        val mipmapHit = AppHelper.getDrawable(R.mipmap.trend_ic_comment_flag)

        if (isLoad) {
            view.findViewById<TextView>(tvNewest).setTextColor(lightColor)
            view.findViewById<TextView>(tvNewest).setCompoundDrawablesWithIntrinsicBounds(mipmapNewest, null, null, null)

            view.findViewById<TextView>(tvHot).setTextColor(grayColor)
            view.findViewById<TextView>(tvHot).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        } else {
            view.findViewById<TextView>(tvHot).setTextColor(lightColor)
            view.findViewById<TextView>(tvHot).setCompoundDrawablesWithIntrinsicBounds(mipmapHit, null, null, null)
            view.findViewById<TextView>(tvNewest).setTextColor(grayColor)
            view.findViewById<TextView>(tvNewest).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
