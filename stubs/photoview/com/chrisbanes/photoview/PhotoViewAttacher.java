/* Stand-in for the PhotoView library (not served here): the touch handling of a PhotoView: pinch and double-tap zoom (1x to 3x), dragging when zoomed, taps and long presses passed to the view's listeners, and flings passed to the fling listener when not zoomed. */
package com.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private static final float MIN_SCALE = 1f, MID_SCALE = 1.75f, MAX_SCALE = 3f;

    private final ImageView view;
    private final Matrix base = new Matrix(), zoom = new Matrix(), draw = new Matrix();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;
    private OnSingleFlingListener flingListener;

    PhotoViewAttacher(ImageView imageView) {
        view = imageView;
        gestures = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return view.performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                view.performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The library steps from 1x to 1.75x to 3x and back, animated; here a double tap
                // jumps straight to 3x below 1.75x, else back to 1x.
                float target = getScale() < MID_SCALE ? MAX_SCALE : MIN_SCALE;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() <= MIN_SCALE || scaler.isInProgress()) return false;
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            // In the library a fling while zoomed keeps the picture sliding; here it only reaches
            // the fling listener, and only when not zoomed in.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                return getScale() <= MIN_SCALE && flingListener != null && flingListener.onFling(e1, e2, vx, vy);
            }
        });
        scaler = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float factor = d.getScaleFactor(), scale = getScale();
                if (scale * factor > MAX_SCALE) factor = MAX_SCALE / scale;
                if (scale * factor < MIN_SCALE) factor = MIN_SCALE / scale;
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
    }

    public void setOnSingleFlingListener(OnSingleFlingListener listener) {
        flingListener = listener;
    }

    /** The user's zoom, 1 when the picture just fits. */
    public float getScale() {
        float[] v = new float[9];
        zoom.getValues(v);
        return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
    }

    boolean onTouch(MotionEvent event) {
        boolean handled = scaler.onTouchEvent(event);
        handled |= gestures.onTouchEvent(event);
        // The library lets a parent take the gesture once a zoomed picture is dragged against its
        // edge; here the parent is blocked whenever the zoom is above 1x.
        if (view.getParent() != null) view.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        return handled;
    }

    /** Fits the drawable into the view (centred, whole picture visible) and drops the user's zoom. */
    void update() {
        Drawable d = view.getDrawable();
        int vw = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int vh = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        base.reset();
        zoom.reset();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void zoomTo(float target, float fx, float fy) {
        float factor = target / getScale();
        zoom.postScale(factor, factor, fx, fy);
        if (target <= MIN_SCALE) zoom.reset();
        apply();
    }

    /** Keeps the zoomed picture covering the view where it can, then shows it. */
    private void apply() {
        draw.set(base);
        draw.postConcat(zoom);
        Drawable d = view.getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            draw.mapRect(r);
            float vw = view.getWidth(), vh = view.getHeight(), dx = 0, dy = 0;
            if (r.width() <= vw) dx = (vw - r.width()) / 2 - r.left;
            else if (r.left > 0) dx = -r.left;
            else if (r.right < vw) dx = vw - r.right;
            if (r.height() <= vh) dy = (vh - r.height()) / 2 - r.top;
            else if (r.top > 0) dy = -r.top;
            else if (r.bottom < vh) dy = vh - r.bottom;
            zoom.postTranslate(dx, dy);
            draw.postTranslate(dx, dy);
        }
        view.setImageMatrix(draw);
    }
}
