package com.brisavex.party.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.RoleClassifyEntity
import recycler.BaseRecyclerAdapter

/**
 * The category tabs of PartyChoiceActivity: one name a row, the selected one marked; a tap on the
 * name reaches the screen's ItemChildClickListener.
 */
class RoleClassifyAdapter(
    recyclerView: RecyclerView,
    data: List<RoleClassifyEntity>
) : BaseRecyclerAdapter<RoleClassifyEntity, BaseViewHolder>(recyclerView, R.layout.party_item_role_classify, data.toMutableList()) {

    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: RoleClassifyEntity?, position: Int, isScrolling: Boolean) {
        if (helper == null || item == null) return
        helper.setText(R.id.tvRoleClassify, item.typeName)
        helper.setSelected(R.id.tvRoleClassify, position == selectedPosition)
        helper.addOnClickListener(R.id.tvRoleClassify)
    }
}
