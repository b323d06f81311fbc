/*
 * Shows UserInfoEntity rows (avatar, ID, nickname) and index headers in an IndexableAdapter list
 * and hands a picked user back to the hosting activity. A pick goes to onUserSelected when the
 * activity is an InviteActivity, or to sendToUser when it is a ChooseContactActivity; any other
 * BaseActivity gets no callback. Mode 2 shows a share button, mode 1 shows an invite button whose
 * state follows entity.check, and other modes hide the button and make the whole row clickable. In
 * mode 1, confirmInvite puts a confirmation dialog in front of each invite.
 */
package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.nim.ChooseContactActivity
import com.brisavex.nim.InviteActivity
import com.brisavex.nim.R
import me.yokeyword.indexablerv.IndexableAdapter

class InviteMemberAdapter(
    private val activity: BaseActivity,
    private val mode: Int,
    private val confirmInvite:Boolean
) :
    IndexableAdapter<UserInfoEntity>() {

    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder?, indexTitle: String?) {
        (holder as IndexViewHolder).title.text = indexTitle
    }

    override fun onCreateContentViewHolder(group: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.nim_item_invite_passerby, group, false)
        return ContentViewHolder(view)
    }

    override fun onCreateTitleViewHolder(group: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.nim_item_friend_list_title, group, false)
        return IndexViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder?, entity: UserInfoEntity?) {
        // The library declares nullable parameters; a null holder or entity leaves the row
        // unbound.
        if (holder == null || entity == null)
            return
        // Title rows are bound elsewhere, so this check only skips holders that are not content
        // rows.
        if (holder is ContentViewHolder) {
            AppHelper.loadAvatar(entity.photo,(holder).avatarView)
            (holder).tvID.text = "ID:${entity.uid}"

            (holder).tvName.text = entity.nickName
            // In mode 2 the button ignores entity.check, so the same user can be picked any number
            // of times.
            if (mode == 2) {
                holder.tvInvite.visibility = View.VISIBLE
                holder.tvInvite.setBackgroundResource(R.drawable.round_yellow)
                holder.tvInvite.text = "分享"
                holder.tvInvite.setTextColor(AppHelper.getColor(R.color.gray_22))
                holder.tvInvite.setOnClickListener {
                    if (activity is InviteActivity)
                        activity.onUserSelected(entity)
                    else if (activity is ChooseContactActivity)
                        activity.sendToUser(entity)
                }
            } else if (mode == 1) {
                holder.tvInvite.visibility = View.VISIBLE
                // entity.check is the only record of an earlier invite, so a recycled row showing
                // an already-invited user is drawn disabled and grey.
                holder.tvInvite.isEnabled = !entity.check
                if (entity.check) {
                    holder.tvInvite.setBackgroundResource(R.drawable.round_grayef)
                    holder.tvInvite.text = "已邀请"
                    holder.tvInvite.setTextColor(AppHelper.getColor(R.color.gray_99))
                    // Clearing the listener drops the lambda from a previous binding of this
                    // holder, so it cannot fire for a different user.
                    holder.tvInvite.setOnClickListener(null)
                } else {
                    holder.tvInvite.setBackgroundResource(R.drawable.round_yellow)
                    holder.tvInvite.text = "邀请"
                    holder.tvInvite.setTextColor(AppHelper.getColor(R.color.gray_22))
                    holder.tvInvite.setOnClickListener {
                        // With confirmInvite, nothing changes until the dialog callback receives
                        // true; a false result leaves the button and entity as they were.
                        if (confirmInvite){
                            activity.showDefaultConfirmDialog("确定邀请「${entity.nickName}」"){
                                if (it){
                                    holder.tvInvite.setBackgroundResource(R.drawable.round_grayef)
                                    holder.tvInvite.text = "已邀请"
                                    holder.tvInvite.setTextColor(AppHelper.getColor(R.color.gray_99))
                                    holder.tvInvite.isEnabled = false
                                    // Setting check on the entity keeps the disabled look when the
                                    // row is rebound after scrolling.
                                    entity.check = true
                                    activity.showToast("已邀请", Gravity.CENTER)
                                    if (activity is InviteActivity)
                                        activity.onUserSelected(entity)
                                    else if (activity is ChooseContactActivity)
                                        activity.sendToUser(entity)
                                }
                            }
                        } else {
                            // Without confirmation the same steps run at once: grey out, disable,
                            // mark checked, toast, then notify the activity.
                            holder.tvInvite.setBackgroundResource(R.drawable.round_grayef)
                            holder.tvInvite.text = "已邀请"
                            holder.tvInvite.setTextColor(AppHelper.getColor(R.color.gray_99))
                            holder.tvInvite.isEnabled = false
                            entity.check = true
                            activity.showToast("已邀请", Gravity.CENTER)
                            if (activity is InviteActivity)
                                activity.onUserSelected(entity)
                            else if (activity is ChooseContactActivity)
                                activity.sendToUser(entity)
                        }

                    }
                }
            } else {
                // Any mode other than 1 or 2 hides the button; tapping anywhere in the row picks
                // the user instead.
                holder.tvInvite.visibility = View.GONE
                holder.llItemContent.setOnClickListener {
                    if (activity is InviteActivity)
                        activity.onUserSelected(entity)
                    else if (activity is ChooseContactActivity)
                        activity.sendToUser(entity)
                }
            }
        }
    }

    inner class IndexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var title:TextView

        init {
            title = itemView.findViewById(R.id.item_title)
        }
    }

    /**
     * Child views are looked up once per holder here, so each bind only assigns values.
     */
    inner class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var llItemContent: ViewGroup
        lateinit var avatarView: ImageView
        lateinit var tvInvite: TextView
        lateinit var tvName: TextView
        lateinit var tvID: TextView

        init {
            llItemContent = view.findViewById(R.id.llItemContent)
            avatarView = view.findViewById(R.id.ivAvatar)
            tvInvite = view.findViewById(R.id.tvInvite)
            tvName = view.findViewById(R.id.tvName)
            tvID = view.findViewById(R.id.tvID)
        }
    }
}
