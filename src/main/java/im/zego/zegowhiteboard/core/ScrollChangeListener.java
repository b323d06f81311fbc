/*
 * Listener told of a new integer scroll position through onChange, or of a reset through onClear.
 */
package im.zego.zegowhiteboard.core;

public interface ScrollChangeListener {
    void onChange(int scrollX, int scrollY);
    void onClear();
}
