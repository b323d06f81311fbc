/*
 * Binds applicant rows for a seat list: avatar, sex icon, nickname, an unread marker and, when
 * showActions is true, the operate container with reject and receive buttons. Row state comes from
 * the UserInfoEntity and from MaskProxy (imported as PartyRoomManage), which supplies the photo
 * and whether the extend card was checked. Clicks are reported through the base adapter's
 * child-click listeners, which are registered only in action mode.
 */
package app.party.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import recycler.BaseRecyclerAdapter

/**
 * 麦序、列表适配器
 * @property showActions true：显示拒绝、同意操作
 */
class ApplySeatAdapter(
    private val showActions: Boolean,
    private val listView: RecyclerView,
    data: List<UserInfoEntity>
) : BaseRecyclerAdapter<UserInfoEntity?, BaseViewHolder>(listView, R.layout.mask_item_apply_seat, data) {


    override fun convert(
        helper: BaseViewHolder?,
        item: UserInfoEntity?,
        position: Int,
        isScrolling: Boolean
    ) {

        // A null holder or item returns before any view is touched, so a recycled row keeps what
        // it showed before.
        if (helper == null || item == null) {
            return
        }

        // These tag values are the same for every row, so they tell which view was hit, not which
        // row.
        helper.convertView.findViewById<TextView>(R.id.tvReject).tag = 1000
        helper.convertView.findViewById<TextView>(R.id.tvReceive).tag = 1001
        helper.convertView.findViewById<ConstraintLayout>(R.id.itemRoot).tag = 1002

        AppHelper.loadAvatar(PartyRoomManage.getUserPhoto(item), helper.convertView.findViewById<CircleImageView>(R.id.ivAvatar))
        // The unread marker appears only in the list without actions, and only while the user's
        // extend card hasn't been checked.
        helper.convertView.findViewById<TextView>(R.id.tvUnread).visibility =
            if (!PartyRoomManage.isExtendCardChecked(item.uid) && !showActions) View.VISIBLE else View.GONE

        // Sex 1 shows the man icon and 2 the woman icon; any other value hides the icon, which
        // also clears one left over from a recycled row.
        if (item.sex == 1 || item.sex == 2) {
            helper.convertView.findViewById<ImageView>(R.id.ivSexIcon).visibility = View.VISIBLE
            helper.convertView.findViewById<ImageView>(R.id.ivSexIcon)
                .setImageResource(if (item.sex == 1) R.mipmap.ic_sex_man_circle else R.mipmap.ic_sex_woman_circle)
        } else {
            helper.convertView.findViewById<ImageView>(R.id.ivSexIcon).visibility = View.GONE
        }

        helper.convertView.findViewById<TextView>(R.id.tvNickName).text = item.nickName
        helper.convertView.findViewById<LinearLayout>(R.id.llOperateContainer).visibility =
            if (showActions) View.VISIBLE else View.GONE

        // Without actions no child clicks are registered here, not even on the row root.
        if (showActions) {
            helper.addOnClickListener(R.id.tvReject)
            helper.addOnClickListener(R.id.tvReceive)
            helper.addOnClickListener(R.id.itemRoot)
        }
    }

    companion object
}
