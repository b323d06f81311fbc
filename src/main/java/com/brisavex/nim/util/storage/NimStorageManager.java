package com.brisavex.nim.util.storage;

import android.content.Context;

import java.io.File;

/** The chat module's storage root and one folder under it for each {@link NimStorageType}. */
public class NimStorageManager {

    private static final NimStorageManager INSTANCE = new NimStorageManager();

    private String root;

    public static NimStorageManager getInstance() {
        return INSTANCE;
    }

    /** Sets the root, falling back to the app's cache folder, and makes each type's folder. */
    public void init(Context context, String rootPath) {
        root = rootPath != null && !rootPath.isEmpty() ? rootPath : context.getCacheDir().getPath();
        if (!root.endsWith("/")) {
            root = root + "/";
        }
        for (NimStorageType type : NimStorageType.values()) {
            new File(root + type.getStoragePath()).mkdirs();
        }
    }

    /** Whether the chat log may be written: only once the storage root is set. */
    public boolean isLogEnabled() {
        return root != null;
    }

    /** The folder of the type, or "" before init. */
    public String getPath(NimStorageType type) {
        return root == null ? "" : root + type.getStoragePath();
    }
}
