package com.brisavex.base.anim.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.callback2.Callback;
import app.gift.Callback2;
import app.gift.DroppingParams;

/**
 * A view that plays one full-screen animation (gift, level-up, dropping items, banners) for the
 * DroppingParams it is given, then stops: stop() takes it off its parent and tells the listener
 * given to play (onFinish) or bind2 (dispatch with the params) that it is done. Subclasses start
 * their animation in play / bind2 (after calling super) and call stop() when it ends.
 */
public abstract class BasePlayerView extends FrameLayout {

    /** What is being played; set by play / bind2. */
    protected DroppingParams params;
    /** True once stop() ran; a later stop() does nothing more. */
    protected boolean stopped = false;
    /** Whether stop() takes the view off the screen (false for a view that belongs to a layout). */
    public boolean removeOnStop = true;
    private Callback statusCallback;
    private Callback2 completeListener;

    public BasePlayerView(Context context) {
        this(context, null);
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Some players draw their frames themselves in onDraw.
        setWillNotDraw(false);
    }

    /** Starts playing; callback hears onFinish when the view stops. */
    public void play(DroppingParams params, Callback callback) {
        this.params = params;
        this.stopped = false;
        this.statusCallback = callback;
    }

    /** Starts playing; listener is handed the params back when the view stops. */
    public void bind2(DroppingParams params, Callback2 listener) {
        this.params = params;
        this.stopped = false;
        this.completeListener = listener;
    }

    /** The listener told (onFinish) when the view stops. */
    public void setStatusCallback(Callback callback) {
        this.statusCallback = callback;
    }

    public DroppingParams getParams() {
        return params;
    }

    public boolean isStopped() {
        return stopped;
    }

    /** Ends the animation: leaves the screen and tells the listener, once. */
    public void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        ViewParent parent = getParent();
        if (removeOnStop && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        Callback callback = statusCallback;
        statusCallback = null;
        if (callback != null) {
            callback.onFinish();
        }
        Callback2 listener = completeListener;
        completeListener = null;
        if (listener != null && params != null) {
            listener.dispatch(params);
        }
    }
}
