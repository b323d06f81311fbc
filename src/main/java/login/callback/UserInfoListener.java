/*
 * Acts as the abstract end point of the login chain and collects the login response and union id
 * that were set earlier. When the profile JSON arrives, it merges both into a UserInfoResponse and
 * hands that to onUserInfo; errors go to onFailure.
 */
package login.callback;

import com.brisavex.share.bean.LoginResponse;
import com.brisavex.share.bean.UserInfoResponse;
import com.brisavex.base.util.JsonUtilsKt;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public abstract class UserInfoListener implements IUiListener {
    private LoginResponse loginResponse;
    private String unionId;
    protected void setLoginResponse(LoginResponse loginResponse){
        this.loginResponse = loginResponse;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    @Override
    public void onComplete(Object rawResponse) {
        JSONObject resultJson = (JSONObject)rawResponse;
        UserInfoResponse userResponse = JsonUtilsKt.fromJson(resultJson.toString(), UserInfoResponse.class);
        // The login response must be set before the profile arrives; if it or the parsed profile
        // is null, the callback throws instead of reporting a failure.
        if(loginResponse!=null && userResponse!=null){
            userResponse.setLoginResponse(loginResponse);
            userResponse.setUnionId(unionId);
            onUserInfo(userResponse);
        }else{
            throw new NullPointerException("error");
        }

    }

    @Override
    public void onError(UiError e) {
        onFailure(e);
    }

    @Override
    public void onCancel() {

    }
    /**
     * 用户信息
     */
    public abstract void onUserInfo(UserInfoResponse response);

    public abstract void onFailure(UiError e);
}
