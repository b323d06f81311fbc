package com.brisavex.party.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.brisavex.base.library.ResultCallback;

/**
 * Horizontal bar that empties over a countdown. While it runs it reports the whole seconds left
 * each time that number changes, and when it reaches zero it calls the finish callback once.
 */
public class CountdownProgressBar extends ProgressBar {

    private static final long TICK_MS = 50L;

    private long totalMs;
    private long endAt;
    private int lastSeconds = -1;
    private boolean running;
    @Nullable private ResultCallback<Void> onFinish;
    @Nullable private ResultCallback<Integer> onTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            long left = Math.max(0L, endAt - SystemClock.uptimeMillis());
            setProgress((int) left);
            int seconds = (int) ((left + 999L) / 1000L);
            if (seconds != lastSeconds) {
                lastSeconds = seconds;
                if (onTick != null) onTick.onResult(seconds);
            }
            if (left == 0L) {
                running = false;
                if (onFinish != null) onFinish.onResult(null);
                return;
            }
            postDelayed(this, TICK_MS);
        }
    };

    public CountdownProgressBar(Context context) {
        this(context, null);
    }

    public CountdownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
    }

    /** Runs a full countdown of the given milliseconds. */
    public void start(long durationMs) {
        start(durationMs, null, null);
    }

    /** Runs a full countdown of the given milliseconds, reporting seconds left and the end. */
    public void start(long durationMs, @Nullable ResultCallback<Void> onFinish,
                      @Nullable ResultCallback<Integer> onTick) {
        totalMs = Math.max(0L, durationMs);
        run(totalMs, onFinish, onTick);
    }

    /**
     * Goes on with a countdown of which only the given milliseconds are left: the bar keeps its
     * full length from the last start when that is longer, so it starts partly empty.
     */
    public void startRemaining(long remainingMs, @Nullable ResultCallback<Void> onFinish,
                               @Nullable ResultCallback<Integer> onTick) {
        long remaining = Math.max(0L, remainingMs);
        if (totalMs < remaining) totalMs = remaining;
        run(remaining, onFinish, onTick);
    }

    /** Stops the countdown where it is; the bar keeps showing the time left. */
    public void pause() {
        running = false;
        removeCallbacks(tick);
    }

    private void run(long remainingMs, @Nullable ResultCallback<Void> onFinish,
                     @Nullable ResultCallback<Integer> onTick) {
        removeCallbacks(tick);
        this.onFinish = onFinish;
        this.onTick = onTick;
        setMax((int) Math.max(1L, totalMs));
        setProgress((int) remainingMs);
        endAt = SystemClock.uptimeMillis() + remainingMs;
        lastSeconds = -1;
        running = true;
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
    }
}
