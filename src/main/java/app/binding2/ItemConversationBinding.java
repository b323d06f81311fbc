/*
 * Binds a conversation row by checking that five required children exist under a FrameLayout root
 * and keeping them, along with the root, in final fields. bind looks up the ids in a fixed order
 * and stops at the first one that is absent. It reports that view by resource name through a
 * NullPointerException. Because the constructor is private, bind is the only entry point.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

public final class ItemConversationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Holds the same object as root, since bind fills both from the one rootView.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RCImageView avatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView unread;

    private ItemConversationBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
                                    @NonNull RCImageView avatar, @NonNull TextView content, @NonNull TextView name,
                                    @NonNull TextView time, @NonNull TextView unread) {
        this.root = root;
        this.container = container;
        this.avatar = avatar;
        this.content = content;
        this.name = name;
        this.time = time;
        this.unread = unread;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemConversationBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of another type throws ClassCastException
        // before the missing-view check runs.
        FrameLayout container = (FrameLayout) rootView;

        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // Any break below jumps to the throw after this block. If several views are missing, only
        // the first one in the order avatar, content, name, time, unread is reported.
        missingId:
        {
            id = R.id.ivAvatar;
            RCImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The search is limited to views under rootView, so the same tvContent id used in
            // other layouts doesn't interfere.
            id = R.id.tvContent;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tvUnread;
            TextView unread = ViewBindings.findChildViewById(rootView, id);
            if (unread == null) {
                break missingId;
            }

            return new ItemConversationBinding((FrameLayout) rootView, container, avatar,
                    content, name, time, unread);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
