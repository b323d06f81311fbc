/*
 * Binds the masque_activity_cp_list layout, rooted at a LinearLayout, to typed references for its
 * avatar image, RecyclerView, title bar, flag text and owner name. inflate builds the layout and
 * passes its root to bind. bind finds every required child before it calls the private
 * constructor, so an instance never holds a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.masque.R;
import com.brisavex.view.ss.SuperTextView;

public final class CpListBinding implements ViewBinding {
    @NonNull
    public final RCImageView avatarImage;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final SuperTextView flagText;

    @NonNull
    public final TextView ownerName;

    private CpListBinding(@NonNull LinearLayout rootLayout, @NonNull RCImageView avatarImage, @NonNull RecyclerView contentList, @NonNull TitleView titleView, @NonNull SuperTextView flagText, @NonNull TextView ownerName) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.contentList = contentList;
        this.titleView = titleView;
        this.flagText = flagText;
        this.ownerName = ownerName;
    }

    @NonNull
    public static CpListBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block at the first missing child; id then names it in the error
        missingId: {

        // Field names differ from layout ids here (avatarImage comes from ivOwnerAvatar, flagText
        // from tvFlag), so a failure message names the layout id, not the field.
        id = R.id.ivOwnerAvatar;
        RCImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            break missingId;
        }

        id = R.id.rvContent;
        RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
        if (contentList == null) {
            break missingId;
        }

        id = R.id.titleView;
        TitleView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            break missingId;
        }

        id = R.id.tvFlag;
        SuperTextView flagText = ViewBindings.findChildViewById(rootView, id);
        if (flagText == null) {
            break missingId;
        }

        id = R.id.tvOwnerName;
        TextView ownerName = ViewBindings.findChildViewById(rootView, id);
        if (ownerName == null) {
            break missingId;
        }

        // Reached only after all five lookups succeed; the cast throws ClassCastException if the
        // root is not a LinearLayout.
        return new CpListBinding((LinearLayout) rootView, avatarImage, contentList, titleView, flagText, ownerName);
        }
        // getResourceName yields the package:id/name string, so a missing owner name label shows
        // up in the message as tvOwnerName.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static CpListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the view returned is the layout root that bind
        // expects, while a given parent still supplies its LayoutParams.
        View root = inflater.inflate(R.layout.masque_activity_cp_list, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException; the one-argument inflate passes null and false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
