/*
 * Keeps one chat room entered at a time and turns its incoming messages into drop animations or
 * app actions. enterRoom records the room id and starts an async enter; EnterRoomCallback
 * registers messageObserver only on success, while exitRoom unregisters it and clears the id.
 * currentRoomId is the shared state: it guards joinRoomIfNotJoined and filters arriving messages
 * in isInCurrentRoom. Each message's remote extension "type" picks the action: most types build a
 * DroppingParams for GiftAnimationManager.playAnimation, type 6 refetches app config, and type
 * 10000 runs a version check outside test mode.
 */
package com.brisavex.nim.manager

import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import com.brisavex.base.components.AppVersionManager
import com.brisavex.base.model.AppApi
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.AppConfigResult
import com.brisavex.base.model.entity.MessageReceiveData
import com.brisavex.base.util.getGson
import com.brisavex.base.util.toInt
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * description ：云信聊天室消息管理器
 */
object ChatRoomManager {

    // 当前房间id
    private var currentRoomId = ""

    // 消息接收观察者
    private val messageObserver = Observer<List<ChatRoomMessage>> { messages ->
        onReceiveMessages(messages)
    }

    /**
     * 进入房间
     */
    fun enterRoom(roomId: String) {
        // The id is set before entering succeeds and is reset if entering fails, so a later
        // joinRoomIfNotJoined can enter again.
        currentRoomId = roomId
        // The enter result arrives later through EnterRoomCallback, so messages are not observed
        // until that callback's onSuccess runs.
        val data = EnterChatRoomData(roomId)
        NIMClient.getService(ChatRoomService::class.java)
            .enterChatRoomEx(data, 3)
            .setCallback(EnterRoomCallback())
    }

    /**
     * 退出房间
     */
    fun exitRoom() {
        // 移除消息接收观察者
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(messageObserver, false)
        // 退出房间
        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(currentRoomId)
        // Cleared only after exitChatRoom has read it, so the exit targets the room just left; the
        // blank id then lets joinRoomIfNotJoined enter again.
        currentRoomId = ""
    }

    /**
     * 加入房间，如果加入了则不再加入
     */
    fun joinRoomIfNotJoined(roomId: String) {
        // The guard is on currentRoomId alone. Because enterRoom sets it before the async enter
        // finishes, a second call while the first is pending does nothing; a failed enter or
        // exitRoom clears it.
        if (currentRoomId.isBlank()) {
            enterRoom(roomId)
        }
    }

    /**
     * 进房回调
     */
    class EnterRoomCallback : RequestCallback<EnterChatRoomResultData> {
        /**
         * The result data is not read; success only matters as the point at which messageObserver
         * starts receiving.
         */
        override fun onSuccess(param: EnterChatRoomResultData?) {
            // 添加消息接收的监听器
            NIMClient.getService(ChatRoomServiceObserver::class.java)
                .observeReceiveMessage(messageObserver, true)
        }

        /**
         * Resetting the id lets a later joinRoomIfNotJoined retry, and since onSuccess never ran,
         * no observer is left registered.
         */
        override fun onFailed(code: Int) {
            currentRoomId = ""
        }

        override fun onException(exception: Throwable?) {
            currentRoomId = ""
        }
    }

    /**
     * 消息排序，按照发送时间从小到大排序
     */
    class MessageTimeComparator<T : ChatRoomMessage?> : Comparator<T> {
        /**
         * Orders by send time ascending, e.g. times 200 and 100 put the 100 message first; equal
         * times return 0, and because sortedWith is stable, such messages keep their arrival
         * order.
         */
        override fun compare(o1: T, o2: T): Int {
            return o1!!.time.compareTo(o2!!.time)
        }
    }

