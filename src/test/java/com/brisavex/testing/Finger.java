package com.brisavex.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.shadows.ShadowSystemClock;

/**
 * Test helper: lays a screen's window out at a phone's 1080x1920 and taps it as a finger does, a
 * down and an up at the middle of a view, given to the window's root view.
 */
public final class Finger {

    private Finger() {
    }

    /**
     * A phone of 1080x1920: the app measures its window height once a process (from the Application it was first
     * given, an earlier test's in a class) and sizes its bottom sheets by it, so it is told the phone's.
     */
    public static void phoneScreen() throws ReflectiveOperationException {
        java.lang.reflect.Field height = com.brisavex.base.library.AppHelper.class.getDeclaredField("cachedScreenHeight");
        height.setAccessible(true);
        height.setInt(null, 1920);
    }

    public static void layOut(Activity screen) {
        layOut(screen.getWindow().getDecorView());
    }

    /** Lays a window's root (an activity's or a dialog's) out at 1080x1920. */
    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Whether {@code view}, as laid out, shows whole and above 0 px high inside {@code area} (its window's root: the screen). */
    public static boolean seenWhole(View view, View area) {
        Rect seen = new Rect(), around = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight() && seen.height() > 0
                && area.getGlobalVisibleRect(around) && around.contains(seen);
    }

    /**
     * Holds the middle of the voice recorder's {@code button} (the recorder the screen shows last) for {@code seconds},
     * while a phone's microphone writes its file (Robolectric's MediaRecorder writes none). The view times the press
     * by the wall clock, the recorder by the phone's (advanced without the looper, whose unpaused frames would run
     * the recorder's 180 s ring to its end).
     */
    public static void holdToRecord(View button, int seconds) throws Exception {
        holdToRecord(button, null, seconds);
    }

    /** As above, for the recorder held by {@code recording} (a page's own, not one the screen adds last). */
    public static void holdToRecord(View button, View recording, int seconds) throws Exception {
        int[] at = new int[2];
        button.getLocationInWindow(at);
        float x = at[0] + button.getWidth() / 2f;
        float y = at[1] + button.getHeight() / 2f;
        View root = button.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ViewGroup content = root.findViewById(android.R.id.content);
        Object recorder = field(recording != null ? recording : content.getChildAt(content.getChildCount() - 1), "recorder");
        Files.write(((File) field(recorder, "file")).toPath(), new byte[]{1, 2, 3});
        Thread.sleep(1100);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + seconds * 1000L, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Lays the screen out and taps the middle of {@code target}; the click the tap posts runs. */
    public static void tap(Activity screen, View target) {
        layOut(screen);
        tap(target);
    }

    /** Taps the middle of {@code target} as laid out, through its window's root; the click the tap posts runs. */
    public static void tap(View target) {
        tapAt(target, target.getWidth() / 2f, target.getHeight() / 2f);
    }

    /** Taps {@code target} as laid out at ({@code dx}, {@code dy}) from its top left, through its window's root. */
    public static void tapAt(View target, float dx, float dy) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + dx;
        float y = at[1] + dy;
        long now = SystemClock.uptimeMillis();
        View root = target.getRootView();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Puts a finger down at the middle of {@code target}, moves it by ({@code dx}, {@code dy}) in ten steps and
     * lifts it, through its window's root (a pull down when {@code dy} is positive, a flick up when negative).
     */
    public static void drag(View target, float dx, float dy) {
        dragAt(target, target.getWidth() / 2f, target.getHeight() / 2f, dx, dy);
    }

    /** As {@link #drag}, with the finger put down at ({@code fromX}, {@code fromY}) from the top left of {@code target}. */
    public static void dragAt(View target, float fromX, float fromY, float dx, float dy) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + fromX;
        float y = at[1] + fromY;
        long now = SystemClock.uptimeMillis();
        View root = target.getRootView();
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float part = Math.min(step, 10) / 10f;
            MotionEvent event = MotionEvent.obtain(now, now + step * 16, action, x + dx * part, y + dy * part, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
