/* Stand-in for androidx.viewbinding (the viewbinding artifact is not served here): the interface every generated binding implements. */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    /** The outermost view of the bound layout. */
    View getRoot();
}
