package com.brisavex.nim.message.file;

import java.io.File;

/** One file of a jigsaw message's archive: the file and the name it has inside the zip. */
public class PuzzleFile {
    public File file;
    public String name;

    public PuzzleFile(File file, String name) {
        this.file = file;
        this.name = name;
    }
}
