/*
 * Builds NIM chat messages through MessageBuilder, adds app-specific push and display data, and
 * saves, sends or updates them through the SDK's message services. sendMessage2 is the main send
 * path: it runs decorateMessage to fill the push payload and the avatar-frame, level and bubble
 * keys in the remote extension, then turns anti-spam on or off and sends with a
 * MessageSendCallback. That callback reports the result and, for some failure codes, inserts a
 * local tip through createAndDeliverTip, which in turn uses createTipMessage and saveMessage.
 * Decoration reads the current user's state from UserManager and FamilyManager on every call, so
 * its output follows whatever is set there at send or save time.
 */
package com.brisavex.nim.manager

import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.toUid
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.toJson
import com.brisavex.nim.model.NotifyEntity
import com.brisavex.nim.message.attachment.PaletteAttachment
import com.brisavex.nim.model.attachment.PintuAttachment
import com.brisavex.nim.message.attachment.StickerAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import app.api2.NimChatCache
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption
import java.io.File

/**
 * 全局消息调度分发
 */
object MessageManager {

    fun createAudioMessage2(
        sessionId: String, sessionType: SessionTypeEnum,
        file: File, duration: Int
    ): IMMessage {
        // The Int duration is widened to Long, as MessageBuilder expects.
        return MessageBuilder.createAudioMessage(sessionId, sessionType, file, duration.toLong())
    }

    fun createImageMessage2(
        sessionId: String, sessionType: SessionTypeEnum, file: File
    ): IMMessage {
        return MessageBuilder.createImageMessage(sessionId, sessionType, file)
    }

    fun createTextMessage2(sessionId: String, sessionType: SessionTypeEnum, text: String): IMMessage {
        return MessageBuilder.createTextMessage(sessionId, sessionType, text)
    }

    fun createVideoMessage2(
        sessionId: String, sessionType: SessionTypeEnum,
        file: File, duration: Int, width: Int, height: Int, name: String? = null
    ): IMMessage {
        // name is optional and is passed to the builder unchanged, including null.
        return MessageBuilder.createVideoMessage(
            sessionId, sessionType, file, duration.toLong(), width, height,
            name
        )
    }

    fun createCustomMessage(
        sessionId: String,
        sessionType: SessionTypeEnum,
        attachment: MsgAttachment? = null,
        content: String? = null,
        enablePush: Boolean = true
    ): IMMessage {
        val message = MessageBuilder.createCustomMessage(
            sessionId, sessionType, content,
            attachment
        )
        // A fresh config replaces any existing one, so enablePush is the only value set here and
        // the rest keep CustomMessageConfig defaults; decorateMessage later reuses this config for
        // anonymous messages.
        val customConfig = CustomMessageConfig()
        customConfig.enablePush = enablePush
        message.config = customConfig
        return message
    }

    fun createForwardMessage(
        msg: IMMessage,
        sessionId: String,
        sessionType: SessionTypeEnum
    ): IMMessage {
        val newMessage = MessageBuilder.createForwardMessage(
            msg, sessionId,
            sessionType
        )
        // The forwarded copy leaves here with no remote or local extension, so when it is sent
        // through sendMessage2 it carries only the forwarder's own decoration keys.
        newMessage.remoteExtension?.clear()
        newMessage.localExtension?.clear()
        newMessage.remoteExtension = null
        newMessage.localExtension = null
        return newMessage
    }

