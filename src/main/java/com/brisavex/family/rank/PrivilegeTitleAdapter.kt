/*
 * Shows privilege names in the family_item_title_permission layout by putting each item's name
 * into its tvLv TextView.
 */
package com.brisavex.family.rank

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.BaseActivity
import com.brisavex.base.model.entity.family.PrivilegeEntity
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.R

class PrivilegeTitleAdapter(activity: BaseActivity, recyclerView: RecyclerView, list: List<PrivilegeEntity.Privilege>):
        BaseListAdapter<PrivilegeEntity.Privilege, BaseViewHolder>(recyclerView,
    R.layout.family_item_title_permission, list) {
    override fun convert(helper: BaseViewHolder?, item: PrivilegeEntity.Privilege?, position: Int, isScrolling: Boolean) {
        // Every step is null-safe: a null holder or a missing tvLv does nothing, and a null item
        // sets the text to null.
        helper?.convertView?.findViewById<TextView?>(R.id.tvLv)?.text = item?.name
    }
}
