/*
 * Draws one bitmap, scaled to 1.8 times the screen height, rotated about a point near the bottom
 * center of the screen; each draw adds rotationStep degrees. When animating is true, onDraw
 * invalidates itself so the rotation keeps running; otherwise it advances only on other redraws.
 * loadStar or loadSkyStar must load the bitmap first, and release recycles it.
 */
package ui.star;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisavex.base.R;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.util.BitmapUtil;
import com.brisavex.base.util.DeviceCompat;

public class RotatingStarView extends View {

    private final Paint paint;
    private Bitmap bitmap;
    private float x;
    private float y;
    private float pivotX;
    private float pivotY;
    private float scale;
    private float rotation = 0;//旋转角度
    private float rotationStep = 0.08f;//每次绘制的旋转增量
    private final int width;
    private final int height;
    private final int bottomMargin;
    private boolean animating;

    /**
     * animating is set after the delegated constructor runs, so it stays false for views inflated
     * from XML.
     */
    public RotatingStarView(Context context, boolean animating) {
        this(context, null);
        this.animating = animating;
    }

    public RotatingStarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        width = AppHelper.INSTANCE.getScreenWidth();
        height = AppHelper.INSTANCE.getScreenHeight();
        bottomMargin = AppHelper.INSTANCE.dp2px(60);
        paint = new Paint();
        paint.setAntiAlias(true);

    }

    private void drawBitmap(Canvas canvas, Paint paint,float rotation,float x,float y) {
        if (bitmap != null && !bitmap.isRecycled()) {
            Matrix matrix = new Matrix();
            // Order matters: scale first, then move to (x, y), then rotate about the pivot in
            // screen coordinates.
            matrix.postScale(scale,scale);
            matrix.postTranslate(x, y);
            matrix.postRotate(rotation, pivotX, pivotY);
            // Clips to the screen size because the scaled image is taller than the screen.
            canvas.clipRect(0, 0, width, height);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    private void recycleBitmap() {
        if(bitmap!=null && !bitmap.isRecycled()){
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rotation+=rotationStep;
        drawBitmap(canvas, paint, rotation,  x,  y);
        if (animating) {
            invalidate();
        }
    }

    public void loadSkyStar() {
        loadStar(-0.08f, R.mipmap.ic_sky_star);
    }

    public void loadStar(@FloatRange(from = -1, to = 1) float rotationStep, int resId) {
        this.rotationStep = rotationStep;
        recycleBitmap();
        // With too little free memory, the old bitmap stays recycled and nothing is loaded, so the
        // view draws nothing.
        if (DeviceCompat.hasEnoughMemory20M()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 设置为了true,该方法就会返回为空，但可以获取图片的宽高
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, options);
            int w = options.outWidth;
            int h = options.outHeight;

            // Example: a screen height of 2000 and an image height of 1000 give scale 3.6, so the
            // image is drawn 3600 px tall.
            scale = height *1.8f/   h;
            int bitmapWidth = (int)(w * scale);
            int bitmapHeight = (int)(h * scale);
            x = (width - bitmapWidth) / 2f;
            // Puts the image's vertical center bottomMargin above the screen bottom, at the pivot,
            // so the image spins about its own middle; x centers it horizontally.
            y = height - bitmapHeight / 2f - bottomMargin;
            pivotX = width / 2f;
            pivotY = height - bottomMargin;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;  // 默认是ARGB_8888
            // Decodes a smaller sample; the scale is then taken from the decoded bitmap so the
            // drawn size matches the size the matrix expects.
            options.inSampleSize = BitmapUtil.calculateInSampleSize(w, h, bitmapWidth, bitmapHeight);
            bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
            if (bitmap != null) {
                scale = height * 1.8f / bitmap.getHeight();
            }
        }
    }

    public void release() {
        recycleBitmap();
    }
}
