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

/**
 * Lists members for an @ mention; showCheckBox turns on the per-row selection box.
 */
class AitMemberAdapter(recyclerView: RecyclerView, data: List<MemberItem<*>>, private val showCheckBox: Boolean)
    : BaseRecyclerAdapter<MemberItem<*>, BaseViewHolder>(recyclerView, R.layout.nim_ait_item_member, data) {


    override fun convert(helper: BaseViewHolder?, item: MemberItem<*>?, position: Int, isScrolling: Boolean) {
        val helper1 = helper ?: return
        val item1 = item ?: return
        // Rows with no member object have their views cleared and are otherwise left unbound.
        if (item1.getItem() == null) {
            helper1.setText(R.id.item_name, "")
            helper1.getView<ImageView>(R.id.item_avatar).setImageDrawable(null)
            helper1.getView<FamilyLvView>(R.id.familyLvView).visibility = View.GONE
            if (showCheckBox) {
                helper1.setChecked(R.id.cbCheck, false)
            }
            return
        }

        // The box is only made visible here, never hidden, so it relies on the layout's default
        // when showCheckBox is false.
        if (showCheckBox) {
            helper1.setVisible(R.id.cbCheck, true)
            helper1.setChecked(R.id.cbCheck, item1.isSelected())
        }


        val lv = helper.getView<FamilyLvView>(R.id.familyLvView)
        var familyMember: PrivilegeEntity? = null
        // The level badge only appears for members of the current family's current room;
        // privileges are looked up by the uid taken from the account.
        if(item1.getFamilyId() == FamilyManager.getCurrentFamilyId() && item1.getRoomId() == FamilyManager.getCurrentFamily()?.roomId ){
            familyMember = FamilyManager.getPrivilegeOfMember(AccountFormatter.toUid(item1.getAccount()))
        }
        if (familyMember != null) {
            lv.visibility = View.VISIBLE
            lv.setLv(familyMember.level)
            lv.setText(familyMember.levelName)
        } else {
            lv.visibility = View.GONE
        }

        val imageView = helper.getView<ImageView>(R.id.item_avatar)
        val avatar = item1.getAvatar()
        AppHelper.loadAvatarSized(avatar, imageView)
        helper.setText(R.id.item_name, item1.getNickname())
        helper.addOnClickListener(R.id.item_root)
    }


}
