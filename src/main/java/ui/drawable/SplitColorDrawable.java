/*
 * Fills its bounds with two colors split by a straight line from a point on the left edge to a
 * point on the right edge: the left color above it, the right color below. Each point's height
 * comes from a positive ratio of the bounds' bottom, or else from a pixel offset, and inverted
 * measures from the bottom. If either height falls below the bounds, a white box with an error
 * text is drawn instead. Instances are made only through newBuilder() and Builder.build().
 */
package ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class SplitColorDrawable extends ColorDrawable {
    /**
     * The builder is kept as is, so later changes to it affect the split computed in draw.
     */
    private final Builder builder;
    private final Paint leftPaint;
    private final Paint rightPaint;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect rect = getBounds();
        int topOffset = 0;
        int bottomOffset = 0;
        if(builder.topRatio > 0){
            // Example: with bottom 200, ratio 0.25 gives 50, or 150 when inverted.
            topOffset = builder.inverted ? (int)(rect.bottom *(1 - builder.topRatio)): (int)(rect.bottom * builder.topRatio);
        }else if(builder.topOffset >= 0){
            // Example: with bottom 200, offset 30 gives 30, or 170 when inverted.
            topOffset = builder.inverted ? rect.bottom - builder.topOffset : builder.topOffset;
        }
        if(builder.bottomRatio > 0){
            bottomOffset = builder.inverted ? (int)(rect.bottom*(1-builder.bottomRatio)):(int)(rect.bottom * builder.bottomRatio);
        }else if(builder.bottomOffset >= 0){
            bottomOffset = builder.inverted ? rect.bottom -builder.bottomOffset: builder.bottomOffset;
        }

        // Heights are checked only against the bottom; for example, a non-inverted offset of 250
        // with bottom 200 triggers the error drawing.
        if (topOffset > rect.bottom ||
            bottomOffset > rect.bottom ) {

            // This paints the box white, then restores leftPaint's colour for later draws.
            leftPaint.setColor(Color.WHITE);
            canvas.drawRect(rect, leftPaint);
            leftPaint.setColor(builder.leftColor);

            TextPaint paint = new TextPaint();
            paint.setARGB(0xff, 0xff, 0, 0);
            paint.setColor(Color.BLACK);
            paint.setTextSize(40);
            paint.setStrokeWidth(5);
            // The text wraps at rect.right pixels and is drawn 20 px in from the left, a third of
            // the way down.
            StaticLayout layout = new StaticLayout("参数值错误", paint, rect.right, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            // Moves the canvas after saving it, so the shift is undone before draw returns.
            canvas.save();
            canvas.translate(20.0F, rect.bottom / 3);
            layout.draw(canvas);
            canvas.restore();
            return;
        }

        // The path starts at rect.left, not at the canvas corner.
        Path leftPath = new Path();
        // Outlines the region from the top edge down to the split line for the left color; the
        // right path below uses the same two split points, so the two fills meet without a gap.
        leftPath.moveTo(rect.left,rect.top);
        leftPath.lineTo(rect.left,topOffset);
        leftPath.lineTo(rect.right,bottomOffset);
        leftPath.lineTo(rect.right,rect.top);
        canvas.drawPath(leftPath,leftPaint);
        Path rightPath = new Path();
        rightPath.moveTo(rect.left,topOffset);
        rightPath.lineTo(rect.left,rect.bottom);
        rightPath.lineTo(rect.right,rect.bottom);
        rightPath.lineTo(rect.right,bottomOffset);
        canvas.drawPath(rightPath,rightPaint);


    }

    private SplitColorDrawable(Builder builder) {
        // Passes color 0 to ColorDrawable, so super.draw adds no visible color under the two
        // fills.
        super(0);
        this.builder = builder;

        leftPaint = new Paint();
        leftPaint.setStyle(Paint.Style.FILL);
        leftPaint.setAntiAlias(true);
        leftPaint.setColor(builder.leftColor);
        leftPaint.setAlpha(Color.alpha(builder.leftColor));

        rightPaint = new Paint();
        rightPaint.setStyle(Paint.Style.FILL);
        rightPaint.setAntiAlias(true);
        rightPaint.setColor(builder.rightColor);
        rightPaint.setAlpha(Color.alpha(builder.rightColor));


    }

    @Override
    public int getOpacity() {
        // Reports translucent because either color may carry alpha.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int leftColor = Color.WHITE;
        private int rightColor = Color.WHITE;
        private float topRatio = 0.0F;
        private float bottomRatio = 0.0F;
        private int topOffset = 0;
        private int bottomOffset = 0;
        private boolean inverted;

        private Builder(){}

        public Builder setLeftColor(int color){
            this.leftColor = color;
            return this;
        }

        public Builder setRightColor(int color){
            this.rightColor = color;
            return this;
        }

        public Builder setInverted(boolean inverted){
            this.inverted = inverted;
            return this;
        }

        public Builder setBottomOffset(int offset){
            this.bottomOffset = offset;
            return this;
        }

        public SplitColorDrawable build(){
            return new SplitColorDrawable(this);
        }
    }

    public static Builder newBuilder(){
        return new Builder();
    }
}
