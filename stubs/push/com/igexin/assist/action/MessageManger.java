/* Stand-in for the Getui push SDK's vendor assist (not served here): takes vendor push events: a vendor token is logged (there is no push server to send it to); a payload goes to the app's GTIntentService as a pass-through message. */
package com.igexin.assist.action;

import android.content.Intent;
import android.util.Log;

import com.igexin.assist.MessageBean;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;

public class MessageManger {
    private static final String TAG = "GetuiAssist";
    private static final MessageManger INSTANCE = new MessageManger();

    public static MessageManger getInstance() {
        return INSTANCE;
    }

    public void addMessage(MessageBean bean) {
        if (bean == null || bean.getContext() == null) return;
        String text = bean.getStringMessage();
        if ("token".equals(bean.getMessageType())) {
            Log.i(TAG, "vendor token " + text + " (no push server here to send it to)");
        } else if ("payload".equals(bean.getMessageType()) && text != null) {
            Log.i(TAG, "vendor payload from " + bean.getMessageSource() + " passed to the app");
            PushManager.deliver(bean.getContext().getApplicationContext(), GTIntentService.class,
                    new Intent().putExtra("com.igexin.sdk.payload", text.getBytes(StandardCharsets.UTF_8)));
        }
    }
}
