/*
 * Pairs a file with a display name in two public, mutable fields.
 */
package app.pintu.core;

import java.io.File;

public class FileInfo {
    public File file;
    public String name;

    public FileInfo(File file, String name) {
        this.file = file;
        this.name = name;
    }
}
