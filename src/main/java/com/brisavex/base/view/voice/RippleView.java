/*
 * Draws concentric rings from the view's centre that grow from half the view width to that times a
 * configurable multiple, fading as they grow. startRipple sizes a per-ring radius array and drives
 * an endlessly repeating ValueAnimator whose value becomes the first ring's radius. onDraw pushes
 * every other ring outward by a fixed step on each draw. stopRipple, detaching, or a ring count of
 * zero cancels the animator, clears the array and resets the radius. The optional callback gets
 * true when the animator starts and false on every cancel path.
 */
package com.brisavex.base.view.voice;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.brisavex.base.R;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.library.ResultCallback;

/**
 * @desc Ripple波纹View
 */
public class RippleView extends View implements Animator.AnimatorListener {

    //开始水波纹颜色
    private int circleColor;
    //绘制时的画笔
    private Paint paint;
    //圆环的半径
    private int startRadius;
    //水波纹的最大半径
    private int endRadius;
    //当前半径
    private int currentRadius;
    //圆心位置
    private float centerX;
    //圆心位置
    private float centerY;
    //波纹效果填充类型
    private int style;
    //圆环宽度 该值只在style为STROKE时生效
    private float strokeWidth;
    //波纹扩散时间 单位毫秒
    private int rippleDuration;
    //波纹个数
    private int circleNum;
    //每个波纹的最大透明度(透明--不透明) 范围0~255
    private int endAlpha;
    //当前圆环半径的最大倍数
    private float maxRadiusMultiple;

    //动画
    private ValueAnimator animator;

    //数组 用来记录当前每个波纹的半径
    private float[] circleRadii;

    /**
     * Receives true from onAnimationStart and false from onAnimationCancel, including the direct
     * calls made when no animator is running.
     */
    private ResultCallback<Boolean> callback;

