/* Stand-in for the QQ open SDK (not served here): told how a QQ login, share or request ended. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
