/*
 * Binds pair-ranking entries into user_item_love_rank_gift rows. Each entry carries a first and a
 * second user, an icon, a background and a value. A row holds two layouts: the flFirst card, used
 * only at position 0, and the compact llInfo row, used elsewhere. convert hides both and shows
 * one. Position 0 fills the card and returns early. Other positions set a rank badge and then fill
 * the compact views. Each layout registers its own click target, and images load through the
 * activity's requestManager when it is not null.
 */
package app.user.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.R

import recycler.BaseRecyclerAdapter

import app.ui.BaseActivity

/**
 * @describe 魅力赠送榜adapter
 */
class LoveRankGiftAdapter(private val activity: BaseActivity, recyclerView: RecyclerView, list: MutableList<LoveEntity>?) : BaseRecyclerAdapter<LoveEntity, BaseViewHolder>(recyclerView, R.layout.user_item_love_rank_gift, list) {
    override fun convert(holder: BaseViewHolder?, entity: LoveEntity?, position: Int, isScrolling: Boolean) {
        if (holder == null || entity == null) {
            return
        }

        // These views belong to the compact row used from position 1 on.
        val llInfo = holder.getView<LinearLayout>(R.id.llInfo) // 其他的名次
        val ivNumber = holder.getView<ImageView>(R.id.ivNumber) // 排名图标
        val etNumber = holder.getView<TextView>(R.id.etNumber) // 排名数字
        val ivAvatar1 = holder.getView<ImageView>(R.id.ivAvatar1) // 左边的头像
        val ivAvatar2 = holder.getView<ImageView>(R.id.ivAvatar2) // 右边的头像
        val ivRing = holder.getView<ImageView>(R.id.ivRing) // 头像框
        val tvNumber = holder.getView<TextView>(R.id.tvNumber) // 赠送的数量

        // These views belong only to the first-place card.
        val flFirst = holder.getView<FrameLayout>(R.id.flFirst) // 第一名
        val ivAvatarFirst1 = holder.getView<ImageView>(R.id.ivAvatarFirst1)
        val ivAvatarFirst2 = holder.getView<ImageView>(R.id.ivAvatarFirst2)
        val ivBackground = holder.getView<ImageView>(R.id.ivBackground)
        val ivBg = holder.getView<ImageView>(R.id.ivBg)
        val ivRingFirst = holder.getView<ImageView>(R.id.ivRingFirst)
        val tvNumberFirst = holder.getView<TextView>(R.id.tvNumberFirst)

        // All four containers and badges are reset first, so a recycled row never shows both
        // layouts.
        etNumber.visibility = View.GONE
        ivNumber.visibility = View.GONE
        flFirst.visibility = View.GONE
        llInfo.visibility = View.GONE
        if (position == 0) {
            flFirst.visibility = View.VISIBLE
        } else {
            llInfo.visibility = View.VISIBLE
        }

        // 设置排名图标
        when (position) {
            // This branch fills only the card. The ivNumber and etNumber badges stay hidden
            // because they were cleared above.
            0 -> {
                holder.setText(R.id.tvNameFirst1,entity.first?.nickName)
                holder.setText(R.id.tvNameFirst2,entity.second?.nickName)
                activity.requestManager?.load(entity.first?.photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(ivAvatarFirst1)
                activity.requestManager?.load(entity.second?.photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(ivAvatarFirst2)
                // The user_love_rank_bg placeholder fills the card's background view while the
                // entry's own background loads.
                activity.requestManager?.load(entity.background)?.placeholder(R.mipmap.user_love_rank_bg)?.into(ivBackground)
                activity.requestManager?.load(entity.icon)?.into(ivRingFirst)
                tvNumberFirst.text = entity.value.toString()
                // ivBg shows only when background has text. A null or empty value hides it.
                if (entity.background.isNullOrEmpty()){
                    ivBg.visibility = View.GONE
                } else {
                    ivBg.visibility = View.VISIBLE
                }
                holder.addOnClickListener(R.id.flFirst)
            }
            // Medals start at second place, because position 0 uses the card instead of a medal.
            1 -> {
                ivNumber.visibility = View.VISIBLE
                ivNumber.setImageResource(R.mipmap.user_love_second)
            }
            2 -> {
                ivNumber.visibility = View.VISIBLE
                ivNumber.setImageResource(R.mipmap.user_love_third)
            }
            else -> {
                // Position 3 shows "4", and later positions follow the same 1-based pattern.
                etNumber.visibility = View.VISIBLE
                etNumber.text = (position + 1).toString()
            }
        }
        // The card row stops here, so the hidden compact views are not loaded for it.
        if (position == 0) {
            return
        }
        // A null first or second user passes a null photo, and the default avatar placeholder
        // applies.
        activity.requestManager?.load(entity.first?.photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(ivAvatar1)
        activity.requestManager?.load(entity.second?.photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(ivAvatar2)
        // The ring has no placeholder, so a recycled row may show the old ring until the new one
        // loads.
        activity.requestManager?.load(entity.icon)?.into(ivRing)
        holder.setText(R.id.tvName1,entity.first?.nickName)
        holder.setText(R.id.tvName2,entity.second?.nickName)
        tvNumber.text = entity.value.toString()

        // Only compact rows register llInfo. The card row registered flFirst in its branch.
        holder.addOnClickListener(R.id.llInfo)
    }

}
