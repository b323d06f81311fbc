/*
 * Forwards the content of OPPO push data messages to MessageManger as a "payload" MessageBean
 * tagged OP_. It works the same way as GTOPPOAPPPushService but is built on the
 * OppoPushMessageService base.
 */
package com.brisavex.nim.push

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.igexin.assist.MessageBean
import com.igexin.assist.action.MessageManger
import com.igexin.assist.util.AssistUtils
import com.netease.nimlib.sdk.mixpush.OppoPushMessageService

/**
 * OPPO 消息服务
 */
class GTOPPOPushService : OppoPushMessageService() {
    override fun processMessage(context: Context?, message: DataMessage?) {
        try {
            if (context != null && message != null) {
                val messageBean = MessageBean(context, "payload", message.content)
                messageBean.messageSource = "OP_"
                MessageManger.getInstance().addMessage(messageBean)
            }
            // This is called after any queuing, including when a null argument skipped it, and
            // exceptions are swallowed.
            AssistUtils.startGetuiService(context)
        } catch (ignored: Throwable) {
        }
    }
}
