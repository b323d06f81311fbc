/*
 * Lazily created singleton that wraps the Tencent QQ SDK for login and sharing. The constructor
 * reads the app id and app name from KeyProvider and creates the Tencent instance with the
 * application context. Each share method builds a Bundle of SDK keys and hands it to the SDK on
 * the activity's UI thread. If the Tencent instance is null, a toast is shown instead. Login
 * stores its listener in currentListener, and onActivityResult passes it back to Tencent so login
 * results reach the callback, so the host activity must forward its results there. Several public
 * methods are plain aliases for the Bundle builders.
 */
package app.qqshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.brisavex.base.library.AppHelper;
import com.brisavex.base.library.SingletonHolder;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.KeyProvider;
import com.brisavex.base.util.StringUtil;

import java.util.ArrayList;

import login.callback.LoginListener2;
import login.callback.UserInfoListener;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QqShareHelper {

    /**
     * SingletonHolder calls create to build the one shared instance, which both getInstance and
     * get return.
     */
    private static final SingletonHolder<QqShareHelper> instanceHolder = new SingletonHolder<QqShareHelper>() {
        @Override
        protected QqShareHelper create() {
            return new QqShareHelper();
        }
    };
    private final Tencent api;
    private final String appName;

    private final Context context;
    /**
     * Replaced on every login call. It is null until the first login, and onActivityResult always
     * passes the latest one to the SDK.
     */
    private LoginListener2 currentListener;

    private QqShareHelper() {
        String appId = KeyProvider.getKeyType14();
        appName = KeyProvider.getKeyType15();
        context = AppHelper.getApplication();
        // The application context is used so the singleton holds no activity. isApiMissing checks
        // this instance for null before each login and share call.
        api = Tencent.createInstance(appId, context);
    }

    private boolean isApiMissing() {
        if (api == null) {
            CommUtil.INSTANCE.showToast("调起QQ失败,请重启应用");
            return true;
        }
        return false;
    }

    private void dispatchShare(boolean isQzone, Activity activity, Bundle params, IUiListener listener) {
        if (isQzone) {
            api.shareToQzone(activity, params, listener);
        } else {
            api.shareToQQ(activity, params, listener);
        }
    }

    private void postShare(Activity activity, Bundle params, final IUiListener listener, boolean isQzone) {
        if (isApiMissing()) return;
        // runOnUiThread runs at once when already on the UI thread and otherwise posts to it.
        activity.runOnUiThread(() -> dispatchShare(isQzone, activity, params, listener));
    }

    public static QqShareHelper getInstance() {
        return instanceHolder.get();
    }

    public static QqShareHelper get() {
        return getInstance();
    }

    /**
     * QQ login with scope "all"; the user info arrives in the listener.
     */
    public void login(Activity activity, UserInfoListener listener) {
        // Alias of shareToAll, which starts the SDK login with scope "all".
        shareToAll(activity, listener);
    }

    public void shareImageToQq(Activity activity, String imagePath, final IUiListener listener) {
        shareLocalImage(activity, imagePath, listener);
    }

    public void shareImageToQzone(Activity activity, String imagePath, final IUiListener listener) {
        shareLocalImageToQzone(activity, imagePath, listener);
    }

    /**
     * Same as shareImageToQq: imagePath goes to shareLocalImage.
     */
    public void shareToQq(Activity activity, String imagePath, final IUiListener listener) {
        shareLocalImage(activity, imagePath, listener);
    }

    public void shareToQq(Activity activity, String title, String summary, String targetLink, String imagePath, final IUiListener listener) {
        shareWebPage(activity, title, summary, targetLink, imagePath, listener);
    }

    public void shareToQzone(Activity activity, String imagePath, final IUiListener listener) {
        shareLocalImageToQzone(activity, imagePath, listener);
    }

    /**
     * The title and target link are marked non-null because shareNews always puts them in the
     * Bundle.
     */
    public void shareToQzone(Activity activity, @NonNull String title, String summary, @NonNull String targetLink,
                             ArrayList<String> imgList, final IUiListener listener) {
        shareNews(activity, title, summary, targetLink, imgList, listener);
    }

    /**
     * 调用此方法，在登录回调监听中初始化user信息
     */
    public void shareToAll(Activity activity, UserInfoListener listener) {
        if (isApiMissing()) return;
        // A new listener per login replaces the previous one, so results forwarded later reach
        // only the most recent login's UserInfoListener.
        currentListener = new LoginListener2(context, api, listener);
        api.login(activity, "all", currentListener);
    }

    public void shareLocalImage(Activity activity, String imagePath, final IUiListener listener) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 5);
        // imagePath is passed unchanged as the local file path. appName is the value read from
        // KeyProvider at construction.
        params.putString("imageLocalUrl", imagePath);
        params.putString("appName", appName);
        postShare(activity, params, listener, false);
    }

    public void shareLocalImageToQzone(Activity activity, String imagePath, final IUiListener listener) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imagePath);
        params.putString("appName", appName);
        // The only bundle difference from shareLocalImage is cflag 1. This method calls
        // Tencent.shareToQQ directly instead of going through postShare.
        params.putInt("cflag", 1);

        if (isApiMissing()) return;
        activity.runOnUiThread(() -> api.shareToQQ(activity, params, listener));
    }

    public void shareWebPage(Activity activity, String title, String summary, String targetLink, String imagePath, final IUiListener listener) {
        final Bundle params = new Bundle();
        // The summary and the single image URL are put as given, even when null, unlike shareNews.
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetLink);
        params.putString("imageUrl", imagePath);
        params.putString("appName", appName);
        postShare(activity, params, listener, false);
    }

    public void shareNews(Activity activity, @NonNull String title, String summary, @NonNull String targetLink,
                          ArrayList<String> imgList, final IUiListener listener) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        // shareNews adds the summary only when it is not blank. It puts imageUrl as a string list,
        // and only when the list is non-empty.
        if (StringUtil.INSTANCE.isNotBlank(summary)) {
            params.putString("summary", summary);
        }
        params.putString("targetUrl", targetLink);
        if (imgList != null && imgList.size() > 0) {
            params.putStringArrayList("imageUrl", imgList);
        }
        // true routes the share through Tencent.shareToQzone instead of shareToQQ.
        postShare(activity, params, listener, true);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The static SDK entry point routes the result to currentListener. Before any login, the
        // listener passed is null.
        Tencent.onActivityResultData(requestCode, resultCode, data, currentListener);
    }
}
