/*
 * Fills party_item_recommend_room rows from PartyRoomEntity through RoomItemBinding: cover, owner
 * avatar, lock badge, flag, names, pretty ID and hot value. Images load through the hosting
 * BaseActivity's request manager, and a stroke marks the room whose danceId equals the one held by
 * PartyRoomManage.
 */
package party.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import recycler.BaseRecyclerAdapter
import app.ui.BaseActivity
import party.binding.RoomItemBinding

class RecommendRoomAdapter(
    private val recyclerView: RecyclerView,
    dataList: List<PartyRoomEntity?>?
) : BaseRecyclerAdapter<PartyRoomEntity, BaseViewHolder>(
    recyclerView, R.layout.party_item_recommend_room,
    dataList
) {
    override fun convert(
        helper: BaseViewHolder, item: PartyRoomEntity,
        position: Int, isScrolling: Boolean
    ) {
        mContext?.let {
            // Binding runs only when mContext is a BaseActivity with a non-null requestManager;
            // otherwise none of the row's views are touched.
            if (it !is BaseActivity) return
            val requestManager = it.requestManager ?: return
            val binding = RoomItemBinding.bind(helper.itemView)
            binding.llFlag.setColorNormal(item.getFlagBgColor())
            requestManager.load(item.coverImage).placeholder(R.mipmap.party_bg_cover_default)
                .into(binding.ivCover)
            AppHelper.loadImage(requestManager, item.owner.photo, binding.ivAvatar)
            binding.ivLock.visibility = if (item.isLock) View.VISIBLE else View.GONE
            binding.tvType.text = item.roomFlag
            binding.tvInfo.text = item.roomName
            binding.tvName.text = item.owner.nickName
            // A prettyNumber of 8888 shows as ID:8888.
            binding.tvRoomId.text = String.format("ID:%d", item.prettyNumber)
            // hotValue is converted with toInt() before AccountFormatter formats it.
            binding.tvHot.text = AccountFormatter.formatHotValue(item.hotValue.toInt())
            // The comparison runs on every bind, so after PartyRoomManage.danceId changes, the
            // stroke moves once rows are rebound.
            binding.vClickStroke.visibility = if (item.danceId == PartyRoomManage.danceId) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
