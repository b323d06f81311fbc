/*
 * Single no-argument callback that signals an error occurred.
 */
package app.callback2;

public interface ErrorCallback {

    void onError();
}
