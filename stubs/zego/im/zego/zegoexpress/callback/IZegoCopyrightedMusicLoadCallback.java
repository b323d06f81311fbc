/* Stand-in for the voice SDK (not served here): result of a copyrighted-music load. */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicLoadCallback {
    void onLoadCallback(int errorCode);
}
