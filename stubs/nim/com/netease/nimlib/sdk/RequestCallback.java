/* Stand-in for the chat SDK (not served here): the result of an asynchronous SDK call. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
