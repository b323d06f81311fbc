/*
 * Draws one timeline marker, chosen by splitType. Type 1 hides the top line but shows the dot and
 * date. Type 2 shows all three. Any other value removes all three from the layout.
 */
package com.brisavex.trend.adapter

import android.view.View
import android.widget.TextView
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.trend.R

class TrendFamilySplitHolder(adapter: TrendAdapter) : ItemConverter<TrendAdapter, BaseViewHolder, TrendCategory>(adapter) {
    override fun convert(holder: BaseViewHolder, category: TrendCategory, position: Int, isScrolling: Boolean) {
        val topLine = holder.getView<View>(R.id.ivLineTop)
        val ivPoint = holder.getView<View>(R.id.ivLineDot)
        val tvTopDate = holder.getView<TextView>(R.id.tvTopDate)
        when(category.splitType){
            1->{//拆
                // INVISIBLE keeps the line's space, so the dot and date stay in the same place as
                // in type 2.
                topLine.visibility = View.INVISIBLE
                ivPoint.visibility = View.VISIBLE
                tvTopDate.visibility = View.VISIBLE
                tvTopDate.text = category.splitDate
            }
            2->{//家
                topLine.visibility = View.VISIBLE
                ivPoint.visibility = View.VISIBLE
                tvTopDate.visibility = View.VISIBLE
                tvTopDate.text = category.splitDate
            }
            else->{
                topLine.visibility = View.GONE
                ivPoint.visibility = View.GONE
                tvTopDate.visibility = View.GONE
            }
        }
    }
}