    public RippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
        initPaint();
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RippleView, 0, 0);
        // Defaults apply when an attribute is absent: stroke style, 1dp stroke, 4000 ms cycle, 3
        // rings, end alpha 20, multiple 1.4, white.
        style = typedArray.getInt(R.styleable.RippleView_rv_style, 1);
        strokeWidth = typedArray.getDimension(R.styleable.RippleView_rv_stroke_width, AppHelper.INSTANCE.dp2px(1));
        rippleDuration = typedArray.getInteger(R.styleable.RippleView_rv_ripple_duration, 4000);
        circleNum = typedArray.getInteger(R.styleable.RippleView_rv_circle_num, 3);
        endAlpha = typedArray.getInteger(R.styleable.RippleView_rv_end_alpha, 20);
        maxRadiusMultiple = typedArray.getFloat(R.styleable.RippleView_rv_max_radius_multiple, 1.4F);
        circleColor = typedArray.getColor(R.styleable.RippleView_rv_circle_color, Color.WHITE);
        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(circleColor);
        paint.setAntiAlias(true);
        // Style 1 strokes a ring and style 2 fills a disc; any other value keeps Paint's default
        // style.
        if (style == 1) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        } else if (style == 2) {
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private void updateRadius(ValueAnimator animation) {
        // The animator was given int values, so the animated value casts straight to int;
        // invalidate redraws with the new radius.
        currentRadius = (int) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (null != callback) {
            callback.onResult(true);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // The animator passes itself here, but the direct calls pass null, so the argument is
        // never read.
        circleRadii = null;
        currentRadius = startRadius;
        if (null != callback) {
            callback.onResult(false);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        //当波纹个数为0或者返回false的跳出循环
        if (0 == circleNum || !isAttachedToWindow()) {
            circleRadii = null;
            if (null != animator && animator.isStarted()) {
                animator.cancel();
            } else {
                onAnimationCancel(null);
            }
            if (isAttachedToWindow()) {
                invalidate();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the infinite animator so it does not keep running after the view
        // leaves the window.
        circleRadii = null;
        if (null != animator && animator.isStarted()) {
            animator.cancel();
        } else {
            onAnimationCancel(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (circleRadii == null || circleRadii.length <= 0) {
            return;
        }
        //每一个波纹的透明度,逐渐降低透明度值
        float alphaDegree = (255 - endAlpha) / (float) (endRadius - startRadius);
        //每一个波纹每次回调时半径扩散的距离
        float diffuseWidth = (endRadius - startRadius) * 0.04f * 1000 / rippleDuration;
        // The animated ring fades at 85% of the rate used for the others. At radius 120 its alpha
        // is 255 - (int) 99.875 = 156.
        paint.setAlpha(255 - (int) (alphaDegree * (currentRadius - startRadius) * 0.85f));
        canvas.drawCircle(centerX, centerY, currentRadius, paint);
        // Index 0 stands for the animated ring drawn above, so only rings 1 and up are moved here.
        // Each draw moves them by diffuseWidth, not by elapsed time. In the example that is 40 ×
        // 0.04 × 1000 / 4000 = 0.4 px per draw.
        for (int i = 1; i < circleNum; i++) {
            //波纹半径不能大于最大半径,如果大于最大半径则归结于初始半径
            circleRadii[i] = circleRadii[i] + diffuseWidth;
            if (circleRadii[i] > endRadius) {
                circleRadii[i] = startRadius;
            }
            //设置波纹的透明度
            paint.setAlpha(255 - (int) (alphaDegree * (circleRadii[i] - startRadius)));
            canvas.drawCircle(centerX, centerY, circleRadii[i], paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // The radius comes from half the width only, so a view taller than it is wide still gets
        // rings sized by its width.
        startRadius = (int) centerX;
        endRadius = (int) (startRadius * maxRadiusMultiple);
        // A running animator keeps its old range until it is given the new one here.
        if (animator != null) {
            animator.setIntValues(startRadius, endRadius);
        }
    }

    public void setColor(int circleColor) {
        this.circleColor = circleColor;
        paint.setColor(circleColor);
    }

    /**
     * 外部调用此方法使水波纹扩散的num范围为0~100
     * 建议不要传过大的值,传过大值得话,会比实际的值小(如传100,实际10),当前设计的效果最多支持传最大为10,
     *
     * @param num 用来控制圆所绘制数量
     */
    public void startRipple(int num) {
        // Values above 100 are clamped. Integer division then gives the ring count, so 35 gives 3
        // rings and anything below 10 gives 0. A count of 0 returns after storing 0, which makes a
        // running animator cancel at its next repeat.
        num = num > 100 ? 100 : num;
        int lastCircleNum = circleNum;
        circleNum = num / 10;
        if (circleNum == 0) {
            return;
        }
        // The array is rebuilt only when the count changed or was cleared. Radii already present
        // are kept, and new slots start at the inner radius.
        if (lastCircleNum != circleNum || circleRadii == null) {
            float[] newRadii = new float[circleNum];
            for (int i = 0; i < circleNum; i++) {
                if (null != circleRadii && circleRadii.length > i) {
                    newRadii[i] = circleRadii[i];
                } else {
                    newRadii[i] = startRadius;
                }
            }
            circleRadii = newRadii;
        }
        // The animator's start and end values are set on first use from the current radii;
        // onSizeChanged updates them.
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setInterpolator(new LinearInterpolator());
            animator.setIntValues(startRadius, endRadius);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(rippleDuration);
            animator.addUpdateListener(this::updateRadius);
            animator.addListener(this);
            animator.start();
        } else {
            // A stopped animator restarts with infinite repeats, which fires onAnimationStart and
            // the true callback again; a paused one resumes.
            if (!animator.isRunning()) {
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.start();
            } else if (animator.isPaused()) {
                animator.resume();
            }
        }
    }

    /**
     * 外部调用此方法使水波纹停止扩散,回到初始尺寸
     */
    public void stopRipple() {
        if (null != animator && animator.isStarted()) {
            // cancel already invokes onAnimationCancel through the listener. The reset and redraw
            // that follow make the rings disappear at once.
            animator.cancel();
            circleRadii = null;
            currentRadius = startRadius;
            invalidate();
        } else {
            onAnimationCancel(null);
        }
    }

    public ResultCallback<Boolean> getCallback() {
        return callback;
    }

    public void setCallback(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }
}
