package im.zego.zegoexpress.constants;

/**
 * Copyrighted music audio track index
 */
public enum ZegoCopyrightedMusicAudioTrackIndex {
    ACCOMPANIMENT(0),
    ORIGINAL_SONG(1);

    private int value;

    private ZegoCopyrightedMusicAudioTrackIndex(int value) {
        this.value = value;
    }

    /**
     * Any code other than 0 or 1, such as 2, matches neither branch and returns null, so callers
     * must handle null.
     */
    public static ZegoCopyrightedMusicAudioTrackIndex getZegoCopyrightedMusicAudioTrackIndex(int type) {

        try {
            if (ACCOMPANIMENT.value == type) {
                return ACCOMPANIMENT;
            } else if (ORIGINAL_SONG.value == type) {
                return ORIGINAL_SONG;
            }
        } catch (Exception e) {
            throw new RuntimeException("The enumeration cannot be found");
        }
        return null;
    }

    public int value() {
        return value;
    }
}
