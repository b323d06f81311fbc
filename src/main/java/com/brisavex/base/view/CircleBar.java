/*
 * Draws a filled circle with a ring around it. Over the ring it draws an arc that starts at the
 * top and sweeps progress/max of a full turn clockwise. The constructor reads the radius, stroke
 * width and three colours from XML attributes, then builds the paints. setProgress redraws the
 * view.
 */
package com.brisavex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brisavex.base.R;

public class CircleBar extends View {
    //半径
    private float radius;
    //圆心X坐标
    private int centerX;
    //圆心Y坐标
    private int centerY;
    //绘制圆的画笔
    private Paint fillPaint;
    /**
     * The background paint and the progress paint share strokeWidth and differ only in colour.
     */
    private Paint ringBgPaint;
    private Paint ringPaint;
    //画笔宽度
    private float strokeWidth;
    //最大进度
    private int max = 100;
    //当前进度
    private int progress;
    //圆环半径
    private float arcRadius;

    private int circleColor;
    private int ringColor;
    private int ringBgColor;

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);

        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The defaults of 80 and 10 pixels apply when the attributes are absent. The TypedArray
        // must be recycled after reading.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleBar, 0, 0);
        radius = attributes.getDimension(R.styleable.CircleBar_cb_radius, 80.0f);
        strokeWidth = attributes.getDimension(R.styleable.CircleBar_cb_strokeWidth, 10.0f);
        circleColor = attributes.getColor(R.styleable.CircleBar_cb_circleColor, Color.WHITE);
        ringColor = attributes.getColor(R.styleable.CircleBar_cb_ringColor, Color.WHITE);
        ringBgColor = attributes.getColor(R.styleable.CircleBar_cb_ringBgColor, Color.WHITE);
        attributes.recycle();

        // Puts the ring's centreline half a stroke outside the circle, so its inner edge touches
        // the fill. Example: radius 80 and stroke 10 give 85, so the ring spans 80 to 90.
        arcRadius = radius + strokeWidth / 2;
    }


    private void initPaints() {
        //绘制圆形的画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(circleColor);
        fillPaint.setStyle(Paint.Style.FILL);

        //绘制圆环的画笔
        ringBgPaint = new Paint();
        ringBgPaint.setAntiAlias(true);
        ringBgPaint.setColor(ringBgColor);
        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setStrokeWidth(strokeWidth);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The centre is worked out again on every draw, so it follows changes in the view's size.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        //绘制圆形
        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        //绘制圆环
        RectF oval = new RectF();
        oval.left = (centerX - arcRadius);
        oval.top = (centerY - arcRadius);
        oval.right = arcRadius * 2 + (centerX - arcRadius);
        oval.bottom = arcRadius * 2 + (centerY - arcRadius);
        canvas.drawArc(oval, 0, 360, false, ringBgPaint);
        // No arc is drawn when progress is zero or negative.
        if (progress > 0) {
            RectF progressOval = new RectF();
            progressOval.left = (centerX - arcRadius);
            progressOval.top = (centerY - arcRadius);
            progressOval.right = arcRadius * 2 + (centerX - arcRadius);
            progressOval.bottom = arcRadius * 2 + (centerY - arcRadius);
            // -90 degrees is the top of the circle. Example: progress 25 of max 100 sweeps 90
            // degrees.
            canvas.drawArc(progressOval, -90, ((float) progress / max) * 360, false, ringPaint);
        }
    }

    /**
     * Does not invalidate, so the new max shows only at the next redraw.
     */
    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Redraws at once so the arc matches the new value.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
