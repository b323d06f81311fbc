/*
 * Binds each privilege item's name into the tvLv text of a permission title row; this adapter
 * registers no click listeners.
 */
package app.family.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.model.entity.family.PrivilegeEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.R
import app.ui.BaseActivity
import recycler.BaseRecyclerAdapter

/**
 * 权益
 */
class PrivilegeTitleAdapter(
        private val activity: BaseActivity,
        recyclerView: RecyclerView,
        data: List<PrivilegeEntity.Privilege>?
) : BaseRecyclerAdapter<PrivilegeEntity.Privilege, BaseViewHolder>(
        recyclerView, R.layout.family_item_title_permission, data
) {
    override fun convert(helper: BaseViewHolder?,
                         item: PrivilegeEntity.Privilege?,
                         position: Int,
                         isScrolling: Boolean) {

        // The safe calls make a null holder a no-op. A null item sets the text to null, which
        // blanks the name a recycled row showed before.
        helper?.convertView?.findViewById<TextView>(R.id.tvLv)?.text = item?.name

    }
}
