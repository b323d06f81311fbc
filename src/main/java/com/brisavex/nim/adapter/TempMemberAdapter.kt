/*
 * Binds temporary team members as rows showing avatar, alias name and ID. Taps are handled only
 * through the click registered on item_root.
 */
package com.brisavex.nim.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R

/**
 * 临时成员
 */
class TempMemberAdapter(recyclerView: RecyclerView, data: List<UserInfoEntity>?) : BaseRecyclerAdapter<UserInfoEntity, BaseViewHolder>(recyclerView, R.layout.nim_item_team_temp_member, data) {
    override fun convert(holder: BaseViewHolder?, entity: UserInfoEntity?, position: Int, isScrolling: Boolean) {
        if (holder == null || entity == null) return
        val imageView = holder.getView<ImageView>(R.id.item_avatar)
        AppHelper.loadAvatar(entity.photo, imageView)
        holder.setText(R.id.tvName, entity.aliasName)
        holder.setText(R.id.tvID,"星河ID："+entity.uid)
        // Only item_root is registered for clicks; the avatar and text views get no handler of
        // their own.
        holder.addOnClickListener(R.id.item_root)
    }
}
