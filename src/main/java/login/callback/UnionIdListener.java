/*
 * Receives the union-id reply and stores the parsed union id on the shared UserInfoListener. It
 * then signals the next step through a ResultCallback that carries no value.
 */
package login.callback;

import com.brisavex.share.bean.UnionIdResponse;
import com.brisavex.base.util.JsonUtilsKt;
import com.brisavex.base.library.ResultCallback;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UnionIdListener implements IUiListener {
    private final UserInfoListener userInfoListener;
    private final ResultCallback<Void> callback;

    public UnionIdListener(UserInfoListener userInfoListener, ResultCallback<Void> callback) {
        this.userInfoListener = userInfoListener;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object rawResponse) {
        JSONObject resultJson = (JSONObject)rawResponse;
        UnionIdResponse response = JsonUtilsKt.fromJson(resultJson.toString(),UnionIdResponse.class);
        // A null parse result or a missing listener only skips storing the id; the callback below
        // still fires, so the chain continues without a union id.
        if(userInfoListener!=null && response!=null){
            userInfoListener.setUnionId(response.getUnionid());
        }
        if(callback!=null){
            callback.onResult(null);
        }
    }

    @Override
    public void onError(UiError e) {
        userInfoListener.onError(e);
    }

    @Override
    public void onCancel() {

    }
}
