/*
 * Binds each RoomPageState either as a banner carousel or as a pair of left and right room cards.
 * Banners win: when present, the room fields are not rebound even if rooms exist. Image loading
 * uses the hosting BaseActivity's request manager, so binding stops early when the context is not
 * such an activity. Taps on the room halves are registered with the holder, while banner taps
 * route directly through AppRouter.
 */
package party.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import base.adapter.CircularAdapter
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.trend.TrendBanner
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import home.state.RoomPageState
import party.binding.VersusBinding
import recycler.BaseRecyclerAdapter

class RoomAdapter(private val recyclerView: RecyclerView, list: MutableList<RoomPageState>?) :
    BaseRecyclerAdapter<RoomPageState, BaseViewHolder>(recyclerView, R.layout.party_item_room, list) {

    override fun convert(helper: BaseViewHolder, item: RoomPageState, position: Int, isScrolling: Boolean) {
        // If either lookup fails, the method returns with no changes, so a recycled row keeps
        // whatever it showed before.
        val activity = context as? BaseActivity ?: return
        val requestManager = activity.requestManager ?: return
        // A fresh binding is built over the same itemView on every call, so all view lookups
        // happen per bind.
        val binding = VersusBinding.bind(helper.itemView)

        val leftRoom = item.partyRoom
        val rightRoom = item.pendingRoom

        // Area visibility depends only on whether each room is null, and is set before the banner
        // check, so a banner row can still show room areas that were bound earlier.
        binding.leftArea.visibility = if (leftRoom != null) View.VISIBLE else View.GONE
        binding.rightArea.visibility = if (rightRoom != null) View.VISIBLE else View.GONE
        binding.vpBanner.visibility = if (item.hasBanners()) View.VISIBLE else View.GONE

        if (item.hasBanners()) {
            // 只有当轮播适配器未被设置过时才创建它
            if (binding.vpBanner.adapter == null) {
                // The lifecycle and adapter are attached only the first time; later binds of the
                // same recycled view keep the adapter, along with the activity and requestManager
                // it captured then.
                binding.vpBanner.bindLifecycle(activity.lifecycle)
                binding.vpBanner.withAdapter(object : CircularAdapter<TrendBanner>() {
                        override fun createCustomView(position: Int): View {
                            // Each page is a full-size rounded image view; convert below casts
                            // itemView to ImageView and depends on this type.
                            val imageView = RCImageView(context)
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            val params = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            imageView.layoutParams = params
                            imageView.setRadius(AppHelper.dp2px(15.0f))
                            return imageView
                        }

                        override fun convert(holder: BaseViewHolder, banner: TrendBanner, position: Int, realPosition: Int) {
                            requestManager.load(banner.photo)
                                .placeholder(R.color.gray_ef)
                                .into(holder.itemView as ImageView)
                            // The click listener is set on every bind, so a reused page always
                            // opens its current banner.
                            holder.itemView.setOnClickListener { onBannerClick(activity, banner, it) }
                        }

                        private fun onBannerClick(activity: BaseActivity, banner: TrendBanner, view: View) {
                            // The banner is routed with the constant 2.
                            AppRouter.goToBanner(activity, banner, 2)
                        }
                    })
            }
            // Data is pushed on every bind, so even a reused carousel shows this item's banners.
            binding.vpBanner.setData(item.banners)
        } else {
            // 左侧房间
            if (leftRoom != null) {
                // The flag background colour comes from the room itself, and the cover falls back
                // to a default image until it loads.
                binding.llLeftFlag.setColorNormal(leftRoom.getFlagBgColor())
                requestManager.load(leftRoom.coverImage)
                    .placeholder(R.mipmap.party_bg_cover_default)
                    .into(binding.ivLeftCover)

                AppHelper.loadAvatarSized(leftRoom.owner.photo, binding.ivLeftAvatar)

                binding.ivLeftLock.visibility = if (leftRoom.isLock) View.VISIBLE else View.GONE
                binding.tvLeftType.text = leftRoom.roomFlag
                binding.tvLeftInfo.text = leftRoom.roomName
                binding.tvLeftName.text = leftRoom.owner.nickName
                // For example, prettyNumber 1234 shows as "ID:1234".
                binding.tvLeftRoomId.text =
                    String.format("ID:%d", leftRoom.prettyNumber)
                // The hot value is converted with toInt() before formatting.
                binding.tvLeftHot.text = AccountFormatter.formatHotValue(leftRoom.hotValue.toInt())
                // 添加点击事件
                helper.addOnClickListener(R.id.leftArea);
            }

            // 右侧房间
            if (rightRoom != null) {
                // The right card repeats the left card's steps field for field, using the
                // right-hand views.
                binding.llRightFlag.setColorNormal(rightRoom.getFlagBgColor())
                requestManager.load(rightRoom.coverImage)
                    .placeholder(R.mipmap.party_bg_cover_default)
                    .into(binding.ivRightCover)

                AppHelper.loadAvatarSized(rightRoom.owner.photo, binding.ivRightAvatar)

                binding.ivRightLock.visibility = if (rightRoom.isLock) View.VISIBLE else View.GONE
                binding.tvRightType.text = rightRoom.roomFlag
                binding.tvRightInfo.text = rightRoom.roomName
                binding.tvRightName.text = rightRoom.owner.nickName
                binding.tvRightRoomId.text =
                    String.format("ID:%d", rightRoom.prettyNumber)
                binding.tvRightHot.text = AccountFormatter.formatHotValue(rightRoom.hotValue.toInt())
                // 添加点击事件
                helper.addOnClickListener(R.id.rightArea);
            }
        }
    }
}
