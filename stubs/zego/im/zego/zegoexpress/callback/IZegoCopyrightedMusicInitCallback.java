/* Stand-in for the voice SDK (not served here): result of initCopyrightedMusic. */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicInitCallback {
    void onInitCallback(int errorCode);
}
