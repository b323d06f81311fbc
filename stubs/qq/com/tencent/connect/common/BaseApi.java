/* Stand-in for the QQ open SDK (not served here): the base of its API requests: the token, the common parameters, and the adapter from a request's outcome to an IUiListener. */
package com.tencent.connect.common;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseApi {
    /** Error code of a request that could not be made. */
    public static final int ERROR_IO = -2;

    protected final Context context;
    protected final QQToken token;

    public BaseApi(Context context, QQToken token) {
        this.context = context;
        this.token = token;
    }

    /** access_token, oauth_consumer_key (the app id), openid and format=json. */
    protected Bundle buildParams() {
        Bundle b = new Bundle();
        b.putString("format", "json");
        if (token != null) {
            b.putString("oauth_consumer_key", token.getAppId());
            if (token.getAccessToken() != null) b.putString("access_token", token.getAccessToken());
            if (token.getOpenId() != null) b.putString("openid", token.getOpenId());
        }
        return b;
    }

    /** Hands a request's JSON answer to the listener, or its failure as a UiError. */
    public static class TempRequestListener implements HttpUtils.IRequestListener {
        private final IUiListener listener;

        public TempRequestListener(IUiListener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(JSONObject response) {
            if (listener != null) listener.onComplete(response);
        }

        @Override
        public void onException(Exception e) {
            if (listener != null) listener.onError(new UiError(ERROR_IO, e.getMessage(), null));
        }
    }
}
