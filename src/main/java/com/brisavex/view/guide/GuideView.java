/*
 * Lays a dimmed overlay over the activity's whole window, cuts a hole around one target view and
 * places tip text or a custom view beside it. The Builder writes straight into a single GuideView.
 * show() picks the tip view, wires the next button, attaches the overlay to the decor view and
 * posts placeTarget. placeTarget measures the target relative to the overlay, moves the tip and
 * redraws. onDraw paints the dim layer and then erases the hole. next() removes the overlay before
 * calling the listener.
 */
package com.brisavex.view.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-time guide laid over the whole page: the page is dimmed but for a hole around the target
 * view, and the tips (or a custom view) are shown next to it. Built with {@link Builder}; the next
 * button, or a touch when the guide is cancelable, removes it.
 */
public class GuideView extends FrameLayout {

    /** Where the tips stand relative to the target; FULL lays the custom view over the whole page. */
    public enum Direction {
        TOP, BOTTOM, LEFT, RIGHT, FULL
    }

    /** Shape of the hole cut around the target. */
    public enum MyShape {
        RECTANGULAR, CIRCULAR
    }

    /**
     * Called from next(), after the overlay has already been removed from the window.
     */
    public interface OnNextListener {
        void onNext();
    }

    private final Activity activity;
    /**
     * Set to CLEAR mode in the constructor, so whatever it draws erases the dim layer beneath it.
     */
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Hole bounds in this overlay's own coordinates; placeTarget empties it when there is no
     * target.
     */
    private final RectF holeRect = new RectF();
    /**
     * Scratch buffer for getLocationOnScreen, filled first with the overlay's position and then
     * with the target's.
     */
    private final int[] location = new int[2];

    private View target;
    private View customView;
    /**
     * Zero means unset, and it is only read when the direction is FULL.
     */
    private int textRes;
    private View nextButton;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.RECTANGULAR;
    private boolean cancelable;
    private OnNextListener onNextListener;
    /**
     * tips and tipIndexes are parallel lists that addTip keeps in the same order, with tipIndexes
     * ascending.
     */
    private final List<String> tips = new ArrayList<>();
    private final List<Integer> tipIndexes = new ArrayList<>();
    private View tipView;

    private GuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        // FrameLayout skips onDraw unless this is cleared, and then neither the dim layer nor the
        // hole would be drawn.
        setWillNotDraw(false);
        // The CLEAR paint needs this view's own offscreen layer to erase into; without it the hole
        // may show black instead of the page.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void show() {
        if (activity == null || activity.isFinishing()) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // A custom view takes precedence over tips. With neither, tipView stays null and only the
        // hole is shown.
        tipView = customView != null ? customView : createTipsView();
        if (tipView != null) {
            // A view can have only one parent, so adding it again, for example on a second show(),
            // would throw unless it is detached first.
            if (tipView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tipView.getParent()).removeView(tipView);
            }
            // Outside FULL the tip wraps its content, so placeTarget can use its measured width
            // and height.
            addView(tipView, new LayoutParams(direction == Direction.FULL ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                    direction == Direction.FULL ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(v -> next());
        }
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The target may not be laid out yet (a holder being bound), so the hole is placed after layout.
        post(this::placeTarget);
    }

