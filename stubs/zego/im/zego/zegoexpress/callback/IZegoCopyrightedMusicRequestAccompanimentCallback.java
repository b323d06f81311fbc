/* Stand-in for the voice SDK (not served here): result of requestAccompaniment. */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicRequestAccompanimentCallback {
    void onRequestAccompanimentCallback(int errorCode, String resource);
}
