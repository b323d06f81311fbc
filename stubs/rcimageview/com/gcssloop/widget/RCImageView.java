/* Stand-in for the RCImageView widget library (not served here): an ImageView clipped to rounded corners or a circle, with a stroke; Checkable. */
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Checkable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Clips the whole image view, background included, to RCHelper's shape between begin and end, then
 * strokes it. Unlike the library, whose constructors read its XML attributes for radius, circle
 * and stroke, these constructors read none of them, so the shape comes only from the setters.
 */
public class RCImageView extends AppCompatImageView implements Checkable {
    private final RCHelper helper = new RCHelper();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.onSizeChanged(this, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = helper.begin(canvas);
        super.draw(canvas);
        helper.end(canvas, count);
    }

    public void setRadius(int radius) {
        helper.setRadius(radius);
        helper.refresh(this);
    }

    public int getRadius() {
        return helper.getRadius();
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        helper.roundAsCircle = roundAsCircle;
        helper.refresh(this);
    }

    public boolean isRoundAsCircle() {
        return helper.roundAsCircle;
    }

    public void setStrokeColor(int strokeColor) {
        helper.strokeColor = strokeColor;
        invalidate();
    }

    public int getStrokeColor() {
        return helper.strokeColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        helper.strokeWidth = strokeWidth;
        invalidate();
    }

    public int getStrokeWidth() {
        return helper.strokeWidth;
    }

    private boolean topCrop;

    /** Long pictures: scale to cover the view and keep the top edge (matrix mode); false goes back to centre crop. */
    public void setTopCrop(boolean topCrop) {
        this.topCrop = topCrop;
        setScaleType(topCrop ? ScaleType.MATRIX : ScaleType.CENTER_CROP);
        requestLayout();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (topCrop && getDrawable() != null && getDrawable().getIntrinsicWidth() > 0 && getDrawable().getIntrinsicHeight() > 0) {
            android.graphics.Matrix matrix = getImageMatrix();
            float scale = Math.max((float) (r - l) / getDrawable().getIntrinsicWidth(), (float) (b - t) / getDrawable().getIntrinsicHeight());
            matrix.setScale(scale, scale, 0f, 0f);
            matrix.postTranslate(-(scale * getDrawable().getIntrinsicWidth() - (r - l)) / 2f, 0f);
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }

    /** Picks the frame drawn around the image: the level given to the background drawable (callers pass 0-3). */
    public void setBgLevel(int level) {
        if (getBackground() != null) getBackground().setLevel(level);
    }

    @Override
    public void setChecked(boolean checked) {
        if (helper.checked == checked) return;
        helper.checked = checked;
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return helper.checked;
    }

    @Override
    public void toggle() {
        setChecked(!helper.checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) { // runs from the View constructor too, before helper is set
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (helper != null && helper.checked) mergeDrawableStates(state, RCHelper.CHECKED_STATE_SET);
        return state;
    }
}
