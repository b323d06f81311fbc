/*
 * Bridges the HMS push service into MessageManger: pass-through data and new tokens each become a
 * MessageBean, payloads tagged with the HW_ source and tokens with an HW_ prefix. Exceptions are
 * caught and dropped.
 */
package com.brisavex.base.push

import android.text.TextUtils
import com.brisavex.library.ResourceHelper
import com.huawei.hms.push.RemoteMessage
import com.igexin.assist.MessageBean
import com.igexin.assist.action.MessageManger
import com.netease.nimlib.sdk.mixpush.HWPushMessageService

/**
 * 华为推送
 */
class GTHWMessageService : HWPushMessageService() {

    override fun onMessageReceived(message: RemoteMessage?) {

        message ?: return

        try {
            // 回调透传消息
            if (!TextUtils.isEmpty(message.getData())) {
                // Empty or null data is skipped, so only a non-empty payload is queued.
                val bean = MessageBean(
                    ResourceHelper.getAppContext(),
                    "payload",
                    message.getData()
                )
                bean.messageSource = "HW_"
                MessageManger.getInstance().addMessage(bean)
            }
        } catch (ignore: Throwable) {
        }
    }

    // 获取令牌
    override fun onNewToken(token: String?) {
        try {
            // String concatenation turns a null token into the text HW_null.
            val bean = MessageBean(
                ResourceHelper.getAppContext(),
                "token",
                "HW_" + token
            )
            MessageManger.getInstance().addMessage(bean)
        } catch (ignored: Exception) {
        }
    }
}
