/*
 * Draws one dashed vertical line down the left edge of the view, with its dash length and colour
 * optionally read from XML attributes. Each constructor builds the paint once, and onDraw reuses
 * it on every frame.
 */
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
    /**
     * Serves as both the dash length and the gap length, in pixels.
     */
    private float dashLength = 4.0F;
    private int strokeColor = -16777216;

    public VerticalDashView(Context context) {
        super(context);
        this.initAttrs(context, null);
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
    this.initPaint(context, attributeSet, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Coordinates are in the view's own space, so the line spans from 0 to the view height.
        canvas.drawLine(0.0F, 0.0F, 0.0F, (float)this.getHeight(), this.paint);
    }

    public VerticalDashView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.initAttrs(context, attributeSet);
    }

    /**
     * The paint must exist before the first draw, because onDraw uses it with no null check.
     */
    private void initPaint(Context context, AttributeSet attributeSet, int defStyle) {
      if(attributeSet != null) {
        // Attribute index 0 is the dash length and index 1 is the colour. With no
        // attributes, strokeColor keeps its default of black.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.verticaldashview, defStyle, 0);
        if(ta != null) {
          this.strokeColor = ta.getColor(1, this.strokeColor);
          // getDimension gives the attribute in pixels, and falls back to 4 when it is absent.
          this.dashLength = ta.getDimension(0, 4.0F);
          ta.recycle();
        }

      }

      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setColor(this.strokeColor);
      this.setLayerType(View.LAYER_TYPE_SOFTWARE, this.paint);
      // The stroke is centred on x 0, so half of its 10 pixel width lies left of the view.
      this.paint.setStrokeWidth(10.0F);
      // The on and off intervals both equal dashLength, and the phase of 1 shifts where the
      // pattern starts. Example: a length of 4 gives a 4 pixel dash and a 4 pixel gap, repeating
      // every 8 pixels.
      DashPathEffect dashPathEffect = new DashPathEffect(new float[]{this.dashLength, this.dashLength}, 1.0F);
      this.paint.setPathEffect(dashPathEffect);
    }

    public VerticalDashView(Context context, AttributeSet attributeSet, int defStyle) {
      super(context, attributeSet, defStyle);
      this.initPaint(context, attributeSet, defStyle);
    }
}
