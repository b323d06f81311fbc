/* Stand-in for the daohen WeChat social library (not served here): shares through the WeChat open SDK (served), which answers false when WeChat is not installed; login needs WeChat's token server, which is not here, so it answers onFail. The app id is read from the manifest meta-data WX_APPID when present. */
package com.daohen.social.wx.library;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.daohen.social.wx.library.login.LoginListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * get() creates one instance lazily under synchronization. It builds that instance from the
 * Application found by reflection on ActivityThread, and throws IllegalStateException when there
 * is none yet. The instance holds a WeChat API object made with the manifest app id, and
 * registration is skipped when that id is absent. Each share attaches a thumbnail scaled so its
 * longer side is at most 150 px (600×300 becomes 150×75; smaller images keep their size). It tags
 * the request with its kind plus the current millis and sends it only when WeChat is installed.
 * login never contacts WeChat and posts onFail to the main thread.
 */
public final class WxProvider {
    private static final String TAG = "WxProvider";
    private static final int THUMB_SIZE = 150;
    private static WxProvider instance;

    private final IWXAPI iwxApi;

    private WxProvider(Context context) {
        String appId = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) appId = info.metaData.getString("WX_APPID");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        iwxApi = WXAPIFactory.createWXAPI(context, appId, true);
        if (appId != null) iwxApi.registerApp(appId);
    }

    public static synchronized WxProvider get() {
        if (instance == null) instance = new WxProvider(application());
        return instance;
    }

    /** The process's Application, from the framework (this library is used before any context is handed to it). */
    private static Context application() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) return (Application) app;
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalStateException("no Application yet");
    }

    public IWXAPI getIwxApi() {
        return iwxApi;
    }

    public boolean isWXAppInstalled() {
        return iwxApi.isWXAppInstalled();
    }

    public void login(final LoginListener listener) {
        final String why = isWXAppInstalled() ? "WeChat login needs WeChat's token server, which is not here" : "WeChat is not installed";
        Log.i(TAG, "login: " + why);
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onFail(new IllegalStateException(why)));
    }

    /** Shares a picture to a chat, or to Moments when timeline is true; false when WeChat did not take it. */
    public boolean shareBitmap(Bitmap bitmap, boolean timeline) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        return send("img", msg, bitmap, timeline);
    }

    public boolean shareWebpage(String url, String title, String description, Bitmap thumb, boolean timeline) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = description;
        return send("webpage", msg, thumb, timeline);
    }

    public boolean shareMusic(String url, String musicUrl, String title, String description, Bitmap thumb, boolean timeline) {
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = url;
        music.musicDataUrl = musicUrl;
        WXMediaMessage msg = new WXMediaMessage(music);
        msg.title = title;
        msg.description = description;
        return send("music", msg, thumb, timeline);
    }

    private boolean send(String kind, WXMediaMessage msg, Bitmap thumb, boolean timeline) {
        if (thumb != null && !thumb.isRecycled()) {
            float scale = Math.min(1f, THUMB_SIZE / (float) Math.max(thumb.getWidth(), thumb.getHeight()));
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, Math.max(1, (int) (thumb.getWidth() * scale)), Math.max(1, (int) (thumb.getHeight() * scale)), true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        boolean sent = isWXAppInstalled() && iwxApi.sendReq(req);
        Log.i(TAG, "share " + kind + (timeline ? " to Moments" : " to a chat") + ": " + (sent ? "handed to WeChat" : "not sent, WeChat is not installed or refused it"));
        return sent;
    }
}
