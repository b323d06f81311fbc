/*
 * Shows each QuickEntity's replyContent in a row. Both the text and the delete icon are registered
 * for clicks, so a handler can tell choosing a reply from deleting one by view id.
 */
package app.party.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.mask.model.entity.QuickEntity
import com.brisavex.party.R
import recycler.BaseRecyclerAdapter

/**
 * 描述：快捷列表展示
 */
class QuickListAdapter(private val recyclerView: RecyclerView, list: MutableList<QuickEntity>?)
    : BaseRecyclerAdapter<QuickEntity, BaseViewHolder>(recyclerView, R.layout.mask_item_quick_list, list) {
    /**
     * If either argument is null, nothing is bound and the recycled row keeps its old text.
     */
    override fun convert(helper: BaseViewHolder?, item: QuickEntity?, position: Int, isScrolling: Boolean) {
        if (helper != null && item != null) {
            helper.convertView.findViewById<TextView>(R.id.tvContent).text = item.replyContent
            helper.addOnClickListener(R.id.ivDelete)
            helper.addOnClickListener(R.id.tvContent)
        }
    }
}
