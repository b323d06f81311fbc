/*
 * Shows QuickEntity reply texts in rows and registers only the text view for clicks, so these rows
 * offer picking a reply but no delete action.
 */
package app.party.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.mask.model.entity.QuickEntity
import com.brisavex.party.R
import recycler.BaseRecyclerAdapter

/**
 * 描述：快速回复列表
 */
class QuickReplyAdapter(private val recyclerView: RecyclerView, list: MutableList<QuickEntity>?)
    : BaseRecyclerAdapter<QuickEntity, BaseViewHolder>(recyclerView, R.layout.mask_item_quick_reply, list) {
    /**
     * A null holder or item skips binding, leaving the row's earlier content in place.
     */
    override fun convert(helper: BaseViewHolder?, item: QuickEntity?, position: Int, isScrolling: Boolean) {
        if (helper != null && item != null) {
            helper.convertView.findViewById<TextView>(R.id.tvContent).text = item.replyContent
            helper.addOnClickListener(R.id.tvContent)
        }
    }
}
