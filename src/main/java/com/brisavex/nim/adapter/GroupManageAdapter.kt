/*
 * Lists groups by name for the group manage screen. Delete calls the owning activity's deleteGroup
 * with the bound group, while rename taps are registered as child clicks for the adapter's
 * item-child listener.
 */
package com.brisavex.nim.adapter

import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.GroupManageActivity
import com.brisavex.nim.R
import com.brisavex.nim.model.Group

class GroupManageAdapter(activiy : GroupManageActivity, recyclerView: RecyclerView, list: MutableList<Group>?) : BaseRecyclerAdapter<Group, BaseViewHolder>(recyclerView, R.layout.nim_item_group_manage, list) {

    private val activity = activiy

    override fun convert(holder: BaseViewHolder?, group: Group?, position: Int, isScrolling: Boolean) {
        // A null holder or item leaves the row unbound.
        if (holder == null || group == null) return
        holder.setText(R.id.tvName, group.groupName)
        holder.setOnClickListener(R.id.btnDelete) {
            activity.deleteGroup(group)
        }
        holder.addOnClickListener(R.id.tvRename)
    }
}
