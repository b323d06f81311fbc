package com.brisavex.wave.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.wave.R
import com.brisavex.wave.model.entity.FlowerRankEntity

/**
 * 送花排行 from the fourth place on (the first three are in the header): rank, avatar, name,
 * flowers and room number; tapping a row opens the user's page.
 */
class RankListAdapter(
    private val activity: BaseActivity,
    recyclerView: RecyclerView,
    list: List<FlowerRankEntity>
) : BaseListAdapter<FlowerRankEntity, BaseViewHolder>(recyclerView, R.layout.wave_item_flower_rank, list.toMutableList()) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder?, item: FlowerRankEntity?, position: Int, isScrolling: Boolean) {
        if (holder == null || item == null) return
        // The header holds places 1 to 3, so the list starts at 4.
        holder.getView<TextView>(R.id.tvRank).text = (position + 4).toString()
        holder.getView<PersonAvatarView>(R.id.avatarView).setUserInfo(activity.imageLoader, item.member)
        holder.getView<TextView>(R.id.tvName).text = item.member?.nickName
        holder.getView<TextView>(R.id.tvFlower).text = item.amount.toString()
        holder.getView<TextView>(R.id.tvRoom).text = "房间号：" + item.voiceId
        holder.itemView.setOnClickListener {
            val member = item.member ?: return@setOnClickListener
            AppRouter.openPersonInfoPage(activity, member.uid)
        }
    }
}
