/*
 * Section adapter for followed items that maps each entity's type to one of two registered
 * layouts: 3 for tags and 1 for people. The view type comes from getItemType, and getItemKey gives
 * each entity a key.
 */
package app.user.adapter

import androidx.recyclerview.widget.RecyclerView
import recycler.BaseSectionAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.AttentionActivity
import com.brisavex.user.R
import com.brisavex.user.adapter.AttentionPersonHolder
import com.brisavex.user.adapter.AttentionTagHolder
import com.brisavex.user.model.entity.AttentionEntity

class AttentionAdapter(recyclerView: RecyclerView, mDatas: List<AttentionEntity>?) :
    BaseSectionAdapter<AttentionEntity, BaseViewHolder>(
        recyclerView, mDatas
    ) {
    val activity: AttentionActivity

    init {
        // Precondition: the RecyclerView's context must be an AttentionActivity, or this cast
        // throws.
        activity = recyclerView.context as AttentionActivity
        // 3: 标签, 1: 关注的人
        registerItemType(3, R.layout.usr_item_label, AttentionTagHolder::class.java)
        registerItemType(1, R.layout.usr_item_attention_person, AttentionPersonHolder::class.java)
    }

    override fun getItemType(data: AttentionEntity?): Int {
        // Type 2 becomes 3, and a null entity or null type also becomes 3; for example type 2 uses
        // the tag layout. Other values are returned unchanged.
        var type = data?.type
        // 类型2按标签显示
        if (type != null && type == 2) type = 3
        return type ?: 3
    }

    protected override fun getItemKey(data: AttentionEntity?): String {
        // The key is the entity's toString() text, or "null" for a null entity.
        return data.toString()
    }
}
