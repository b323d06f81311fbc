/*
 * Span that loads a drawable resource on first use, scales it to a fixed height while keeping its
 * aspect ratio, and draws it vertically centred in the line. getDrawable loads the drawable and
 * sets its bounds. getCachedDrawable wraps the result in a weak reference. draw positions the
 * image from the bounds fixed at load time.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

/**
 * 支持圖片延遲加載的DrawableSpan
 */
public class LazyDrawableSpan extends DynamicDrawableSpan {

    private final Context    context;
    private final int        resourceId;
    private final int        targetHeight;
    private       int        width;
    private       int        height;
    private       int        verticalOffset;
    private final int        lineHeight;

    /**
     * Strong reference to the loaded drawable, set by getDrawable and null until a load succeeds.
     */
    private Drawable                drawable;
    private WeakReference<Drawable> drawableRef;

    public LazyDrawableSpan(Context context, int resId, int height, int lineHeight) {
        super(ALIGN_BASELINE);
        this.context = context;
        this.resourceId = resId;
        // Width starts equal to the height until getDrawable derives it from the drawable's aspect
        // ratio.
        this.width = this.height = this.targetHeight = height;
        this.lineHeight = lineHeight;
    }

    private Drawable getCachedDrawable() {
        if (drawableRef == null || drawableRef.get() == null) {
            // The weak reference is refilled only when it was never set or has been cleared.
            drawableRef = new WeakReference<>(getDrawable());
        }
        return drawableRef.get();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        // The bottom-aligned offset is used only when the alignment is not baseline, but the
        // constructor passes ALIGN_BASELINE.
        int dy = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Centres the image between top and bottom, then subtracts verticalOffset because the
            // bounds already start there. For top 0, bottom 40, height 20 and offset 5, dy = 20 -
            // 10 - 5 = 5, so the image spans 10 to 30.
            dy = top + (bottom - top) / 2 - (b.getBounds().bottom - b.getBounds().top) / 2 - verticalOffset;
        }

        canvas.translate(x, dy);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            // Any exception thrown while loading or sizing is caught and ignored.
            try {
                drawable = this.context.getResources().getDrawable(this.resourceId);
                height = targetHeight;
                // Width is scaled by targetHeight over the intrinsic height, multiplying before
                // dividing; an intrinsic 48x24 image at height 30 gets width 60.
                width = drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight();

                // Centres the image inside lineHeight; lineHeight 40 and height 30 give offset 5
                // and bounds (0,5,60,35).
                verticalOffset = (lineHeight - height) / 2;
                drawable.setBounds(0, verticalOffset, width, verticalOffset + height);
            } catch (Exception e) {
            }
        }
        return drawable;
    }
}
