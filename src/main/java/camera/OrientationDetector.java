/*
 * Turns the device's orientation sensor into display-rotation changes in degrees, passed to the
 * subclass's onOrientationChanged. The anonymous listener checks the display's rotation on each
 * sensor reading and reports only when that rotation changes. enable must come first: it stores
 * the display, starts the listener and reports the current rotation at once. disable stops the
 * listener and drops the display. currentRotation holds the last value reported.
 */
package camera;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

/**
 * Follows the rotation of the display (0, 90, 180 or 270 degrees) while enabled and reports each
 * change.
 */
public abstract class OrientationDetector {

    /**
     * Maps Surface.ROTATION_* constants to degrees; SparseIntArray.get gives 0 for any key not put
     * here.
     */
    private static final SparseIntArray DISPLAY_ORIENTATIONS = new SparseIntArray();

    static {
        DISPLAY_ORIENTATIONS.put(Surface.ROTATION_0, 0);
        DISPLAY_ORIENTATIONS.put(Surface.ROTATION_90, 90);
        DISPLAY_ORIENTATIONS.put(Surface.ROTATION_180, 180);
        DISPLAY_ORIENTATIONS.put(Surface.ROTATION_270, 270);
    }

    private final OrientationEventListener orientationEventListener;

    private Display display;

    private int currentRotation = 0;

    public OrientationDetector(Context context) {
        orientationEventListener = new OrientationEventListener(context) {
            // -1 matches no rotation constant, so the first reading after a display is set
            // reports. It is not reset by disable.
            private int lastKnownRotation = -1;

            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN comes while the device lies flat; a null display means
                // disable has run.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN || display == null) {
                    return;
                }
                int rotation = display.getRotation();
                // Readings arrive often, but only a change of display rotation reports: the angle
                // moving from 10 to 80 while the display stays at ROTATION_0 sends nothing.
                if (lastKnownRotation != rotation) {
                    lastKnownRotation = rotation;
                    dispatch(DISPLAY_ORIENTATIONS.get(rotation));
                }
            }
        };
    }

    public void enable(Display display) {
        this.display = display;
        orientationEventListener.enable();
        if (display != null) {
            dispatch(DISPLAY_ORIENTATIONS.get(display.getRotation()));
        }
    }

    public void disable() {
        orientationEventListener.disable();
        display = null;
    }

    public int getCurrentRotation() {
        return currentRotation;
    }

    private void dispatch(int displayOrientation) {
        // Set before the callback, so getCurrentRotation inside it already gives the new value.
        currentRotation = displayOrientation;
        onOrientationChanged(displayOrientation);
    }

    public abstract void onOrientationChanged(int displayOrientation);
}
