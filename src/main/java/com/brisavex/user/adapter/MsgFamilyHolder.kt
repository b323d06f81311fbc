/*
 * Binds family-related user messages into a list row: the target's avatar, the formatted
 * timestamp, and a content line chosen by the message's identify code, with the nickname bolded
 * and colored by read state. Only code 3004, a join request, can show an action button. Pressing
 * it while the attached object's status is 0 calls agreeJoinApply. On response the object is
 * marked status 1, the row is redrawn, FamilyManager is told the applicant was accepted, and the
 * family is reloaded through FamilySyncCallback so listeners receive FAMILY_UPDATED. Avatar and
 * delete clicks are handed to the adapter's activity.
 */
package com.brisavex.user.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.base.view.recyclerview.holder.ItemConverter as BaseAdapterHolder
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.data.api.FamilyService
import com.brisavex.base.module.FamilyManager
import com.brisavex.library.ResourceHelper
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.Result
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.R
import com.brisavex.user.model.entity.UsrMessage
import com.brisavex.base.util.DateUtil

class MsgFamilyHolder(adapter: MessageAdapter) : BaseAdapterHolder<MessageAdapter, BaseViewHolder, UsrMessage>(adapter) {

    /**
     * 获取名字样式
     * @param msg：消息
     * @param start：开始位置
     */
    private fun getNickSpannable(msg: String, start: Int, message:UsrMessage): SpannableString {
        // The span ends at the nickname's length rather than start plus length, so it matches the
        // nickname only when start is 0, which every caller here passes; e.g. "Ann 今日已签到" gets
        // indices 0 to 3 bold, end exclusive.
        val nickName = message.target.nickName
        // readFlag 0 means unread: the nickname is black when unread and text_66 once read.
        val unread: Boolean = message.readFlag == 0
        val spannable = SpannableString(msg)
        spannable.setSpan(ForegroundColorSpan(ResourceHelper.getInstance().getColor(if (unread) R.color.black else R.color.text_66)),
                start, nickName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, nickName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    override fun convert(holder: BaseViewHolder, item: UsrMessage, position: Int, flag: Boolean) {
        // Every step is null-safe, so a missing request manager or target photo skips the avatar
        // load instead of failing.
        adapter.activity.glideRequests?.load(item.target?.photo)?.placeholder(R.mipmap.default_bg)?.into(holder.getView(R.id.mIvHead) as ImageView?)
        holder.setText(R.id.mTvTime, DateUtil.formatTime(item.timestamp))

        val operation = holder.getView(R.id.mItemBtn) as Button

        // Starts empty, so an identify code outside 3001–3004 leaves the content text blank.
        var spannable: SpannableString = SpannableString("")
        val unread: Boolean = item.readFlag == 0
        when (item.identify) {
            3001 -> {
                spannable = getNickSpannable("${item.target.nickName} 今日已签到", 0, item)
                operation.visibility = View.GONE
            }
            3002 -> {
                spannable = getNickSpannable("${item.target.nickName} 贡献筹备金 ${item.price}", 0, item)
                operation.visibility = View.GONE
            }
            3003 -> {
                spannable = getNickSpannable("${item.target.nickName} 创建了家族", 0, item)
                operation.visibility = View.GONE
            }
            3004 -> {
                spannable = getNickSpannable("${item.target.nickName} 申请加入家族", 0, item)
                val messageObject = item.`object`
                // The accept button appears only when the message carries an object; without one
                // there is nothing to approve.
                operation.visibility = if (messageObject != null) View.VISIBLE else View.GONE
                if (messageObject != null) {
                    // Status 0 is pending: the button is enabled and reads "通过"; any other status
                    // disables it and shows "已通过".
                    operation.isEnabled = (messageObject.status == 0)
                    operation.text = if (messageObject.status == 0) "通过" else "已通过"
                    if (messageObject.status == 0)
                        operation.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                adapter.activity.startLoading()
                                // The loading indicator stays up until the response arrives, and
                                // agreeJoinApply gets the object's targetId and messageId.
                                FamilyService.getInstance().agreeJoinApply(messageObject.targetId, messageObject.messageId, object : ResponseCallback<Result<Any?>>() {
                                    override fun onResponse(result: Result<Any?>) {
                                        adapter.activity.stopLoading()
                                        // Changing the status on the shared object and then
                                        // redrawing its row makes the rebind show the disabled
                                        // "已通过" state without fetching the list again; indexOf
                                        // looks the item up in the adapter's current data.
                                        messageObject.status = 1
                                        adapter.notifyItemChanged((adapter as BaseRecyclerAdapter2<*>).getData().indexOf(item))
                                        FamilyManager.getInstance().onApplyAgreed(messageObject.fromUser.uid)
                                        // FamilySyncCallback posts FAMILY_UPDATED when the reload
                                        // finishes, so other screens refresh the family once the
                                        // applicant joins.
                                        FamilyManager.getInstance().loadFamily(FamilySyncCallback, true)
                                    }
                                })
                            }
                        })
                }
            }
        }

        holder.setText(R.id.mTvContent, spannable)
        // These base colors apply to the whole line, but the ForegroundColorSpan on the nickname
        // still wins inside its range.
        if (unread) {
            holder.setTextColor(R.id.mTvContent, ResourceHelper.getInstance().getColor(R.color.black))
            holder.setTextColor(R.id.mTvTime, ResourceHelper.getInstance().getColor(R.color.text_99))
        } else {
            holder.setTextColor(R.id.mTvContent, ResourceHelper.getInstance().getColor(R.color.text_66))
            holder.setTextColor(R.id.mTvTime, ResourceHelper.getInstance().getColor(R.color.text_66))
        }
        holder.setOnClickListener(R.id.mIvHead, object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Tapping the avatar opens the profile of the message's targetUid.
                PersonInfoActivity.startByUid(adapter.activity, item.targetUid)
            }
        })
        holder.setOnClickListener(R.id.mImgDelete, object : View.OnClickListener {
            override fun onClick(view: View?) {
                adapter.activity.deleteMessage(item)
            }
        })
    }

}
