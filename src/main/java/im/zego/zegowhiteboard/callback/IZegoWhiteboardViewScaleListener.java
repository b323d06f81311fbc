/*
 * Callback interface receiving a scale factor and the focus point it applies around.
 */
package im.zego.zegowhiteboard.callback;

public interface IZegoWhiteboardViewScaleListener {
    void onScaleChanged(float scaleFactor, float focusX, float focusY);
}
