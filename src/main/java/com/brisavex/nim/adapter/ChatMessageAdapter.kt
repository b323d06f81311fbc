/*
 * Renders a chat session's messages in a RecyclerView, giving each message a view type from its
 * kind, attachment class or custom attachment code, with every type bound to one shared item
 * layout. The init block copies flags from the proxy's GiftMessageHandler, then registers each
 * type key with its type id and holder class. Time tips are decided as messages are loaded: the
 * update methods compare each message with the last one that got a tip, and record tipped uuids
 * for holders to query. Session id, chat type and all send, refresh and remove actions are
 * delegated to the ChatProxy.
 */
package com.brisavex.nim.adapter

import android.app.Activity
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api2.NimChatCache
import chat.dialog.ChatActionPopup
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.model.attachment.CommFileAttachment
import com.brisavex.nim.model.attachment.ConfessionApplyAttachment
import com.brisavex.nim.model.attachment.ConfessionConfirmAttachment
import com.brisavex.nim.model.attachment.CustomAttachment
import com.brisavex.nim.message.attachment.DiceAttachment
import com.brisavex.nim.model.attachment.ExtendCardAttachment
import com.brisavex.nim.message.attachment.FingerAttachment
import com.brisavex.nim.model.attachment.FullWidthAttachment
import com.brisavex.nim.message.attachment.GiftAttachment
import com.brisavex.nim.model.attachment.GujiAttachment
import com.brisavex.nim.message.attachment.PaletteAttachment
import com.brisavex.nim.message.attachment.PartyHandSuccessAttachment
import com.brisavex.nim.model.attachment.PersonInfoAttachment
import com.brisavex.nim.model.attachment.PintuAttachment
import com.brisavex.nim.model.attachment.RedPacketAttachment
import com.brisavex.nim.model.attachment.RedPacketTipAttachment
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.nim.message.attachment.StickerAttachment
import com.brisavex.nim.model.attachment.TipAttachment
import com.brisavex.nim.proxy.ChatProxy
import com.brisavex.nim.proxy.GiftMessageHandler
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import recyclerview.adapter.MsgAdapterItem

/**
 * 聊天消息列表适配器，按消息类型注册对应的ViewHolder
 */
