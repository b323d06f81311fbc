/*
 * A full-screen night-sky layout that puts a star view at the bottom and, when the meteor
 * attribute allows it, repeatedly flies one meteor image diagonally from the upper right toward
 * the lower left. start() loads the stars and starts an Rx interval whose ticks call emitMeteor,
 * which creates the meteor view once and hands it to animateMeteor. stop() disposes the interval,
 * releases the star view and clears running, and detaching from the window calls stop() only while
 * running is true.
 */
package com.brisavex.base.view.sky;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisavex.base.R;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.util.DeviceCompat;

import io.reactivex.disposables.Disposable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.callback.TickMapper;

import ui.star.RotatingStarView;

import io.reactivex.Observable;

/**
 * desc   : 自定义view：流星，夜空
 */
public class MeteorSkyLayout extends FrameLayout {

    private RotatingStarView skyView; //星空
    private View meteorView; //流星
    private Disposable refreshDisposable; //刷新流星Disposable
    private boolean meteorEnabled; //流星开关
    private boolean running;

    private Random random = new Random(); //取随机数
    private int screenWidth, screenHeight;
    /**
     * All of these are derived in the constructor. On a 1080x1920 screen, x starts span 1080..1179
     * (rangeX 100) and y starts span -200..639 (rangeY 840).
     */
    private int minStartX, maxStartX, rangeX,
            minStartY, maxStartY, rangeY;
    private float meteorLength;

    public MeteorSkyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //流星划落范围
        screenWidth = AppHelper.INSTANCE.getScreenWidth();
        screenHeight = AppHelper.INSTANCE.getScreenHeight();
        minStartX = screenWidth;
        maxStartX = screenWidth + 100;
        minStartY = -200;
        maxStartY = screenHeight / 3;
        rangeX = maxStartX - minStartX;
        rangeY = maxStartY - minStartY;
        meteorLength = 500;

        // Every attribute defaults to true when it is absent from the XML.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MeteorSkyLayout);
        boolean useAcceleration = ta.getBoolean(R.styleable.MeteorSkyLayout_msl_rotate, true);
        meteorEnabled = ta.getBoolean(R.styleable.MeteorSkyLayout_msl_meteor, true);
        boolean hasSkyBackground = ta.getBoolean(R.styleable.MeteorSkyLayout_msl_has_background, true);
        ta.recycle();

        RotatingStarView starView = new RotatingStarView(context, useAcceleration);
        skyView = starView;
        // Added first, so the meteor view added later is drawn above it.
        addView(skyView);

        //设置背景图
        if (hasSkyBackground) {
            // The background bitmap is skipped on devices that fail the memory check, even when
            // the attribute asks for it.
            if (DeviceCompat.hasEnoughMemory20M()) {
                setBackgroundResource(R.mipmap.bg_sky);
            }
        }
    }

    /**
     * 获得流星划落点
     *
     * @return 4个点的数据: 开始点x，结束点x，开始点y，结束点y
     */
    private float[] getStartEndPoint() {
        float[] fs = new float[4];
        // Random.nextInt needs a positive bound. rangeY is screenHeight/3 + 200 and rangeX is
        // always 100, so both stay positive for any non-negative screen size.
        fs[2] = minStartY + random.nextInt(rangeY);
        fs[3] = fs[2] + meteorLength;  // 结束点y

        // Example on a 1080-wide screen: a start y of -50 gives a start x in 540..639, while a
        // start y of 300 gives a start x in 1080..1179. Either way the end point lies 500 px left
        // of and 500 px below the start, giving a 45-degree fall.
        if (fs[2] < -10) {
            // 开始点在上方时，从中心位置右侧开始划落
            fs[0] = screenWidth / 2 + random.nextInt(rangeX); // 开始点x
        } else {
            // 否则在右上方随机点开始划落，开始点x
            fs[0] = minStartX + random.nextInt(rangeX);
        }
        // 开始点x减去固定长度获得结束点x
        fs[1] = fs[0] - meteorLength;
        return fs;
    }

    /**
     * 流星缓动
     *
     * @param view 流星划落View
     */
    private void animateMeteor(final View view) {
        view.setVisibility(View.VISIBLE);
        float[] pointArray = getStartEndPoint(); //流星划落四个点
        // 偏移动画
        ObjectAnimator tranXA = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, pointArray[0], pointArray[1]);
        ObjectAnimator tranYA = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, pointArray[2], pointArray[3]);
        // Alpha fades through three keyframes over the same 1000 ms as the movement.
        ObjectAnimator alphaA = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0.8f, 0.2f);

        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setTarget(view);
        animatorSet.playTogether(tranXA, tranYA, alphaA);
        animatorSet.setDuration(1000L);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the reused view between flights, so it is not left faded on screen until
                // the next tick.
                view.setVisibility(View.GONE);
            }
        });
        animatorSet.start();
    }

    /**
     * 从右上方倾斜随机地划流星
     *
     * @param aLong 计时器
     * @throws Exception 异常
     */
    private void emitMeteor(Long aLong) throws Exception {
        // 只创建一次流星View
        if (meteorView == null) {
            // 创建流星
            ImageView view = new ImageView(getContext());
            view.setImageResource(R.mipmap.ic_sky_meteor);
            LayoutParams layoutParams =
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Built only on the first tick and reused afterwards. Each flight lasts 1 s against a
            // 4 s period, so flights normally do not overlap.
            addView(view, layoutParams);
            meteorView = view;
        }
        // 管理动画
        animateMeteor(meteorView);
    }

    /**
     * 延迟0.5秒后每4秒产生一个流星并播放动画
     */
    private void scheduleMeteors() {
        // Disposes any earlier timer so that calling start() twice does not run two meteor
        // streams.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
        if (DeviceCompat.hasEnoughMemory20M()) {
            // The first tick arrives after 500 ms and later ticks come every 4000 ms. If the
            // memory check fails, no timer is created and no meteors appear.
            refreshDisposable = Observable.interval(500L, 4000L, TimeUnit.MILLISECONDS)
                    .compose(new TickMapper<>())
                    .subscribe(aLong -> emitMeteor(aLong));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (running) {
            stop();
        }
        super.onDetachedFromWindow();
    }

    public void stop() {
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
        if (skyView != null) {
            skyView.release();
        }
        running = false;
    }

    public void start() {
        // Set before the work below, so it stays true even when meteors are disabled or not
        // scheduled.
        running = true;
        if (skyView != null) {
            skyView.loadSkyStar();
        }
        if (meteorEnabled) {
            scheduleMeteors();
        }
    }

    public boolean isRunning() {
        return running;
    }
}
