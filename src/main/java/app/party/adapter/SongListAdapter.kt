/*
 * Binds each MaskSongEntity to a song row with a cover image, name, sharer line and a pick button.
 * The pick button's text and enabled state follow clickStatus, and it is registered for clicks.
 * Each bind resets the pick button to visible and the progress container to invisible.
 */
package app.party.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.MaskSongEntity
import recycler.BaseRecyclerAdapter

/**
 * 描述：歌曲列表
 */
class SongListAdapter(
    private val recyclerView: RecyclerView,
    data: List<MaskSongEntity>
) : BaseRecyclerAdapter<MaskSongEntity, BaseViewHolder>(
    recyclerView,
    R.layout.mask_item_song_list,
    data
) {
    /**
     * Binding happens only when both holder and item are non-null.
     */
    override fun convert(helper: BaseViewHolder?, item: MaskSongEntity?, position: Int, isScrolling: Boolean) {
        if (helper != null && item != null) {
            // The cover loads with a gray rounded placeholder. If no loader is available, the call
            // chain is skipped and the view keeps its previous image.
            AppHelper.getCurrentLoader()?.load(item.coverPhoto)
                ?.placeholder(R.drawable.round_grayef_10dp)
                ?.into(helper.convertView.findViewById<RCImageView>(R.id.ivSong))
            helper.convertView.findViewById<TextView>(R.id.tvSongName).text = item.name
            helper.convertView.findViewById<TextView>(R.id.tvSongShareName).text = item.publishNickname + "  分享"

            // These visibilities are reset on every bind so a recycled row does not keep earlier
            // visibility. INVISIBLE keeps the progress container's space in the layout, unlike
            // GONE.
            helper.convertView.findViewById<TextView>(R.id.tvPickSong)
                .visibility = View.VISIBLE
            helper.convertView.findViewById<FrameLayout>(R.id.flProgressContainer)
                .visibility = View.INVISIBLE

            // clickStatus 0 gives 点歌 with the button enabled. Any other value, for example 1,
            // gives 已点 with the button disabled.
            helper.convertView.findViewById<TextView>(R.id.tvPickSong).text = if (item.clickStatus == 0) {
                "点歌"
            } else {
                "已点"
            }
            helper.convertView.findViewById<TextView>(R.id.tvPickSong)
                .isEnabled = item.clickStatus == 0
            // The pick button is registered even when disabled. A disabled Android view does not
            // perform clicks, so picked songs produce no click.
            helper.addOnClickListener(R.id.tvPickSong)
        }
    }
}
