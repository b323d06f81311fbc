/*
 * Draws a circular progress indicator: a filled disc, a full background ring just outside it and,
 * when progress is above zero, a clockwise arc over that ring covering progress/max of the circle
 * from the top. The constructor reads sizes and colors from the view's styled attributes first and
 * only then builds the three paints from them, so that order must be kept. setProgress triggers a
 * redraw, and each onDraw recomputes the center from the current size.
 */
package com.brisavex.sound.wave.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brisavex.loveparty.R;

public class CircleBar extends View{

    private Paint fillPaint;
    private Paint progressPaint;
    private Paint ringPaint;

    private int progress = 0;
    private int max = 100;

    private int fillColor;
    private int progressColor;
    private int ringColor;
    private float radius;
    private float arcRadius;
    private float strokeWidth;

    private int centerX;
    private int centerY;


    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context,attrs);
        initPaints();
    }

    private void initAttributes(Context context,AttributeSet attrs) {

        // The indexes passed to the getters below are positions in R.styleable.CircleBar; the
        // fallback sizes 80 and 10 are raw pixels.
        TypedArray theme = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleBar,0,0);

        radius = theme.getDimension(1,80);
        strokeWidth = theme.getDimension(4,10);
        fillColor = theme.getColor(0,Color.WHITE);
        progressColor = theme.getColor(3,Color.WHITE);
        ringColor = theme.getColor(2,Color.WHITE);
        theme.recycle();

        // The ring is stroked on a circle half a stroke outside the disc, so its inner edge meets
        // the disc edge: radius 80 and stroke 10 give arcRadius 85 and a band from 80 to 90.
        arcRadius = radius + strokeWidth / 2;

    }

    public int getProgress(){
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        canvas.drawCircle(centerX, centerY,radius,fillPaint);


        RectF bgArcRect = new RectF();
        bgArcRect.left = centerX - arcRadius;
        bgArcRect.top = centerY - arcRadius;
        // Right and bottom reduce to centerX + arcRadius and centerY + arcRadius, so this is the
        // square bounding the ring circle.
        bgArcRect.right = 2 * arcRadius + (centerX - arcRadius);
        bgArcRect.bottom = 2 * arcRadius + (centerY - arcRadius);


        canvas.drawArc(bgArcRect, 0, 360, false, ringPaint);

        if(progress > 0){
            RectF progressArcRect = new RectF();
            progressArcRect.left = centerX - arcRadius;
            progressArcRect.top = centerY - arcRadius;
            progressArcRect.right = 2 * arcRadius + (centerX - arcRadius);
            progressArcRect.bottom = 2 * arcRadius + (centerY - arcRadius);

            // Start angle -90 is 12 o'clock; the float cast keeps the fraction from integer
            // division to zero, so progress 25 of max 100 sweeps 90 degrees.
            canvas.drawArc(progressArcRect, -90, (float) progress / max * 360, false, progressPaint);
        }


    }



    /**
     * No redraw here; the new max takes effect at the next draw.
     */
    public void setMax(int max){
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    private void initPaints(){

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

    }
}
