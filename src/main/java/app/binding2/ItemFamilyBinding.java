/*
 * Binds a family list row whose FrameLayout root must contain eleven required children: three
 * image icons, a team avatar, a background image with its shadow view, and five text views. bind
 * casts the root, then looks up each id in order. At the first absent view it stops and throws a
 * NullPointerException naming it; when all are found, it passes them with the root to the private
 * constructor. The fields are public and final, so callers read views directly from the binding,
 * and the set can't change after bind returns.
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
import com.brisavex.nim.view.TeamAvatarView;

public final class ItemFamilyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Same object as root, taken from the cast at the start of bind.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView disturbingIcon;

    @NonNull
    public final ImageView disturbingUnreadIcon;

    @NonNull
    public final TeamAvatarView familyAvatar;

    @NonNull
    public final RCImageView familyBg;

    /**
     * Declared as plain View, so any view class under this id is accepted.
     */
    @NonNull
    public final View familyBgShadow;

    @NonNull
    public final ImageView reception;

    @NonNull
    public final TextView familyContent;

    @NonNull
    public final TextView familyName;

    @NonNull
    public final TextView familyTime;

    @NonNull
    public final TextView familyUnread;

    @NonNull
    public final TextView number;

    /**
     * The argument order must match the call at the end of bind. Several arguments share the types
     * ImageView or TextView, so swapping two would still compile but attach views to the wrong
     * fields.
     */
    private ItemFamilyBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
                              @NonNull ImageView disturbingIcon, @NonNull ImageView disturbingUnreadIcon,
                              @NonNull TeamAvatarView familyAvatar, @NonNull RCImageView familyBg,
                              @NonNull View familyBgShadow, @NonNull ImageView reception, @NonNull TextView familyContent,
                              @NonNull TextView familyName, @NonNull TextView familyTime, @NonNull TextView familyUnread,
                              @NonNull TextView number) {
        this.root = root;
        this.container = container;
        this.disturbingIcon = disturbingIcon;
        this.disturbingUnreadIcon = disturbingUnreadIcon;
        this.familyAvatar = familyAvatar;
        this.familyBg = familyBg;
        this.familyBgShadow = familyBgShadow;
        this.reception = reception;
        this.familyContent = familyContent;
        this.familyName = familyName;
        this.familyTime = familyTime;
        this.familyUnread = familyUnread;
        this.number = number;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemFamilyBinding bind(@NonNull View rootView) {
        // A root that isn't a FrameLayout throws ClassCastException here, before any child lookup.
        FrameLayout container = (FrameLayout) rootView;

        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // Lookup order decides which id gets reported. For example, if every view up to
        // ivReception is present and tvFamilyContent is absent, id is R.id.tvFamilyContent when
        // the break reaches the throw, and the last four ids are never searched.
        missingId:
        {
            id = R.id.ivDisturbing;
            // The result is cast to the variable's type on assignment, so a view with the right id
            // but the wrong class throws ClassCastException, not the missing-view message.
            ImageView disturbingIcon = ViewBindings.findChildViewById(rootView, id);
            if (disturbingIcon == null) {
                break missingId;
            }

            id = R.id.ivDisturbingUnread;
            ImageView disturbingUnreadIcon = ViewBindings.findChildViewById(rootView, id);
            if (disturbingUnreadIcon == null) {
                break missingId;
            }

            id = R.id.ivFamilyAvatar;
            TeamAvatarView familyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (familyAvatar == null) {
                break missingId;
            }

            id = R.id.ivFamilyBg;
            RCImageView familyBg = ViewBindings.findChildViewById(rootView, id);
            if (familyBg == null) {
                break missingId;
            }

            id = R.id.ivFamilyBgShadow;
            // Because the variable is a View, this step only checks that the view is present, not
            // its class.
            View familyBgShadow = ViewBindings.findChildViewById(rootView, id);
            if (familyBgShadow == null) {
                break missingId;
            }

            id = R.id.ivReception;
            ImageView reception = ViewBindings.findChildViewById(rootView, id);
            if (reception == null) {
                break missingId;
            }

            id = R.id.tvFamilyContent;
            TextView familyContent = ViewBindings.findChildViewById(rootView, id);
            if (familyContent == null) {
                break missingId;
            }

            id = R.id.tvFamilyName;
            TextView familyName = ViewBindings.findChildViewById(rootView, id);
            if (familyName == null) {
                break missingId;
            }

            id = R.id.tvFamilyTime;
            TextView familyTime = ViewBindings.findChildViewById(rootView, id);
            if (familyTime == null) {
                break missingId;
            }

            id = R.id.tvFamilyUnread;
            TextView familyUnread = ViewBindings.findChildViewById(rootView, id);
            if (familyUnread == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            // Both root and container receive the same rootView.
            return new ItemFamilyBinding((FrameLayout) rootView, container, disturbingIcon,
                    disturbingUnreadIcon, familyAvatar, familyBg, familyBgShadow, reception, familyContent,
                    familyName, familyTime, familyUnread, number);
        }
        // Reached only through a break, with id still holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
