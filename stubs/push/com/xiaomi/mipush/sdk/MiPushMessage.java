/* Stand-in for the Xiaomi push SDK (not served here): a message Xiaomi's push delivered (none arrive here: there is no push server). */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
