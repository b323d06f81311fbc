/*
 * Implements the SDK's UI listener with empty bodies, for calls that need a listener but ignore
 * every outcome.
 */
package login.callback;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 空的监听
 */
public class NoopListener implements IUiListener{

    @Override
    public void onComplete(Object rawResponse) {

    }

    @Override
    public void onError(UiError e) {

    }

    @Override
    public void onCancel() {

    }
}
