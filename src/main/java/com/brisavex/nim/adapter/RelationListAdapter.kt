/*
 * Shows a list of users in a RecyclerView. Each row holds the user's photo, loaded as a still
 * bitmap through the hosting activity's request manager, and their nickname.
 */
package com.brisavex.nim.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import recycler.BaseRecyclerAdapter

class RelationListAdapter(
    recyclerView: RecyclerView,
    data: List<UserInfoEntity>?
) : BaseRecyclerAdapter<UserInfoEntity, BaseViewHolder>(recyclerView, R.layout.nim_item_relation_list, data) {
    override fun convert(
        holder: BaseViewHolder?,
        entity: UserInfoEntity?,
        position: Int,
        isScrolling: Boolean
    ) {
        // A null holder or entity leaves the row unbound, so it keeps whatever the recycled view
        // showed before.
        if (holder != null && entity != null) {
            val avatar = holder.getView<ImageView>(R.id.avatar)
            val tvNickName = holder.getView<TextView>(R.id.tvNickName)
            (context as BaseActivity).getRequestManager()?.asBitmap()?.load(entity.photo)
                ?.into(avatar)
            tvNickName.text = entity.nickName
        }
    }
}
