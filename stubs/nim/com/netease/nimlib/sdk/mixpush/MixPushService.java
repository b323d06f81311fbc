/* Stand-in for the chat SDK (not served here): the switch for vendor push; with no server it only keeps the setting. */
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.sdk.InvocationFuture;

public class MixPushService {
    private boolean enabled;

    public InvocationFuture<Void> enable(boolean enable) {
        enabled = enable;
        return LocalFuture.success(null);
    }

    public boolean isEnable() {
        return enabled;
    }
}
