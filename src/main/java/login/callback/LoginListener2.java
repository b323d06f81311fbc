/*
 * Takes a successful QQ login response and copies its open id and access token into the Tencent
 * instance. It then chains two async requests that both feed the same UserInfoListener: first the
 * union id, then the user profile. Login errors go to that listener, and cancel does nothing.
 */
package login.callback;

import android.content.Context;

import com.brisavex.share.bean.LoginResponse;
import com.brisavex.base.util.JsonUtilsKt;

import login.qq.UnionIdRequest;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class LoginListener2 implements IUiListener {
    private final UserInfoListener userInfoListener;
    private final Context context;
    private final Tencent loginApi;



    public LoginListener2( Context context,Tencent loginApi, UserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
        this.context = context;
        this.loginApi = loginApi;
    }

    @Override
    public void onComplete(Object rawResponse) {
        JSONObject jsonResponse = (JSONObject)rawResponse;
        LoginResponse loginResponse = JsonUtilsKt.fromJson(jsonResponse.toString(), LoginResponse.class);
        loginApi.setOpenId(loginResponse.getOpenid());
        loginApi.setAccessToken(loginResponse.getAccessToken(),loginResponse.getExpiresIn());

        userInfoListener.setLoginResponse(loginResponse);
        UnionIdRequest request = new UnionIdRequest(context,loginApi.getQQToken());
        // The profile fetch starts only from the union-id callback, so the listener already holds
        // the union id when the profile arrives.
        request.requestUnionId(new UnionIdListener(userInfoListener, unused -> finishLogin(request,unused)));
    }

    private void finishLogin(UnionIdRequest request,Void unused) {
        request.fetchUserInfo(userInfoListener);
    }

    @Override
    public void onError(UiError e) {
        userInfoListener.onError(e);
    }

    @Override
    public void onCancel() {
    }

}
