/* Stand-in for the voice SDK (not served here): result of a copyrighted-music seek. */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicSeekToCallback {
    void onSeekToCallback(int errorCode);
}
