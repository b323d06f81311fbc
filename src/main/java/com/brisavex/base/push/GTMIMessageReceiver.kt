/*
 * Feeds Xiaomi push events into MessageManger: clicked notifications and pass-through messages
 * both queue their content as a payload tagged XM_, and a successful registration queues its first
 * argument as an XM_-prefixed token. The two message callbacks also call
 * AssistUtils.startGetuiService afterward.
 */
package com.brisavex.base.push

import android.content.Context
import com.igexin.assist.MessageBean
import com.igexin.assist.action.MessageManger
import com.igexin.assist.util.AssistUtils
import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage

/**
 * 小米推送
 */
class GTMIMessageReceiver : MiPushMessageReceiver() {

    override fun onNotificationMessageClicked(context: Context?, miPushMessage: MiPushMessage?) {
        try {
            // A null context skips queueing, yet the service start below still runs with that null
            // context.
            if (context != null) {
                val bean = MessageBean(
                    context,
                    "payload",
                    miPushMessage?.content
                )
                bean.messageSource = "XM_"
                MessageManger.getInstance().addMessage(bean)
            }
            AssistUtils.startGetuiService(context)
        } catch (ignore: Throwable) {
        }
    }

    override fun onReceivePassThroughMessage(context: Context?, miPushMessage: MiPushMessage?) {
        try {
            // 用来获取透传消息的回调
            if (context != null) {
                val bean = MessageBean(
                    context,
                    "payload",
                    miPushMessage?.content
                )
                bean.messageSource = "XM_"
                MessageManger.getInstance().addMessage(bean)
            }
            AssistUtils.startGetuiService(context)
        } catch (ignore: Throwable) {
        }
    }

    // 获取令牌
    override fun onReceiveRegisterResult(context: Context?, miPushCommandMessage: MiPushCommandMessage?) {
        // Without a context no MessageBean can be built, so nothing happens.
        if (context == null) {
            return
        }
        try {
            val command = miPushCommandMessage?.command
            val arguments = miPushCommandMessage?.commandArguments
            // Takes the first command argument, or null when the list is null or empty, in which
            // case the token text reads XM_null.
            val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
            if ("register" == command) {
                // Only a register command whose result code is 0 queues a token; other commands
                // and codes are ignored.
                if (miPushCommandMessage?.resultCode == 0L) {
                    val bean = MessageBean(
                        context,
                        "token",
                        "XM_" + cmdArg1
                    )
                    MessageManger.getInstance().addMessage(bean)
                }
            }
        } catch (ignore: Throwable) {
        }
    }
}
