package camera;

import android.view.Display;
import android.view.View;

import androidx.core.view.ViewCompat;

public class WindowHelper {

    /**
     * The display the view is attached to, or null while it is detached.
     */
    public static Display forView(View view) {
        return ViewCompat.getDisplay(view);
    }
}
