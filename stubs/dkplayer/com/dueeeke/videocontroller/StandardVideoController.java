/* Stand-in for the DKVideoPlayer library (not served here): the usual controller: a cover image until the video plays, the standard components, click handling for the skin's buttons, and horizontal drags that seek. */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

public class StandardVideoController extends BaseVideoController implements View.OnClickListener, GestureDetector.OnGestureListener {
    private final GestureDetector gestures;
    private ImageView thumb;
    private GestureView gestureView;
    private long seekTarget = -1;
    private String title;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestures = new GestureDetector(context, this);
        View found = findViewById(id("thumb"));
        if (found instanceof ImageView) {
            thumb = (ImageView) found;
        } else {
            thumb = new ImageView(context);
            thumb.setId(id("thumb"));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(thumb, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (String name : new String[]{"fullscreen", "stop_fullscreen", "thumb", "start_play", "iv_play", "iv_replay", "back"}) {
            View v = findViewById(id(name));
            if (v != null) v.setOnClickListener(this);
        }
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    /** No layout of its own; subclasses may name a skin to inflate. */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    /** The cover image shown until the video plays. */
    public ImageView getThumb() {
        return thumb;
    }

    /** Keeps the title and shows it in the skin's "title" text view, if it has one. */
    public void setTitle(String title) {
        this.title = title;
        View v = findViewById(id("title"));
        if (v instanceof TextView) ((TextView) v).setText(title);
    }

    public String getTitle() {
        return title;
    }

    /** Adds the cover, control bar, completion, error and seek-gesture components (there is no live control bar). */
    public void addDefaultControlComponent(String title, boolean isLive) {
        PrepareView prepareView = new PrepareView(getContext());
        prepareView.setClickStart();
        addControlComponent(new CompleteView(getContext()), new ErrorView(getContext()), prepareView,
                new VodControlView(getContext()), new GestureView(getContext()));
        setTitle(title);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        boolean cover = playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_START_ABORT;
        thumb.setVisibility(cover ? VISIBLE : GONE);
    }

    /** The skin's buttons: full screen, play/pause, replay. */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == id("fullscreen") || id == id("stop_fullscreen") || id == id("back")) doStartStopFullScreen();
        else if (id == id("iv_replay")) { if (mControlWrapper != null) mControlWrapper.replay(true); }
        else doPauseResume();
    }

    // ---- gestures: a horizontal drag seeks

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && seekTarget >= 0) {
            if (mControlWrapper != null) mControlWrapper.seekTo(seekTarget);
            if (gestureView != null) gestureView.onStopSlide();
            seekTarget = -1;
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        gestureView = null;
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) instanceof GestureView) gestureView = (GestureView) getChildAt(i);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {}

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return performClick();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only horizontal drags are handled, and they seek, whereas the library's gesture
        // controller also changes brightness or volume on vertical drags and pauses or resumes on
        // a double tap.
        if (e1 == null || mControlWrapper == null || getWidth() == 0) return false;
        float dx = e2.getX() - e1.getX(), dy = e2.getY() - e1.getY();
        long duration = mControlWrapper.getDuration();
        if (duration <= 0 || Math.abs(dx) < Math.abs(dy)) return false;
        if (seekTarget < 0) seekTarget = mControlWrapper.getCurrentPosition();
        long base = mControlWrapper.getCurrentPosition();
        seekTarget = Math.max(0, Math.min(duration, base + (long) (dx / getWidth() * duration)));
        if (gestureView != null) gestureView.onPositionChange(seekTarget, duration);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {}

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
