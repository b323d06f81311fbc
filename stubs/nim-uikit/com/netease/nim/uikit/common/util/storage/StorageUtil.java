/* Stand-in for the chat SDK's UI kit (not served here): paths under the app's cache folder for each storage type. */
package com.netease.nim.uikit.common.util.storage;

import com.netease.nim.uikit.impl.NimUIKitImpl;

import java.io.File;

public final class StorageUtil {
    private StorageUtil() {
    }

    /** A path for a new file of the type, its folder made if missing. */
    public static String getWritePath(String fileName, StorageType type) {
        File root = NimUIKitImpl.getContext() != null ? NimUIKitImpl.getContext().getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(root, type.getStoragePath());
        dir.mkdirs();
        return new File(dir, fileName).getPath();
    }
}
