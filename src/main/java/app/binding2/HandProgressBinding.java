/*
 * Binds a layout rooted at a LinearLayout that holds a progress bar, a left and a right circular
 * avatar, two content labels and a caption label. bind resolves all six children by id, casts the
 * root last, and passes the views to the private constructor, which stores each one once. A
 * missing child ends binding with a NullPointerException that names its resource id.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.nim.R;

public final class HandProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CircleImageView avatarLeft;

    @NonNull
    public final CircleImageView avatarRight;

    @NonNull
    public final TextView content1;

    @NonNull
    public final TextView content2;

    @NonNull
    public final TextView label;

    /**
     * Parameters follow the lookup order in bind. avatarLeft and avatarRight share a type, as do
     * the three TextViews, so a swapped argument compiles but wires the wrong view.
     */
    private HandProgressBinding(@NonNull LinearLayout root, @NonNull CircleImageView avatarLeft,
            @NonNull CircleImageView avatarRight, @NonNull ProgressBar progressBar,
            @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView label) {
        this.root = root;
        this.progressBar = progressBar;
        this.avatarLeft = avatarLeft;
        this.avatarRight = avatarRight;
        this.content1 = content1;
        this.content2 = content2;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HandProgressBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null. If tvHandContent2 is absent, the four lookups before it
        // succeed, tvProgressHandLable is never tried, and the message names tvHandContent2.
        missingId: {
            id = R.id.ivHandAvatarLeft;
            CircleImageView avatarLeft = ViewBindings.findChildViewById(rootView, id);
            if (avatarLeft == null) {
                break missingId;
            }

            id = R.id.ivHandAvatarRight;
            CircleImageView avatarRight = ViewBindings.findChildViewById(rootView, id);
            if (avatarRight == null) {
                break missingId;
            }

            id = R.id.progressHand;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvHandContent1;
            TextView content1 = ViewBindings.findChildViewById(rootView, id);
            if (content1 == null) {
                break missingId;
            }

            id = R.id.tvHandContent2;
            TextView content2 = ViewBindings.findChildViewById(rootView, id);
            if (content2 == null) {
                break missingId;
            }

            id = R.id.tvProgressHandLable;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root cast happens only after all six children are found, so a wrong root type
            // surfaces as ClassCastException only when no id is missing.
            return new HandProgressBinding((LinearLayout) rootView, avatarLeft, avatarRight,
                    progressBar, content1, content2, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
