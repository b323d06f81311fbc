/*
 * Reports a downloaded file when it is cached and when it is complete, or reports an error with a
 * status, a message and an optional cause.
 */
package app.callback2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * 下载完成的回调接口
 */
public interface DownloadListener {

    void onFileCached(@NonNull File file);

    void onDownloadComplete(@NonNull File file);

    void onError(int status, @NonNull String msg, @Nullable Throwable e);

}
