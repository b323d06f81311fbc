/* Stand-in for the voice SDK (not served here): told when destroyEngine has finished. */
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
