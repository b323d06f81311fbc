/*
 * Gives typed access to the views of the view_anim_item_person_info layout under a RelativeLayout
 * root: two avatar images, a gift image, three LinearLayouts, a number text, a plain text and two
 * plain Views. inflate loads the layout and passes its root to bind. bind finds each child by id
 * in declared order and throws naming the first absent one. llAnimRoot is the root itself, so it
 * and rootView are the same RelativeLayout object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.R;
import com.brisavex.base.view.text.number.NumberRateTextView;

public final class PersonInfoAnimBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RCImageView ivAnimAvatarLeft;

    @NonNull
    public final RCImageView ivAnimAvatarRight;

    @NonNull
    public final ImageView ivAnimGift;

    @NonNull
    public final LinearLayout llAnimAvatar;

    @NonNull
    public final LinearLayout llAnimContent;

    /**
     * Holds the root view itself, the same object as rootView, rather than a looked-up child.
     */
    @NonNull
    public final RelativeLayout llAnimRoot;

    @NonNull
    public final LinearLayout llAnimShadow;

    @NonNull
    public final NumberRateTextView tvAnimNumber;

    @NonNull
    public final TextView tvAnimText;

    /**
     * Typed as plain View, so callers get only View methods on it without a cast.
     */
    @NonNull
    public final View vAvatarLeftShadow;

    @NonNull
    public final View vAvatarRightShadow;

    private PersonInfoAnimBinding(@NonNull RelativeLayout rootView,
            @NonNull RCImageView ivAnimAvatarLeft, @NonNull RCImageView ivAnimAvatarRight,
            @NonNull ImageView ivAnimGift, @NonNull LinearLayout llAnimAvatar,
            @NonNull LinearLayout llAnimContent, @NonNull RelativeLayout llAnimRoot,
            @NonNull LinearLayout llAnimShadow, @NonNull NumberRateTextView tvAnimNumber,
            @NonNull TextView tvAnimText, @NonNull View vAvatarLeftShadow,
            @NonNull View vAvatarRightShadow) {
        this.rootView = rootView;
        this.ivAnimAvatarLeft = ivAnimAvatarLeft;
        this.ivAnimAvatarRight = ivAnimAvatarRight;
        this.ivAnimGift = ivAnimGift;
        this.llAnimAvatar = llAnimAvatar;
        this.llAnimContent = llAnimContent;
        this.llAnimRoot = llAnimRoot;
        this.llAnimShadow = llAnimShadow;
        this.tvAnimNumber = tvAnimNumber;
        this.tvAnimText = tvAnimText;
        this.vAvatarLeftShadow = vAvatarLeftShadow;
        this.vAvatarRightShadow = vAvatarRightShadow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonInfoAnimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so inflate returns the layout's own root for bind, while the parent
        // still supplies layout params. With attachToParent true the root is added by hand, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_anim_item_person_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonInfoAnimBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ivAnimAvatarLeft;
            RCImageView ivAnimAvatarLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimAvatarLeft == null) {
                break missingId;
            }

            id = R.id.ivAnimAvatarRight;
            RCImageView ivAnimAvatarRight = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimAvatarRight == null) {
                break missingId;
            }

            id = R.id.ivAnimGift;
            ImageView ivAnimGift = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimGift == null) {
                break missingId;
            }

            id = R.id.llAnimAvatar;
            LinearLayout llAnimAvatar = ViewBindings.findChildViewById(rootView, id);
            if (llAnimAvatar == null) {
                break missingId;
            }

            id = R.id.llAnimContent;
            LinearLayout llAnimContent = ViewBindings.findChildViewById(rootView, id);
            if (llAnimContent == null) {
                break missingId;
            }

            // The root is taken by cast rather than lookup because findChildViewById searches only
            // beneath the root. A root that is not a RelativeLayout throws ClassCastException
            // here, before llAnimShadow and the later children are checked.
            RelativeLayout llAnimRoot = (RelativeLayout) rootView;

            id = R.id.llAnimShadow;
            LinearLayout llAnimShadow = ViewBindings.findChildViewById(rootView, id);
            if (llAnimShadow == null) {
                break missingId;
            }

            id = R.id.tvAnimNumber;
            NumberRateTextView tvAnimNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvAnimNumber == null) {
                break missingId;
            }

            id = R.id.tvAnimText;
            TextView tvAnimText = ViewBindings.findChildViewById(rootView, id);
            if (tvAnimText == null) {
                break missingId;
            }

            id = R.id.vAvatarLeftShadow;
            // For the typed lookups above, a view of the wrong class under the right id fails with
            // ClassCastException at the assignment rather than with the missing-view error.
            // Declared as View, this one accepts any class.
            View vAvatarLeftShadow = ViewBindings.findChildViewById(rootView, id);
            if (vAvatarLeftShadow == null) {
                break missingId;
            }

            id = R.id.vAvatarRightShadow;
            View vAvatarRightShadow = ViewBindings.findChildViewById(rootView, id);
            if (vAvatarRightShadow == null) {
                break missingId;
            }

            return new PersonInfoAnimBinding((RelativeLayout) rootView, ivAnimAvatarLeft,
                    ivAnimAvatarRight, ivAnimGift, llAnimAvatar, llAnimContent, llAnimRoot,
                    llAnimShadow, tvAnimNumber, tvAnimText, vAvatarLeftShadow, vAvatarRightShadow);
        }
        // If everything through tvAnimText is found but vAvatarLeftShadow is not, id holds
        // R.id.vAvatarLeftShadow and the message reports that name; vAvatarRightShadow is then
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
