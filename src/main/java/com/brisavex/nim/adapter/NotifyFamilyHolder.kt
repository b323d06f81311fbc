/*
 * Binds family-related system notifications into a list row: avatar, time and a title whose
 * leading nickname is bolded and coloured by read state. The message's identify code picks the
 * title text and whether the action button shows. Join requests still pending get an approve
 * button that confirms on the server, removes the row, then sends a join message to the current
 * family team. Row taps open the target's profile, and the delete button hands the item to the
 * activity.
 */
package com.brisavex.nim.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.DateUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.nim.R
import com.brisavex.nim.manager.TeamManager
import com.brisavex.nim.model.entity.UsrMessage
import com.brisavex.nim.proxy.UserInfoProxy

/**
 * 家族相关消息
 */
class NotifyFamilyHolder(adapter: SysNotifyAdapter) :
    ItemConverter<SysNotifyAdapter, BaseViewHolder, UsrMessage>(adapter) {

    /**
     * Colours and bolds the range from start to the nickname's length, so with start 0 and
     * nickname "Tom", "Tom 今日已签到" styles only characters 0 to 3. Unread messages use gray_22 and
     * read ones gray_be.
     */
    private fun getNickSpannable(
        text: String,
        start: Int,
        message: UsrMessage
    ): SpannableString {
        // With no target this is empty, so the span range is empty and no text is styled.
        val nickName = message.target?.nickName ?: SpannableString("")
        val isUnread = message.readFlag == 0
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            ForegroundColorSpan(AppHelper.getColor(if (isUnread) R.color.gray_22 else R.color.gray_be)),
            start,
            nickName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            nickName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    override fun convert(
        holder: BaseViewHolder,
        item: UsrMessage,
        position: Int,
        isScrolling: Boolean
    ) {
        AppHelper.loadAvatar(item.target?.photo, holder.getView(R.id.ivAvatar))
        holder.setText(R.id.tvTime, DateUtil.formatDayAndTime(item.timestamp))
        val btnItem = holder.getView<Button>(R.id.btnItem)
        val isUnread = item.readFlag == 0
        // Each of codes 3001 to 3004 builds its sentence with the nickname first. Every branch
        // sets the button's visibility because holders are reused between rows.
        val nickSpannable: SpannableString = when (item.identify) {
            3001 -> {
                btnItem.visibility = View.GONE
                getNickSpannable("${item.target?.nickName} 今日已签到", 0, item)
            }
            3002 -> {
                btnItem.visibility = View.GONE
                getNickSpannable("${item.target?.nickName} 贡献筹备金 ${item.price}", 0, item)
            }
            3003 -> {
                btnItem.visibility = View.GONE
                getNickSpannable("${item.target?.nickName} 创建了家族", 0, item)
            }
            3004 -> {
                val spannableString =
                    getNickSpannable("${item.target?.nickName} 申请加入家族", 0, item)
                // The button shows only when the message carries an object, since that object
                // supplies the IDs the approve call needs.
                val messageObject = item.`object`
                btnItem.visibility =
                    if (messageObject != null) View.VISIBLE else View.GONE
                if (messageObject != null) {
                    // Status 0 means pending: the button is enabled and reads "通过". Any other
                    // status disables it and reads "已通过".
                    btnItem.isEnabled =
                        messageObject.status == 0
                    btnItem.text = if (messageObject.status == 0)
                        "通过"
                    else "已通过"
                    if (messageObject.status == 0) {
                        btnItem.setOnClickListener {
                            //点击通过加入家族
                            adapter.activity.showLoading()
                            FamilyManager.FamilyApi.confirmRequest(
                                messageObject.targetId,
                                messageObject.messageId
                            ) {
                                // Loading is hidden before the result is checked, so a failed
                                // confirm also clears it.
                                adapter.activity.hideLoading()
                                if (it != true) return@confirmRequest
                                //更新本地消息状态
                                messageObject.status = 1
                                adapter.removeItem(item)//点击通过后删除该消息
                                //获取当前家族信息
                                FamilyManager.loadCurrentFamily({ entity ->
                                    val teamId = entity?.roomId ?: return@loadCurrentFamily
                                    // Looks up the requesting user so the team join message can
                                    // carry their info. KEY_18 is posted only after the message is
                                    // sent.
                                    UserInfoProxy.getUserInfo(messageObject.fromUser.uid) {
                                        //获取用户信息
                                        if (it != null) {
                                            TeamManager.sendJoinFamilyMessage(teamId, it)
                                            NotificationCenter.getInstance()
                                                .postNotification(NotificationCenter.KEY_18)
                                        }
                                    }
                                })
                            }
                        }
                    }
                }
                spannableString
            }
            else -> {
                btnItem.visibility = View.GONE
                // Unknown codes show the raw message text with no nickname styling.
                SpannableString(item.text)
            }
        }
        holder.setText(R.id.tvTitle, nickSpannable)
        // Tapping the row content opens the profile of targetUid for every code.
        holder.setOnClickListener(R.id.rlContent) {
            AppRouter.openPersonInfoPage(adapter.activity, item.targetUid)
        }
        // The activity performs the deletion, so the adapter only forwards the item.
        holder.setOnClickListener(R.id.btnDelete) {
            adapter.activity.deleteMessage(item)
        }
    }
}
