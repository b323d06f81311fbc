/*
 * Binds one user per recycler row, showing avatar, ID and nickname, and sets up the row's action
 * according to an integer mode fixed when the adapter is built. Mode 2 shows a share button. Mode
 * 1 shows an invite button that asks for confirmation, then switches to a disabled invited state.
 * Any other mode hides the button and makes the whole row clickable. Every action passes the user
 * to the host: onUserSelected for InviteActivity, sendToUser for ChooseContactActivity, and
 * nothing for any other host.
 */
package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import app.binding2.ContactRowBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.ChooseContactActivity
import com.brisavex.nim.InviteActivity
import com.brisavex.nim.R
import app.ui.BaseActivity

/**
 * The host both shows the confirm dialog and receives the chosen user; mode picks one of the three
 * row layouts described above.
 */
class InvitePasserbyAdapter(
    private val host: BaseActivity,
    private val mode: Int,
    recyclerView: RecyclerView,
    list: MutableList<UserInfoEntity?>?
) :
    BaseRecyclerAdapter<UserInfoEntity?, BaseViewHolder?>(recyclerView, R.layout.nim_item_invite_passerby, list) {
    /**
     * 根据当前item的数据刷新页面数据
     *
     * @param holder   used for convert the data/state to view
     * @param entity   the item data
     * @param position item position
     */
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseViewHolder?,
        entity: UserInfoEntity?,
        position: Int,
        isScrolling: Boolean
    ) {
        // A null holder or item leaves the recycled row as it was.
        if (holder == null || entity == null) return
        // The binding is rebuilt from the recycled itemView on each bind.
        val binding: ContactRowBinding = ContactRowBinding.bind(holder.itemView)
        AppHelper.loadAvatar(entity.photo, binding.ivAvatar)
        binding.tvID.setText("ID:" + entity.uid)
        binding.tvName.setText(entity.nickName)
        if (mode == 2) {
            binding.tvInvite.setVisibility(View.VISIBLE)
            binding.tvInvite.setBackgroundResource(R.drawable.round_yellow)
            binding.tvInvite.setText("分享")
            binding.tvInvite.setTextColor(AppHelper.getColor(R.color.gray_22))
            binding.tvInvite.setOnClickListener(View.OnClickListener { v: View? ->
                if (host is InviteActivity) {
                    host.onUserSelected(entity)
                } else if (host is ChooseContactActivity) {
                    host.sendToUser(entity)
                }
            })
        } else if (mode == 1) {
            binding.tvInvite.setVisibility(View.VISIBLE)
            // Rows whose entity is already checked render disabled, so an invite cannot be sent
            // twice from the same row.
            binding.tvInvite.setEnabled(!entity.check)
            if (entity.check) {
                binding.tvInvite.setBackgroundResource(R.drawable.round_grayef)
                binding.tvInvite.setText("已邀请")
                binding.tvInvite.setTextColor(AppHelper.getColor(R.color.gray_99))
            } else {
                binding.tvInvite.setBackgroundResource(R.drawable.round_yellow)
                binding.tvInvite.setText("邀请")
                binding.tvInvite.setTextColor(AppHelper.getColor(R.color.gray_22))
                // The confirm dialog gates the invite; a cancel (isConfirm false) changes nothing.
                binding.tvInvite.setOnClickListener(View.OnClickListener { v: View? ->
                    host.showDefaultConfirmDialog("确定邀请「" + entity.nickName + "」") { isConfirm: Boolean ->
                        if (isConfirm) {
                            // The view is restyled directly to match the checked branch above,
                            // without asking the adapter to redraw the row.
                            binding.tvInvite.setBackgroundResource(R.drawable.round_grayef)
                            binding.tvInvite.setText("已邀请")
                            binding.tvInvite.setTextColor(AppHelper.getColor(R.color.gray_99))
                            binding.tvInvite.setEnabled(false)
                            // Storing check on the entity keeps the invited state, so a later
                            // rebind draws the disabled style.
                            entity.check = true
                            if (host is InviteActivity) {
                                host.onUserSelected(entity)
                            } else if (host is ChooseContactActivity) {
                                host.sendToUser(entity)
                            }
                        }
                    }
                })
            }
        } else {
            // For example mode 0 lands here: the button is hidden and tapping the item content
            // selects the user.
            binding.tvInvite.setVisibility(View.GONE)
            binding.llItemContent.setOnClickListener(View.OnClickListener { v: View? ->
                if (host is InviteActivity) {
                    host.onUserSelected(entity)
                } else if (host is ChooseContactActivity) {
                    host.sendToUser(entity)
                }
            })
        }
    }
}
