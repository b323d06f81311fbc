/*
 * Shows images upright by turning any bitmap wider than tall by -90 degrees before display, and,
 * while the camera flag is set, covers the whole view with a solid fill and a centred camera icon.
 * Both setImageBitmap and setImageDrawable pass landscape images through rotateBitmap, and the
 * overlay's paints are created lazily on the first overlay draw.
 */
package com.brisavex.pintu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.pintu.util.BitmapRotator;

public class CameraImageView extends AppCompatImageView {

    private Paint bitmapPaint;
    private Paint backgroundPaint;
    public boolean hasCamera = false;

    private int viewWidth;
    private int viewHeight;

    public CameraImageView(Context context) {
        super(context);
    }

    public CameraImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Built on demand from drawCameraOverlay, so views that never show the overlay never create
     * these paints.
     */
    private void initPaints() {
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        bitmapPaint.setAntiAlias(true);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(ResourceHelper.getInstance().getColor(R.color. map_poi));
    }

    public boolean getHasCamera() {
        return hasCamera;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn after the image, so with the flag on the fill hides the picture entirely.
        if (hasCamera) {
            drawCameraOverlay(canvas);
        }
    }

    public void setHasCamera(boolean has) {
        hasCamera = has;

        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        bitmap = rotateBitmap(bitmap);
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        if (drawable == null) {
            return;
        }

        // Only landscape drawables are redrawn into a bitmap and rotated; square or portrait ones
        // stay as the super call set them.
        int degree = 0;

        if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
            degree = -90;
        }

        if (degree != 0) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();

            Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);

            bitmap = rotateBitmap(bitmap);
            if (bitmap != null)
                super.setImageBitmap(bitmap);
        }
    }

    private Bitmap rotateBitmap(Bitmap bitmap) {
        if (bitmap == null)
            return null;

        // For example a 400x300 bitmap is turned -90 degrees, while 300x400 or 300x300 comes back
        // unchanged.
        int degree = (bitmap.getWidth() > bitmap.getHeight()) ? -90 : 0;

        if (degree == 0) {
            return bitmap;
        } else {
            return BitmapRotator.rotate(bitmap, degree);
        }
    }

    private void drawCameraOverlay(Canvas canvas) {
        if (bitmapPaint == null)
            initPaints();

        viewHeight = getHeight();
        viewWidth = getWidth();

        Bitmap cameraIcon = BitmapFactory.decodeResource(getResources(), R.drawable. ic_camera);

        // Scale never drops below 1, so the icon is only shrunk until it fits a fifth of the view
        // each way; a 100-pixel icon in a 400-pixel-wide view gives 100*5/400 = 1.25 and is drawn
        // 80 pixels wide.
        float scale = 1f;
        scale = Math.max(scale, cameraIcon.getWidth() * 5f / viewWidth);
        scale = Math.max(scale, cameraIcon.getHeight() * 5f / viewHeight);

        android.graphics.Rect srcRect = new android.graphics.Rect(0, 0, cameraIcon.getWidth(), cameraIcon.getHeight());

        int width = (int) (cameraIcon.getWidth() / scale);
        int height = (int) (cameraIcon.getHeight() / scale);
        // Centres the icon; integer division can leave it a pixel off centre.
        RectF dstRect = new RectF((viewWidth - width) / 2,
                (viewHeight - height) / 2,
                (viewWidth - width) / 2 + width,
                (viewHeight - height) / 2 + height);

        canvas.drawRect(0, 0, viewWidth, viewHeight, backgroundPaint);
        canvas.drawBitmap(cameraIcon, srcRect, dstRect, bitmapPaint);
    }
}
