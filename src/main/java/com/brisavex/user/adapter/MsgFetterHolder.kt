/*
 * Binds friend-request and master–apprentice messages into a list row, switching the layout by the
 * message's identify code. Codes 4001–4003 are requests: the nickname goes in the name view, the
 * request note or a default greeting goes in the time view, and a button accepts while the
 * attached object's status is 0. Codes 4004–4006 are notices that show a bolded nickname sentence
 * and the formatted time, with no button. Accepting a friend request does more once the server
 * answers: it records the friend, may save a local card message and send a silent card
 * notification, and then sends two tip texts to the new friend through sendTipMessage.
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
import android.widget.TextView
import com.brisavex.base.dialog.TipDialog
import core.common.util.GsonHolder
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.UserConfig
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.base.view.recyclerview.holder.ItemConverter as BaseAdapterHolder
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.base.AppSettings
import com.brisavex.loveparty.netimpl.CustomNotificationUnread
import com.brisavex.loveparty.netimpl.FriendStateManager
import com.brisavex.model.ResponseCallback
import com.brisavex.model.UmengEvent
import com.brisavex.model.entity.Result
import com.brisavex.nim.manager.IMManager
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.R
import com.brisavex.user.data.api.UserService
import com.brisavex.user.model.entity.UsrMessage
import com.brisavex.base.util.DateUtil
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig

class MsgFetterHolder(adapter: MessageAdapter) : BaseAdapterHolder<MessageAdapter, BaseViewHolder, UsrMessage>(adapter) {
    /**
     * The two texts that sendTipMessage sends to a newly accepted friend; the safety reminder
     * below goes out first.
     */
    private val tipMesageContent = "你们已经成为好友，现在可以开始聊天了"
    private val safeTipMessageContent = "安全提醒：如果聊天中对方主动提起加QQ、微信、群、转账、裸聊等，请提高警惕谨防诈骗。发现可疑请点右上角举报"

    /**
     * 获取名字样式
     * @param msg：消息
     * @param start：开始位置
     */
    private fun getNickSpannable(msg: String, start: Int, message: UsrMessage): SpannableString {
        val nickName = message.target.nickName
        val unread: Boolean = message.readFlag == 0
        val spannable = SpannableString(msg)
        // The span runs from start to start plus the nickname length; e.g. start 0 and nickname
        // "Bo" style indices 0 to 2, end exclusive. Bold and color both use that range.
        spannable.setSpan(ForegroundColorSpan(ResourceHelper.getInstance().getColor(if (unread) R.color.black else R.color.text_66)),
                start, nickName.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, nickName.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * 发送tip信息
     */
    internal fun sendTipMessage(entity: UserInfoEntity) {
        // Both texts go to the friend's NetEase account in a P2P session, sent one after the
        // other, so the safety reminder comes before the greeting.
        IMManager.getInstance().sendTextMessage(entity.neteaseAccid, SessionTypeEnum.P2P, safeTipMessageContent, true)
        IMManager.getInstance().sendTextMessage(entity.neteaseAccid, SessionTypeEnum.P2P, tipMesageContent, true)
    }

    override fun convert(holder: BaseViewHolder, item: UsrMessage, position: Int, flag: Boolean) {
        adapter.activity.glideRequests?.load(item.target?.photo)?.placeholder(R.mipmap.default_bg)?.into(holder.getView(R.id.mIvHead) as ImageView?)

        val tvName = holder.getView(R.id.mTvName) as TextView
        val tvContent = holder.getView(R.id.mTvContent) as TextView
        val tvTime = holder.getView(R.id.mTvTime) as TextView

        val operation = holder.getView(R.id.mItemBtn) as Button
        // readFlag 0 means unread; it picks the nickname span color and the base text colors near
        // the end of convert.
        val unread: Boolean = item.readFlag == 0
        when (item.identify) {
            4001 -> {
                //好友请求
                tvName.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the content view's space, so the request layout
                // stays aligned with the notice layout.
                tvContent.visibility = View.INVISIBLE
                tvName.text = item.target?.nickName
                val messageObject = item.`object`
                val note = messageObject?.note
                // A missing object or a blank note both fall back to the default greeting; the
                // time view holds the request text instead of a time for request codes.
                if (note.isNullOrBlank())
                    tvTime.text = "HI，加个好友呗~"
                else
                    tvTime.text = note
                // The button is shown only when an object is attached, since accepting needs its
                // status, ids and sender.
                operation.visibility = if (messageObject != null) View.VISIBLE else View.GONE
                if (messageObject != null) {
                    // Friend requests get a yellow button, while the master and apprentice
                    // requests below use blue.
                    operation.setBackgroundResource(R.drawable.shape_yellow_btn_bg)
                    // Status 0 is pending: the button is enabled and reads "通过"; once accepted it
                    // is disabled and reads "已通过".
                    operation.isEnabled = (messageObject.status == 0)
                    operation.text = if (messageObject.status == 0) "通过" else "已通过"
                    if (messageObject.status == 0)
                        operation.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                UmengEvent.FriendAgreeGlobal.click()
                                adapter.activity.startLoading()
                                // The friend is accepted by the sender's uid; everything below
                                // runs only when a response arrives.
                                UserService.getInstance().agreeFriend(messageObject.fromUser.uid, object : ResponseCallback<Result<Any?>>() {
                                    override fun onResponse(result: Result<Any?>) {
                                        adapter.activity.stopLoading()
                                        // Marking the shared object accepted and then redrawing
                                        // its row makes the rebind show the disabled "已通过" button.
                                        messageObject.status = 1
                                        adapter.notifyItemChanged((adapter as BaseRecyclerAdapter2<*>).getData().indexOf(item))
                                        FriendStateManager.getInstance().onFriendAdded(messageObject.fromUser.uid)

                                        /**申请人名片可用时，在本地会话中保存名片消息*/
                                        if (messageObject.fromUser.extendCard != null) {
                                            if (messageObject.fromUser.extendCard.isEnable) {
                                                // The custom message is addressed to the applicant's
                                                // NetEase account with no attachment; its local
                                                // extension marks it as type 119.
                                                val message = MessageBuilder.createCustomMessage(messageObject.fromUser.neteaseAccid, SessionTypeEnum.P2P, null)
                                                // The extension may be null on a new message, so a
                                                // fresh map is created before the type is set.
                                                var map = message.localExtension
                                                if (map == null) {
                                                    map = HashMap<String, Any>()
                                                }
                                                map["type"] = 119
                                                // The applicant's card is kept as JSON under
                                                // "sp_key_7" plus their account, so later reads can
                                                // find it per friend.
                                                AppSettings.getInstance().putString("sp_key_7" + messageObject.fromUser.neteaseAccid, GsonHolder.getInstance().toJson(messageObject.fromUser.extendCard))

                                                message.localExtension = map
                                                // The message is saved only into the local
                                                // conversation, not sent, using the message's own
                                                // time.
                                                NIMClient.getService(MsgService::class.java).saveMessageToLocalEx(message, true, message.time)
                                            }
                                        }

                                        val userInfo = UserConfig.get().userInfo
                                        // The card notification goes out only when the current
                                        // user's own card exists and is enabled.
                                        if (userInfo.extendCard != null) {
                                            if (UserConfig.get().userInfo.extendCard.isEnable) {
                                                //自定义消息通知
                                                val notification: CustomNotification = CustomNotification()
                                                notification.setSessionId(messageObject.fromUser.neteaseAccid)
                                                notification.setSessionType(SessionTypeEnum.P2P)
                                                val entity = CustomNotificationUnread.CustomNotificationContentEntity()
                                                entity.firstUid = messageObject.fromUser.uid
                                                entity.type = 119
                                                entity.uid = UserConfig.get().userInfo.uid.toString()
                                                // The timestamp is in seconds, e.g. 1500 ms becomes
                                                // 1.5.
                                                entity.time = TimeUtil.currentTimeMillis().toFloat() / 1000
                                                notification.content = GsonHolder.getInstance().toJson(entity)
                                                val config = CustomNotificationConfig()
                                                // Push and unread counting are both off, so the
                                                // friend's client receives the notification
                                                // silently.
                                                config.enablePush = false
                                                config.enableUnreadCount = false
                                                notification.config = config
                                                val service = NIMClient.getService<MsgService>(MsgService::class.java)
                                                service.sendCustomNotification(notification)
                                            }
                                        }
                                        // The tip texts are sent after every successful accept,
                                        // whatever the card checks decided.
                                        sendTipMessage(messageObject.fromUser)
                                    }
                                })
                            }
                        })
                }
            }
            // An apprentice invitation: accepting shows "拜师" and sends agreeFetter with the
            // message id, and the other side needs no further steps here.
            4002 -> {
                //收徒请求
                tvName.visibility = View.VISIBLE
                tvContent.visibility = View.INVISIBLE
                tvName.text = item.target?.nickName
                val b = item.`object`
                val note = b?.note
                if (note.isNullOrBlank())
                    tvTime.text = "做我徒弟吧~"
                else
                    tvTime.text = note
                operation.visibility = if (b != null) View.VISIBLE else View.GONE
                if (b != null) {
                    operation.setBackgroundResource(R.drawable.shape_blue_btn_bg)
                    operation.isEnabled = (b.status == 0)
                    // Pending shows "拜师", and once accepted the disabled button reads "已拜师".
                    operation.text = if (b.status == 0) "拜师" else "已拜师"
                    if (b.status == 0)
                        operation.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                adapter.activity.startLoading()
                                UserService.getInstance().agreeFetter(b.messageId, object : ResponseCallback<Result<Any?>>() {
                                    override fun onResponse(result: Result<Any?>) {
                                        adapter.activity.stopLoading()
                                        b.status = 1
                                        adapter.notifyItemChanged((adapter as BaseRecyclerAdapter2<*>).getData().indexOf(item))
                                    }
                                })
                            }
                        })
                }
            }
            // A request to become this user's apprentice; it uses the same agreeFetter call as
            // above, and only the default note and button texts differ.
            4003 -> {
                //拜师请求
                tvContent.visibility = View.INVISIBLE
                tvName.visibility = View.VISIBLE
                tvName.text = item.target?.nickName
                val b = item.`object`
                val note = b?.note
                if (note.isNullOrBlank())
                    tvTime.text = "做我师父吧~"
                else
                    tvTime.text = note
                operation.visibility = if (b != null) View.VISIBLE else View.GONE
                if (b != null) {
                    operation.setBackgroundResource(R.drawable.shape_blue_btn_bg)
                    operation.isEnabled = (b.status == 0)
                    // Pending shows "收徒", and once accepted the disabled button reads "已收徒".
                    operation.text = if (b.status == 0) "收徒" else "已收徒"
                    if (b.status == 0)
                        operation.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                adapter.activity.startLoading()
                                UserService.getInstance().agreeFetter(b.messageId, object : ResponseCallback<Result<Any?>>() {
                                    override fun onResponse(result: Result<Any?>) {
                                        adapter.activity.stopLoading()
                                        b.status = 1
                                        adapter.notifyItemChanged((adapter as BaseRecyclerAdapter2<*>).getData().indexOf(item))
                                    }
                                })
                            }
                        })
                }
            }
            // Notice codes hide the name view and show the nickname sentence in the content view;
            // the time view goes back to showing the formatted timestamp.
            4004 -> {
                //出师通知
                tvName.visibility = View.INVISIBLE
                tvContent.visibility = View.VISIBLE
                // Hiding the button matters because a row that last showed a request may be
                // rebound here.
                operation.visibility = View.GONE
                tvContent.text = getNickSpannable("${item.target.nickName} 出师了", 0, item)
                tvTime.text = DateUtil.formatTime(item.timestamp)
            }
            4005 -> {
                tvName.visibility = View.INVISIBLE
                tvContent.visibility = View.VISIBLE
                operation.visibility = View.GONE
                tvContent.text = getNickSpannable("${item.target.nickName} 成为你的徒弟", 0, item)
                tvTime.text = DateUtil.formatTime(item.timestamp)
            }
            4006 -> {
                tvName.visibility = View.INVISIBLE
                tvContent.visibility = View.VISIBLE
                operation.visibility = View.GONE
                tvContent.text = getNickSpannable("${item.target.nickName} 成为你的师父", 0, item)
                tvTime.text = DateUtil.formatTime(item.timestamp)
            }
        }

        // Unread and read rows both use one color for content and time, text_99 or text_66; the
        // nickname span inside the content keeps its own color.
        if (unread) {
            tvContent.setTextColor(ResourceHelper.getInstance().getColor(R.color.text_99))
            tvTime.setTextColor(ResourceHelper.getInstance().getColor(R.color.text_99))
        } else {
            tvContent.setTextColor(ResourceHelper.getInstance().getColor(R.color.text_66))
            tvTime.setTextColor(ResourceHelper.getInstance().getColor(R.color.text_66))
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

        // Only friend requests let the user open the full request note in a dialog, taken from the
        // time view's text; other codes clear the listener so a reused row does not keep it.
        if (item.identify == 4001) {
            holder.getView(R.id.btnShowWords).setOnClickListener {
                TipDialog(adapter.activity, tvTime.text.toString(), null).show()
            }
        } else {
            holder.getView(R.id.btnShowWords).setOnClickListener(null)
        }
    }

}
