/*
 * Sends authenticated async GET requests through the Tencent SDK, using the QQToken given at
 * construction. One request goes to oauth2.0/me with a unionid flag, and the other asks for the
 * simple user profile. Each wraps the caller's listener in the SDK's TempRequestListener.
 */
package login.qq;

import android.content.Context;
import android.os.Bundle;

import com.tencent.open.utils.HttpUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;

import com.tencent.tauth.IUiListener;

public class UnionIdRequest extends BaseApi {
    private Context context;
    public UnionIdRequest(Context context,QQToken resultCallback) {
        super(context, resultCallback);
        this.context = context;
    }

    public void requestUnionId(IUiListener listener){
        Bundle bundle = buildParams();
        // Adds unionid=1 to the standard parameters built by the base class.
        bundle.putString("unionid", "1");
        BaseApi.TempRequestListener request = new BaseApi.TempRequestListener(listener);
        HttpUtils.requestAsync(this.token, this.context, "oauth2.0/me", bundle, "GET", request);
    }

    /** The QQ user's profile ("user/get_simple_userinfo"), asked once the union id is known. */
    public void fetchUserInfo(IUiListener listener){
        HttpUtils.requestAsync(this.token, this.context, "user/get_simple_userinfo", buildParams(), "GET", new BaseApi.TempRequestListener(listener));
    }
}
