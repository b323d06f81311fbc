package com.brisavex.base.model.entity.room;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MusicEntityTest {

    @Test
    public void aSongsSizeInMegabytesKeepsItsFraction() {
        assertEquals("500B", MusicEntity.getPrintSize(500));
        assertEquals("2KB", MusicEntity.getPrintSize(2048));
        // 1.5 MB and 3.25 MB: the kilobytes past the whole megabytes are shown, not dropped.
        assertEquals("1.50MB", MusicEntity.getPrintSize(1572864));
        assertEquals("3.25MB", MusicEntity.getPrintSize(3407872));
        assertEquals("1.50GB", MusicEntity.getPrintSize(1610612736));
    }
}
