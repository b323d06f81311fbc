/*
 * Receives Getui transmitted messages, parses each payload as JSON into MessageReceiveData and,
 * based on its type code, builds a DroppingParams for GiftAnimationManager to play. Decoding and
 * field mapping run on the calling thread, and only the playback is posted to the main thread
 * through CommUtil.postToMainThread. Every branch limits playback to the activity class names from
 * AppUrlConfig. All other Getui callbacks are left empty.
 */
package com.brisavex.nim.push

import android.content.Context
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.entity.MessageReceiveData
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.gson
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

class PushIntentService : GTIntentService() {


    /**
     * These codes are compared against MessageReceiveData.type. Values 1 to 5 each select a
     * branch, and any other value or a null type does nothing.
     */
    private val typeGift = 1
    private val typeLove = 2
    private val typeMiniGift = 3
    private val typeLuck = 4
    private val typePray = 5

    /**
     * The pid and client id are not used; only transmitted payloads are acted on.
     */
    override fun onReceiveServicePid(context: Context?, pid: Int) {
    }

    override fun onReceiveClientId(context: Context?, clientid: String?) {
    }

    override fun onReceiveMessageData(context: Context?, message: GTTransmitMessage?) {
        val payloads = message?.payload
        // A missing or zero-length payload returns before any parsing.
        if (payloads == null || payloads.isEmpty()) {
            return
        }

        // The list is read once per message and shared by whichever params object gets built.
        val guardActivities = AppUrlConfig.activityClassNames.toList()

        val messageData = String(message?.payload ?: ByteArray(0), Charsets.UTF_8)
        // Blank text gives null data, and its null type fails every check below, so nothing plays.
        val data: MessageReceiveData? = if (messageData.isBlank()) null else gson.fromJson(messageData, MessageReceiveData::class.java)
        val type = data?.type
        if (type == typeGift || type == typeMiniGift) {
            // This cannot throw, since a non-null type implies non-null data. The statement also
            // smart-casts data for the rest of the branch.
            data!!
            val giftParams = DroppingParams()
            giftParams.status = 1
            // Type 1 plays ANIM_TYPE_95 and type 3 plays ANIM_TYPE_85, and both share the field
            // mapping below.
            giftParams.animType = if (type == typeGift) DroppingParams.ANIM_TYPE_95 else DroppingParams.ANIM_TYPE_85
            val giftInfo = giftParams.giftInfo
            giftInfo.giftId = data.giftId
            giftInfo.giftPrice = data.giftPrice
            giftInfo.priceType = data.priceType
            // A missing name becomes an empty string, and a missing uid becomes 0.
            giftInfo.giftContent = data.giftName ?: ""
            giftInfo.imgUrl = data.imgUrl
            giftInfo.giftEffect = data.svgaUrl

            val senderInfo = giftParams.senderInfo
            senderInfo.fromPhoto = data.fromAvatar
            senderInfo.fromUid = data.fromUid ?: 0L
            senderInfo.fromNickName = data.fromName
            // Only type 1 carries a recipient; type 3 leaves the to-fields untouched.
            if (type == typeGift) {
                senderInfo.toPhoto = data.targetAvatar
                senderInfo.toUid = data.targetUid ?: 0L
                senderInfo.toNickName = data.targetName
            }

            giftParams.includeActivities = guardActivities
            // The params are fully built before posting, so the main thread only starts playback.
            CommUtil.postToMainThread { sendGift(giftParams) }
        } else if (type == typeLove) {
            data!!
            // Type 2 sends the price, the image, the sender and the recipient, but no gift id or
            // name.
            val loveParams = DroppingParams()
            loveParams.status = 1
            loveParams.animType = DroppingParams.ANIM_TYPE_88
            val giftInfo = loveParams.giftInfo
            giftInfo.giftPrice = data.giftPrice
            giftInfo.priceType = data.priceType
            giftInfo.imgUrl = data.imgUrl

            val senderInfo = loveParams.senderInfo
            senderInfo.fromUid = data.fromUid ?: 0L
            senderInfo.fromNickName = data.fromName
            senderInfo.fromPhoto = data.fromAvatar
            senderInfo.toUid = data.targetUid ?: 0L
            senderInfo.toNickName = data.targetName

            loveParams.includeActivities = guardActivities
            CommUtil.postToMainThread { sendLove(loveParams) }
        } else if (type == typePray) {
            data!!
            // Type 5 carries only a name and the sender.
            val prayParams = DroppingParams()
            prayParams.status = 1
            prayParams.animType = DroppingParams.ANIM_TYPE_97
            val giftInfo = prayParams.giftInfo
            giftInfo.giftContent = data.giftName ?: ""

            val senderInfo = prayParams.senderInfo
            senderInfo.fromUid = data.fromUid ?: 0L
            senderInfo.fromNickName = data.fromName
            senderInfo.fromPhoto = data.fromAvatar

            prayParams.includeActivities = guardActivities
            CommUtil.postToMainThread { sendPray(prayParams) }
        } else if (type == typeLuck) {
            data!!
            // Type 4 adds the price to the name and sender, with no recipient or image.
            val luckParams = DroppingParams()
            luckParams.status = 1
            luckParams.animType = DroppingParams.ANIM_TYPE_83
            val giftInfo = luckParams.giftInfo
            giftInfo.giftContent = data.giftName ?: ""
            giftInfo.giftPrice = data.giftPrice

            val senderInfo = luckParams.senderInfo
            senderInfo.fromUid = data.fromUid ?: 0L
            senderInfo.fromNickName = data.fromName
            senderInfo.fromPhoto = data.fromAvatar

            luckParams.includeActivities = guardActivities
            CommUtil.postToMainThread { sendLuck(luckParams) }
        }
    }

    /**
     * Each send method runs on the main thread and passes its params to playAnimation unchanged.
     */
    private fun sendGift(giftParams: DroppingParams) {
        GiftAnimationManager.playAnimation(giftParams)
    }

    private fun sendLove(loveParams: DroppingParams) {
        GiftAnimationManager.playAnimation(loveParams)
    }

    private fun sendPray(prayParams: DroppingParams) {
        GiftAnimationManager.playAnimation(prayParams)
    }

    private fun sendLuck(luckParams: DroppingParams) {
        GiftAnimationManager.playAnimation(luckParams)
    }

    /**
     * The notification, online-state and command callbacks do nothing.
     */
    override fun onNotificationMessageArrived(context: Context?, message: GTNotificationMessage?) {
    }

    override fun onNotificationMessageClicked(context: Context?, message: GTNotificationMessage?) {
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {
    }
}
