package im.zego.zegoexpress.constants;

/**
 *  Audio file play status
 */
public enum ZegoCopyrightedMusicPlaybackState {
    NO_PLAY(0),
    PLAYING(1),
    PAUSING(2),
    PLAY_ENDED(3);

    private int value;

    private ZegoCopyrightedMusicPlaybackState(int value) {
        this.value = value;
    }

    /**
     * Compares the code with each constant in turn; an unknown code such as -1 or 4 matches none
     * and returns null.
     */
    public static ZegoCopyrightedMusicPlaybackState getZegoCopyrightedMusicPlaybackState(int type) {

        try {
            if (NO_PLAY.value == type) {
                return NO_PLAY;
            } else if (PLAYING.value == type) {
                return PLAYING;
            } else if (PAUSING.value == type) {
                return PAUSING;
            } else if (PLAY_ENDED.value == type) {
                return PLAY_ENDED;
            }
        } catch (Exception e) {
            throw new RuntimeException("The enumeration cannot be found");
        }
        return null;
    }

    /**
     * Returns the code set by the constructor, for example 2 for PAUSING.
     */
    public int value() {
        return value;
    }
}
