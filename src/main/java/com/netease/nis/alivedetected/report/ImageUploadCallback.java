package com.netease.nis.alivedetected.report;

import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.basesdk.Logger;

/**
 * Upload callback for one image. Success is only logged; failure reports type 5 with the error
 * code as hc, a message plus the error text as em, and the image id as fa.
 */
public final class ImageUploadCallback implements HttpUtil.ResponseCallBack {
    public final String imageId;

    public ImageUploadCallback(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public void onSuccess(String response) {
        Logger.d("AliveDetector", "上传高清照成功");
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ErrorReporter.getInstance().report("5", "", String.valueOf(errorCode),
                "上传高清图片失败" + errorMessage, String.valueOf(imageId));
        Logger.e("AliveDetector", "上传高清照失败:" + errorMessage);
    }
}