    /***
     * 替换主题/气泡
     */
    private fun decorateMessage(message: IMMessage, shouldOverrideExt: Boolean = false) {
        // Tip messages get no push payload and no decoration at all.
        if (message.msgType == MsgTypeEnum.tip) return
        // Anonymity depends only on the maskNick key, and that key's value is later used as the
        // displayed nickname.
        val isAnonymous = message.hasExtension("maskNick", false)
        // saveMessage passes true, so locally saved own messages get only the extension decoration
        // below and their push settings are left alone.
        if (!shouldOverrideExt) {
            // An existing payload is reused, so keys the caller set earlier survive unless one of
            // the keys below replaces them.
            val pushPayload = message.pushPayload ?: mutableMapOf()
            pushPayload["sound"] = "locationNotifi.wav" //消息提示音
            pushPayload["channel_id"] = "pre84"
            pushPayload["vivoField"] = mutableMapOf("classification" to 1)
            pushPayload["oppoField"] = mutableMapOf("channel_id" to "10000") //oppo渠道ID
            // pushContent is only filled for team sessions; in other sessions it is never built
            // from a nickname.
            var pushContent = ""
            if (message.sessionType == SessionTypeEnum.Team) {
                //自定义推送title信息
                val summary = RecentManager.messageSummary(message)
                // Example: an anonymous message with maskNick "Fox" and summary "hi" gives
                // "Fox:hi"; a normal one uses the sender nickname instead, giving "Ann:hi".
                pushContent = if (isAnonymous) {
                    "${message.getRemoteExtensionValue("maskNick", null)}:$summary"
                } else {
                    "${message.fromNick}:$summary"
                }
                // Both the iOS alert title and pushTitle use the family display name, while the
                // body carries the nick-prefixed summary.
                pushPayload["apsField"] = mutableMapOf("alert" to mutableMapOf("title" to FamilyManager.getDisplayName(), "body" to pushContent))
                pushPayload["pushTitle"] = FamilyManager.getDisplayName()
            }
            if (isAnonymous) {
                //匿名状态下 屏蔽推送昵称
                val notifyConfig = message.config ?: CustomMessageConfig()
                notifyConfig.enablePushNick = false
                message.config = notifyConfig
                message.setPushContent(pushContent)
            }
            message.pushPayload = pushPayload
        }
        // Anonymous messages get none of the current user's avatar frame, level or bubble keys.
        if (!isAnonymous) {
            val params = UserManager.getUserInfo().currentAvatarDecorate
            val remoteExtension = message.remoteExtension ?: mutableMapOf()
            if (params != null) {
                //头像框id
                remoteExtension["iconBoder"] = params.identify.toString()
                //头像框url
                remoteExtension["remoteAvatar"] = params.icon
            }
            //群聊中附带认证等级
            if (message.sessionType == SessionTypeEnum.Team && UserManager.getUserInfo().hasRzLevel) {
                // Relies on userConsoleAuth being non-null whenever hasRzLevel is true.
                remoteExtension["rzLevel"] = UserManager.getUserInfo().userConsoleAuth!!.level
            }
            // Bubble keys are added only for text and audio messages and for the two custom
            // attachment types named here.
            if (message.msgType == MsgTypeEnum.text || message.msgType == MsgTypeEnum.audio ||
                message.attachment is PintuAttachment || message.attachment is PaletteAttachment
            ) {
                val currentChatBubble = UserManager.getUserInfo().currentChatBubble
                if (currentChatBubble != null) {
                    // When both bubble icons are non-blank, the left and right backgrounds and the
                    // text colour are written. Otherwise a positive identify alone is written as
                    // imBg. If neither case holds, no bubble key is added.
                    if (StringUtil.allNotBlank(currentChatBubble.leftIcon, currentChatBubble.rightIcon)) {
                        //左右气泡背景
                        remoteExtension["remoteBgLeft"] = currentChatBubble.leftIcon
                        remoteExtension["remoteBgRight"] = currentChatBubble.rightIcon
                        //文字颜色
                        remoteExtension["textColor"] = currentChatBubble.color
                    } else if (currentChatBubble.identify > 0) {
                        remoteExtension["imBg"] = currentChatBubble.identify.toString()
                    }
                }
            }
            // The map is written back because it may be a new one created above.
            message.remoteExtension = remoteExtension
        }
    }

    fun createTipMessage(
        sessionId: String,
        sessionType: SessionTypeEnum,
        content: String? = null,
        extension: Map<String, Any>? = null,
        isLocal: Boolean = false
    ): IMMessage {
        val message = MessageBuilder.createTipMessage(sessionId, sessionType)
        message.content = content
        message.remoteExtension = extension
        val tipConfig = CustomMessageConfig()
        // Tips are kept out of the unread count.
        tipConfig.enableUnreadCount = false
        message.config = tipConfig
        if (isLocal) {
            // A local tip without an extension stores a content map instead, so the text is still
            // there in the local extension.
            message.localExtension = extension ?: mapOf("content" to content)
            message.status = MsgStatusEnum.success
        }
        return message
    }

    fun deleteMessage(msg: IMMessage) {
        NIMSDK.getMsgService().deleteChattingHistory(msg)
    }

