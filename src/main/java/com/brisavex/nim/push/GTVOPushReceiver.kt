/*
 * Routes vivo notification clicks and registration ids to MessageManger as MessageBean objects:
 * payloads carry messageSource VV_ and tokens carry a VV_ prefix in their text. Unlike the Xiaomi
 * and OPPO handlers, neither path here starts the Getui service.
 */
package com.brisavex.nim.push

import android.content.Context
import android.text.TextUtils
import com.igexin.assist.MessageBean
import com.igexin.assist.action.MessageManger
import com.netease.nimlib.sdk.mixpush.VivoPushMessageReceiver
import com.vivo.push.model.UPSNotificationMessage

/**
 * VO消息广播接收器
 */
class GTVOPushReceiver : VivoPushMessageReceiver() {
    override fun onNotificationMessageClicked(context: Context?, upsNotificationMessage: UPSNotificationMessage?) {
        try {
            // Only clicks whose skipType equals 3 are forwarded, and then only when skipContent is
            // non-empty; all other clicks are ignored.
            if (upsNotificationMessage != null
                && upsNotificationMessage.skipType == 3
            ) {
                val skipContent = upsNotificationMessage.skipContent
                if (context != null && !TextUtils.isEmpty(skipContent)) {
                    val messageBean = MessageBean(context, "payload", skipContent)
                    messageBean.messageSource = "VV_"
                    MessageManger.getInstance().addMessage(messageBean)
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    override fun onReceiveRegId(context: Context?, token: String?) {
        try {
            // A null context or an empty token skips queuing.
            if (context != null && !TextUtils.isEmpty(token)) {
                val messageBean = MessageBean(context, "token", "VV_$token")
                MessageManger.getInstance().addMessage(messageBean)
            }
        } catch (ignored: Throwable) {
        }
    }
}