    /**
     * 消息到达处理
     */
    private fun onReceiveMessages(messages: List<ChatRoomMessage>?) {
        // 第一条消息不属于当前房间时整批忽略，否则按时间顺序逐条处理当前房间的消息
        if (messages.isNullOrEmpty() ||
            !isInCurrentRoom(messages[0])) return

        // sortedWith returns a new sorted list and leaves the received list untouched;
        // return@forEach skips only the message that belongs to another room, not the rest of the
        // batch.
        messages.sortedWith(MessageTimeComparator()).forEach {
            if (!isInCurrentRoom(it)) return@forEach

            handleRoomMessage(it)
        }
    }

    /**
     * 是否是当前房间
     */
    private fun isInCurrentRoom(message: ChatRoomMessage): Boolean {
        // Both checks are needed: a message must come from a chat room session and that session
        // must be the room currently recorded.
        return message.sessionType == SessionTypeEnum.ChatRoom &&
                message.sessionId == currentRoomId
    }

    /**
     * 处理房间消息
     */
    private fun handleRoomMessage(message: ChatRoomMessage) {
        // Messages without a remote extension carry no type and are dropped.
        val remoteExtension = message.remoteExtension ?: return
        val type = remoteExtension["type"].toInt()
        // Types that are not positive are ignored before any body parsing.
        if (type <= 0) return

        // 非测试模式下收到版本检测消息时，检查版本后返回
        if (!AppUrlConfig.isTestMode() && type == 10000) {
            AppVersionManager.checkTestVersion(false)
            return
        }

        // From here on, every type needs a non-blank body that parses into MessageReceiveData,
        // including type 6 which never reads it; a missing or blank body ends handling here.
        val body: Any? = remoteExtension["body"]
        val json = body?.toString().takeIf { it.isNullOrBlank().not() }
        val data = json?.let { getGson().fromJson(json, MessageReceiveData::class.java) }
            ?: return

        // Types not listed below are parsed and then silently ignored, as is 10000 in test mode,
        // since it falls through to this point.
        when (type) {
            1, 3, 7 ->{
                val params = DroppingParams()
                // All three types play with player type 1 and differ only in animation: 1 maps to
                // ANIM_TYPE_95, 3 to ANIM_TYPE_85, and 7 to ANIM_TYPE_93.
                params.playerType = 1

                when (type) {
                    1 -> params.animType = DroppingParams.ANIM_TYPE_95
                    3 -> params.animType = DroppingParams.ANIM_TYPE_85
                    else -> params.animType = DroppingParams.ANIM_TYPE_93
                }
                val giftInfo = params.giftInfo
                giftInfo.giftId = data.giftId
                giftInfo.giftContent = data.giftName ?: ""
                giftInfo.giftPrice = data.giftPrice
                giftInfo.priceType = data.priceType
                // A missing gift count defaults to 1, and a missing sender uid defaults to 0
                // below.
                giftInfo.giftNum = data.giftNum ?: 1
                giftInfo.imgUrl = data.imgUrl
                giftInfo.giftEffect = data.svgaUrl

                params.senderInfo.fromUid = data.fromUid ?: 0L
                params.senderInfo.fromNickName = data.fromName
                params.senderInfo.fromPhoto = data.fromAvatar

                // 类型1额外带上接收者信息和跳转房间参数
                if (type == 1) {
                    params.senderInfo.toUid = data.targetUid ?: 0L
                    params.senderInfo.toNickName = data.targetName
                    params.senderInfo.toPhoto = data.targetAvatar

                    val danceId = data.danceId
                    val prettyNumber = data.prettyNumber
                    // Example: danceId 12 with prettyNumber 8888 gives partyRoomNo "8888", while
                    // prettyNumber null or 0 gives "12"; a null or non-positive danceId adds
                    // neither extra.
                    if (danceId != null && danceId > 0) {
                        params.putExtra("danceId", danceId)
                        val roomId = if (prettyNumber != null && prettyNumber > 0) {
                            prettyNumber.toString()
                        } else {
                            danceId.toString()
                        }
                        params.putExtra("partyRoomNo", roomId)
                    }
                }

                // The configured activity class names are copied into a new list for the
                // animation.
                params.includeActivities = AppUrlConfig.activityClassNames.toList()

                GiftAnimationManager.playAnimation(params)
            }
            2, 9 -> {
                val params = DroppingParams()
                // Type 2 plays as player 1 with ANIM_TYPE_88 in the configured activities; type 9
                // plays as player 2 with ANIM_TYPE_96 only in ChattingActivity.
                params.playerType = if (type == 2) 1
                                    else 2
                if (type == 9) {
                    params.animType = DroppingParams.ANIM_TYPE_96
                } else {
                    params.animType = DroppingParams.ANIM_TYPE_88
                }

                val giftInfo = params.giftInfo
                giftInfo.giftPrice = data.giftPrice
                giftInfo.priceType = data.priceType
                giftInfo.imgUrl = data.imgUrl

                params.senderInfo.fromUid = data.fromUid ?: 0L
                // Unlike types 1, 3 and 7, missing names here become empty strings rather than
                // null.
                params.senderInfo.fromNickName = data.fromName ?: ""
                params.senderInfo.fromPhoto = data.fromAvatar

                params.senderInfo.toUid = data.targetUid ?: 0L
                params.senderInfo.toNickName = data.targetName ?: ""
                params.senderInfo.toPhoto = data.targetAvatar

                params.includeActivities = if (type == 9) {
                    listOf("com.brisavex.masque.ChattingActivity")
                } else {
                    AppUrlConfig.activityClassNames.toList()
                }
                GiftAnimationManager.playAnimation(params)
            }
            4 -> {
                // Type 4 carries price, price type and gift name but no gift id, image or
                // receiver.
                val params = DroppingParams()
                params.playerType = 1
                params.animType = DroppingParams.ANIM_TYPE_83

                val giftInfo = params.giftInfo
                giftInfo.giftPrice = data.giftPrice
                giftInfo.giftContent = data.giftName ?: ""
                giftInfo.priceType = data.priceType

                params.senderInfo.fromUid = data.fromUid ?: 0L
                params.senderInfo.fromNickName = data.fromName
                params.senderInfo.fromPhoto = data.fromAvatar

                params.includeActivities = AppUrlConfig.activityClassNames.toList()

                GiftAnimationManager.playAnimation(params)
            }
            5 -> {
                // Type 5 shows only the gift name and the sender.
                val params = DroppingParams()
                params.playerType = 1
                params.animType = DroppingParams.ANIM_TYPE_97

                params.giftInfo.giftContent = data.giftName ?: ""

                params.senderInfo.fromPhoto = data.fromAvatar
                params.senderInfo.fromUid = data.fromUid ?: 0L
                params.senderInfo.fromNickName = data.fromName
                params.includeActivities = AppUrlConfig.activityClassNames.toList()

                GiftAnimationManager.playAnimation(params)
            }
            6 -> {
                // 重新获取应用配置
                AppApi.getAppConfig(AppConfigCallback())
            }
            8 -> {
                // Type 8 uses player type 2 with names and photos only, no uids, and plays only in
                // ChattingActivity.
                val params = DroppingParams()
                params.playerType = 2
                params.animType = DroppingParams.ANIM_TYPE_91

                params.senderInfo.fromNickName = data.fromName ?: ""
                params.senderInfo.toNickName = data.targetName ?: ""
                params.senderInfo.fromPhoto = data.fromAvatar
                params.senderInfo.toPhoto = data.targetAvatar

                params.includeActivities = listOf("com.brisavex.masque.ChattingActivity")

                GiftAnimationManager.playAnimation(params)
            }
        }
    }

    class AppConfigCallback : BaseResultObserver<AppConfigResult>() {

        /**
         * The fetched config is handed to its own parse method; nothing else is done with it here.
         */
        override fun onResult2(result: AppConfigResult) {
            result.parse()
        }
    }
}
