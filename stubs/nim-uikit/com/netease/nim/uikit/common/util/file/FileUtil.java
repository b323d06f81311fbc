/* Stand-in for the chat SDK's UI kit (not served here): file-name helpers. */
package com.netease.nim.uikit.common.util.file;

public final class FileUtil {
    private FileUtil() {
    }

    /** The name without its extension. */
    public static String getFileNameNoEx(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
