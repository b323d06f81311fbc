/* Stand-in for the voice SDK (not served here): result of requestSong. */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicRequestSongCallback {
    void onRequestSongCallback(int errorCode, String resource);
}
