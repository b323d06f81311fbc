/*
 * Binds a match row whose root is a RelativeLayout, checking that an avatar, a tag view and three
 * text views exist beneath it. bind casts the root first, then looks up each id in turn. The first
 * absent view ends the labeled block and is reported by resource name in a NullPointerException.
 * Otherwise, the private constructor stores every view in a final field for callers to use
 * directly.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.base.view.user.UserTagView;
import com.brisavex.nim.R;

public final class ItemMatchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Same object as root, because both come from the rootView passed to bind.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final PersonAvatarView avatar;

    @NonNull
    public final UserTagView tagView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView link;

    @NonNull
    public final TextView unread;

    private ItemMatchBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
                             @NonNull PersonAvatarView avatar, @NonNull UserTagView tagView,
                             @NonNull TextView content, @NonNull TextView link, @NonNull TextView unread) {
        this.root = root;
        this.container = container;
        this.avatar = avatar;
        this.tagView = tagView;
        this.content = content;
        this.link = link;
        this.unread = unread;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemMatchBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of another layout type fails with
        // ClassCastException, not the missing-view message.
        RelativeLayout container = (RelativeLayout) rootView;

        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // Only one id is ever reported. If matchTagView and tvMatchLink are both absent, the break
        // happens at matchTagView and tvMatchLink is never searched.
        missingId:
        {
            id = R.id.ivMatchAvatar;
            // The found view is cast to PersonAvatarView on assignment, so a different class under
            // this id throws ClassCastException.
            PersonAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.matchTagView;
            UserTagView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.tvMatchContent;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tvMatchLink;
            TextView link = ViewBindings.findChildViewById(rootView, id);
            if (link == null) {
                break missingId;
            }

            id = R.id.tvMatchUnread;
            TextView unread = ViewBindings.findChildViewById(rootView, id);
            if (unread == null) {
                break missingId;
            }

            // The content, link and unread arguments are all TextViews, so their order here must
            // match the constructor's parameters.
            return new ItemMatchBinding((RelativeLayout) rootView, container, avatar, tagView, content,
                    link, unread);
        }
        // getResourceName gives the full package:type/entry name, which makes the message show
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
