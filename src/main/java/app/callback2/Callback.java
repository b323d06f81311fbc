/*
 * Single no-argument callback that signals some work has finished.
 */
package app.callback2;

/**
 * 最简单的回调
 */
public interface Callback {

    void onFinish();
}
