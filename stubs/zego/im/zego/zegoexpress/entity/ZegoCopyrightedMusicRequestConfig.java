/* Stand-in for the voice SDK (not served here): what a song or accompaniment request is given. */
package im.zego.zegoexpress.entity;

public class ZegoCopyrightedMusicRequestConfig {
    public String songID;
    public int mode;
}
