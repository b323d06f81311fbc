/*
 * Turns a RecyclerView's change animations on or off when its item animator is a
 * SimpleItemAnimator. Any other animator, or none, is left as it is.
 */
package app.recycler.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerViewUtil {
    public static void setChangeAnimationsEnabled(RecyclerView recyclerView, boolean enabled) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(enabled);
        }
    }
}
