/*
 * Binds each MaskManagerEntity to a row showing the user's avatar, nickname, uid, and an age label
 * whose selected state follows sex. The delete button and the row root are both registered for
 * clicks. They are tagged 101 and 100 so a shared handler can tell them apart.
 */
package app.party.adapter

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.mask.model.entity.MaskManagerEntity
import com.brisavex.party.R
import recycler.BaseRecyclerAdapter

/**
 * 房间管理员列表
 */
class RoomManagerAdapter(
    private val recyclerView: RecyclerView,
    data: MutableList<MaskManagerEntity>
) : BaseRecyclerAdapter<MaskManagerEntity, BaseViewHolder>(
    recyclerView,
    R.layout.mask_item_room_manager,
    data
) {
    override fun convert(helper: BaseViewHolder?, item: MaskManagerEntity?, position: Int, isScrolling: Boolean) {
        if (helper != null) {
            // An entry whose user is null, or a null item, binds nothing, so a recycled row keeps
            // the previous manager's details.
            val user = item?.user
            if (user != null) {
                AppHelper.loadAvatar(
                    user.photo,
                    helper.convertView.findViewById<RCImageView>(R.id.avatarView)
                )
                helper.convertView.findViewById<TextView>(R.id.tvNickName).text = user.nickName
                // The uid is read from the entry itself, not from its user.
                helper.convertView.findViewById<TextView>(R.id.tvUid).text = "ID:${item.uid}"
                // The selected state carries the sex; the label text holds only the age.
                helper.convertView.findViewById<TextView>(R.id.tvSexAndAge).isSelected = user.isMale
                helper.convertView.findViewById<TextView>(R.id.tvSexAndAge).text = "${user.age}"
                // Tags 101 (delete) and 100 (row) are reassigned on every bind, so each registered
                // view always carries its number.
                helper.convertView.findViewById<Button>(R.id.btnDelete).tag = 101
                helper.addOnClickListener(R.id.btnDelete)
                helper.convertView.findViewById<ConstraintLayout>(R.id.itemRoot).tag = 100
                helper.addOnClickListener(R.id.itemRoot)
            }
        }

    }

    companion object
}
