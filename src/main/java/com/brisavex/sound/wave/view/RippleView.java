/*
 * Animates expanding, fading rings around the view center. One ValueAnimator drives currentRadius
 * from minRadius to minRadius*scale, repeating as the styled attributes say, and each update
 * redraws. onDraw paints a leading circle at currentRadius plus up to ringCount-1 trailing circles
 * spaced behind it, each with its own Paint from the paints list. minRadius comes from half the
 * width in onSizeChanged, so the rings only get a size once the view is laid out. start and stop
 * toggle the running flag that gates all drawing, and repeatIndex, kept by the listener callbacks,
 * tells onDraw whether trailing rings from an earlier cycle are still visible.
 */
package com.brisavex.sound.wave.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.brisavex.loveparty.R;

import java.util.ArrayList;
import java.util.List;

public class RippleView extends View implements Animator.AnimatorListener{
    private float centerX;
    private float centerY;
    private int currentRadius;
    private int minRadius;
    private int repeatIndex;

    private ValueAnimator animator;

    //属性
    private int duration;
    private int repeatCount;
    private int ringCount;
    private float strokeWidth;
    private float scale;
    private int color;

    public RippleView(Context context) {
        this(context,null);
    }

    public RippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initRings();
    }

    private List<Paint> paints = new ArrayList<>();
    /**
     * Last radius each trailing ring reached while the leading circle was past its start offset,
     * used to keep it growing once a new cycle begins; index 0 is never read.
     */
    private float[] ringRadii;

    /**
     * Appends one paint per ring, so a rebuild must clear paints first, as setColor does; it also
     * zeroes the stored radii.
     */
    private void initRings(){
        currentRadius = minRadius;
        ringRadii = new float[ringCount];
        for(int i=0; i< ringCount; i++){
            ringRadii[i] = 0;
            paints.add(getPaint());
        }
    }

    private Paint getPaint(){
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    /**
     * The first call builds and starts the animator; later calls only restart it when not running,
     * so listeners are never added twice.
     */
    public void start(){
        if(animator == null){
            animator = new ValueAnimator();
            animator.setInterpolator(new LinearInterpolator());
            // Int values, so the radius moves in whole pixels. With minRadius 100 and scale 1.4 it
            // runs from 100 to 140. onSizeChanged updates these values when minRadius changes.
            animator.setIntValues(minRadius,(int)(minRadius*scale));
            animator.setDuration(duration);
            animator.setRepeatCount(repeatCount);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentRadius = (Integer) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.addListener(this);
            running = true;
            animator.start();
        }else {
            if(!animator.isRunning()){
                animator.start();
                running = true;
            }
        }
    }

    private boolean running = false;

    public void stop(){
        if(animator != null){
            // end() jumps the animator to its final value and fires onAnimationEnd, which zeroes
            // repeatIndex; with running false the next draw paints nothing.
            animator.end();
            currentRadius = minRadius;
            running = false;
        }
    }



    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        repeatIndex = 0;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Counts completed cycles; any value above zero lets onDraw keep drawing trailing rings
        // that have not yet passed their start offset in the new cycle.
        repeatIndex++;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(running){
            Paint paint = paints.get(0);
            // Alpha falls linearly as the circle grows: with minRadius 100 and scale 1.4, radius
            // 120 gives fraction 0.5 and alpha 50 out of 255.
            float fraction = 1.0f * (currentRadius - minRadius)/(minRadius*scale -minRadius);
            int alpha = 100 - (int)(fraction*100);
            paint.setAlpha(alpha);
            canvas.drawCircle(centerX,centerY,currentRadius,paints.get(0));

            // Gap between trailing rings in pixels: scale 1.4, 3 rings and minRadius 100 give
            // about 13.3, so ring 1 appears at offset 13.3 and ring 2 at 26.7.
            float space = (scale - 1) / ringCount * minRadius;
            for (int i=1; i<ringCount; i++){
                float startRadius = i * space;
                if(currentRadius - minRadius > startRadius || repeatIndex > 0){
                    float radius;
                    // A ring whose offset has been passed sits startRadius behind the leading
                    // circle, so leading radius 120 puts ring 1 at 106.7; otherwise it continues
                    // from its stored radius plus the current offset.
                    if(currentRadius - minRadius > startRadius){
                        radius = currentRadius - startRadius;
                        ringRadii[i] = radius;
                    }else {
                        radius = ringRadii[i] + currentRadius - minRadius;
                    }
                    Paint ringPaint = paints.get(i);
                    int ringAlpha =  100 - (int)((radius-minRadius)/((scale-1)*minRadius)*100);
                    ringPaint.setAlpha(ringAlpha);

                    canvas.drawCircle(centerX, centerY, radius, paints.get(i));
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Rings start at half the width and grow past it, so width 200 gives radii 100 to 140; an
        // existing animator is given the new range.
        minRadius = (int)centerX;
        if(animator != null){
            animator.setIntValues(minRadius,(int)(minRadius*scale));
        }
    }

    private void readAttributes(AttributeSet attrs){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.RippleView,0,0);
        strokeWidth = typedArray.getDimension(5,1);
        duration = typedArray.getInteger(4,4 * 1000);
        repeatCount = typedArray.getInteger(3,ValueAnimator.INFINITE);
        ringCount = typedArray.getInteger(1,3);
        scale = typedArray.getFloat(2,1.4f);
        color = typedArray.getColor(0,0xffffffff);
        typedArray.recycle();
    }

    /**
     * Rebuilds every ring paint in the new color; clearing first keeps the list at exactly
     * ringCount entries.
     */
    public void setColor(int color){
        this.color = color;
        paints.clear();
        initRings();
    }
}
