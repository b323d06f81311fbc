package login.qq;

import android.content.Context;
import android.os.Bundle;

import com.tencent.open.utils.HttpUtils;

import api.BaseRequest;

import auth.ResultCallback2;

import com.tencent.tauth.IUiListener;

/**
 * Requests the account's union id from the "oauth2.0/me" endpoint, sending "unionid" set to "1" on
 * top of the common parameters from buildParams.
 */
public class UnionIdRequest extends BaseRequest {
    private Context context;
    public UnionIdRequest(Context context,ResultCallback2 resultCallback) {
        super(context, resultCallback);
        this.context = context;
    }

    public void requestUnionId(IUiListener listener){
        Bundle bundle = buildParams();
        bundle.putString("unionid", "1");
        com.tencent.connect.common.OooO00o.OooO00o_2 request = new com.tencent.connect.common.OooO00o.OooO00o_2(listener);
        // The call is asynchronous; the listener receives the response through the wrapping
        // request object.
        HttpUtils.requestAsync(this.token, this.context, "oauth2.0/me", bundle, "GET", request);
    }
}
