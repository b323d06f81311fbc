/*
 * Binds each MemberItem row with a name, an avatar, an optional selection checkbox and a family
 * level badge. The badge data comes from FamilyManager, so a row shows a level only when its
 * member belongs to the family and room that FamilyManager currently holds. Whether the checkbox
 * is used is fixed per adapter by showCheckBox.
 */
package com.brisavex.nim.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.PrivilegeEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.loveparty.view.FamilyLvView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import recycler.BaseRecyclerAdapter
import mention.MemberItem

class AitMemberAdapter(recyclerView: RecyclerView, data: List<MemberItem<*>>, private val showCheckBox: Boolean)
    : BaseRecyclerAdapter<MemberItem<*>, BaseViewHolder>(recyclerView, R.layout.nim_ait_item_member, data) {


    override fun convert(helper: BaseViewHolder?, item: MemberItem<*>?, position: Int, isScrolling: Boolean) {
        // A null holder or item skips binding entirely, so the recycled view keeps whatever it
        // showed before.
        val holder = helper ?: return
        val memberItem = item ?: return
        // Rows with no member object have their views cleared and are otherwise left unbound.
        if (memberItem.getItem() == null) {
            holder.setText(R.id.item_name, "")
            holder.getView<ImageView>(R.id.item_avatar).setImageDrawable(null)
            holder.getView<FamilyLvView>(R.id.familyLvView).visibility = View.GONE
            if (showCheckBox) {
                holder.setChecked(R.id.cbCheck, false)
            }
            return
        }

        // When showCheckBox is false the checkbox visibility is never touched here, so it stays as
        // the layout defines it.
        if (showCheckBox) {
            holder.setVisible(R.id.cbCheck, true)
            holder.setChecked(R.id.cbCheck, memberItem.isSelected())
        }


        val lv = helper.getView<FamilyLvView>(R.id.familyLvView)
        var familyMember: PrivilegeEntity? = null
        // Both ids must match. If there is no current family, the right side of the room
        // comparison is null, and only an item with a null room id could still pass it.
        if(memberItem.getFamilyId() == FamilyManager.getCurrentFamilyId() && memberItem.getRoomId() == FamilyManager.getCurrentFamily()?.roomId ){
            // The privilege lookup is keyed by the uid converted from the account string. A null
            // result hides the badge below.
            familyMember = FamilyManager.getPrivilegeOfMember(AccountFormatter.toUid(memberItem.getAccount()))
        }
        if (familyMember != null) {
            lv.visibility = View.VISIBLE
            lv.setLv(familyMember.level)
            lv.setText(familyMember.levelName)
        } else {
            lv.visibility = View.GONE
        }

        val imageView = helper.getView<ImageView>(R.id.item_avatar)
        val avatar = memberItem.getAvatar()
        AppHelper.loadAvatarSized(avatar, imageView)
        helper.setText(R.id.item_name, memberItem.getNickname())
        // Only rows with a member object reach this point, so rows cleared above never register
        // item_root for clicks.
        helper.addOnClickListener(R.id.item_root)
    }


}
