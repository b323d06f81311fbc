/*
 * Task contract with a start entry point and a cancel entry point.
 */
package app.callback2;

/**
 * 可取消任务的接口
 */
public interface CancelableTask {
    void start();

    void cancel();
}
