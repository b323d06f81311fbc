/*
 * Counts clicks on a view and reports either the reached target count or, when the time window
 * ends, the count so far through onTriggered. The first click records its time and schedules
 * flushRunnable after timeWindow, and every click reschedules resetRunnable after clickDelay.
 * reset() zeroes the count and clears every pending callback on the shared handler. Since
 * timeWindow is always longer than clickDelay, a pause of clickDelay resets before the flush, so
 * the flush only fires while clicks keep arriving.
 */
package image.util;

import android.view.View;

/**
 * 点击防抖动与多击处理点击事件（基于Callback方式）
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private int clickCount = 0;

    /**
     * Built with Handler's no-argument constructor, so the listener must be created on a thread
     * with a Looper, and both runnables run on that thread.
     */
    private CallbackHandler handler = new CallbackHandler();

    /**
     * 时间窗口（单位：毫秒）超过该窗口则重新计时，默认1000
     */
    private int timeWindow = 1000;

    /**
     * 连续点击间隔（单位：毫秒），超过该间隔则重置计数，默认600
     */
    private int clickDelay = 600;

    private long firstClickTime = 0;

    private int requiredCount = 0;

    public DebouncedClickListener(int windowMillis) {

        // Keeps the window longer than clickDelay: a request of 300 becomes 610.
        timeWindow = Math.max(windowMillis, clickDelay + 10);
    }


    @Override
    public void onClick(View v) {
        if (clickCount == 0) {
            // 首次点击，记录当前点击时间
            firstClickTime = System.currentTimeMillis();

            // 时间窗口结束时，以已累计的点击次数触发回调
            handler.postDelayed(flushRunnable, timeWindow);
        }

        // 点击间隔大于clickDelay，重新开始计时，作消抖处理
        handler.removeCallbacks(resetRunnable);
        handler.postDelayed(resetRunnable, clickDelay);

        // 连续点击的次数达到指定次数
        if (++clickCount == getRequiredCount() ) {
            long duration = System.currentTimeMillis() - firstClickTime;
            if (duration <= timeWindow) { // 点击总间隔时间在合理范围内
                // 触发回调
                onTriggered(getRequiredCount());

                // 重置
                reset();
            }
        }
    }

    Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            // 有未处理的点击则触发回调，然后重置
            if (clickCount > 0) {
                onTriggered(clickCount);
                clickCount = 0;
            }
            reset();
        }
    };

    Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            // 重置点击计数
            reset();
        }
    };

    /**
     * 重置
     */
    public void reset() {
        clickCount = 0;
        firstClickTime = 0;
        handler.clearCallbacks();
    }

    public int getRequiredCount() {
        return requiredCount;
    }

    /**
     * 触发回调
     *
     * @param clickCount 点击次数
     */
    public abstract void onTriggered(int clickCount);

    /**
     * 允许外部动态修改点击次数
     */
    public void setRequiredCount(int requiredCount) {
        this.requiredCount = requiredCount;
    }
}
