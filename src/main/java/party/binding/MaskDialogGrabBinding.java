/*
 * Binds the grab dialog's views under a LinearLayout root: a countdown bar, a guest container, two
 * images, a view animator and a recycler list. The class offers only bind, so the caller must
 * already have inflated the tree. bind finds the six required children in order and throws with
 * the resource name of the first one missing, so a returned binding always has all six fields set.
 */
package party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.party.R;
import com.brisavex.party.view.CountdownProgressBar;

public final class MaskDialogGrabBinding implements ViewBinding {
    /**
     * Named rootLayout rather than root. getRoot returns it, and it is the same view passed to
     * bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CountdownProgressBar grabProgressBar;

    @NonNull
    public final FrameLayout gvGuests;

    @NonNull
    public final ImageView ivGrabTip;

    @NonNull
    public final ImageView ivGrabTopicType;

    @NonNull
    public final ViewAnimator maskViewAnimator;

    @NonNull
    public final RecyclerView rcGrabMembers;

    private MaskDialogGrabBinding(@NonNull LinearLayout rootLayout, @NonNull CountdownProgressBar grabProgressBar, @NonNull FrameLayout gvGuests, @NonNull ImageView ivGrabTip, @NonNull ImageView ivGrabTopicType, @NonNull ViewAnimator maskViewAnimator, @NonNull RecyclerView rcGrabMembers) {
        this.rootLayout = rootLayout;
        this.grabProgressBar = grabProgressBar;
        this.gvGuests = gvGuests;
        this.ivGrabTip = ivGrabTip;
        this.ivGrabTopicType = ivGrabTopicType;
        this.maskViewAnimator = maskViewAnimator;
        this.rcGrabMembers = rcGrabMembers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MaskDialogGrabBinding bind(@NonNull View rootView) {
        int id;
        // As in the other bindings, a break leaves id holding the failed lookup. With
        // rcGrabMembers absent, the five earlier views are found and the exception names
        // rcGrabMembers.
        missingId: {
            // The resource id is spelled grabProgressbar while the field is grabProgressBar; this
            // lookup has to match the layout's id, not the field name.
            id = R.id.grabProgressbar;
            CountdownProgressBar grabProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (grabProgressBar == null) {
                break missingId;
            }

            id = R.id.gvGuests;
            FrameLayout gvGuests = ViewBindings.findChildViewById(rootView, id);
            if (gvGuests == null) {
                break missingId;
            }

            id = R.id.ivGrabTip;
            ImageView ivGrabTip = ViewBindings.findChildViewById(rootView, id);
            if (ivGrabTip == null) {
                break missingId;
            }

            id = R.id.ivGrabTopicType;
            ImageView ivGrabTopicType = ViewBindings.findChildViewById(rootView, id);
            if (ivGrabTopicType == null) {
                break missingId;
            }

            id = R.id.maskViewAnimator;
            ViewAnimator maskViewAnimator = ViewBindings.findChildViewById(rootView, id);
            if (maskViewAnimator == null) {
                break missingId;
            }

            id = R.id.rcGrabMembers;
            RecyclerView rcGrabMembers = ViewBindings.findChildViewById(rootView, id);
            if (rcGrabMembers == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null. The cast throws
            // ClassCastException if rootView is not a LinearLayout.
            return new MaskDialogGrabBinding((LinearLayout) rootView, grabProgressBar, gvGuests,
                    ivGrabTip, ivGrabTopicType, maskViewAnimator, rcGrabMembers);
        }
        // Resolves the id left by the last attempted lookup into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