class ChatMessageAdapter(recyclerView: RecyclerView, private val chatProxy: ChatProxy) :
    MsgAdapterItem<IMMessage, BaseViewHolder>(recyclerView, null) {
    /**
     * Copied from the handler's notifyReceiver when the handler is set; later changes on the
     * handler are not seen here.
     */
    private var hasMore = false


    var showName = true
        private set

    /**
     * 是否静音
     */
    var muted: Boolean = false
        private set


    var listener: GiftMessageHandler? = null
        private set

    /**
     * Takes a snapshot of three handler flags into hasMore, showName and muted; a null handler
     * clears the listener but leaves the earlier flag values in place.
     */
    fun setMessageListener(handler: GiftMessageHandler?) {
        this.listener = handler
        if (listener != null) {
            hasMore = listener!!.notifyReceiver
            showName = listener!!.showAnimation
            muted = listener!!.sendToAll
        }
    }

    private val tipTypeKey = "default_tip"
    private val textTypeKey = "default_text"
    private val matchQuestionTypeKey = "default_matchQuestion"
    private val notificationTypeKey = "default_notification"
    private val unknownTypeKey = "default_unknow"

    /**
     * 记录上一条消息，用来处理是否显示时间，主要是消息的分页加载需要处理，否则默认为null
     */
    private var lastMessage: IMMessage? = null
    /**
     * Uuids of messages that were given a time tip. Nothing in this class removes entries, so they
     * persist across clearData.
     */
    private val timeTipUuids = LinkedHashSet<String?>()
    /**
     * Maps a type key (a fixed string, an attachment Class or a "custom_" + code string) to its
     * view type id; getItemViewType reads it.
     */
    private val typeIdMap: MutableMap<Any?, Int?> = LinkedHashMap<Any?, Int?>()
    private val holderClasses = SparseArray<Class<out MsgBaseHolder>?>()

    /**
     * 检查是否需要显示时间
     */
    private fun shouldShowTime(message: IMMessage, last: IMMessage?): Boolean {
        // Chat-room sessions and notification messages never get a time tip.
        val isGroup =
            message.sessionType == SessionTypeEnum.ChatRoom || message.msgType == MsgTypeEnum.notification
        // With no previous tipped message the gap is measured from 0, so the first message checked
        // gets a tip whenever its time is at least the interval.
        val lastTime = last?.time ?: 0

        // The uuid is recorded as a side effect, so a holder can later ask containsTimeTip for
        // this message.
        val show = !isGroup && (message.time - lastTime >= NimManager.sessionCache.timeTipInterval)
        if (show) {
            timeTipUuids.add(message.uuid)
        }
        return show
    }

    init {
        // The listener is read before any holders are registered, so its flags are in place by the
        // time the first item is bound.
        setMessageListener(chatProxy.getListener())
        // Type 1 must stay registered under unknownTypeKey, because getItemViewType falls back to
        // it with a non-null assertion.
        registerHolder(1, unknownTypeKey, MsgUnknowHolder::class.java)
        registerHolder(2, tipTypeKey, MsgTipHolder::class.java)
        registerHolder(3, textTypeKey, MsgTextHolder::class.java)
        registerHolder(4, notificationTypeKey, MsgNotificationHolder::class.java)
        registerHolder(5, matchQuestionTypeKey, MsgMatchQuestionHolder::class.java)
        registerHolder(6, ImageAttachment::class.java, MsgPhotoHolder::class.java)
        registerHolder(7, AudioAttachment::class.java, MsgAudioHolder::class.java)
        registerHolder(8, VideoAttachment::class.java, MsgVideoHolder::class.java)
        registerHolder(9, GujiAttachment::class.java, MsgGujiHolder::class.java)
        registerHolder(10, ShareAttachment::class.java, MsgCommShareHolder::class.java)
        registerHolder(11, TipAttachment::class.java, MsgCommTipHolder::class.java)
        registerHolder(12, FullWidthAttachment::class.java, MsgFullWidthHolder::class.java)
        registerHolder(13, PartyHandSuccessAttachment::class.java, MsgPartyHandHolder::class.java)
        registerHolder(14, PaletteAttachment::class.java, MsgPaletteHolder::class.java)
        registerHolder(15, PintuAttachment::class.java, MsgPintuHolder::class.java)
        registerHolder(16, DiceAttachment::class.java, MsgDiceHolder::class.java)
        registerHolder(17, FingerAttachment::class.java, MsgFingerHolder::class.java)
        registerHolder(18, StickerAttachment::class.java, MsgStickerHolder::class.java)
        registerHolder(19, RedPacketAttachment::class.java, MsgRedPacketHolder::class.java)
        registerHolder(
            20,
            RedPacketTipAttachment::class.java,
            MsgRedPacketTipHolder::class.java
        )
        registerHolder(21, GiftAttachment::class.java, MsgGiftHolder::class.java)
        registerHolder(
            22,
            ConfessionApplyAttachment::class.java,
            MsgConfessionApplyHolder::class.java
        )
        registerHolder(
            23,
            ConfessionConfirmAttachment::class.java,
            MsgConfessionConfirmHolder::class.java
        )
        registerHolder(24, CommFileAttachment::class.java, MsgCommFileHolder::class.java)
        registerHolder(
            25,
            ExtendCardAttachment::class.java,
            MsgExtendCardHolder::class.java
        )
        registerHolder(
            26,
            PersonInfoAttachment::class.java,
            MsgPersonInfoHolder::class.java
        )
        registerHolder(
            27,
            "custom_31",
            MsgMatchAnswerHolder::class.java
        )
        registerHolder(28, "custom_32", MsgSoulAskHolder::class.java)
        // A holder class may serve more than one key: MsgExtendCardHolder also handles
        // ExtendCardAttachment (25), and MsgMatchQuestionHolder also handles matchQuestionTypeKey
        // (5).
        registerHolder(
            29,
            "custom_34",
            MsgExtendCardHolder::class.java
        )
        registerHolder(
            30,
            "custom_10000",
            MsgMatchQuestionHolder::class.java
        )
        registerHolder(
            31,
            "custom_10001",
            MsgGlobalFloatHolder::class.java
        )
        registerHolder(
            32,
            "custom_36",
            MsgMarketDealHolder::class.java
        )
    }

    /**
     * 注册消息类型对应的ViewHolder
     */
    private fun registerHolder(
        type: Int, key: Any?, holder: Class<out MsgBaseHolder?>
    ) {
        // Registering a key a second time replaces its type id in the map, but the earlier type's
        // holder stays registered.
        typeIdMap.put(key, type)
        holderClasses.append(type, holder)
        // Every type uses the same nim_item_msg layout; only the holder class differs.
        addItemType(type, R.layout.nim_item_msg, holder)
    }

    /**
     * The checks run in a fixed order: tip, then notification, then any attachment, then text,
     * then unknown. As a result, a message that has an attachment is typed by that attachment,
     * whatever its msgType.
     */
    override fun getItemViewType(message: IMMessage): Int {
        var key: Any? = null
        if (message.msgType == MsgTypeEnum.tip) {
            key = tipTypeKey
        } else if (message.msgType == MsgTypeEnum.notification) {
            key = notificationTypeKey
        } else if (message.attachment != null) {
            val attachment = message.attachment
            // Custom attachments are keyed by their code. For example, msgType 36 gives
            // "custom_36", which maps to type 32, MsgMarketDealHolder.
            key = if (attachment is CustomAttachment) {
                "custom_" + attachment.msgType
            } else {
                attachment!!.javaClass
            }
        } else if (message.msgType == MsgTypeEnum.text) {
            val extension = message.remoteExtension

            val isMatchChatNew = extension != null && extension.containsKey("isMatchChatNew")
            val isMatpQuestion = extension != null && extension.containsKey("matchQuestion")

            // Both extension keys must be present for the match-question holder; a text message
            // with only one of them is shown as plain text.
            if (isMatchChatNew && isMatpQuestion) {
                key = matchQuestionTypeKey
            } else {
                key = textTypeKey
            }
        } else {
            key = unknownTypeKey
        }
        // Any key that was never registered, such as a custom code with no entry, falls back to
        // the unknown type id 1.
        return typeIdMap.get(key) ?: typeIdMap.get(unknownTypeKey)!!
    }

    /**
     * Navigation happens only when the handler's animationEnabled is set. onGiftPlayed is reported
     * whenever a handler exists, even when nothing was opened.
     */
    fun onSessionTick(time: Long) {
        if (listener != null && listener!!.animationEnabled) {
            if (this.isFamilyChat) {
                // Type 3 is used when this chat is the current family's room, or a reception room
                // whose roomId equals chatId. Any other family chat gets 6. For example, if the
                // current family room is "B" and chatId is "A" with no reception entity, the type
                // is 6.
                var type = 3
                val familyEntity = FamilyManager.getCurrentFamily()
                if (familyEntity?.roomId != this.chatId) {
                    val reception = FamilyManager.getReceptionEntity(this.chatId, false)
                    if (reception != null && reception.isReceptionRoom()) {
                        type = if (FamilyManager.getReceptionEntity(this.chatId, false)?.roomId == this.chatId) {
                            3
                        } else {
                            6
                        }
                    } else {
                        type = 6
                    }
                }
                AppRouter.openPersonInfoPageFromTeam(mContext, time, this.chatId, type)
            } else if (!this.isReceptionChat()) {
                AppRouter.openPersonInfoPage(mContext, time)
            }
        }
        //记录已经播放动画的消息id
        if (listener != null) {
            listener!!.onGiftPlayed(time)
        }
    }

    private var popupMenu: ChatActionPopup? = null

    /**
     * The popup is created on first use and reused afterwards. mContext must be an Activity, or
     * the cast throws.
     */
    fun showPopupMenu(msg: IMMessage, anchor: View) {
        if (this.popupMenu == null) {
            this.popupMenu = ChatActionPopup((mContext as Activity), this.chatProxy)
        }
        if (this.popupMenu != null) {
            this.popupMenu!!.show(anchor, msg)
        }
    }


    /**
     * 更新最后一条消息
     */
    fun updateLastMessage(message: IMMessage, replace: Boolean = false) {
        // With replace set, the gap is measured as if no message came before, and lastMessage is
        // left unchanged. The uuid can still be added to timeTipUuids.
        val last = if (replace) null else lastMessage
        if (shouldShowTime(message, last) && !replace) {
            // lastMessage moves only to a message that got a tip, so the next gap is measured from
            // the last tip and not from the previous message.
            this.lastMessage = message
        }
    }

    /**
     * 更新最后一条消息
     */
    fun updateLastMessages(messages: List<IMMessage>, replace: Boolean = false) {
        var last = if (replace) null else lastMessage
        for (message in messages) {
            if (shouldShowTime(message, last)) {
                last = message
            }
        }
        if (!replace) {
            lastMessage = last
        }
    }

    /**
     * The uuid serves as the stable item id.
     */
    protected override fun getItemId(item: IMMessage): String {
        return item.uuid
    }

    /**
     * 获取聊天ID
     *
     * @return 当前聊天会话的ID
     */
    val chatId: String
        get() = this.chatProxy.getSessionId()

    /**
     * 获取当前聊天类型
     *
     * @return 聊天类型
     */
    private val chatType: Int
        get() = this.chatProxy.getChatType()

    /**
     * 检查是否是家族聊天
     *
     * @return true如果是家族聊天，否则false
     */
    val isFamilyChat: Boolean
        get() = NimChatCache.isKindFourOrSeven(this.chatType)

    /**
     * Evaluated on every call from the proxy's current chat type, as chatId and isFamilyChat are.
     */
    fun isReceptionChat(): Boolean {
        return NimChatCache.isKindMinusOne(this.chatType)
    }

    /**
     * 检查消息uuid是否在时间提示集合中
     *
     * @param uuid 消息uuid
     * @return true如果包含，否则false
     */
    fun containsTimeTip(uuid: String): Boolean {
        return timeTipUuids.contains(uuid)
    }

    /**
     * 通知用户名称已更改
     *
     * @param userId 用户ID
     * @param newName 新名称
     */
    fun notifyNameChanged(userId: Long, newName: String) {
        if (listener != null) {
            // Forwarded to the handler's onUserGifted; without a handler this does nothing.
            listener!!.onUserGifted(userId, newName)
        }
    }

    /**
     * 通知消息已更改
     * 当消息发生变化时调用
     *
     * @param message 更改的消息
     */
    fun notifyMessageChanged(message: IMMessage) {
        if (listener != null) {
            // Forwarded to the handler's onMessageSent; without a handler this does nothing.
            listener!!.onMessageSent(message)
        }
    }

    /**
     * 是否有更多聊天消息
     *
     * @return true如果有更多消息，否则false
     */
    val hasMoreMessages: Boolean
        get() = this.hasMore

    /**
     * 滚动到最新消息
     */
    fun scrollToLatest() {
        // Passes the constant 200 to the proxy's setLastReadTime; the adapter itself does not
        // scroll.
        chatProxy.setLastReadTime(200)
    }

    fun addNewMessages(messages: List<IMMessage>?, reset: Boolean = false) {
        // reset replaces the list; otherwise the messages are added after the current ones.
        if (reset) clearData()
        // Adding to the list does not update time tips here; callers use updateLastMessages for
        // that.
        addFooterData(messages)
    }

    fun addHistory(messages: List<IMMessage>?, reset: Boolean = false) {
        // reset replaces the list; otherwise older messages are added before the current ones.
        if (reset) clearData()
        addHeaderData(messages)
    }

    fun appendMessage(message: IMMessage) = chatProxy.appendMessage(message)

    fun refreshMessage(message: IMMessage) = chatProxy.refreshMessage(message)

    fun resendMessage(message: IMMessage, resend: Boolean = false) {
        // Sends through the proxy. resend defaults to false, so the proxy is told it is a first
        // send unless the caller says otherwise.
        chatProxy.sendMessage(message, resend)
    }

    fun recallMessage(message: IMMessage, delete: Boolean = false) {
        // The delete flag picks the proxy call: true refreshes the message, false removes it.
        if (delete) {
            chatProxy.refreshMessage(message)
        } else {
            chatProxy.removeMessage(message)
        }
    }
}
