/*
 * Binds a notification row with a FrameLayout root, checking for an icon, a ViewAnimator and two
 * text views beneath it and holding each in a final field. bind casts the root first, then looks
 * up each id in order. It stops at the first missing view and throws a NullPointerException with
 * that view's resource name; the private constructor is reached only when all four exist.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

public final class ItemNotifyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Same object as root, filled from the one rootView in bind.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RCImageView icon;

    /**
     * A ViewAnimator shows one child at a time; the binding only holds the reference and doesn't
     * change which child is shown.
     */
    @NonNull
    public final ViewAnimator animator;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView unread;

    private ItemNotifyBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
                              @NonNull RCImageView icon, @NonNull ViewAnimator animator,
                              @NonNull TextView title, @NonNull TextView unread) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.animator = animator;
        this.title = title;
        this.unread = unread;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemNotifyBinding bind(@NonNull View rootView) {
        // Casting before the lookups means a root of the wrong type fails at once with
        // ClassCastException.
        FrameLayout container = (FrameLayout) rootView;

        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // Any break lands on the throw. For example, if ivNotifyIcon is found but notifyViewAnim
        // is not, id is R.id.notifyViewAnim and the two text lookups never run.
        missingId:
        {
            id = R.id.ivNotifyIcon;
            RCImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.notifyViewAnim;
            ViewAnimator animator = ViewBindings.findChildViewById(rootView, id);
            if (animator == null) {
                break missingId;
            }

            id = R.id.tvNotifyTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvNotifyUnread;
            TextView unread = ViewBindings.findChildViewById(rootView, id);
            if (unread == null) {
                break missingId;
            }

            // The title and unread arguments are both TextViews, so their order must match the
            // constructor's.
            return new ItemNotifyBinding((FrameLayout) rootView, container, icon, animator, title,
                    unread);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name that id held when the block was left.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
