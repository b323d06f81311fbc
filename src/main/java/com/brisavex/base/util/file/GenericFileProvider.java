/*
 * Builds content Uris through this FileProvider so other apps can open app files.
 */
package com.brisavex.base.util.file;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.brisavex.base.library.AppHelper;

import java.io.File;

/**
 * 外部公开的文件实现类
 * {@link androidx.core.content.FileProvider}
 *
 */
public class GenericFileProvider extends FileProvider {

    /**
     * 返回外部可用的Uri
     *
     * @param file 文件对象
     * @return 外部可用的文件Uri
     */
    public static Uri getUri(File file) {
        // The authority is the package name plus a fixed suffix; getUriForFile throws
        // IllegalArgumentException for files outside the provider's configured paths.
        return FileProvider.getUriForFile(AppHelper.getApplication(),
                AppHelper.getApplication().getPackageName() + ".generic.file.provider", file);
    }

}
