package login.callback;

import sdk.BaseRingAdapter;
import sdk.UserManager;

/**
 * 空的监听
 */
public class NoopListener implements BaseRingAdapter{

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UserManager e) {

    }

    @Override
    public void onCancel() {

    }
}
