/*
 * Same flow as the app-push variant, on the OppoPushMessageService base: the content of a data
 * message is queued in MessageManger as an OP_ payload and AssistUtils.startGetuiService is
 * called; throwables are dropped.
 */
package com.brisavex.base.push

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.igexin.assist.MessageBean
import com.igexin.assist.action.MessageManger
import com.igexin.assist.util.AssistUtils
import com.netease.nimlib.sdk.mixpush.OppoPushMessageService

/**
 * OPPO推送
 */
class GTOPPOPushService : OppoPushMessageService() {
    override fun processMessage(context: Context?, message: DataMessage?) {
        try {
            if (context != null && message != null) {
                // 下发通传数据
                val bean = MessageBean(
                    context,
                    "payload",
                    message.getContent()
                )
                bean.messageSource = "OP_"
                MessageManger.getInstance().addMessage(bean)
            }
            // Reached whether or not a bean was queued above.
            AssistUtils.startGetuiService(context)
        } catch (ignore: Throwable) {
        }
    }
}
