package com.brisavex.family.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.model.LocationEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.R
import recycler.BaseRecyclerAdapter

/**
 * Rows of ChooseLocationActivity: name, address line and a tick on the picked row. The whole row
 * is a child click target, which the screen listens to.
 */
class LocationAdapter(recyclerView: RecyclerView, data: List<LocationEntity>) :
    BaseRecyclerAdapter<LocationEntity, BaseViewHolder>(recyclerView, R.layout.family_item_location, data) {

    override fun convert(helper: BaseViewHolder, item: LocationEntity, position: Int, isScrolling: Boolean) {
        helper.setText(R.id.tvName, item.info01)
        helper.setText(R.id.tvAddress, item.info02)
        helper.setVisible(R.id.ivChecked, item.isSelected)
        helper.addOnClickListener(R.id.llItem)
    }
}
