/*
 * Shows a recorded clip as a tappable bar: a play icon whose selected state marks playback, an
 * animated wave and a countdown label. A styled mode fixes the bar's size at construction, and
 * setDuration scales its width to the clip length and sets the label. A tap starts or stops the
 * wave, the countdown timer and the PlayCallback together, and the actual playback is left to the
 * callback.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brisavex.base.util.DateUtil;
import com.brisavex.base.view.ETextView;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;

public class FamilyTrendV2AudioView extends FrameLayout implements View.OnClickListener{

    private ImageView playIcon;
    private RelativeLayout container;
    private ETextView durationView;
    private ImageView waveIcon;

    private AnimationDrawable waveAnimation;

    private PlayCallback callback;

    private int durationMillis;
    private int viewWidth;
    private int viewHeight;
    private CountDownTimer timer;
    private int mode;

    public FamilyTrendV2AudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FamilyTrendV2AudioView, 0, 0);
        // Mode defaults to 2 when the attribute is absent, and it selects the bar size below.
        mode = array.getInt(0, 2);
        array.recycle();
        inflate(context, R.layout.view_family_trend_v2_audio, this);
        playIcon = findViewById(R.id.iv_play);
        container = findViewById(R.id.layout_audio_container);
        durationView = findViewById(R.id.etv_time_audio);
        waveIcon = findViewById(R.id.iv_wave_list);
        waveIcon.setImageResource(R.drawable.anim_player);
        waveAnimation = (AnimationDrawable) waveIcon.getDrawable();
        playIcon.setOnClickListener(this);
        container.setOnClickListener(this);
        // Sizes come from three quarters of the screen width and a 35dp height. On a 1080px-wide
        // screen, mode 1 gives a 710px width and mode 3 gives 910px. A mode outside 1 to 4 leaves
        // both sizes at 0.
        int width = ResourceHelper.getInstance().getScreenWidth() * 3 / 4;
        int height = ResourceHelper.getInstance().dp2px(35);
        switch (mode) {
            case 1:
                viewWidth = width - 100;
                viewHeight = height - 30;
                break;
            case 2:
                viewWidth = width;
                viewHeight = height - 15;
                break;
            case 3:
                viewWidth = width + 100;
                viewHeight = height;
                break;
            case 4:
                viewWidth = width;
                viewHeight = height - 15;
                waveIcon.setScaleType(ImageView.ScaleType.FIT_START);
                break;
        }
        container.setLayoutParams(new FrameLayout.LayoutParams(viewWidth, viewHeight));
    }

    private void startTimer(){
        // A zero duration, as left by resetDuration or before setDuration is called, skips the
        // countdown.
        if (durationMillis <= 0)
            return;
        // Each 300ms tick shows the remaining seconds. When the timer finishes, the label returns
        // to the full duration and the timer reference is cleared.
        timer = new CountDownTimer(durationMillis, 300) {
            @Override
            public void onTick(long millisUntilFinished) {
                setTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                setTime(durationMillis);
            }
        };
        timer.start();
    }

    private void stopTimer(){
        if (timer != null){
            timer.cancel();
        }
        // Resets the label to the full duration whether or not a timer was running.
        setTime(durationMillis);
    }

    private void setAudioWidth(int duration){
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // Width grows linearly from a minimum (a third of viewWidth, or 450px in mode 4) up to
        // viewWidth over 180 seconds. For viewWidth 810, a 90-second clip gives 270 + 540 × 0.5 =
        // 540px, and any clip of 180 seconds or longer is capped at 810.
        int minWidth = viewWidth / 3;
        if (mode == 4) minWidth = 450;
        long[] split = DateUtil.splitDuration(duration);
        // Only parts 2 and 3 of splitDuration are used, read here as minutes and seconds, so any
        // larger unit is ignored.
        int seconds = (int) (split[2] * 60 + split[3]);
        float rate = seconds / 180F;
        int targetWidth = (int) (minWidth + (viewWidth - minWidth) * rate);
        if (targetWidth < viewWidth) params.width = targetWidth;
        else params.width = viewWidth;
        container.setLayoutParams(params);
    }

    private void setTime(long time){
        long[] split = DateUtil.splitDuration(time);
        int seconds = (int) (split[2] * 60 + split[3]);
        durationView.setText(String.format("%d\"", seconds));
    }

    public void stopPlaying(){
        playIcon.setSelected(false);
        waveAnimation.stop();
        stopTimer();
    }

    @Override
    public void onClick(View v) {
        // A disabled view ignores taps and leaves the playback state unchanged.
        if (!isEnabled())
            return;
        // Taps on the container or the play icon toggle playback.
        if (v.getId() == R.id.layout_audio_container || v.getId() == R.id.iv_play) {
            // The icon's selected state is the only record of whether playback is on.
            playIcon.setSelected(!playIcon.isSelected());
            if (playIcon.isSelected()) {
                waveAnimation.start();
                if (callback != null)
                    callback.onPlay();
                startTimer();
            } else {
                waveAnimation.stop();
                if (callback != null)
                    callback.onStop();
                stopTimer();
            }
        }
    }

    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes seconds and stores milliseconds, which the width, the label and the countdown all
     * read.
     */
    public void setDuration(int duration){
        this.durationMillis = duration * 1000;
        setAudioWidth(this.durationMillis);
        setTime(this.durationMillis);
    }

    /**
     * Only the stored duration is cleared. The width and label keep their last values, and later
     * taps won't start a countdown.
     */
    public void resetDuration(){
        this.durationMillis = 0;
    }

    public void setDefaultMode(int mode) {
    }

    public interface PlayCallback{
        void onPlay();
        void onStop();
    }
}