    fun downloadAttachment2(msg: IMMessage) {
        //自动下载文件
        if (msg.attachment is FileAttachment) {
            // Only messages with a FileAttachment (or a subclass) start a download; the rest are
            // ignored.
            NIMSDK.getMsgService().downloadAttachment(msg, true)
        }
    }

    /**
     * @param time 0 使用消息自身时间，-1 不指定时间，其余为指定时间
     */
    fun saveMessage(
        msg: IMMessage,
        needCreateSession: Boolean = true,
        time: Long = 0,
        status: MsgStatusEnum = MsgStatusEnum.success
    ) {
        // The stored copy is marked with the given status and its attachment is treated as already
        // transferred.
        msg.status = status
        msg.attachStatus = AttachStatusEnum.transferred
        // Only messages from the current account are decorated again, and without touching push
        // settings.
        if (msg.fromAccount == UserManager.getNeteaseAccid2()) {
            decorateMessage(msg, true)
        }
        // Example: time 0 stores the message with its own msg.time, -1 calls the save method that
        // takes no time, and 1700 stores it with time 1700.
        when (time) {
            0L -> NIMSDK.getMsgService().saveMessageToLocalEx(
                msg, needCreateSession,
                msg.time
            )
            -1L -> NIMSDK.getMsgService()
                .saveMessageToLocal(msg, needCreateSession)
            else -> NIMSDK.getMsgService().saveMessageToLocalEx(msg, needCreateSession, time)
        }
    }

    fun sendCustomMessage(
        sessionId: String,
        sessionType: SessionTypeEnum,
        attachment: MsgAttachment,
        content: String? = null,
        callback: ResultCallback<Boolean>? = null
    ): IMMessage {
        // enablePush keeps its default of true here.
        val message = createCustomMessage(
            sessionId, sessionType, attachment,
            content
        )
        sendMessage2(message, callback)
        return message
    }

    fun sendChatRoomMessage(msg: ChatRoomMessage) {
        val antiSpamOption = NIMAntiSpamOption()
        // Chat room anti-spam covers only text and image, with none of the admin or room
        // exemptions used in sendMessage2.
        antiSpamOption.enable =
            msg.msgType == MsgTypeEnum.text || msg.msgType == MsgTypeEnum.image
        msg.setNIMAntiSpamOption(antiSpamOption) //反垃圾检测
        NIMClient.getService(ChatRoomService::class.java).sendMessage(msg, false)
    }

    fun sendCustomNotification2(notify: CustomNotification) {
        NIMSDK.getMsgService().sendCustomNotification(notify)
    }

    fun sendTextMessage(sessionId: String, sessionType: SessionTypeEnum, text: String) {
        val message = createTextMessage2(sessionId, sessionType, text)
        sendMessage2(message, null)
    }

    fun createAndDeliverTip(
        sessionId: String,
        sessionType: SessionTypeEnum,
        content: String? = null,
        extension: Map<String, Any>? = null,
        isLocal: Boolean = false,
        needCreateSession: Boolean = true,
        mustCommunicate: Boolean = true,
        callback: ResultCallback<Boolean>? = null
    ): IMMessage {
        val message = createTipMessage(sessionId, sessionType, content, extension, isLocal)
        // Local tips are saved rather than sent, so the callback is only used on the send branch
        // and is never called here.
        if (isLocal) {
            message.status = MsgStatusEnum.success
            // With mustCommunicate set, time 0 saves with the tip's own time; otherwise -1 uses
            // the save call that takes no time.
            saveMessage(
                message,
                needCreateSession,
                if (mustCommunicate) 0 else -1
            )  //插入本方消息数据集
        } else {
            sendMessage2(message, callback)
        }
        return message
    }

    fun sendNotification(
        sessionId: String,
        sessionType: SessionTypeEnum,
        entity: NotifyEntity
    ) {
        val notification = CustomNotification()
        // false lets the notification reach users who are not online too.
        notification.setSendToOnlineUserOnly(false)
        notification.setSessionId(sessionId)
        notification.setSessionType(sessionType)
        // The entity is sent as its JSON form in the notification content.
        notification.setContent(entity.toJson())
        sendCustomNotification2(notification)
    }

