/*
 * Draws filled or outlined circles centred in this layout that grow and fade in a staggered,
 * endless loop. initAttributes reads the styled attributes, builds the shared Paint and one set of
 * child layout params, then calls createAnimators. createAnimators adds one circle child per
 * ripple and gives each three looping animators, all inside one AnimatorSet. startAnimation
 * reveals the circles and starts the set; stopAnimation ends it, and the animating flag keeps
 * either from acting twice. The circles read paint and strokeWidth from the outer instance when
 * they draw, so a change to either reaches every circle.
 */
package com.brisavex.loveparty.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;

import java.util.ArrayList;

public class RippleBackground extends RelativeLayout {

    private static final int DEFAULT_RIPPLE_COUNT = 6;
    private static final int DEFAULT_DURATION_TIME = 3000;
    private static final float DEFAULT_SCALE = 6.0f;
    /**
     * An rb_type value of 0 selects filled circles; any other value draws outlines.
     */
    private static final int DEFAULT_FILL_TYPE = 0;
    private Paint paint;
    private int rippleColor;
    private float strokeWidth;
    /**
     * Radius in pixels of each circle before scaling; with strokeWidth it sets the child's size.
     */
    private float baseRadius;
    private int duration;
    private int rippleCount;
    /**
     * Start offset between successive circles, derived in initAttributes as duration /
     * rippleCount.
     */
    private int rippleDelay;
    private float maxScale;
    /**
     * Guards startAnimation and stopAnimation so the set is neither restarted while running nor
     * ended twice.
     */
    private boolean animating = false;
    private AnimatorSet animatorSet;
    private ArrayList<Animator> animators;
    /**
     * Circle children in creation order, kept so startAnimation can make them visible.
     */
    private ArrayList<RippleCircleView> ripples = new ArrayList<>();
    private int rippleStyle;
    /**
     * One instance shared by every circle child, so all circles share one size and centre.
     */
    private LayoutParams layoutParams;

    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Needs layoutParams, maxScale and rippleDelay set first, so it runs at the end of
     * initAttributes; every call adds rippleCount more children and replaces the set.
     */
    private void createAnimators() {
        animatorSet = new AnimatorSet();
        // The set's duration overrides each child animator's own, so all circles take the same
        // time to grow, 3000 ms by default.
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animators = new ArrayList<>();

        for (int i = 0; i < rippleCount; i++) {
            RippleCircleView rippleView = new RippleCircleView(getContext());
            addView(rippleView, layoutParams);
            ripples.add(rippleView);
            //scale x
            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, maxScale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // With duration 3000 and 6 ripples the delay is 500, so circle i starts at i*500 ms
            // and circle 5 at 2500 ms, spreading the circles evenly over one cycle. The delay
            // applies only before the first run; RESTART repeats follow at once, so the spacing
            // persists.
            scaleXAnimator.setStartDelay(i * rippleDelay);
            animators.add(scaleXAnimator);
            //scale y
            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, maxScale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * rippleDelay);
            animators.add(scaleYAnimator);
            //alpha
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * rippleDelay);
            animators.add(alphaAnimator);
        }

        // All animators start together and differ only by their start delays.
        animatorSet.playTogether(animators);
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Clears the flag after ending the set so a later startAnimation can run it again.
     */
    public void stopAnimation() {
        if (isAnimating()) {
            animatorSet.end();
            animating = false;
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // In the layout editor nothing is built, so paint, params and animators stay unset there.
        if (isInEditMode()) return;

        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
        rippleColor = typedArray.getColor(R.styleable.RippleBackground_rb_color, getResources().getColor(R.color.rippelColor));
        strokeWidth = typedArray.getDimension(R.styleable.RippleBackground_rb_strokeWidth, ResourceHelper.getInstance().dpToPx(2.0F));
        baseRadius = typedArray.getDimension(R.styleable.RippleBackground_rb_radius, ResourceHelper.getInstance().dpToPx(64.0F));
        duration = typedArray.getInt(R.styleable.RippleBackground_rb_duration, DEFAULT_DURATION_TIME);
        rippleCount = typedArray.getInt(R.styleable.RippleBackground_rb_rippleAmount, DEFAULT_RIPPLE_COUNT);
        maxScale = typedArray.getFloat(R.styleable.RippleBackground_rb_scale, DEFAULT_SCALE);
        rippleStyle = typedArray.getInt(R.styleable.RippleBackground_rb_type, DEFAULT_FILL_TYPE);


        // Recycled only after every attribute has been read, as values cannot be read from a
        // recycled array.
        typedArray.recycle();

        rippleDelay = duration / rippleCount;

        paint = new Paint();
        paint.setAntiAlias(true);
        // A filled circle needs no inset, so strokeWidth is forced to 0 and the child becomes
        // exactly 2 * baseRadius wide.
        if (rippleStyle == DEFAULT_FILL_TYPE) {
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else paint.setStyle(Paint.Style.STROKE);
        paint.setColor(rippleColor);

        // Side is 2 * (radius + stroke), truncated to whole pixels; e.g. 64 + 2 = 66 px gives a
        // 132 px square child.
        layoutParams = new LayoutParams((int) (2 * (baseRadius + strokeWidth)), (int) (2 * (baseRadius + strokeWidth)));
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);

        createAnimators();
    }

    /**
     * Each circle starts invisible and stays hidden until startAnimation reveals it.
     */
    private class RippleCircleView extends View {

        public RippleCircleView(Context context) {
            super(context);
            this.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Uses the smaller side so the circle fits inside the child, centred at (radius,
            // radius).
            int radius = Math.min(getWidth(), getHeight()) / 2;
            // Insetting by strokeWidth keeps an outline inside the child's bounds; with fill style
            // the inset is 0.
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }
    }

    /**
     * Changes the shared paint, then restarts the set; stopping first clears the flag so
     * startAnimation really runs and invalidates every circle, making the new colour show.
     */
    public void setRippleColor(@ColorRes int resId) {
        paint.setColor(ResourceHelper.getInstance().getColor(resId));
        stopAnimation();
        startAnimation();
    }

    /**
     * Does nothing while already running, so repeated calls neither restart the cycle nor reset
     * the delays.
     */
    public void startAnimation() {
        if (!isAnimating()) {
            for (RippleCircleView rippleView : ripples) {
                rippleView.setVisibility(View.VISIBLE);
                rippleView.invalidate();
            }
            animatorSet.start();
            animating = true;
        }
    }
}
