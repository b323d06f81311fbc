/*
 * Circular player view with a spinning turntable, an avatar, a swinging tonearm and a ripple wave.
 * play clears paused, starts an endless rotation and swings the arm in. pause sets the flag and
 * swings the arm out, but the turntable stops only at its next repeat, when the listener checks
 * paused. Window attach and detach restart or cancel the rotation according to that flag.
 */
package com.brisavex.wave.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.glide.ImageLoader;
import com.brisavex.library.ResourceHelper;
import com.brisavex.base.view.voice.RippleView;
import com.brisavex.wave.R;

/**
 * 圆形的播放器View
 */
public class RoundPlayerView extends FrameLayout {
    private final ImageView turntable;
    private final ImageView avatar;
    private final ImageView tonearm;
    private final RippleView waveView;
    /**
     * Starts true, so nothing spins until play is called.
     */
    private boolean paused = true;
    private ObjectAnimator rotationAnimator;

    public RoundPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Lets children, such as the rotated tonearm, draw outside their own bounds.
        setClipChildren(false);
        inflate(context, R.layout.wave_view_round_player, this);
        turntable = findViewById(R.id.view_turntable);
        avatar = findViewById(R.id.view_avatar);
        tonearm = findViewById(R.id.view_tonearm);
        waveView = findViewById(R.id.item_wave);
    }

    private void startRotation() {
        // Also covers play after pause within the same turn: the old animator keeps running, and
        // since paused is false again its listener no longer cancels it.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(turntable, View.ROTATION, 0f, 360f);
        // One linear turn per 4000 ms, so a constant 90 degrees each second.
        anim.setDuration(4000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.setInterpolator(new LinearInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Checked only at each repeat, so after pause the turntable finishes its turn and
                // stops at 360, which looks the same as 0.
                if (paused) {
                    animation.cancel(); // 暂停后在下一次重复时停止旋转
                }
            }
        });
        rotationAnimator = anim;
        anim.start();
    }

    private void moveTonearm(boolean enter) {
        animateTonearm(tonearm, enter);
    }

    public void loadAvatar(String avatarPath, ImageLoader imageLoader) {
        if (imageLoader != null) {
            // 加载圆角头像
            int screenWidth = ResourceHelper.Companion.getScreenWidth();
            // Half the screen width, e.g. 540 px on a 1080 px screen; only the loader's null check
            // matters, the loader itself is not passed on.
            int radius = screenWidth / 2;
            ResourceHelper.Companion.loadRoundImage(
                    avatarPath,
                    avatar,
                    false,
                    radius,
                    R.mipmap.ic_default_avatar);
        } else {
            // The fallback sets the background, not the image content.
            avatar.setBackgroundResource(R.mipmap.ic_default_avatar);
        }
    }


    public boolean isPlaying() {
        return !paused;
    }

    public void updateWave(boolean talking, int volume) {
        if (talking) {
            waveView.startRipple(volume);
        } else {
            waveView.stopRipple();
        }
    }

    public void play() {
        paused = false;
        startRotation();
        moveTonearm(true);
    }

    public void animateTonearm(View arm, boolean enter) {
        // Entering swings from 0 to -60 degrees and leaving swings back; the start angle is fixed,
        // so an arm caught mid-swing snaps to it first.
        float fromAngle = enter ? 0 : -60;
        float toAngle = enter ? -60 : 0;

        int height = arm.getHeight();
        // Before layout the height is 0, so a play or pause at that point leaves the arm where it
        // is.
        if (height <= 0) {
            return;
        }
        // The pivot sits 5 dp in from the left and 5 dp above the bottom, e.g. (15, 185) for a 200
        // px arm at density 3.
        arm.setPivotX(ResourceHelper.Companion.dp2px(5.0F));
        arm.setPivotY(height - ResourceHelper.Companion.dp2px(5.0F));

        ObjectAnimator a = ObjectAnimator.ofFloat(arm, View.ROTATION, fromAngle, toAngle);
        a.setDuration(1000);
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        a.start();
    }

    public void pause() {
        paused = true;
        moveTonearm(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach cancelled the rotation, so it is rebuilt here only if the view is still playing.
        if (!paused) {
            startRotation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotationAnimator != null) {
            // Nulling the animator lets the next startRotation pass its guard and build a fresh
            // one.
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
