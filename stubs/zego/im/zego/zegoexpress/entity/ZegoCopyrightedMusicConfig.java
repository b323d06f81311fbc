/* Stand-in for the voice SDK (not served here): what initCopyrightedMusic is given. */
package im.zego.zegoexpress.entity;

public class ZegoCopyrightedMusicConfig {
    public ZegoUser user;
}
