/*
 * Turns gift chat messages into a dropping-gift animation, and offers empty open callbacks that
 * subclasses override to react to incoming, sent, read and reset events. Control flows from
 * onGiftMessage, which pulls a GiftAttachment and the sender from the message, into
 * playGiftAnimation. That method checks the asset URLs, resolves display names and avatars through
 * UserInfoProxy, fills a DroppingParams and hands it to GiftAnimationManager. The constructor
 * flags are held as properties but are not read by the methods here; animationEnabled is the only
 * mutable one.
 */
package com.brisavex.nim.proxy

import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import com.brisavex.nim.message.attachment.GiftAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlin.math.max
import okhttp3.HttpUrl

/**
 * 礼物消息处理类 可重写各回调以扩展处理逻辑
 */
open class GiftMessageHandler(
        /**
         * 默认动画打开
         */
        var animationEnabled: Boolean = true, val notifyReceiver: Boolean = false,
        val showAnimation: Boolean = true,
        val sendToAll: Boolean = false) {

    /**
     * 是否跳过消息处理
     *
     * @return false为需要继续进行逻辑
     */
    open fun shouldSkipMessage(): Boolean {
        // The default lets processing continue; subclasses return true to skip a message.
        return false
    }

    /**
     * 收到消息时调用
     *
     * @param msg 消息对象
     */
    open fun onMessageIncoming(msg: IMMessage) {}

    /**
     * 当动画已被消费
     */
    open fun onGiftPlayed(msTime: Long) {}

    /**
     * 默认处理
     */
    open fun onUserGifted(giftId: Long, name: String) {}

    /**
     * 当动画播放结束调用
     */
    open fun onAnimationEnd() {}

    /**
     * 当消息已发送
     *
     * @param message 已经发送的消息实体
     */
    open fun onMessageSent(message: IMMessage) {}

    /**
     * 标为已读
     *
     * @param msg 设置为已读的消息实体
     */
    open fun onMessageRead(msg: IMMessage) {}

    /**
     * 重置清除消息
     */
    open fun onReset() {}

    /**
     * 处理礼物消息
     */
    open fun onGiftMessage(viewType: Int, msg: IMMessage, counted: Boolean) {
        // A message whose attachment is not a GiftAttachment, or whose sender is null or blank, is
        // dropped without any callback.
        val attachment = msg.attachment as? GiftAttachment ?: return
        val senderId = msg.fromAccount
        if (senderId.isNullOrBlank()) return
        playGiftAnimation(counted, senderId, attachment.receiverAccid, attachment.giftId, attachment.giftName, attachment.giftImageUrl, attachment.giftEffectUrl, attachment.giftNum)
    }

    /**
     * 播放礼物动画
     *
     * @param counted     为 true 时动画优先级设为3
     * @param fromAccount 送礼人ID
     * @param toAccount   收礼人ID
     * @param giftId      礼物ID
     * @param giftName    礼物名称
     * @param count       礼物数量
     */
    open fun playGiftAnimation(counted: Boolean, fromAccount: String, toAccount: String, giftId: Long, giftName: String, giftImageUrl: String? = null, giftEffectUrl: String? = null, count: Int = 1) {
        // 图片和动画地址只允许来自指定域名
        if (!giftImageUrl.isNullOrBlank() && HttpUrl.parse(giftImageUrl)?.host()?.matches(Regex("""(.*\.gift-cdn\.example)|(.*\.media-cdn\.example)|(.*\.asset-list\.example)""")) != true) return
        // Each URL that is not blank must parse and have a host that is a subdomain of one of the
        // three listed domains. For example, img.gift-cdn.example passes, while gift-cdn.example
        // itself or an unparsable URL makes the method return with nothing played. A blank URL
        // skips its check.
        if (!giftEffectUrl.isNullOrBlank() && HttpUrl.parse(giftEffectUrl)?.host()?.matches(Regex("""(.*\.gift-cdn\.example)|(.*\.media-cdn\.example)|(.*\.asset-list\.example)""")) != true) return
        val isSenderSelf = UserInfoProxy.isMyAccount(fromAccount)
        val isReceiverSelf = UserInfoProxy.isMyAccount(toAccount)

        val senderName = when {
            // The viewer's own side gets fixed labels instead of a looked-up name: a gift to
            // oneself shows sender 我 and receiver 我自己, while a gift received from someone else
            // shows the receiver as 我.
            isSenderSelf -> "我"
            else -> UserInfoProxy.getDisplayName(fromAccount)
        }
        val receiverName = when {
            isSenderSelf && isReceiverSelf -> "我自己"
            isReceiverSelf -> "我"
            else -> UserInfoProxy.getDisplayName(toAccount)
        }

        val senderAvatar = UserInfoProxy.getAvatar(fromAccount)
        val receiverAvatar = UserInfoProxy.getAvatar(toAccount)

        // 检查是否有网络动画
        if (!giftEffectUrl.isNullOrBlank()) {
            // An animation plays only when an effect URL is present. Without one, the names and
            // avatars above are still resolved, but nothing is shown.
            val droppingParams = DroppingParams()
            droppingParams.animType = DroppingParams.ANIM_TYPE_87


            // 设置礼物信息
            val giftInfo = droppingParams.giftInfo
            giftInfo.giftId = giftId
            giftInfo.giftContent = giftName
            giftInfo.imgUrl = giftImageUrl
            giftInfo.giftEffect = giftEffectUrl
            // Counts of zero or below are shown as 1; for example, a count of 0 or -3 becomes 1.
            giftInfo.giftNum = max(1, count)

            // 设置发送者信息
            val senderInfo = droppingParams.senderInfo
            senderInfo.fromNickName = senderName
            senderInfo.toNickName = receiverName
            senderInfo.fromPhoto = senderAvatar
            senderInfo.toPhoto = receiverAvatar


            // 播放网络动画
            GiftAnimationManager.playAnimation(droppingParams)
        }
    }

}
