/*
 * Callback interface receiving horizontal and vertical scroll factors as floats.
 */
package im.zego.zegowhiteboard.callback;

public interface IZegoWhiteboardViewScrollListener {
    void onScroll(float scrollFactorX, float scrollFactorY);
}
