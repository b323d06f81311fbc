/*
 * Keeps a view's pan and zoom as one scale plus an x/y translation, and turns them into a Matrix
 * and its inverse. Touch input enters through onTouchEvent, which hands each event to the
 * ZoomController, tracks the pointer focus and pans while zoomed in. Zoom arrives through scaleAt
 * or scaleAtWithSize and finishes with endScale. Every change runs through applyTransform, which
 * clamps the translation, rebuilds both matrices, tells the MatrixChangeListener and invalidates
 * the view. The scaling and bouncing flags are shared by the touch code, the zoom calls and the
 * animator, and settle uses them on lift or cancel to either reapply the state or animate back to
 * resetScale.
 */
package im.zego.zegowhiteboard.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class TransformState {
    private MatrixChangeListener matrixListener;
    private float scale = 1f, lastFocusX, lastFocusY, downFocusX, downFocusY, lastTranX, lastTranY, translateX, translateY, maxTranX, maxTranY, minTranX, minTranY;
    /**
     * offsetRatio holds the translation as a fraction of the content size, so setContentSize can
     * restore the same relative pan; pivot is the zoom centre in the view's own coordinates.
     */
    private float offsetRatioX, offsetRatioY, contentWidth, contentHeight, pivotX, pivotY;
    private WeakReference<View> viewRef;
    private Matrix matrix, inverseMatrix;
    /**
     * These are static, so every instance shares one zoom range; scaleAt and scaleAtWithSize clamp
     * the new scale to it.
     */
    private static float maxScale = 3f, minScale = 1f;
    private final int touchSlopSquare;
    /**
     * While scaling is set, one-finger panning is blocked. endScale sets bouncing, which makes the
     * next settle animate back to resetScale.
     */
    private boolean tapCandidate, scaling = false, bouncing, inputLocked;
    private ZoomController detector;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private float resetScale = 1f;
    private ScaleListener scaleListener;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private long animDuration = 300;

    public TransformState(View scaleView) {
        matrix = new Matrix();
        inverseMatrix = new Matrix();
        Objects.requireNonNull(scaleView, "scaleView == null");
        viewRef = new WeakReference<>(scaleView);
        detector = new ZoomController(scaleView.getContext(), this);
        ViewConfiguration configuration = ViewConfiguration.get(scaleView.getContext());
        final int touchSlop = configuration.getScaledTouchSlop();
        // The slop is squared once, so the tap test in onTouchEvent can compare squared distances
        // without a square root.
        touchSlopSquare = touchSlop * touchSlop;
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

    }

    public void setContentSize(float w, float h) {
        this.contentWidth = w;
        this.contentHeight = h;
        // The translation is rebuilt from the stored ratios: a ratio of -0.5 gives -200 on content
        // 400 wide and -400 on content 800 wide.
        applyTransform(offsetRatioX * w, offsetRatioY * h, scale, false);
    }

    /**
     * Translation is only held in bounds when zoomed in; at scale 1 or below it passes through
     * unchanged. With content width 1000 and scale 2 the range is [-1000, 0], so -1200 becomes
     * -1000 and 50 becomes 0.
     */
    private float clampTranX(float tranX) {
        if (scale <= 1) return tranX;
        if (tranX > maxTranX)
            tranX = maxTranX;
        else if (tranX < minTranX)
            tranX = minTranX;
        return tranX;
    }

    /**
     * Follows the same rule as clampTranX, using the vertical bounds.
     */
    private float clampTranY(float tranY) {
        if (scale <= 1) return tranY;
        if (tranY > maxTranY)
            tranY = maxTranY;
        else if (tranY < minTranY)
            tranY = minTranY;
        return tranY;
    }

    public void onTouchEvent(MotionEvent event) {
        // While input is locked, events are dropped before the controller or the velocity tracker
        // sees them.
        if (inputLocked) return;
        final int action = event.getActionMasked();
        final int pointerCount = event.getPointerCount();
        boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
        // On pointer-up the lifting pointer is left out of the focus average, so the focus moves
        // to the fingers that remain.
        final int skipIndex = pointerUp ? event.getActionIndex() : -1;

        detector.onTouchEvent(event);
        ensureVelocityTracker();
        velocityTracker.addMovement(event);


        // Average position of the pointers that stay down
        float x = 0, y = 0;
        for (int i = 0; i < pointerCount; i++) {
            if (skipIndex == i) continue;
            x += event.getX(i);
            y += event.getY(i);
        }
        // Divides by the number of pointers actually summed; a pointer-up has at least two
        // pointers, so div is at least one.
        final int div = pointerUp ? pointerCount - 1 : pointerCount;
        x /= div;
        y /= div; //更新当前双指中心
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastFocusX = x;
                downFocusX = x;
                lastFocusY = y;
                downFocusY = y;
                tapCandidate = true;
                return;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new pointer shifts the average; resetting lastFocus here keeps the next MOVE
                // from reading that jump as a pan.
                lastFocusX = x;
                downFocusX = x;
                lastFocusY = y;
                downFocusY = y;
                tapCandidate = false;
                return;
            case MotionEvent.ACTION_POINTER_UP:
                lastFocusX = x;
                downFocusX = x;
                lastFocusY = y;
                downFocusY = y;
                // The lifting pointer's velocity is dotted with each other pointer's. A negative
                // product means they moved apart or together, as in a pinch, and the tracker is
                // cleared so that motion is not carried over.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int index = event.getActionIndex();
                int upPointerId = event.getPointerId(index);
                float vX = velocityTracker.getXVelocity(upPointerId);
                float vY = velocityTracker.getYVelocity(upPointerId);
                for (int i = 0; i < pointerCount; i++) {
                    if (i == index) continue;
                    int otherPointerId = event.getPointerId(i);
                    float sum = vX * velocityTracker.getXVelocity(otherPointerId);
                    sum += vY * velocityTracker.getYVelocity(otherPointerId);
                    if (sum >= 0) continue;
                    velocityTracker.clear();
                    break;
                }
                return;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the focus moves left, so subtracting it from translateX
                // makes the content follow the fingers.
                final float dx = lastFocusX - x;
                final float dy = lastFocusY - y;
                // Until the focus leaves the touch slop, lastFocus stays at the down point, so the
                // first pan applies the whole distance moved since down.
                if (tapCandidate) {
                    int deltaX = (int) (x - downFocusX);
                    int deltaY = (int) (y - downFocusY);
                    int distanceSquare = deltaX * deltaX + deltaY * deltaY;
                    if (distanceSquare > touchSlopSquare) {
                        lastFocusX = x;
                        lastFocusY = y;
                        tapCandidate = false;
                    }
                } else if (Math.abs(dx) >= 1.0f || Math.abs(dy) >= 1.0f) {
                    lastFocusX = x;
                    lastFocusY = y;
                }
                // Panning happens only when lastFocus has just advanced, when zoomed in and no pinch
                // or bounce animation is running; the clamp keeps content covering the view.
                if (!scaling && scale > 1 && lastFocusX == x && lastFocusY == y)
                    applyTransform(clampTranX(translateX - dx), clampTranY(translateY - dy), scale, true);
                return;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                tapCandidate = false;
                break;
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = this.velocityTracker;
                // Index 0 is the only pointer left at ACTION_UP.
                final int pointerId = event.getPointerId(0);
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                final float velocityY = velocityTracker.getYVelocity(pointerId);
                final float velocityX = velocityTracker.getXVelocity(pointerId);
                if ((Math.abs(velocityY) > minFlingVelocity) || (Math.abs(velocityX) > minFlingVelocity))
                    recycleVelocityTracker();
                else recycleVelocityTracker();
                break;
            default:
                return;
        }
        // Only CANCEL and UP reach this line; every other case returns early.
        settle();
    }

    public void setMatrixChangeListener(MatrixChangeListener matrixListener) {
        this.matrixListener = matrixListener;
    }

    public void setInputLocked(boolean inputLocked) {
        this.inputLocked = inputLocked;
    }

    /**
     * Zooms about (x, y), given in parent coordinates, by scaleFactor clamped to
     * [minScale, maxScale]. Translation changes by pivot * (old - new) so the pivot stays put.
     * With pivot 100, translate 0 and scale going from 1 to 2, translate becomes -100, and
     * 100 * 2 - 100 = 100.
     */
    public boolean scaleAt(float x, float y, float scaleFactor) {
        final float lastScale = scale;
        float scale = Math.max(minScale, Math.min(scaleFactor * this.scale, maxScale));
        // The pivot is converted from parent coordinates into the view's own by subtracting its
        // left and top.
        pivotX = x - getScaleView().getLeft();
        pivotY = y - getScaleView().getTop();
        applyTransform(translateX + pivotX * (lastScale - scale), translateY + pivotY * (lastScale - scale), scale, true);
        // scaling stays set until endScale or the bounce animator clears it, which keeps
        // one-finger panning off during the pinch.
        scaling = true;
        if (scaleListener != null)
            scaleListener.onScale(this);
        getScaleView().invalidate();
        return true;
    }

    /**
     * Runs after a gesture ends. With bouncing set, it animates the scale back to resetScale;
     * otherwise it reapplies the current values so they are clamped again and the listener and
     * view are updated.
     */
    public void settle() {
        if (bouncing) {
            startScaleAnimation(scale, resetScale);
        } else
            applyTransform(translateX, translateY, scale, true);
    }

    /**
     * Zooms like scaleAt, but first syncs the content size to the view's current width and height
     * so the bounds match them, and reports onScaleStart rather than onScale.
     */
    public boolean scaleAtWithSize(float x, float y, float scaleFactor) {
        setContentSize(getScaleView().getWidth(), getScaleView().getHeight());
        final float lastScale = scale;
        float scale = Math.max(minScale, Math.min(scaleFactor * this.scale, maxScale));
        pivotX = x - getScaleView().getLeft();
        pivotY = y - getScaleView().getTop();
        applyTransform(translateX + pivotX * (lastScale - scale), translateY + pivotY * (lastScale - scale), scale, true);
        scaling = true;
        if (scaleListener != null)
            scaleListener.onScaleStart(this);
        return true;
    }

    private void applyTransform(float tranX, float tranY, float scale, boolean animate) {
        boolean scaleChanged = false;
        if (this.scale != scale)
            scaleChanged = true;
        // The scale is stored before updateBounds and the clamps run, so the bounds in use are
        // those of the new scale.
        this.scale = scale;
        updateBounds(scale);
        translateX = clampTranX(tranX);
        translateY = clampTranY(tranY);
        // Ratios are only updated for a non-zero size, which avoids dividing by zero before
        // setContentSize has run.
        if (contentWidth != 0 && contentHeight != 0) {
            offsetRatioX = translateX / contentWidth;
            offsetRatioY = translateY / contentHeight;
        }
        updateMatrix();
        // The listener hears only real changes. It receives the previous translation through
        // lastTranX and lastTranY, which are updated after the call.
        if (lastTranX != translateX || lastTranY != translateY || scaleChanged) {
            if (matrixListener != null)
                matrixListener.onMatrixChanged(lastTranX, lastTranY, translateX, translateY, scale, animate);
        }
        lastTranX = translateX;
        lastTranY = translateY;
        if (getScaleView()!=null)
            getScaleView().invalidate();
    }

    /**
     * Content scaled by s is s times as wide, so the translation may range from width*(1-s) up to
     * 0, keeping the scaled content over the view; at scale 1 both ends are 0.
     */
    private void updateBounds(float scale) {
        minTranX = contentWidth * (1 - scale);
        maxTranX = 0;
        minTranY = contentHeight * (1 - scale);
        maxTranY = 0;
    }

    private void startScaleAnimation(float scale, float resScale) {
        if (animator == null)
            initAnimator();

        // A call made while the bounce is running is ignored, so the end values of the running
        // animation stand.
        if (animator.isRunning())
            return;

        updateBounds(resScale);

        float resX, resY;

        // Uses the same pivot-preserving step as scaleAt. With the pivot from endScale it lands at
        // translation 0: scale 0.8 and translate 20 give pivot 100, and 20 - 100 * (1 - 0.8) = 0.
        float dx = translateX - pivotX * (resScale - scale);
        float dy = translateY - pivotY * (resScale - scale);
        dx = clampTranX(dx);
        dy = clampTranY(dy);

        resX = dx;
        resY = dy;

        if (Float.isNaN(resX)) resX = 0;
        if (Float.isNaN(resY)) resY = 0;

        // The three names are only keys that applyAnimatedValues reads back with getAnimatedValue.
        PropertyValuesHolder pvhScale = PropertyValuesHolder.ofFloat("scale", scale, resScale);
        PropertyValuesHolder pvhTranX = PropertyValuesHolder.ofFloat("tranX", translateX, resX);
        PropertyValuesHolder pvhTranY = PropertyValuesHolder.ofFloat("tranY", translateY, resY);
        animator.setValues(pvhScale, pvhTranX, pvhTranY);
        animator.setDuration(animDuration);
        animator.start();
    }

    private void initAnimator() {
        animator = new ValueAnimator();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> applyAnimatedValues(animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                scaling = false;
                bouncing = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scaling = false;
                bouncing = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Setting scaling here blocks touch panning while the bounce runs; end and cancel
                // both clear it along with bouncing.
                scaling = true;
            }
        });
    }

    /**
     * Each frame pushes the animated scale and translation through applyTransform, so clamping,
     * the matrices and the view stay in step with the animation.
     */
    private void applyAnimatedValues(ValueAnimator animation) {
        scale = (float) animation.getAnimatedValue("scale");
        float tranX = (float) animation.getAnimatedValue("tranX");
        float tranY = (float) animation.getAnimatedValue("tranY");
        applyTransform(tranX, tranY, scale, true);
    }

    private View getScaleView() {
        // Returns null once the view has been garbage collected, since only a weak reference is
        // held.
        if (viewRef != null && viewRef.get() != null)
            return viewRef.get();
        return null;
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setScaleAndPosition(float scale, float tranX, float tranY) {
        matrix.reset();
        applyTransform(tranX, tranY, scale, false);
    }

    private void updateMatrix() {
        // preTranslate followed by preScale maps a content point p to p * scale + translate; at
        // scale 2 and translate -100, the point 100 maps to 100. The inverse maps touch points
        // back into content space.
        matrix.reset();
        matrix.preTranslate(translateX, translateY);
        matrix.preScale(scale, scale);
        matrix.invert(inverseMatrix);
    }

    public float getScale() {
        return scale;
    }

    public Matrix getInverseMatrix() {
        return inverseMatrix;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public boolean isScaling() {
        return scaling;
    }

    public void endScale() {
        // At or below resetScale, picks the pivot that makes the bounce end at translation 0 and
        // sets bouncing, so the next settle starts the animation. At scale 1 with translation 0
        // the division is 0/0, and the NaN becomes 0.
        if (scale <= resetScale) {
            pivotX = -translateX / (scale - 1);
            pivotY = -translateY / (scale - 1);
            if (Float.isNaN(pivotX)) pivotX = 0;
            if (Float.isNaN(pivotY)) pivotY = 0;
            bouncing = true;
        }
        scaling = false;
        if (scaleListener != null)
            scaleListener.onScaleEnd(this);
    }

    public interface MatrixChangeListener {
        /**
         * The last argument carries applyTransform's animate flag: true for touch, zoom and
         * animation frames, false from setContentSize and setScaleAndPosition.
         */
        void onMatrixChanged(float lastTranX, float lastTranY, float tranX, float tranY, float scale, boolean overall);
    }

    public interface ScaleListener {
        /**
         * onScaleStart comes from scaleAtWithSize, onScale from scaleAt and onScaleEnd from
         * endScale.
         */
        void onScaleStart(TransformState transformState);

        void onScale(TransformState transformState);

        void onScaleEnd(TransformState transformState);
    }
}
