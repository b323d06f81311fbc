/*
 * Turns vivo push callbacks into MessageManger entries: a clicked notification with skipType 3
 * queues its skipContent as a VV_ payload, and a received registration id queues a VV_-prefixed
 * token. Unlike the Xiaomi and OPPO receivers, it never starts the Getui service, and all
 * throwables are dropped.
 */
package com.brisavex.base.push

import android.content.Context
import android.text.TextUtils
import com.igexin.assist.MessageBean
import com.igexin.assist.action.MessageManger
import com.netease.nimlib.sdk.mixpush.VivoPushMessageReceiver
import com.vivo.push.model.UPSNotificationMessage

/**
 * vivo推送
 */
class GTVOPushReceiver : VivoPushMessageReceiver() {

    // 透传和点击消息处理
    override fun onNotificationMessageClicked(context: Context?, upsNotificationMessage: UPSNotificationMessage?) {
        try {
            upsNotificationMessage?.apply {
                // Any other skipType, or a null message, is ignored.
                if (skipType == 3) {
                    val data = skipContent
                    if (context != null && !TextUtils.isEmpty(data)) {
                        val bean = MessageBean(
                            context,
                            "payload",
                            data
                        )
                        bean.messageSource = "VV_"
                        MessageManger.getInstance().addMessage(bean)
                    }
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    // 获取令牌
    override fun onReceiveRegId(context: Context?, s: String?) {
        try {
            // An empty or null id is skipped, so the token never reads VV_null.
            if (context != null && !TextUtils.isEmpty(s)) {
                val bean = MessageBean(
                    context,
                    "token",
                    "VV_" + s
                )
                MessageManger.getInstance().addMessage(bean)
            }
        } catch (ignored: Throwable) {
        }
    }
}
