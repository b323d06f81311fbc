package com.brisavex.pintu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brisavex.loveparty.R;

public class VerticalDashView extends View {
    private Paint paint;
    private float dashLength;
    private int strokeColor;

    public VerticalDashView(Context context) {
        super(context);
    }

    /**
     * defStyle 0 is passed on, so only XML attributes and theme defaults apply.
     */
    private void initAttrs(Context context, AttributeSet attributeSet) {
    this.initPaint(context, attributeSet, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Coordinates are in the view's own space, but getTop and getBottom are parent offsets.
        // The line is only full height when the top is 0.
        canvas.drawLine(0.0F, (float)this.getTop(), 0.0F, (float)this.getBottom(), this.paint);
    }

    public VerticalDashView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.initAttrs(context, attributeSet);
    }

    private void initPaint(Context context, AttributeSet attributeSet, int defStyle) {
      if(attributeSet != null) {
        // Attribute index 0 is the dash length and index 1 is the colour resource. With no
        // attributes, strokeColor stays 0 and getColor(0) will fail.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.verticaldashview, defStyle, 0);
        if(ta != null) {
          this.strokeColor = ta.getResourceId(1, -16777216);
          this.dashLength = ta.getDimension(0, 4.0F);
          ta.recycle();
        }

      }

      this.paint = new Paint(1);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setColor(this.getResources().getColor(this.strokeColor));
      // Layer type 1 is software rendering.
      this.setLayerType(1, this.paint);
      this.paint.setStrokeWidth(10.0F);
      // Dashes and gaps are the same length. With the default of 4, this gives 4px on and 4px off.
      DashPathEffect dashPathEffect = new DashPathEffect(new float[]{this.dashLength, this.dashLength}, 1.0F);
      this.paint.setPathEffect(dashPathEffect);
    }

    public VerticalDashView(Context context, AttributeSet attributeSet, int defStyle) {
      super(context, attributeSet, defStyle);
      this.initPaint(context, attributeSet, defStyle);
    }
}
