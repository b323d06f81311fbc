/*
 * Gives typed access to the views of the view_anim_member_upgrade layout under a LinearLayout
 * root: two dot images, four LinearLayout fields (one of them the root itself), a progress bar, a
 * RelativeLayout and three text views. inflate loads the layout and passes its root to bind. bind
 * finds each child by id in declared order and either builds an instance or throws naming the
 * first absent one. The root is stored twice, as rootView for getRoot and as llRoot, so both
 * fields refer to the same object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;

public final class MemberUpgradeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLeftDot;

    @NonNull
    public final ImageView ivRightDot;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llLevel;

    /**
     * Same object as rootView: bind takes it from the root instead of looking it up by id.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final RelativeLayout rlLevel;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvLevelTip;

    @NonNull
    public final TextView tvTitle;

    private MemberUpgradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeftDot,
            @NonNull ImageView ivRightDot, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llLevel, @NonNull LinearLayout llRoot, @NonNull LinearLayout llTop,
            @NonNull ProgressBar progressbar, @NonNull RelativeLayout rlLevel,
            @NonNull TextView tvLevel, @NonNull TextView tvLevelTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLeftDot = ivLeftDot;
        this.ivRightDot = ivRightDot;
        this.llBottom = llBottom;
        this.llLevel = llLevel;
        this.llRoot = llRoot;
        this.llTop = llTop;
        this.progressbar = progressbar;
        this.rlLevel = rlLevel;
        this.tvLevel = tvLevel;
        this.tvLevelTip = tvLevelTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params, yet still returns the root itself for bind. The manual addView below
        // dereferences parent, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_anim_member_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberUpgradeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ivLeftDot;
            ImageView ivLeftDot = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftDot == null) {
                break missingId;
            }

            id = R.id.ivRightDot;
            ImageView ivRightDot = ViewBindings.findChildViewById(rootView, id);
            if (ivRightDot == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.llLevel;
            LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
            if (llLevel == null) {
                break missingId;
            }

            // llRoot is not searched by id, since findChildViewById looks only among the root's
            // descendants and would not return the root. The cast throws ClassCastException if the
            // root is not a LinearLayout, before the remaining lookups run.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.llTop;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.rlLevel;
            RelativeLayout rlLevel = ViewBindings.findChildViewById(rootView, id);
            if (rlLevel == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tvLevelTip;
            TextView tvLevelTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelTip == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast again for rootView; the same object already passed the llRoot cast
            // above, so this one cannot fail.
            return new MemberUpgradeBinding((LinearLayout) rootView, ivLeftDot, ivRightDot,
                    llBottom, llLevel, llRoot, llTop, progressbar, rlLevel, tvLevel, tvLevelTip,
                    tvTitle);
        }
        // With llTop present but progressbar absent, id holds R.id.progressbar when the break
        // lands here, and the message reports that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
