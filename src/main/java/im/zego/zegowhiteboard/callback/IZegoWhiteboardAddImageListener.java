/*
 * Callback interface whose single method receives an integer error code for an add-image
 * operation.
 */
package im.zego.zegowhiteboard.callback;

public interface IZegoWhiteboardAddImageListener {
    void onAddImage(int errorCode);
}
