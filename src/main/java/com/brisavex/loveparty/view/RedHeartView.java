/*
 * Hosts short-lived ImageViews that fly from the bottom centre of this frame to a random point on
 * its top edge, following a random cubic Bézier path. animateHeart pairs the path with a fade and
 * a scale-up, and animateRotation pairs it with a full turn and stores a callback. When the path
 * animation ends, the image is removed, its drawable is cleared, the frame is optionally hidden
 * and endCallback runs. Both methods read the frame's current width and height, so they need a
 * laid-out frame; a zero size gives no movement.
 */
package com.brisavex.loveparty.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import common.base.util.PermissionCallback;

/**
 * 一个抖动的红心
 */
public class RedHeartView extends FrameLayout {

    /**
     * Set only by animateRotation and never cleared, so it also runs at the end of every later
     * animateHeart call.
     */
    private PermissionCallback endCallback;

    public RedHeartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateHeart(final ImageView view, long duration, float finalAlpha, boolean hideOnEnd) {
        // A start scale of 0 makes the heart grow from nothing to full size.
        animateHeart(view, duration, finalAlpha, 0f, hideOnEnd);
    }

    public void animateHeart(final ImageView view, long duration, float finalAlpha, float startScale, boolean hideOnEnd) {
        // The view must not already have a parent. It is positioned afterwards only through its
        // translation.
        this.addView(view);
        //透明度的动画
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f, finalAlpha);
        animAlpha.setDuration(duration);
        //X轴放大的动画
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f);
        animScaleX.setDuration(duration);
        //Y轴放大的动画
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f);
        animScaleY.setDuration(duration);
        //路径动画
        ValueAnimator valueAnimator = createPathAnimator(view, this.getWidth(), this.getHeight(), duration, hideOnEnd);

        //联合动画
        AnimatorSet animSet = new AnimatorSet();
        // All four animations share the duration and start together. Only the path animator
        // carries the end listener, so cleanup runs once per heart.
        animSet.play(valueAnimator).with(animAlpha).with(animScaleX).with(animScaleY);
        animSet.start();
    }

    public void animateRotation(final ImageView view, long duration, PermissionCallback callback) {
        endCallback = callback;
        setVisibility(VISIBLE);
        this.addView(view);
        //旋转的动画
        ObjectAnimator animRotate = ObjectAnimator.ofFloat(view, View.ROTATION, .0F, -360.F);
        animRotate.setDuration(duration);
        //路径动画
        ValueAnimator valueAnimator = createPathAnimator(view, this.getWidth(), this.getHeight(), duration, true);

        //联合动画
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(valueAnimator).with(animRotate);
        animSet.start();
    }

    /**
     * 创建三阶贝塞尔曲线动画并自定义动画监听
     *
     * @param view 要进行动画的View
     */
    private ValueAnimator createPathAnimator(final ImageView view, int endX, int endY, long duration, final boolean hideOnEnd) {
        //起点坐标
        final float[] startPoints = new float[]{endX / 2, endY};
        //第一个控制点
        float ctrlX1 = (float) (0.1 * endX) + (float) (Math.random() * endX * 0.8);
        float ctrlY1 = (float) (endY - Math.random() * endY * 0.5);
        //第二个控制点
        float ctrlX2 = (float) (Math.random() * endX);
        // y falls between 0 and height minus ctrlY1. For example, ctrlY1 = 300 with height 400
        // gives [0, 100), so this point sits near the top edge.
        float ctrlY2 = (float) (Math.random() * (startPoints[1] - ctrlY1));
        //终点坐标
        final float[] endPoints = new float[]{(float) (Math.random() * endX), 0};
        float[] controlP1 = new float[]{ctrlX1, ctrlY1};  //第一个控制点
        float[] controlP2 = new float[]{ctrlX2, ctrlY2};  //第二个控制点
        //创建估值器
        BezierEvaluator bezierEvaluator = new BezierEvaluator(controlP1, controlP2);
        //初始化属性动画
        ValueAnimator va = ValueAnimator.ofObject(bezierEvaluator, startPoints, endPoints);
        //设置动画时长
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float[] current = (float[]) animation.getAnimatedValue();
                // The values are translations, so they are offsets from where the frame laid out
                // the child, not absolute positions.
                view.setTranslationX(current[0]);
                view.setTranslationY(current[1]);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                RedHeartView.this.removeView(view);
                // The detached view no longer holds its image, so reusing it needs a new drawable.
                view.setImageDrawable(null);
                if (hideOnEnd) {
                    RedHeartView.this.setVisibility(GONE);
                }
                if (endCallback != null) {
                    endCallback.run();
                }
            }
        });
        return va;
    }

    /**
     * 三阶贝塞尔曲线差值器
     */
    public class BezierEvaluator implements TypeEvaluator<float[]> {
        /**
         * These initial arrays are replaced in the constructor, which keeps the caller's arrays by
         * reference.
         */
        private float[] control1 = new float[2];
        private float[] control2 = new float[2];

        public BezierEvaluator(float[] control1, float[] control2) {
            this.control1 = control1;
            this.control2 = control2;
        }

        /**
         * B(t) = P0 * (1-t)^3 + 3 * P1 * t * (1-t)^2 + 3 * P2 * t^2 * (1-t) + P3 * t^3, t∈[0,1]
         */
        @Override
        public float[] evaluate(float time, float[] startValue, float[] endValue) {
            // A new array is returned each frame. At time 0.5 the four point weights are 0.125,
            // 0.375, 0.375 and 0.125, so the point is pulled equally toward both control points.
            float[] points = new float[2];
            points[0] = startValue[0] * (1.0f - time) * (1.0f - time) * (1.0f - time)
                    + 3.0f * control1[0] * time * (1.0f - time) * (1.0f - time)
                    + 3.0f * control2[0] * (1.0f - time) * time * time + endValue[0] * time * time * time;
            points[1] = startValue[1] * (1.0f - time) * (1.0f - time) * (1.0f - time)
                    + 3.0f * control1[1] * time * (1.0f - time) * (1.0f - time)
                    + 3.0f * control2[1] * (1.0f - time) * time * time + endValue[1] * time * time * time;
            return points;
        }
    }
}
