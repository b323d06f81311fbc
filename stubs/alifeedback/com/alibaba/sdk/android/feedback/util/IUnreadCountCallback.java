/* Stand-in for Alibaba's feedback SDK (not served here): told the number of unread feedback replies, or why it is unknown. */
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {
    void onSuccess(int count);

    void onError(int code, String message);
}
