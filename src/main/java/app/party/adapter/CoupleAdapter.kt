/*
 * Binds one couple row: both partners' avatars and nicknames, plus the couple time text. Each side
 * is filled independently, so a row with only one partner still shows that partner's data.
 */
package app.party.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.mask.model.entity.MaskCoupleEntity
import com.brisavex.party.R
import recycler.BaseRecyclerAdapter

/**
 * 牵手列表适配器
 */
class CoupleAdapter(
    private val coupleRecycler: RecyclerView,
    data: List<MaskCoupleEntity>
) : BaseRecyclerAdapter<MaskCoupleEntity?, BaseViewHolder>(
    coupleRecycler,
    R.layout.mask_item_couple,
    data
) {
    override fun convert(
        helper: BaseViewHolder?,
        item: MaskCoupleEntity?,
        position: Int,
        isScrolling: Boolean
    ) {
        // A null holder or item leaves the recycled row unchanged.
        if (item == null || helper == null) return
        with(AppHelper) {
            // A missing user shows the default avatar, as the nickname lines below show an empty
            // name.
            this.loadAvatar(
                item.maleUserInfo?.photo,
                helper.convertView.findViewById<RCImageView>(R.id.ivMaleAvatar)
            )
            this.loadAvatar(
                item.femaleUserInfo?.photo,
                helper.convertView.findViewById<RCImageView>(R.id.ivFemaleAvatar)
            )
        }
        // A missing partner gets an empty nickname, so a recycled row doesn't keep an old name.
        helper.convertView.findViewById<TextView>(R.id.tvMaleNickName).text =
            if (item.maleUserInfo != null) item.maleUserInfo!!.nickName else ""
        helper.convertView.findViewById<TextView>(R.id.tvFemaleNickName).text =
            if (item.femaleUserInfo != null) item.femaleUserInfo!!.nickName else ""
        // coupleTime is shown exactly as the entity holds it, with no formatting.
        helper.convertView.findViewById<TextView>(R.id.tvCoupleTime).text =
            item.coupleTime
    }
}
