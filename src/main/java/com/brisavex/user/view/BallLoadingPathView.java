/*
 * Draws a row of balls and animates one of them along a curve. Each frame is drawn from progress,
 * a value the animator moves from 0 to 1 over one second and repeats without end. As progress
 * rises, ball 0 travels a quadratic curve from the left end of the row to the right end, and the
 * other balls each shift left by one spacing. Each repeat flips direction, which moves the curve
 * from below the row to above it. A click starts the animator, onSizeChanged builds the path
 * before drawing needs it, and detaching cancels the animation.
 */
package com.brisavex.user.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class BallLoadingPathView  extends View implements View.OnClickListener {
    private Paint paint;
    private Path path;
    private PathMeasure pathMeasure;
    private int centerX, centerY;
    private float startX, endX, baseY;
    private ValueAnimator animator;
    private int ballCount = 6;
    private float progress;
    private int ballRadius = 20;

    /**
     * A reused buffer that getPosTan fills with x and y, so onDraw allocates nothing per frame.
     */
    private float[] position = new float[2];
    private float pathLength;
    private int direction = 1;//负责小球运动方向
    private float totalWidth;

    public BallLoadingPathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallLoadingPathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        pathMeasure = new PathMeasure();//测量类
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(5);
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();//执行动画重画界面
        });

        //监听animator的重复播放
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // direction alternates between 1 and -1, so on each repeat the moving ball
                // switches between dipping below the row and arcing above it.
                direction = -direction;
            }
        });

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling ends the infinite repeat, whose update listener would otherwise keep
        // invalidating a detached view.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        /**
         * w和h是自定义view的宽度和高度
         */
        centerX = w / 2;
        centerY = h / 2;
        // 所有小球连同间距的总宽度
        totalWidth = (ballCount - 1) * ballRadius * 2 + (ballCount - 1) * 50;
        // With six balls of radius 20, totalWidth = 5 * 40 + 5 * 50 = 450. On a 1080-pixel-wide
        // view that gives startX = 315 and endX = 765, with the curve's control point 225 below
        // the row.
        startX = centerX - totalWidth / 2;
        endX = centerX + totalWidth / 2;
        baseY = centerY;
        // onSizeChanged can run more than once, so the path is reset before each resize
        // rebuilds the curve.
        path.reset();
        path.moveTo(startX, baseY);
        path.quadTo(centerX, centerY + totalWidth / 2, endX, baseY);
        pathMeasure.setPath(path, false);
        pathLength = pathMeasure.getLength();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < ballCount; i++) {
            if (i == 0) {//负责滑动的小球
                // progress * pathLength is the distance along the curve; the decelerating
                // interpolator makes the ball slow down near the right end.
                pathMeasure.getPosTan(progress * pathLength, position, null);
                if (direction == 1) {
                    canvas.drawCircle(position[0], position[1], ballRadius, paint);
                } else {
                    canvas.drawCircle(position[0], mirrorY(position[1]), ballRadius, paint);
                }
            } else {
                // Ball i starts at startX + 90 * i and slides left by one spacing of 90 as
                // progress goes from 0 to 1. With the numbers above, ball 1 moves from 405 to 315,
                // ending where ball i - 1 began.
                canvas.drawCircle(startX + (2 * ballRadius + 50) * i - (2 * ballRadius + 50) * progress, baseY, ballRadius, paint);
            }
        }
    }

    private float mirrorY(float y) {
        // Reflects y across the view's vertical center; since baseY equals centerY, the curve
        // below the row becomes the same curve above it.
        return centerY * 2 - y;
    }

}
