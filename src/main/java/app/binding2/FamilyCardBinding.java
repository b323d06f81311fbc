/*
 * Binds a family card layout rooted at a LinearLayout and exposes seventeen views: two avatars, an
 * image, two inner LinearLayouts, a FrameLayout, text labels, two SuperTextViews and the root
 * itself. bind looks up sixteen children by id in a fixed order, casts the root partway through,
 * and passes everything to the private constructor. The root is exposed twice, through getRoot and
 * as container, and both are the same object. Each field is final and assigned once, so a binding
 * stays tied to the view tree it was built from.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.nim.R;
import com.brisavex.nim.view.TeamAvatarView;
import com.brisavex.view.ss.SuperTextView;

public final class FamilyCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Holds the same object as root, because bind passes the cast root view into both constructor
     * slots.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout searchFrame;

    @NonNull
    public final TeamAvatarView familyAvatar;

    @NonNull
    public final PersonAvatarView friendAvatar;

    @NonNull
    public final ImageView reception;

    @NonNull
    public final LinearLayout familyLayout;

    @NonNull
    public final LinearLayout idLayout;

    @NonNull
    public final TextView attTag;

    @NonNull
    public final TextView alias;

    @NonNull
    public final SuperTextView applyButton;

    @NonNull
    public final TextView familyMember1;

    @NonNull
    public final TextView familyMember2;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView idTip;

    @NonNull
    public final TextView activeLevel;

    @NonNull
    public final SuperTextView familyLevel;

    @NonNull
    public final TextView name;

    /**
     * Parameter order matches the lookup order in bind, not the field order. Many parameters are
     * TextView or LinearLayout, so a reordered argument would compile and silently bind the wrong
     * view.
     */
    private FamilyCardBinding(@NonNull LinearLayout root, @NonNull FrameLayout searchFrame,
            @NonNull TeamAvatarView familyAvatar, @NonNull PersonAvatarView friendAvatar,
            @NonNull ImageView reception, @NonNull LinearLayout familyLayout,
            @NonNull LinearLayout idLayout, @NonNull LinearLayout container,
            @NonNull TextView attTag, @NonNull TextView alias, @NonNull SuperTextView applyButton,
            @NonNull TextView familyMember1, @NonNull TextView familyMember2, @NonNull TextView idText,
            @NonNull TextView idTip, @NonNull TextView activeLevel, @NonNull SuperTextView familyLevel,
            @NonNull TextView name) {
        this.root = root;
        this.container = container;
        this.searchFrame = searchFrame;
        this.familyAvatar = familyAvatar;
        this.friendAvatar = friendAvatar;
        this.reception = reception;
        this.familyLayout = familyLayout;
        this.idLayout = idLayout;
        this.attTag = attTag;
        this.alias = alias;
        this.applyButton = applyButton;
        this.familyMember1 = familyMember1;
        this.familyMember2 = familyMember2;
        this.idText = idText;
        this.idTip = idTip;
        this.activeLevel = activeLevel;
        this.familyLevel = familyLevel;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FamilyCardBinding bind(@NonNull View rootView) {
        int id;
        // id holds the resource id currently being tried, so after a null lookup the code below
        // the block can name it. For example, if llId is missing, the lookups from tagViewAtt
        // onward are skipped and the message names llId.
        missingId: {
            id = R.id.flImSearch;
            FrameLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
            if (searchFrame == null) {
                break missingId;
            }

            id = R.id.ivFamilyAvatar;
            TeamAvatarView familyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (familyAvatar == null) {
                break missingId;
            }

            id = R.id.ivFriendAvatar;
            PersonAvatarView friendAvatar = ViewBindings.findChildViewById(rootView, id);
            if (friendAvatar == null) {
                break missingId;
            }

            id = R.id.ivReception;
            ImageView reception = ViewBindings.findChildViewById(rootView, id);
            if (reception == null) {
                break missingId;
            }

            id = R.id.llFamily;
            LinearLayout familyLayout = ViewBindings.findChildViewById(rootView, id);
            if (familyLayout == null) {
                break missingId;
            }

            id = R.id.llId;
            LinearLayout idLayout = ViewBindings.findChildViewById(rootView, id);
            if (idLayout == null) {
                break missingId;
            }

            // The root cast sits between the sixth and seventh lookups. A non-LinearLayout root
            // with flImSearch through llId all present fails here with ClassCastException, while a
            // root missing one of those six reports the missing id instead.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tagViewAtt;
            TextView attTag = ViewBindings.findChildViewById(rootView, id);
            if (attTag == null) {
                break missingId;
            }

            id = R.id.tvAlis;
            TextView alias = ViewBindings.findChildViewById(rootView, id);
            if (alias == null) {
                break missingId;
            }

            id = R.id.tvApply;
            SuperTextView applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.tvFMember1;
            TextView familyMember1 = ViewBindings.findChildViewById(rootView, id);
            if (familyMember1 == null) {
                break missingId;
            }

            id = R.id.tvFMember2;
            TextView familyMember2 = ViewBindings.findChildViewById(rootView, id);
            if (familyMember2 == null) {
                break missingId;
            }

            id = R.id.tvId;
            TextView idText = ViewBindings.findChildViewById(rootView, id);
            if (idText == null) {
                break missingId;
            }

            id = R.id.tvIdTip;
            TextView idTip = ViewBindings.findChildViewById(rootView, id);
            if (idTip == null) {
                break missingId;
            }

            id = R.id.tvMineActiveLevel;
            TextView activeLevel = ViewBindings.findChildViewById(rootView, id);
            if (activeLevel == null) {
                break missingId;
            }

            id = R.id.tvMineFamilyLevel;
            SuperTextView familyLevel = ViewBindings.findChildViewById(rootView, id);
            if (familyLevel == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // container is passed twice, first as the root argument and again in its own position,
            // which makes getRoot() and container identical.
            return new FamilyCardBinding(container, searchFrame, familyAvatar, friendAvatar,
                    reception, familyLayout, idLayout, container, attTag, alias, applyButton,
                    familyMember1, familyMember2, idText, idTip, activeLevel, familyLevel, name);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
