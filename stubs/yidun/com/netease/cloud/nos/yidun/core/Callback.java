/* Stand-in for the Yidun NOS upload SDK (not served here): told how an upload goes. */
package com.netease.cloud.nos.yidun.core;

public interface Callback {
    void onUploadContextCreate(Object tag, String filePath, String uploadContext);

    void onProcess(Object tag, long current, long total);

    void onSuccess(CallRet ret);

    void onFailure(CallRet ret);

    void onCanceled(CallRet ret);
}
