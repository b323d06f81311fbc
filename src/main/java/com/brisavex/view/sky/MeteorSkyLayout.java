/*
 * A FrameLayout that can show a SkyView and, on a timer, a meteor that shoots diagonally down and
 * to the left across the top of the screen. The constructor reads the XML flags and adds the
 * SkyView. start() then starts the sky and, if meteors are on, an Rx interval timer. Each tick of
 * that timer reuses one meteor ImageView and plays a one-second move-and-fade animation on it.
 * stop() disposes the timer and stops the sky.
 */
package com.brisavex.view.sky;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brisavex.library.R;
import com.brisavex.library.ResourceHelper;
import com.brisavex.library.rxjava.RxSchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MeteorSkyLayout extends FrameLayout {
    private View meteor;

    private Random random = new Random();
    /** 屏幕的宽度 */
    private int screenWidth = ResourceHelper.getInstance().getScreenWidth();
    /** 屏幕的高度 */
    private int screenHeight = ResourceHelper.getInstance().getScreenHeight();

    /**
     * The meteor start box runs from X of screenWidth up to screenWidth + 100, and from Y of -200
     * (above the top) up to a third of the screen height.
     */
    private int minX = screenWidth;
    private int maxX = minX + 100;
    private int minY = -200;
    private int maxY = screenHeight / 3;

    /** 取值范围 */
    private int rangeX = maxX - minX;
    /**
     * rangeX is always 100 and rangeY is screenHeight / 3 + 200. Both are used as Random.nextInt
     * bounds, which must be positive.
     */
    private int rangeY = maxY - minY;

    /** 流星在X和Y方向上移动的距离 */
    private float distance = 500;

    private Disposable timerDisposable;
    private SkyView skyView;

    private boolean running;

    /** 是否显示流星 */
    private boolean meteorEnabled;
    /** 是否显示星空 */
    private boolean skyViewEnabled;

    public MeteorSkyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MeteorSkyLayout);
        boolean rotate = a.getBoolean(R.styleable.MeteorSkyLayout_msl_rotate, false);
        meteorEnabled = a.getBoolean(R.styleable.MeteorSkyLayout_msl_meteor, false);
        skyViewEnabled = a.getBoolean(R.styleable.MeteorSkyLayout_msl_skyView, true);
        a.recycle();

        if (skyViewEnabled) {
            skyView = new SkyView(context, rotate);
            addView(skyView);
        }
    }

    /**
     * Begin showing the meteor shower.
     */
    private void startMeteors() {
        // Disposing the old timer keeps repeated start() calls from stacking several timers.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // The first meteor appears after 500 ms, then one every 4000 ms. Since each animation
        // lasts 1000 ms, it ends before the next tick reuses the view.
        timerDisposable = Observable.interval(500, 4000, TimeUnit.MILLISECONDS)
                .compose(new RxSchedulerTransformer())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The meteor view is created lazily on the first tick and kept for the
                        // life of the layout.
                        if (meteor == null) {
                            meteor = new ImageView(getContext());
                            ((ImageView)meteor).setImageResource(R.mipmap.ic_sky_meteor);
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            addView(meteor, lp);
                        }
                        animateMeteor(meteor);
                    }
                });
    }

    /**
     * Provides 4 floats: the start X, the end X, the start Y, then the end Y.
     */
    private float[] getStartEndPoint() {
        float[] start = new float[4];
        // For example, with screenHeight 1800, rangeY is 800, so the start Y falls in -200..599
        // and the end Y is 500 lower.
        start[2] = minY + random.nextInt(rangeY);
        start[3] = start[2] + distance;
        // Meteors that start above the screen begin near mid-width instead. With screenWidth 1080
        // and a start Y of -50, the start X falls in 540..639 and the end X in 40..139.
        if (start[2] < -10) {
            start[0] = (screenWidth / 2) + random.nextInt(rangeX);
        } else {
            start[0] = minX + random.nextInt(rangeX);
        }
        start[1] = start[0] - distance;
        return start;
    }

    /**
     * 开始动画
     */
    public void start() {
        // The flag is set even when both the sky and the meteors are disabled.
        running = true;
        if (skyViewEnabled) {
            skyView.start();
        }
        if (meteorEnabled) {
            startMeteors();
        }
    }

    /**
     * 停止动画
     */
    public void stop() {
        // Disposing stops any new meteors. An animation already playing runs to its end.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (skyView != null) {
            skyView.stop();
        }
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    private void animateMeteor(final View meteor) {
        meteor.setVisibility(View.VISIBLE);
        float[] arr = getStartEndPoint();

        // With no gravity set, the view sits at the top-left, so these translations act as
        // positions inside the layout.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(meteor, TRANSLATION_X, arr[0], arr[1]);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(meteor, TRANSLATION_Y, arr[2], arr[3]);
        // Alpha fades from 1.0 through 0.8 to 0.2 over the same second.
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(meteor, ALPHA, 1.0f, 0.8f, 0.2f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setTarget(meteor);
        animatorSet.playTogether(animatorX, animatorY, animatorAlpha);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The meteor is hidden between flights and shown again at the start of the next
                // animateMeteor call.
                meteor.setVisibility(View.GONE);
            }
        });
        animatorSet.start();
    }
}
