/* Stand-in for the chat SDK's UI kit (not served here): a one-method result callback. */
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
