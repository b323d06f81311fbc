/*
 * Handles Getui transmitted messages by decoding the payload as JSON into MessageReceiveData and,
 * for the gift, room and broadcast types, building an AnimationParams that is enqueued in
 * AnimationQueue through CommUtil.post. The other Getui callbacks have empty bodies, so client
 * ids, notifications, online state and command results are not acted on.
 */
package com.brisavex.base.push

import android.content.Context
import com.brisavex.base.components.AnimationParams
import com.brisavex.base.components.AnimationQueue
import com.brisavex.base.model.AppSettings
import com.brisavex.base.model.entity.MessageReceiveData
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

class PushIntentService : GTIntentService() {

    private val GIFT_TYPE = 1

    private val BROADCAST_TYPE = 2

    private val ROOM_TYPE = 3

    override fun onReceiveServicePid(context: Context?, i: Int) {
    }

    override fun onReceiveClientId(context: Context?, s: String?) {
    }

    override fun onReceiveMessageData(context: Context?, gtTransmitMessage: GTTransmitMessage?) {
        // A null message or payload returns early, as does an empty byte array below.
        val payload = gtTransmitMessage?.getPayload() ?: return
        if (payload.isEmpty()) {
            return
        }
        // If parsing yields null, type is null and neither branch matches, so nothing is enqueued.
        val data = JsonUtil.fromJson(payload.toString(Charsets.UTF_8), MessageReceiveData::class.java)
        // 1-礼物 2-广播 3-房间
        val type = data?.type
        if (type == GIFT_TYPE || type == ROOM_TYPE) {
            AnimationParams().apply {
                // Gift messages map to animation type 6 and room messages to 8; both use order 4.
                setType(if (type == GIFT_TYPE) {
                    6
                } else 8)
                setOrder(4)
                setGiftId(data.giftId)
                setGiftPrice(data.giftPrice)
                setPriceType(data.priceType)
                setGiftName(data.giftName)
                setImgUrl(data.imgUrl)
                setSvgUrl(data.svgaUrl)
                setFromAvatar(data.fromAvatar)
                // An empty sender name falls back to 用户 plus the uid, e.g. fromUid 42 gives 用户42.
                setFromName(if (data.fromName.isEmpty()) "用户${data.fromUid}" else data.fromName)
                // Only gifts carry a recipient; room animations leave the target avatar and name
                // unset.
                if (type == GIFT_TYPE) {
                    setToAvatar(data.targetAvatar)
                    setToName(
                        if (data.targetName.isEmpty()) {
                            "用户${data.targetUid}"
                        } else {
                            data.targetName
                        }
                    )
                }
                // A null page list passes null here rather than an empty array.
                setPageNames(AppSettings.pages?.toTypedArray())
                // The enqueue is deferred to the block passed to CommUtil.post instead of running
                // in this callback.
                CommUtil.post {
                    AnimationQueue.enqueue(this)
                }
            }
        } else if (type == BROADCAST_TYPE) {
            AnimationParams().apply {
                // Broadcasts use type 5 and, unlike gifts, set the target uid but no gift id, name
                // or SVGA url.
                setType(5)
                setOrder(4)
                setGiftPrice(data.giftPrice)
                setPriceType(data.priceType)
                setImgUrl(data.imgUrl)
                setFromAvatar(data.fromAvatar)
                setFromName(if (data.fromName.isEmpty()) "用户${data.fromUid}" else data.fromName)
                setToName(
                    if (data.targetName.isEmpty()) {
                        "用户${data.targetUid}"
                    } else {
                        data.targetName
                    }
                )
                setTargetId(data.targetUid)
                setPageNames(AppSettings.pages?.toTypedArray())
                CommUtil.post {
                    AnimationQueue.enqueue(this)
                }
            }
        }
    }

    override fun onNotificationMessageArrived(context: Context?, gtNotificationMessage: GTNotificationMessage?) {
    }

    override fun onNotificationMessageClicked(context: Context?, gtNotificationMessage: GTNotificationMessage?) {
    }

    override fun onReceiveOnlineState(context: Context?, b: Boolean) {
    }

    override fun onReceiveCommandResult(context: Context?, gtCmdMessage: GTCmdMessage?) {
    }
}
