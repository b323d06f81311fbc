/*
 * Adapts the upload library's callback to HttpUtil.ResponseCallBack. Success passes the response
 * text through, and failure logs the details and forwards error code 5 with the response text.
 * Progress and upload-context creation are only logged, and cancellation does nothing.
 */
package com.netease.nis.alivedetected.report;

import com.netease.cloud.nos.yidun.core.CallRet;
import com.netease.cloud.nos.yidun.core.Callback;
import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.basesdk.Logger;

public final class NosUploadCallback implements Callback {
    /**
     * Receives the forwarded success and error; calls go directly on the thread that invokes this
     * adapter.
     */
    public final HttpUtil.ResponseCallBack callback;

    public NosUploadCallback(HttpUtil.ResponseCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(CallRet ret) {
        callback.onSuccess(ret.getResponse());
    }

    @Override
    public void onProcess(Object context, long current, long total) {
        Logger.d("AliveDetector", "on process: " + current + ", total: " + total);
    }

    @Override
    public void onFailure(CallRet ret) {
        Logger.e("AliveDetector", "on failure code: " + ret.getHttpCode() + ", msg:" + ret.getResponse() +
                ", context:" + ret.getUploadContext() + ", param:" + ret.getFileParam());
        // Every failure maps to code 5, whatever the HTTP code was.
        callback.onError(5, ret.getResponse());
    }

    @Override
    public void onCanceled(CallRet ret) {

    }

    @Override
    public void onUploadContextCreate(Object tag, String filePath, String context) {
        Logger.d("AliveDetector", "context create: " + tag + ", newUploadContext: " + context);
    }
}
