/*
 * Callback interface whose single method receives an animation description as a JSON string.
 */
package im.zego.zegowhiteboard.callback;

public interface IZegoWhiteboardViewAnimationListener {
    void onPlayAnimation(String jsonObj);
}
