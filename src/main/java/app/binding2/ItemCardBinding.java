/*
 * Binds a card item layout by finding four required child views under a FrameLayout root and
 * keeping them in final fields, so callers can read them without looking them up again. The
 * constructor is private, so the static bind is the only way to build an instance. bind checks
 * each id in turn and, at the first one it can't find, throws with that view's resource name
 * instead of returning a partly filled binding.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RCImageView avatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    /**
     * Private, so every instance comes from bind with all four views already confirmed non-null.
     */
    private ItemCardBinding(@NonNull FrameLayout root,
                            @NonNull ImageView closeIcon,
                            @NonNull RCImageView avatar,
                            @NonNull TextView content,
                            @NonNull TextView title) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.avatar = avatar;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // A break skips the return and falls through to the throw below. For example, if ivClose
        // and rcAvatar are found but tvContent is not, id holds R.id.tvContent when the block
        // exits, and tvTitle is never looked up.
        missingId:
        {
            id = R.id.ivClose;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.rcAvatar;
            RCImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a root that isn't a
            // FrameLayout fails here with ClassCastException, not with the missing-view message.
            return new ItemCardBinding((FrameLayout) rootView, closeIcon, avatar, content, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
