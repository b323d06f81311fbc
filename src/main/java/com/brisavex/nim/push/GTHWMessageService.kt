/*
 * Passes tokens and data messages from the HMS push library on to MessageManger as MessageBean
 * objects: a token goes under "token" with an HW_ prefix in its text, and a payload goes under
 * "payload" with messageSource set to HW_.
 */
package com.brisavex.nim.push

import android.text.TextUtils
import com.brisavex.base.library.AppHelper
import com.huawei.hms.push.RemoteMessage
import com.igexin.assist.MessageBean
import com.igexin.assist.action.MessageManger
import com.netease.nimlib.sdk.mixpush.HWPushMessageService

/**
 * 华为消息服务
 */
class GTHWMessageService : HWPushMessageService() {
    override fun onNewToken(s: String?) {
        try {
            val message = MessageBean(AppHelper.getApplication(), "token", "HW_$s")
            MessageManger.getInstance().addMessage(message)
        } catch (e: Exception) {
        }
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        message ?: return
        try {
            // Null and empty data strings are dropped, and any exception from building or adding
            // the bean is swallowed.
            if (!TextUtils.isEmpty(message.data)) {
                val messageBean = MessageBean(AppHelper.getApplication(), "payload", message.data)
                messageBean.messageSource = "HW_"
                MessageManger.getInstance().addMessage(messageBean)
            }
        } catch (ignored: Throwable) {
        }
    }
}
