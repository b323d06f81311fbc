/*
 * Callback interface whose single method receives an integer error code for an execute operation.
 */
package im.zego.zegowhiteboard.callback;

public interface IZegoWhiteboardExecuteListener {
    void onExecute(int errorCode);
}
