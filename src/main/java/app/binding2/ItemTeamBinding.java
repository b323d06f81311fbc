/*
 * Binds a team row whose LinearLayout root must contain seven required children: a team avatar,
 * two image icons and four text views. bind casts the root first, then looks up each id in order.
 * At the first absent view it throws a NullPointerException naming that view; otherwise it passes
 * the views with the root to the private constructor. All fields are final, so a binding always
 * refers to the views found at bind time.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;
import com.brisavex.nim.view.TeamAvatarView;

public final class ItemTeamBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Same object as root, since bind passes one rootView for both.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TeamAvatarView avatar;

    @NonNull
    public final ImageView disturbingIcon;

    @NonNull
    public final ImageView disturbingUnreadIcon;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView unread;

    /**
     * Two ImageViews and four TextViews share types, so swapping adjacent arguments would compile
     * but bind the wrong views. The order must match the call in bind.
     */
    private ItemTeamBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
                            @NonNull TeamAvatarView avatar, @NonNull ImageView disturbingIcon,
                            @NonNull ImageView disturbingUnreadIcon, @NonNull TextView content, @NonNull TextView name,
                            @NonNull TextView time, @NonNull TextView unread) {
        this.root = root;
        this.container = container;
        this.avatar = avatar;
        this.disturbingIcon = disturbingIcon;
        this.disturbingUnreadIcon = disturbingUnreadIcon;
        this.content = content;
        this.name = name;
        this.time = time;
        this.unread = unread;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemTeamBinding bind(@NonNull View rootView) {
        // Casting before any lookup means a non-LinearLayout root throws ClassCastException before
        // the missing-view check.
        LinearLayout container = (LinearLayout) rootView;

        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // Each check breaks to the throw after this block. For example, if the three image lookups
        // succeed and tvContent is absent, id is R.id.tvContent and the later text views are never
        // looked up.
        missingId:
        {
            id = R.id.ivAvatar;
            // The assignment casts the found view to TeamAvatarView, so a view of another class
            // under ivAvatar throws ClassCastException.
            TeamAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.ivDisturbing;
            ImageView disturbingIcon = ViewBindings.findChildViewById(rootView, id);
            if (disturbingIcon == null) {
                break missingId;
            }

            id = R.id.ivDisturbingUnread;
            ImageView disturbingUnreadIcon = ViewBindings.findChildViewById(rootView, id);
            if (disturbingUnreadIcon == null) {
                break missingId;
            }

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

            // Both root and container receive the same rootView.
            return new ItemTeamBinding((LinearLayout) rootView, container, avatar, disturbingIcon,
                    disturbingUnreadIcon, content, name, time, unread);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the one id whose lookup failed, taken from id at the point of the
        // break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
