/*
 * Holds typed references to the views of the view_anim_match_new layout: a RelativeLayout root
 * with nine child views. Callers either call inflate, which then calls bind, or pass an already
 * inflated root straight to bind. bind looks up each child by id in a fixed order and builds the
 * object only when all nine are found. Otherwise it throws, naming the first id that failed. The
 * fields are final and set once, so an instance stays tied to one view tree.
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

public final class AnimMatchBinding implements ViewBinding {

    /**
     * Root of the bound tree, handed out only through getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RCImageView ivAvatar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSex;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvMiddle;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRecommend;

    @NonNull
    public final TextView tvTip;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private AnimMatchBinding(
            @NonNull RelativeLayout root,
            @NonNull RCImageView ivAvatar,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivSex,
            @NonNull LinearLayout llInfo,
            @NonNull TextView tvContent,
            @NonNull TextView tvMiddle,
            @NonNull TextView tvName,
            @NonNull TextView tvRecommend,
            @NonNull TextView tvTip) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivSex = ivSex;
        this.llInfo = llInfo;
        this.tvContent = tvContent;
        this.tvMiddle = tvMiddle;
        this.tvName = tvName;
        this.tvRecommend = tvRecommend;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AnimMatchBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root its layout params from the parent
        // without adding it; attaching is then done by hand. If attachToParent is true, parent
        // must not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.view_anim_match_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnimMatchBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the view that
        // failed. If ivAvatar and ivClose are found but ivSex is not, id equals R.id.ivSex, the
        // message names that view, and later ids are never checked.
        missingId:
        {
            id = R.id.ivAvatar;
            RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivSex;
            ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
            if (ivSex == null) {
                break missingId;
            }

            id = R.id.llInfo;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvMiddle;
            TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
            if (tvMiddle == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRecommend;
            TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new AnimMatchBinding(
                    (RelativeLayout) rootView,
                    ivAvatar,
                    ivClose,
                    ivSex,
                    llInfo,
                    tvContent,
                    tvMiddle,
                    tvName,
                    tvRecommend,
                    tvTip
            );
        }
        // Turns the numeric id into its full resource name for the message; getResourceName throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
