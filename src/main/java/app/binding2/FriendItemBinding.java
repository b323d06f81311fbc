/*
 * Binds a friend list row rooted at a FrameLayout, exposing the root twice, through getRoot and
 * frameLayout, plus fourteen children: a tag view, avatar and relation images, status icons, a
 * SuperFrameLayout, a RelativeLayout and five text labels. bind casts the root first, then
 * resolves each child by id in a fixed sequence. It stops at the first one missing and throws a
 * NullPointerException that names its resource. The private constructor only stores references, so
 * a binding holds fixed references into one inflated row.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.base.view.user.UserTagView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperFrameLayout;

public final class FriendItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final PersonAvatarView friendAvatar;

    @NonNull
    public final RCImageView friendCpAvatar;

    @NonNull
    public final RelativeLayout friendCpLayout;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView unread;

    @NonNull
    public final TextView year;

    @NonNull
    public final TextView party;

    @NonNull
    public final UserTagView friendTag;

    @NonNull
    public final ImageView catAim;

    @NonNull
    public final ImageView disturbing;

    @NonNull
    public final ImageView disturbingUnread;

    @NonNull
    public final ImageView friendRelation;

    @NonNull
    public final SuperFrameLayout catAimLayout;

    /**
     * Parameters follow the lookup order in bind rather than the field order. Five are ImageView
     * or related and five are TextView, so a swapped argument compiles but wires the wrong view.
     */
    private FriendItemBinding(@NonNull FrameLayout root, @NonNull FrameLayout frameLayout,
            @NonNull UserTagView friendTag, @NonNull ImageView catAim,
            @NonNull ImageView disturbing, @NonNull ImageView disturbingUnread,
            @NonNull PersonAvatarView friendAvatar, @NonNull RCImageView friendCpAvatar,
            @NonNull ImageView friendRelation, @NonNull SuperFrameLayout catAimLayout,
            @NonNull RelativeLayout friendCpLayout, @NonNull TextView content, @NonNull TextView time,
            @NonNull TextView unread, @NonNull TextView year, @NonNull TextView party) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.friendAvatar = friendAvatar;
        this.friendCpAvatar = friendCpAvatar;
        this.friendCpLayout = friendCpLayout;
        this.content = content;
        this.time = time;
        this.unread = unread;
        this.year = year;
        this.party = party;
        this.friendTag = friendTag;
        this.catAim = catAim;
        this.disturbing = disturbing;
        this.disturbingUnread = disturbingUnread;
        this.friendRelation = friendRelation;
        this.catAimLayout = catAimLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FriendItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException even if every child exists. This cast and the one in the return
            // give root and frameLayout the same object.
            FrameLayout frameLayout = (FrameLayout) rootView;

            // The first null lookup leaves the block with id naming that view. For example, a row
            // lacking ivDisturbing stops right after ivCatAim succeeds and reports ivDisturbing,
            // and the avatar and text lookups are never reached.
            id = R.id.friendTagView;
            UserTagView friendTag = ViewBindings.findChildViewById(rootView, id);
            if (friendTag == null) {
                break missingId;
            }

            id = R.id.ivCatAim;
            ImageView catAim = ViewBindings.findChildViewById(rootView, id);
            if (catAim == null) {
                break missingId;
            }

            id = R.id.ivDisturbing;
            ImageView disturbing = ViewBindings.findChildViewById(rootView, id);
            if (disturbing == null) {
                break missingId;
            }

            id = R.id.ivDisturbingUnread;
            ImageView disturbingUnread = ViewBindings.findChildViewById(rootView, id);
            if (disturbingUnread == null) {
                break missingId;
            }

            id = R.id.ivFriendAvatar;
            PersonAvatarView friendAvatar = ViewBindings.findChildViewById(rootView, id);
            if (friendAvatar == null) {
                break missingId;
            }

            id = R.id.ivFriendCpAvatar;
            RCImageView friendCpAvatar = ViewBindings.findChildViewById(rootView, id);
            if (friendCpAvatar == null) {
                break missingId;
            }

            id = R.id.ivFriendRelation;
            ImageView friendRelation = ViewBindings.findChildViewById(rootView, id);
            if (friendRelation == null) {
                break missingId;
            }

            id = R.id.llCatAim;
            SuperFrameLayout catAimLayout = ViewBindings.findChildViewById(rootView, id);
            if (catAimLayout == null) {
                break missingId;
            }

            id = R.id.rlFriendCp;
            RelativeLayout friendCpLayout = ViewBindings.findChildViewById(rootView, id);
            if (friendCpLayout == null) {
                break missingId;
            }

            id = R.id.tvFriendContent;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tvFriendTime;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tvFriendUnread;
            TextView unread = ViewBindings.findChildViewById(rootView, id);
            if (unread == null) {
                break missingId;
            }

            id = R.id.tvFriendYear;
            TextView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            id = R.id.tvFromParty;
            TextView party = ViewBindings.findChildViewById(rootView, id);
            if (party == null) {
                break missingId;
            }

            // rootView is cast a second time for the root argument; it is the same instance as
            // frameLayout, so the two fields refer to one view.
            return new FriendItemBinding((FrameLayout) rootView, frameLayout, friendTag, catAim,
                    disturbing, disturbingUnread, friendAvatar, friendCpAvatar, friendRelation,
                    catAimLayout, friendCpLayout, content, time, unread, year, party);
        }
        // Reached only through a break, when id holds the single missing id. Its resource name
        // goes into the message rather than the bare number, so the missing layout entry can be
        // identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
