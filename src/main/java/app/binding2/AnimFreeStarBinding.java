/*
 * Holds typed references to the six child views of a layout whose root is a SuperRelativeLayout.
 * Callers either use inflate, which builds the view tree and hands it to bind, or call bind
 * directly on a tree they already have. bind looks up each child by resource ID and throws
 * NullPointerException naming the first ID it cannot find. It builds the binding, whose fields are
 * all final, only after every lookup has succeeded.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperRelativeLayout;
import com.brisavex.view.ss.SuperTextView;

/**
 * View binding for the nim_view_anim_free_star layout.
 */
public final class AnimFreeStarBinding implements ViewBinding {

    /**
     * Returned by getRoot with its concrete layout type, which the covariant override allows in
     * place of plain View.
     */
    @NonNull
    private final SuperRelativeLayout root;

    @NonNull
    public final RCImageView avatar;

    @NonNull
    public final ImageView sexIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final SuperTextView starNumText;

    @NonNull
    public final TextView thankfulText;

    @NonNull
    public final TextView timeText;

    private AnimFreeStarBinding(
            @NonNull SuperRelativeLayout root,
            @NonNull RCImageView avatar,
            @NonNull ImageView sexIcon,
            @NonNull TextView nameText,
            @NonNull SuperTextView starNumText,
            @NonNull TextView thankfulText,
            @NonNull TextView timeText
    ) {
        this.root = root;
        this.avatar = avatar;
        this.sexIcon = sexIcon;
        this.nameText = nameText;
        this.starNumText = starNumText;
        this.thankfulText = thankfulText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public SuperRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AnimFreeStarBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // With attachToRoot false the parent still supplies layout params for the root's XML
        // attributes, but the view is not added. It is added below only when asked, so
        // attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.nim_view_anim_free_star, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AnimFreeStarBinding bind(@NonNull View view) {
        // One variable carries the ID being looked up, so each failure message gives the resource
        // name of the exact view that was missing.
        int id;

        id = R.id.ivAvatar;
        // findChildViewById searches the descendants of view, not view itself. If tvName were
        // absent, for example, the third check throws and the lookups for tvStarNum onward never
        // run.
        RCImageView avatar = ViewBindings.findChildViewById(view, id);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.ivSex;
        ImageView sexIcon = ViewBindings.findChildViewById(view, id);
        if (sexIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvName;
        TextView nameText = ViewBindings.findChildViewById(view, id);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvStarNum;
        SuperTextView starNumText = ViewBindings.findChildViewById(view, id);
        if (starNumText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvThankful;
        TextView thankfulText = ViewBindings.findChildViewById(view, id);
        if (thankfulText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvTime;
        TextView timeText = ViewBindings.findChildViewById(view, id);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The cast makes bind throw ClassCastException when the root of the given tree is not a
        // SuperRelativeLayout, even if all six children were found.
        return new AnimFreeStarBinding(
                (SuperRelativeLayout) view,
                avatar,
                sexIcon,
                nameText,
                starNumText,
                thankfulText,
                timeText
        );
    }
}
