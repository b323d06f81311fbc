/*
 * Binds TrendTask cards by choosing the background from taskType, setting the task name, and
 * listing every item's description. A child click is registered on llBg for the base adapter's
 * click handling.
 */
package com.brisavex.trend.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.model.entity.trend.TrendTask
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.trend.R
import recycler.BaseRecyclerAdapter

class SongPlayAdapter(recyclerView: RecyclerView, list: MutableList<TrendTask>?) :
        BaseRecyclerAdapter<TrendTask, BaseViewHolder>(recyclerView, R.layout.trend_adapter_song_play, list) {
    override fun convert(help: BaseViewHolder?, item: TrendTask?, position: Int, isScrolling: Boolean) {
        // Only taskType 2 gets the sing background; any other value, including a null item, gets
        // the other one.
        if (item?.taskType == 2) {
            help?.setBackgroundRes(R.id.llBg, R.drawable.trend_bg_item_sing)
        } else {
            help?.setBackgroundRes(R.id.llBg, R.drawable.trend_bg_item_piaxi)
        }
        help?.setText(R.id.tvName, item?.taskName)
        // When items is null, tvContent keeps whatever text it had.
        item?.items?.let {
            var content = ""
            for (taskItem in it) {
                // Each description is followed by a newline, so items "a" and "b" give "a\nb\n",
                // with the trailing newline kept.
                content += taskItem.itemDesc + "\n"
            }
            help?.setText(R.id.tvContent, content)
        }
        help?.addOnClickListener(R.id.llBg)
    }
}
