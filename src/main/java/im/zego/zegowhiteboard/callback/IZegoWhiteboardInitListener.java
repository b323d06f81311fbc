/*
 * Callback interface whose single method receives an integer error code for an initialization
 * request.
 */
package im.zego.zegowhiteboard.callback;

public interface IZegoWhiteboardInitListener {
    void onInit(int errorCode);
}
