/*
 * Binds each UserInfoEntity into a trend_at_view_item row: avatar, name, prefixed uid and a
 * checkbox that mirrors the host's selected uids. Row clicks are registered with the base adapter
 * rather than handled here.
 */
package com.brisavex.trend.adapter

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.trend.R
import com.brisavex.trend.TrendAtActivity
import recycler.BaseRecyclerAdapter

class TrendAtUserAdapter(private val activity: BaseActivity?, recyclerView: RecyclerView?, list : List<UserInfoEntity>?) : BaseRecyclerAdapter<UserInfoEntity, BaseViewHolder>(
    recyclerView, R.layout.trend_at_view_item, list
) {
    override fun convert(helper: BaseViewHolder, entity: UserInfoEntity?, position: Int, isScrolling: Boolean) {
        // A null entity returns early, leaving the row unbound.
        val userInfo = entity ?: return
        val avatarView: CircleImageView = helper.getView(R.id.ivAvatar)
        val checkBox: CheckBox = helper.getView(R.id.cbCheck)
        // The checkbox is synced only when the host is a TrendAtActivity. Concatenating with ""
        // turns the uid into the string form stored in selectedUids.
        if (activity is TrendAtActivity) {
            checkBox.isChecked = activity.selectedUids.contains("" + userInfo.uid)
        }
        if (activity?.requestManager != null) {
            AppHelper.loadImage(activity?.requestManager, userInfo.photo, avatarView)
        }
        helper.setText(R.id.tvName, userInfo.nickName)
        helper.setText(R.id.tvId, "唔哩ID: " + userInfo.uid)
        // Registers viewRoot with the base adapter's child-click handling, so the click is
        // processed by whatever listener is attached to the adapter.
        helper.addOnClickListener(R.id.viewRoot)
    }
}
