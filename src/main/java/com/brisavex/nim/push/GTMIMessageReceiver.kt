/*
 * Turns Xiaomi push callbacks into MessageBean objects for MessageManger. Clicked notifications
 * and pass-through messages go under "payload" with messageSource XM_, and a successful
 * registration result goes under "token" as XM_ followed by the token. Every handler swallows any
 * exception, so nothing is thrown back to the push library.
 */
package com.brisavex.nim.push

import android.content.Context
import com.igexin.assist.MessageBean
import com.igexin.assist.action.MessageManger
import com.igexin.assist.util.AssistUtils
import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage

/**
 * 小米消息广播接收器
 */
class GTMIMessageReceiver : MiPushMessageReceiver() {
    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        try {
            if (context != null) {
                // A null context skips the bean, while a null message still queues one with null
                // content.
                val messageBean = MessageBean(context, "payload", message?.content)
                messageBean.messageSource = "XM_"
                MessageManger.getInstance().addMessage(messageBean)
            }
            // This call runs even when no bean was queued, including with a null context.
            AssistUtils.startGetuiService(context)
        } catch (ignored: Throwable) {
        }
    }

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        try {
            if (context != null) {
                val messageBean = MessageBean(context, "payload", message?.content)
                messageBean.messageSource = "XM_"
                MessageManger.getInstance().addMessage(messageBean)
            }
            AssistUtils.startGetuiService(context)
        } catch (ignored: Throwable) {
        }
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        context ?: return
        try {
            val command = message?.command
            val arguments = message?.commandArguments
            var token: String? = null
            // The token is the first command argument, or null when there are none.
            if (arguments != null && arguments.size > 0) {
                token = arguments[0]
            }
            if ("register" == command) {
                // The !! cannot throw here, because a null message gives a null command and the
                // "register" check above has already failed. Only resultCode 0 forwards the token.
                if (message!!.resultCode == 0L) {
                    val messageBean = MessageBean(context, "token", "XM_$token")
                    MessageManger.getInstance().addMessage(messageBean)
                }
            }
        } catch (ignored: Throwable) {
        }
    }
}
