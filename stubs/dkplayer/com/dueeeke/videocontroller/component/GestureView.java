/* Stand-in for the DKVideoPlayer library (not served here): the overlay that shows the target time while the user drags across the video to seek. */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class GestureView extends FrameLayout implements IControlComponent {
    private final TextView text;

    public GestureView(Context context) {
        super(context);
        setVisibility(GONE);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setBackgroundColor(0x99000000);
        text.setPadding(24, 12, 24, 12);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the seek target while dragging. */
    public void onPositionChange(long target, long duration) {
        text.setText(Ids.time(target) + " / " + Ids.time(duration));
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void onStopSlide() {
        setVisibility(GONE);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {}

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {}

    @Override
    public void onPlayerStateChanged(int playerState) {}

    @Override
    public void setProgress(int duration, int position) {}
}
