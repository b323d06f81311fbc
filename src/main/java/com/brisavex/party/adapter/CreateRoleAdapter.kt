package com.brisavex.party.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyRole
import recycler.BaseRecyclerAdapter

/**
 * One row of role cards on ChooseRoleActivity: the role's head and name; on the user's own list
 * ([mine]) also the review state (status 90: not approved). [recentList] is the screen's
 * recent-roles list, which every list of the screen is handed.
 */
class CreateRoleAdapter(
    private val mine: Boolean,
    val recentList: RecyclerView,
    data: List<PartyRole>
) : BaseRecyclerAdapter<PartyRole, BaseViewHolder>(recentList, R.layout.party_item_create_role, data.toMutableList()) {

    override fun convert(helper: BaseViewHolder?, item: PartyRole?, position: Int, isScrolling: Boolean) {
        if (helper == null || item == null) return
        val head = helper.getView<ImageView>(R.id.ivCreateRoleHead)
        Glide.with(head).load(item.roleHead).into(head)
        helper.setText(R.id.tvCreateRoleName, item.roleName)
        val status = helper.getView<View>(R.id.tvCreateRoleStatus)
        if (mine && item.status == 90) {
            helper.setText(R.id.tvCreateRoleStatus, "审核未通过")
            status.visibility = View.VISIBLE
        } else {
            status.visibility = View.GONE
        }
    }

    fun remove(position: Int) {
        removeAt(position)
    }
}
