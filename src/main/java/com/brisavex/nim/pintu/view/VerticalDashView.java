package com.brisavex.nim.pintu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.brisavex.nim.R;

public class VerticalDashView extends View {

    private int dashColor = Color.BLACK;
    private float dashWidth;

    private Paint dashPaint;

    public VerticalDashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefault(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.nim_verticaldashview, defStyleAttr, 0);
            if (ta != null) {
                // The value is read as a colour, resolving a colour reference if one is given.
                // Color.BLACK is used when the attribute is missing.
                dashColor = ta.getColor(R.styleable.nim_verticaldashview_vcolor, Color.BLACK);
                dashWidth = ta.getDimension(R.styleable.nim_verticaldashview_dashWidth, 4f);
                ta.recycle();
            }
        }
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(dashColor);
        // Software rendering is set so the dash path effect is applied to the line.
        setLayerType(View.LAYER_TYPE_SOFTWARE, dashPaint);

        dashPaint.setStrokeWidth(10f);
        PathEffect effects = new DashPathEffect(new float[]{dashWidth, dashWidth}, 1);
        dashPaint.setPathEffect(effects);
    }

    public VerticalDashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initDefault(Context context, AttributeSet attrs) {
        initView(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line spans the view's own height in local coordinates. It is drawn at x 0, so half
        // of the 10 px stroke falls outside the view.
        canvas.drawLine(0f, 0f, 0, getHeight(), dashPaint);
    }
}
