/*
 * Hands the content of OPPO App push data messages to MessageManger as a MessageBean under
 * "payload" with messageSource OP_, then starts the Getui service through AssistUtils.
 */
package com.brisavex.nim.push

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.igexin.assist.MessageBean
import com.igexin.assist.action.MessageManger
import com.igexin.assist.util.AssistUtils
import com.netease.nimlib.sdk.mixpush.OppoAppPushMessageService

/**
 * OPPO App 消息服务
 */
class GTOPPOAPPPushService : OppoAppPushMessageService() {
    override fun processMessage(context: Context?, message: DataMessage?) {
        try {
            if (context != null && message != null) {
                val messageBean = MessageBean(context, "payload", message.content)
                messageBean.messageSource = "OP_"
                MessageManger.getInstance().addMessage(messageBean)
            }
            // This call runs even when a null context or message skipped the bean.
            AssistUtils.startGetuiService(context)
        } catch (ignored: Throwable) {
        }
    }
}
