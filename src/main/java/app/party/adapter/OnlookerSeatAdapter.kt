/*
 * Binds each onlooker's UserInfoEntity to a seat row: an avatar, a sex icon, and a click
 * registration on the row root. The avatar URL comes from PartyRoomManage.getUserPhoto, not
 * straight from the entity.
 */
package app.party.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import recycler.BaseRecyclerAdapter

/**
 * 描述：围观人员列表
 */
class OnlookerSeatAdapter(
    private val recyclerView: RecyclerView,
    data: List<UserInfoEntity>
) : BaseRecyclerAdapter<UserInfoEntity, BaseViewHolder>(
    recyclerView,
    R.layout.mask_item_onlooker_seat,
    data
) {

    /**
     * A null item or holder returns early, leaving the recycled row as it was.
     */
    override fun convert(helper: BaseViewHolder?, item: UserInfoEntity?, position: Int, isScrolling: Boolean) {
        item ?: return
        helper ?: return
        val userPhoto = PartyRoomManage.getUserPhoto(item)
        AppHelper.loadAvatar(userPhoto,
            helper.convertView.findViewById<RCImageView>(R.id.ivMyAvatar))
        // Only sex values 1 and 2 show an icon, 1 the man icon and 2 the woman icon. Any other
        // value sets the icon GONE. Visibility is set on every bind, so a recycled row never keeps
        // an earlier user's icon.
        if (item.sex == 1 || item.sex == 2) {
            helper.convertView.findViewById<ImageView>(R.id.ivSexIcon).visibility = View.VISIBLE
            helper.convertView.findViewById<ImageView>(R.id.ivSexIcon)
                .setImageResource(
                    if (item.sex == 1) R.mipmap.ic_sex_man_circle else R.mipmap.ic_sex_woman_circle
                )
        } else {
            helper.convertView.findViewById<ImageView>(R.id.ivSexIcon).visibility = View.GONE
        }
        // Registers itemRoot with the holder's child-click mechanism on every bind.
        helper.addOnClickListener(R.id.itemRoot)
    }
}
