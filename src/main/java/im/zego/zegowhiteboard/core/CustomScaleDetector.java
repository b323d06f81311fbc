/*
 * Detects scale gestures from raw touch events and reports begin, scale and end to a
 * ScaleListener, which reads the focus point and scale factor back from the detector inside each
 * callback. Besides ordinary multi-pointer pinching, it supports two anchored modes held in the
 * mode field: a double tap followed by a drag, and a press with the stylus primary button held. In
 * both anchored modes the anchor is the press point, and vertical distance from it drives the
 * span. Callers feed every MotionEvent of a stream to onTouchEvent in order, and the getters
 * return values computed for the current event.
 */
package im.zego.zegowhiteboard.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomScaleDetector {
    public interface ScaleListener{
        boolean onScaleBegin(CustomScaleDetector detector);
        boolean onScale(CustomScaleDetector detector);
        void onScaleEnd(CustomScaleDetector detector);
    }
    private static final float SCALE_FACTOR = .5f;
    private final Context context;
    private final ScaleListener listener;
    private final Handler handler;
    private float prevSpanX;
    private float prevSpanY;
    private float startSpan;
    private float spanAtStart;
    private float spanX;
    private float spanY;
    private float span;
    private float focusX;
    private float focusY;
    private long startTime;
    private long eventTime;
    private float downX;
    private float downY;
    private boolean downward;
    private boolean inProgress;
    private boolean doubleTapEnabled;
    private boolean twoFingerEnabled;
    /**
     * 0 means no anchored mode, 1 is set by a double tap and 2 while the stylus primary button is
     * held; isTracking is true for any nonzero value.
     */
    private int mode = 0;
    private int touchSlop;
    private int minSpan;
    private GestureDetector doubleTapDetector;
    public CustomScaleDetector(Context context, ScaleListener listener) {
        this(context, listener, null);
    }

    public CustomScaleDetector(Context context, ScaleListener listener, Handler handler) {
        this.context = context;
        this.listener = listener;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Twice the platform slop. It is the span change needed before a gesture begins and also,
        // in anchored modes, the minimum span.
        touchSlop = viewConfiguration.getScaledTouchSlop() * 2;
        minSpan = viewConfiguration.getScaledMinimumScalingSpan();
        this.handler = handler;

        // Double-tap anchoring is enabled only for apps targeting above API 18 and stylus-button
        // anchoring only above API 22; either can be changed afterwards with the setters.
        final int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        if (targetSdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setDoubleTapEnabled(true);
        }
        if (targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            setTwoFingerEnabled(true);
        }
    }

    private boolean isTracking() {
        return mode != 0;
    }

    public float getFocusX() {
        return focusX;
    }

    public void setDoubleTapEnabled(boolean enabled) {
        doubleTapEnabled = enabled;
        if(enabled && doubleTapDetector == null){
            GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onDoubleTap(MotionEvent event) {
                    // The second tap's position becomes the anchor, and mode 1 starts anchored
                    // tracking.
                    downX = event.getX();
                    downY = event.getY();
                    mode = 1;
                    return true;
                }
            };
            doubleTapDetector = new GestureDetector(context, listener, handler);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {

        eventTime = event.getEventTime();
        final int action = event.getActionMasked();

        // Fed first so that a double tap detected on this ACTION_DOWN sets mode 1 before the
        // stream-complete check; anyUp is false on a down, so the tracking state survives. The
        // detector is non-null whenever doubleTapEnabled is true, because enabling creates it.
        if(doubleTapEnabled) doubleTapDetector.onTouchEvent(event);


        final int count = event.getPointerCount();
        // Stylus primary button held: scaling is anchored at the press point
        final boolean isSecondFingerDown =
                (event.getButtonState() & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0;
        // Releasing the stylus button during mode 2 ends the stream just like ACTION_UP.
        final boolean secondFingerUp = mode == 2 && !isSecondFingerDown;
        final boolean anyUp = action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL || secondFingerUp;
        final boolean streamComplete = action == MotionEvent.ACTION_DOWN || anyUp;

        // A new down or any end finishes an active scale and clears anchored mode; on an end, the
        // event is consumed with no further span work.
        if(streamComplete){
            if (inProgress) {
                listener.onScaleEnd(this);
                inProgress = false;
                spanAtStart = 0;
                mode = 0;
            } else if (isTracking() && anyUp) {
                inProgress = false;
                spanAtStart = 0 ;
                mode = 0;
            }
            if (anyUp)
                return true;
        }

        // Stylus anchoring starts only when nothing else is active. Setting spanAtStart to 0 means
        // the vertical drag must exceed touchSlop before scaling begins; for example, with
        // touchSlop 32, a 20 px drag gives span 40 and begins.
        if (twoFingerEnabled && !inProgress && !isTracking() && !anyUp && isSecondFingerDown) {
            downX = event.getX();
            downY = event.getY();
            mode = 2;
            spanAtStart = 0;
        }

        final boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
        final boolean streamComplete2 = action == MotionEvent.ACTION_DOWN || pointerUp
                || action == MotionEvent.ACTION_POINTER_DOWN || secondFingerUp;
        // On ACTION_POINTER_UP the lifting pointer is left out of the focus and span, so countA is
        // count - 1; POINTER_UP implies at least two pointers, so countA stays at least 1.
        final int skipIndex = pointerUp ? event.getActionIndex() : -1;

        final int countA = pointerUp ? count - 1 : count;

        float sumX = 0, sumY = 0;
        // In anchored modes the focus stays at the anchor and downward compares the primary
        // pointer's y with it; otherwise the focus is the mean of the remaining pointers.
        if(isTracking()) {
            sumX = downX;
            sumY = downY;
            downward = event.getY() < downY;
        }
        else{
            for(int i=0; i<count; i++){
                if(skipIndex == i){
                    continue;
                }
                sumX += event.getX(i);
                sumY += event.getY(i);
            }
            sumY /= countA;
            sumX /= countA;
        }
        float devSumX = 0, devSumY = 0;
        for(int i=0; i<count; i++){
            if(skipIndex == i){
                continue;
            }
            devSumX += Math.abs(event.getX(i) - sumX);
            devSumY += Math.abs(event.getY(i) - sumY);
        }
        devSumX /= countA;
        devSumY /= countA;
        // Span is twice the mean absolute deviation from the focus. Example: two pointers at x 100
        // and 300 with the same y give focus 200, devSumX 100, spanX 200 and span hypot(200, 0) =
        // 200.
        float spanX = devSumX * 2;
        float spanY = devSumY * 2;
        // Anchored modes use only the vertical spread, so a one-finger drag up or down changes the
        // span.
        float span = (isTracking()?spanY:(float)Math.hypot(spanX,spanY));
        final boolean wasInProgress = inProgress;
        focusX = sumX;
        focusY = sumY;
        // A pinch ends when the span drops below minSpan or the pointer set changes; spanAtStart
        // then holds the current span, so a restart needs another touchSlop of change.
        if (!isTracking() && inProgress && (span < minSpan || streamComplete2)) {
            listener.onScaleEnd(this);
            inProgress = false;
            spanAtStart = span;
        }
        // When the stream starts or a pointer is added or removed, the baselines reset to the
        // current span so the changed pointer count causes no jump in the factor.
        if (streamComplete2) {
            this.spanX = spanX;
            prevSpanX = spanX;
            this.spanY = spanY;
            prevSpanY = spanY;
            this.span = span;
            startSpan = span;
            spanAtStart = span;
        }
        final int minSpan = isTracking()?touchSlop: this.minSpan;
        // Begin needs the span at or above the threshold and either a scale just interrupted by a
        // pointer change or a span change beyond touchSlop since spanAtStart. The listener's
        // return value decides whether scaling is in progress.
        if (!inProgress && span >= minSpan &&
                (wasInProgress || Math.abs(span - spanAtStart) > touchSlop)) {
            this.spanX = spanX;
            prevSpanX = spanX;
            this.spanY = spanY;
            prevSpanY = spanY;
            this.span = span;
            startSpan = span;
            startTime = eventTime;
            inProgress = listener.onScaleBegin(this);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            this.spanX = spanX;
            this.spanY = spanY;
            this.span = span;

            boolean updatePrev = true;
            if (inProgress) {
                updatePrev = listener.onScale(this);
            }
            // Baselines move to the current values only when onScale returns true or no scale is
            // active, so returning false makes the next factor cumulative since the last accepted
            // event.
            if (updatePrev) {
                prevSpanX = this.spanX;
                prevSpanY = this.spanY;
                startSpan = this.span;
                startTime = eventTime;
            }
        }
        return true;
    }
    public float getFocusY() {
        return focusY;
    }

    public void setTwoFingerEnabled(boolean enabled) {
        twoFingerEnabled = enabled;
    }
    public float getScaleFactor(){
        if(isTracking()){
            // Anchored scaling: the drag direction relative to the anchor decides zoom in or out
            boolean scaleUp = (downward && span < startSpan) ||
                    (!downward && span > startSpan);
            // Example: startSpan 100, span 120, not downward gives scaleUp, dev = 0.2 × 0.5 = 0.1
            // and factor 1.1; the same spans when downward give 0.9.
            float dev = (float) Math.abs(1 - (span/startSpan)) * SCALE_FACTOR;
            // A startSpan at or below touchSlop yields 1.0, which also covers startSpan 0, where
            // the division above is not finite.
            return startSpan <= touchSlop?1.0f:scaleUp?1.0f+dev:1.0f-dev;
        }
        // The pinch factor is relative to the last accepted span, e.g. 200 to 220 gives 1.1; it is
        // 1.0 when no baseline exists.
        return startSpan > 0 ? span / startSpan : 1.0f;
    }
}
