package com.brisavex.base.components;

import com.brisavex.base.library.SingletonHolder;
import com.brisavex.base.model.PublicPreferences;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

public class QiniuUploader {
    private final UploadManager uploadManager;
    private static final SingletonHolder<QiniuUploader> HOLDER = new SingletonHolder<QiniuUploader>() {
        @Override
        protected QiniuUploader create() {
            return new QiniuUploader();
        }
    };

    public static QiniuUploader getInstance() {
        return HOLDER.get();
    }

    /**
     * Files of 1 MB or more go in 512 KB chunks; smaller ones in one request. Timeouts are in
     * seconds: 10 to connect, 60 for a response. The test upload host (sp_testUploadHost), when
     * set, takes the place of the fixed zone, and the SDK then records no upload log (it would send
     * it to its own cloud).
     */
    private QiniuUploader() {
        String testHost = PublicPreferences.INSTANCE.getTestUploadHost();
        if (!testHost.isEmpty()) com.qiniu.android.collect.Config.isRecord = false;
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(!testHost.startsWith("http://"))
                .responseTimeout(60)
                .zone(testHost.isEmpty() ? FixedZone.zone0 : new FixedZone(new String[]{testHost.replaceFirst("^https?://", "")}))
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * @brief 上传文件
     */
    public void upload(File file, String key, String uploadToken, UpCompletionHandler completionHandler) {
        // Null options means the SDK defaults, with no progress callback or cancel signal.
        uploadManager.put(file, key, uploadToken, completionHandler, null);
    }

    /**
     * @brief 上传文件
     */
    public void uploadWithOptions(File file, String key, String uploadToken, UpCompletionHandler completionHandler,
                                  UploadOptions options) {
        uploadManager.put(file, key, uploadToken, completionHandler, options);
    }

}