    fun sendMessage2(
        msg: IMMessage,
        callback: ResultCallback<Boolean>? = null
    ) {
        //反垃圾检测 可自定义是否需要
        decorateMessage(msg)
        val antiSpamOption = NIMAntiSpamOption()
        // Set to 1 for text, for image, and for custom messages whose StickerAttachment has a
        // non-blank url; any other message stays at 0.
        var enableAntiSpam = 0
        var stickerUrl: String? = null
        //文字 图片 贴图
        when (msg.msgType) {
            MsgTypeEnum.text, MsgTypeEnum.image -> enableAntiSpam = 1
            MsgTypeEnum.custom -> {
                val stickerAttachment = msg.attachment
                if (stickerAttachment is StickerAttachment) {
                    stickerUrl = stickerAttachment.url
                }
                if (stickerUrl != null && stickerUrl.isNotBlank()) {
                    enableAntiSpam = 1
                }
            }
            else -> {}
        }
        //私聊 群聊 是否需要反垃圾检测
        val notAdmin = when (msg.sessionType) {
            SessionTypeEnum.P2P -> {
                UserInfoProxy.isNotRelated(msg.sessionId.toUid()) && msg.sessionId.toUid() != NimChatCache.getOnlineId() && UserManager.getUid2() != NimChatCache.getOnlineId()
            }
            SessionTypeEnum.Team -> msg.sessionId != FamilyManager.roomId
            else -> false
        }
        // Example: a text to an unrelated P2P peer is checked, while the same text in the family
        // room team is not.
        antiSpamOption.enable = (enableAntiSpam == 1 && notAdmin)
        if (stickerUrl != null && stickerUrl.isNotBlank()) {
            // The sticker url is concatenated into the JSON string as is, with no escaping.
            antiSpamOption.content =
                "{\"type\":2,\"data\":\"" + stickerUrl + "\"}"
        }
        msg.setNIMAntiSpamOption(antiSpamOption) //反垃圾检测
        NIMSDK.getMsgService().sendMessage(msg, true)
            .setCallback(MessageSendCallback(msg, callback))
    }

    fun updateMessage(msg: IMMessage) {
        NIMSDK.getMsgService().updateIMMessage(msg)
    }

    fun updateMessageStatus(msg: IMMessage, needPushNotify: Boolean = false) {
        NIMSDK.getMsgService().updateIMMessageStatus(msg)
        if (needPushNotify) {
            NotificationCenter.getInstance()
                .postNotification(NimChatCache.getUnreadKind17(), msg)
        }
    }


    /**
     * 发送结果回调：成功时清理图片临时文件，失败时插入本地提示
     */
    class MessageSendCallback(
        private val message: IMMessage,
        private val callback: ResultCallback<Boolean>?
    ) :
        RequestCallbackWrapper<Void?>() {
        /**
         * Only code 200 counts as success; every other code reports false to the caller.
         */
        override fun onResult(code: Int, result: Void?, exception: Throwable?) {
            if (code == 200) {
                if (message.attachment is ImageAttachment && (message.attachment as ImageAttachment).path != null) {
                    (message.attachment as ImageAttachment).path?.takeIf { it.isNotBlank() }
                        ?.let {
                            // deleteOnExit only schedules deletion for when the JVM exits, so the
                            // temporary image stays on disk until then.
                            File(it).deleteOnExit()
                        }
                }
                // The callback is told about success here and about failures below.
                callback?.onResult(true)
            } else {
                // Failure is reported before any tip is inserted.
                callback?.onResult(false)
                when (code) {
                    // Codes 802 and 812 only add a local notice tip. Any other failure code apart
                    // from 7101 adds nothing beyond the false result.
                    802, 812 -> {
                        createAndDeliverTip(
                            message.sessionId,
                            message.sessionType,
                            "暂时无法发送消息",
                            isLocal = true
                        )
                    }
                    7101 -> {
                        // The failed status is set only on this in-memory message; no update call
                        // stores it here.
                        message.status = MsgStatusEnum.fail
                        // The local tip goes through saveMessage with time 0, so it takes the tip
                        // message's own time.
                        createAndDeliverTip(
                            message.sessionId,
                            message.sessionType,
                            "消息已发出，但被对方拒收了",
                            isLocal = true
                        )
                    }
                }
            }
        }

    }
}
