/*
 * Binds a drawing-task trend: it shows the step's topicAnswer inside a prompt and loads the image
 * from danceStep.answer into ivDraw.
 */
package com.brisavex.trend.adapter

import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.trend.R

class TrendTaskDrawHolder(adapter: TrendAdapter) : TrendBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.trend_item_task_draw
    }

    override fun onBindView(holder: BaseViewHolder, data: TrendCategory, position: Int) {
        // The bind stops early when the adapter has no requestManager, so neither the text nor the
        // image is set.
        val activity = adapter.requestManager ?: return
        val view = holder.itemView
        val trend = data.trendEntity
        view.findViewById<TextView>(R.id.tvAnswer).text = "画一个\"${trend.danceStep.topicAnswer}\""
        activity.requestManager?.load(trend.danceStep.answer)?.into(view.findViewById<ImageView>(R.id.ivDraw))
    }

}