    /**
     * The tip view is also removed, so a later show() can add it again.
     */
    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (tipView != null) removeView(tipView);
    }

    /**
     * Hiding first lets the listener show the next guide on a clear page.
     */
    private void next() {
        hide();
        if (onNextListener != null) onNextListener.onNext();
    }

    private View createTipsView() {
        if (tips.isEmpty()) return null;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String tip : tips) {
            TextView text = new TextView(activity);
            text.setText(tip);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setGravity(Gravity.CENTER);
            layout.addView(text);
        }
        return layout;
    }

    private void placeTarget() {
        // Subtracting the overlay's own screen position makes the hole overlay-relative. For
        // example, with the overlay at (0,50) and a 200x80 target at (100,300), the hole is
        // (100,250,300,330).
        getLocationOnScreen(location);
        int offsetX = location[0];
        int offsetY = location[1];
        if (target != null) {
            target.getLocationOnScreen(location);
            holeRect.set(location[0] - offsetX, location[1] - offsetY,
                    location[0] - offsetX + target.getWidth(), location[1] - offsetY + target.getHeight());
        } else {
            holeRect.setEmpty();
        }
        View tip = tipView;
        // If textRes is not found in the custom view, tip becomes null and nothing is moved.
        if (tip != null && direction == Direction.FULL && textRes != 0) {
            tip = tipView.findViewById(textRes);
        }
        if (tip != null && target != null) {
            // These sizes come from the last layout and are 0 if the tip has not been laid out
            // yet.
            int tipWidth = tip.getWidth();
            int tipHeight = tip.getHeight();
            switch (direction) {
                case TOP:
                    // Centred on the hole: with a hole centerX of 200 and a tip 120 wide, x is
                    // 140, and the tip's bottom edge touches the hole's top.
                    tip.setX(holeRect.centerX() - tipWidth / 2f);
                    tip.setY(holeRect.top - tipHeight);
                    break;
                case LEFT:
                    // The tip's right edge meets the hole's left edge.
                    tip.setX(holeRect.left - tipWidth);
                    tip.setY(holeRect.centerY() - tipHeight / 2f);
                    break;
                case RIGHT:
                    tip.setX(holeRect.right);
                    tip.setY(holeRect.centerY() - tipHeight / 2f);
                    break;
                case BOTTOM:
                    tip.setX(holeRect.centerX() - tipWidth / 2f);
                    tip.setY(holeRect.bottom);
                    break;
                case FULL:
                    // The custom view covers the page; only its text follows the target.
                    if (tip != tipView) tip.setY(holeRect.bottom);
                    break;
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Alpha 0xB3 is about 70 percent black over the whole page.
        canvas.drawColor(0xB3000000);
        if (target != null && !holeRect.isEmpty()) {
            if (shape == MyShape.CIRCULAR) {
                // Half the longer side: a 200x80 target gets a circle of radius 100, which reaches
                // past the target's short sides.
                float radius = Math.max(holeRect.width(), holeRect.height()) / 2f;
                canvas.drawCircle(holeRect.centerX(), holeRect.centerY(), radius, holePaint);
            } else {
                canvas.drawRect(holeRect, holePaint);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The guide swallows touches; a cancelable one goes away on the first tap.
        if (event.getAction() == MotionEvent.ACTION_UP && cancelable) {
            // Only a cancelable guide closes on a tap; otherwise the next button is the only way
            // to close it.
            next();
        }
        return true;
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Activity activity) {
            guideView = new GuideView(activity);
        }

        public static Builder with(Context context) {
            // The context is cast to Activity, so any other kind of Context throws a
            // ClassCastException.
            return new Builder((Activity) context);
        }

        public Builder target(View target) {
            guideView.target = target;
            return this;
        }

        public Builder customView(View view) {
            guideView.customView = view;
            return this;
        }

        /** Id of the text inside the custom view that is placed under the target. */
        public Builder textRes(int id) {
            guideView.textRes = id;
            return this;
        }

        public Builder nextButton(View button) {
            guideView.nextButton = button;
            return this;
        }

        public Builder direction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder shape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setOnNextListener(OnNextListener listener) {
            guideView.onNextListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            guideView.cancelable = cancelable;
            return this;
        }

        /**
         * cancelable, dismissOnTouch and setCancelable all set the same flag.
         */
        public Builder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public Builder dismissOnTouch(boolean dismiss) {
            return setCancelable(dismiss);
        }

        /** Adds a line of tip text; tips show in the order of their index. */
        public Builder addTip(int index, String tip) {
            // Stops at the first stored index not below the new one. For example, [1,3] plus 2
            // gives [1,2,3], and adding 3 again puts the new tip before the earlier 3.
            int pos = 0;
            while (pos < guideView.tipIndexes.size() && guideView.tipIndexes.get(pos) < index) pos++;
            guideView.tipIndexes.add(pos, index);
            guideView.tips.add(pos, tip);
            return this;
        }

        public Builder addHint(int index, String hint) {
            return addTip(index, hint);
        }

        public GuideView build() {
            // Returns the one instance the builder filled, without showing it; each call returns
            // that same view.
            return guideView;
        }
    }
}
