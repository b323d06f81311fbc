/*
 * Image view that turns any landscape image upright before showing it, and paints a dark mask with
 * a centered camera icon over the image while the camera flag is set. Both setImageBitmap and
 * setImageDrawable send landscape content through rotateLandscapeBitmap, which rotates by -90
 * degrees only when width exceeds height, so square and portrait images pass unchanged.
 * setHasCamera stores the flag and invalidates the view, so onDraw draws the hint after the normal
 * image.
 */
package com.brisavex.nim.pintu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.brisavex.base.library.AppHelper;
import com.brisavex.nim.R;

import com.brisavex.base.util.BitmapUtil;

public class CameraImageView extends AppCompatImageView {
    private Paint bitmapPaint;
    private Paint maskPaint;
    public boolean hasCamera = false;
    private int viewHeight;
    private int viewWidth;

    public CameraImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 旋转图片
     */
    private Bitmap rotateLandscapeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        int rotate = 0;
        if (bmpWidth > bmpHeight) {
            rotate = -90;
        }
        if (rotate == 0) {
            return bitmap;
        }
        return BitmapUtil.rotateBitmap(bitmap, rotate);
    }

    private void drawCameraHint(Canvas canvas) {
        // Paints are created lazily on the first hint draw rather than in the constructor.
        if (bitmapPaint == null) {
            initPaints();
        }
        viewHeight = getHeight();
        viewWidth = getWidth();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.nim_pintu_ic_camera);
        // Scales the icon so neither side exceeds a fifth of the view, never enlarging it: a
        // 200x100 icon in a 500x1000 view gives max(1, 2, 0.5) = 2, so the icon is drawn at
        // 100x50.
        float divisor = Math.max(1.0f, Math.max(5.0f * bitmap.getWidth() / viewWidth, 5.0f * bitmap.getHeight() / viewHeight));
        Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int w = (int) (bitmap.getWidth() / divisor);
        int h = (int) (bitmap.getHeight() / divisor);
        RectF rectDst = new RectF((viewWidth - w) / 2, (viewHeight - h) / 2, (viewWidth - w) / 2 + w, (viewHeight - h) / 2 + h);
        // The mask fills the whole view first so the icon lands on top of it.
        canvas.drawRect(0, 0, viewWidth, viewHeight, maskPaint);
        canvas.drawBitmap(bitmap, rectSrc, rectDst, bitmapPaint);
    }

    private void initPaints() {
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        bitmapPaint.setAntiAlias(true);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(AppHelper.INSTANCE.getColor(R.color.nim_pintu_app_black_alpha_88));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasCamera) {
            drawCameraHint(canvas);
        }
    }

    public void setHasCamera(boolean hasCamera) {
        this.hasCamera = hasCamera;
        invalidate();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // The base call has already set the drawable, so a null, square or portrait drawable stays
        // as given.
        if (drawable == null) {
            return;
        }
        int bmpWidth = drawable.getIntrinsicWidth();
        int bmpHeight = drawable.getIntrinsicHeight();
        int rotate = 0;
        if (bmpWidth > bmpHeight) {
            rotate = -90;
        }
        if (rotate == 0) {
            return;
        }
        //如果是drawable修改
        //create the bitmap from the drawable
        Bitmap bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bmpWidth, bmpHeight);
        drawable.draw(canvas);
        bitmap = rotateLandscapeBitmap(bitmap);
        if (bitmap != null) {
            super.setImageBitmap(bitmap);
        }

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bm = rotateLandscapeBitmap(bm);
        super.setImageBitmap(bm);
    }

    public boolean getHasCamera() {
        return hasCamera;
    }
}
