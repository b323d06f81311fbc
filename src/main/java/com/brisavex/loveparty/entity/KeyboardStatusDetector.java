/*
 * Detects the soft keyboard by comparing the root view's full height with the window's visible
 * frame on every global layout pass. registerActivity or registerView installs the layout
 * listener, and setmVisibilityListener chooses who is told. A single keyboardVisible flag is
 * shared by every layout listener this detector installs, so only changes of state reach the
 * listener: the height in pixels when the keyboard opens and 0 when it closes.
 */
package com.brisavex.loveparty.entity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a screen for the soft keyboard opening and closing and reports each change, with the
 * keyboard's height in pixels, to its KeyboardVisibilityListener.
 */
public class KeyboardStatusDetector {

    /** A visible-frame loss above this many pixels counts as an open keyboard. */
    private static final int SOFT_KEY_BOARD_MIN_HEIGHT = 100;

    private KeyboardVisibilityListener mVisibilityListener;

    private boolean keyboardVisible = false;

    public KeyboardStatusDetector registerActivity(Activity activity) {
        return registerView(activity, activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    public KeyboardStatusDetector registerView(Activity activity, final View view) {
        // With an activity, its decor view is watched and the given view is ignored. With a null
        // activity, the given view's root is watched instead.
        final View rootView = activity != null ? activity.getWindow().getDecorView() : view.getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // Example: root height 2000, visible frame top 80 and bottom 1200, so the visible
                // height is 1120 and the difference is 880. That is above 100, so the keyboard
                // counts as open and 880 is reported. The figure also includes any bars outside
                // the visible frame, such as the 80 at the top.
                int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > SOFT_KEY_BOARD_MIN_HEIGHT) {
                    // Layout passes that repeat while the keyboard stays open change nothing, so
                    // the listener hears each opening once.
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                        if (mVisibilityListener != null) {
                            mVisibilityListener.onVisibilityChanged(true, heightDiff);
                        }
                    }
                } else {
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        if (mVisibilityListener != null) {
                            mVisibilityListener.onVisibilityChanged(false, 0);
                        }
                    }
                }
            }
        });
        return this;
    }

    public KeyboardStatusDetector setmVisibilityListener(KeyboardVisibilityListener listener) {
        mVisibilityListener = listener;
        return this;
    }

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean keyboardVisible, int keyboardHeightPx);
    }
}
