/*
 * Binds each picked song to a row. The row shows the picker's avatar, with a stroke colour by sex,
 * a seat icon, the song name, a playing indicator and an optional more button. The seat icon reads
 * the current room from PartyRoomManage.getRoomEntity(). It shows a master icon for the room owner
 * in a non-interact room, and otherwise an icon chosen by the song's index and sex. btnMore is
 * registered for clicks so the owning screen can act on a song.
 */
package app.party.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.MaskSongEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import recycler.BaseRecyclerAdapter

/**
 * 描述：房间已点歌曲列表展示Adapter
 */
class PickedSongAdapter(
    private val recyclerView: RecyclerView,
    data: List<MaskSongEntity>
) : BaseRecyclerAdapter<MaskSongEntity, BaseViewHolder>(
    recyclerView,
    R.layout.mask_item_picked_song,
    data
) {

    override fun convert(helper: BaseViewHolder?, item: MaskSongEntity?, position: Int, isScrolling: Boolean) {
        item ?: return
        helper ?: return
        // Only sex 1 counts as male. Any other value, including unknown ones, gets the pink stroke
        // and the girl seat icons.
        val isMale = item.sex == 1
        val userPhoto = item.userPhoto
        AppHelper.loadAvatar(
            userPhoto,
            helper.convertView.findViewById<RCImageView>(R.id.ivAvatar)
        )
        helper.convertView.findViewById<RCImageView>(R.id.ivAvatar).setStrokeColor(
            AppHelper.getColor(if (isMale) R.color.blue_6693E4 else R.color.pink_F562B9)
        )
        // 座位icon
        val resId = if (item.clickUid == PartyRoomManage.getRoomEntity().ownUid
            && !PartyRoomManage.getRoomEntity().isTypeInteract) {
            R.mipmap.mask_ic_master
        } else {
            // Indexes 1 to 6 map to the matching numbered mike icon. For example, index 4 with sex
            // 2 gives mask_ic_girl_mike_4.
            when (item.index) {
                1 -> {
                    if (isMale) R.mipmap.mask_ic_boy_mike_1 else R.mipmap.mask_ic_girl_mike_1
                }
                2 -> {
                    if (isMale) R.mipmap.mask_ic_boy_mike_2 else R.mipmap.mask_ic_girl_mike_2
                }
                3 -> {
                    if (isMale) R.mipmap.mask_ic_boy_mike_3 else R.mipmap.mask_ic_girl_mike_3
                }
                4 -> {
                    if (isMale) R.mipmap.mask_ic_boy_mike_4 else R.mipmap.mask_ic_girl_mike_4
                }
                5 -> {
                    if (isMale) R.mipmap.mask_ic_boy_mike_5 else R.mipmap.mask_ic_girl_mike_5
                }
                6 -> {
                    if (isMale) R.mipmap.mask_ic_boy_mike_6 else R.mipmap.mask_ic_girl_mike_6
                }
                else -> {
                    // Any other index yields 0, and setImageResource(0) leaves ivSeatIndex with no
                    // image.
                    0
                }
            }
        }
        helper.convertView.findViewById<ImageView>(R.id.ivSeatIndex).setImageResource(resId)
        helper.convertView.findViewById<TextView>(R.id.tvSongName).text = item.name
        // Any non-zero playState makes the indicator visible, but the GIF is only loaded below
        // when playState is exactly 1.
        helper.convertView.findViewById<ImageView>(R.id.ivPlayAnimation)
            .visibility = if (item.playState == 0) View.GONE else View.VISIBLE
        // editEnable 0 hides the more button; any other value shows it.
        helper.convertView.findViewById<ImageButton>(R.id.btnMore)
            .visibility = if (item.editEnable == 0) View.GONE else View.VISIBLE
        if (item.playState == 1) {
            AppHelper.getCurrentLoader()?.asGif()?.load(R.drawable.mask_song_playing)
                ?.into(helper.convertView.findViewById<ImageView>(R.id.ivPlayAnimation))
        }
        // btnMore is registered even when it is GONE for this row.
        helper.addOnClickListener(R.id.btnMore)
    }

}
