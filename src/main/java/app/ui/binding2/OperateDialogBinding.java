/*
 * Gives typed access to the views of the dialog_operate layout under a LinearLayout root: five
 * FrameLayouts named flOperate through flOperate4, five TextViews named tvOperate through
 * tvOperate4, and tvMoreCancel. Both inflate overloads end in bind, which looks up these eleven
 * children in declared order and throws naming the first one absent. A layout missing any of them
 * therefore fails at bind time, not later when a field is used. Fields are final and set once by
 * the private constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;

public final class OperateDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flOperate;

    @NonNull
    public final FrameLayout flOperate1;

    @NonNull
    public final FrameLayout flOperate2;

    @NonNull
    public final FrameLayout flOperate3;

    @NonNull
    public final FrameLayout flOperate4;

    @NonNull
    public final TextView tvMoreCancel;

    @NonNull
    public final TextView tvOperate;

    @NonNull
    public final TextView tvOperate1;

    @NonNull
    public final TextView tvOperate2;

    @NonNull
    public final TextView tvOperate3;

    @NonNull
    public final TextView tvOperate4;

    private OperateDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flOperate,
            @NonNull FrameLayout flOperate1, @NonNull FrameLayout flOperate2,
            @NonNull FrameLayout flOperate3, @NonNull FrameLayout flOperate4,
            @NonNull TextView tvMoreCancel, @NonNull TextView tvOperate, @NonNull TextView tvOperate1,
            @NonNull TextView tvOperate2, @NonNull TextView tvOperate3,
            @NonNull TextView tvOperate4) {
        this.rootView = rootView;
        this.flOperate = flOperate;
        this.flOperate1 = flOperate1;
        this.flOperate2 = flOperate2;
        this.flOperate3 = flOperate3;
        this.flOperate4 = flOperate4;
        this.tvMoreCancel = tvMoreCancel;
        this.tvOperate = tvOperate;
        this.tvOperate1 = tvOperate1;
        this.tvOperate2 = tvOperate2;
        this.tvOperate3 = tvOperate3;
        this.tvOperate4 = tvOperate4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OperateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a binding whose root is in no view hierarchy. Having no parent to inflate
        // against, it carries no layout params from one, and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperateDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so inflate returns the layout root rather than the parent, which is
        // what bind expects. When attachToParent is true the root is added here, so parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.dialog_operate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperateDialogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several are absent:
            // with flOperate2 and tvOperate both missing, the break at flOperate2 comes first and
            // only it is named.
            id = R.id.flOperate;
            FrameLayout flOperate = ViewBindings.findChildViewById(rootView, id);
            if (flOperate == null) {
                break missingId;
            }

            id = R.id.flOperate1;
            FrameLayout flOperate1 = ViewBindings.findChildViewById(rootView, id);
            if (flOperate1 == null) {
                break missingId;
            }

            id = R.id.flOperate2;
            FrameLayout flOperate2 = ViewBindings.findChildViewById(rootView, id);
            if (flOperate2 == null) {
                break missingId;
            }

            id = R.id.flOperate3;
            FrameLayout flOperate3 = ViewBindings.findChildViewById(rootView, id);
            if (flOperate3 == null) {
                break missingId;
            }

            id = R.id.flOperate4;
            FrameLayout flOperate4 = ViewBindings.findChildViewById(rootView, id);
            if (flOperate4 == null) {
                break missingId;
            }

            id = R.id.tvMoreCancel;
            TextView tvMoreCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreCancel == null) {
                break missingId;
            }

            id = R.id.tvOperate;
            TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
            if (tvOperate == null) {
                break missingId;
            }

            id = R.id.tvOperate1;
            TextView tvOperate1 = ViewBindings.findChildViewById(rootView, id);
            if (tvOperate1 == null) {
                break missingId;
            }

            id = R.id.tvOperate2;
            TextView tvOperate2 = ViewBindings.findChildViewById(rootView, id);
            if (tvOperate2 == null) {
                break missingId;
            }

            id = R.id.tvOperate3;
            TextView tvOperate3 = ViewBindings.findChildViewById(rootView, id);
            if (tvOperate3 == null) {
                break missingId;
            }

            id = R.id.tvOperate4;
            TextView tvOperate4 = ViewBindings.findChildViewById(rootView, id);
            if (tvOperate4 == null) {
                break missingId;
            }

            // Every field is set from a non-null lookup, so the @NonNull fields hold. The root
            // cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new OperateDialogBinding((LinearLayout) rootView, flOperate, flOperate1, flOperate2,
                    flOperate3, flOperate4, tvMoreCancel, tvOperate, tvOperate1, tvOperate2,
                    tvOperate3, tvOperate4);
        }
        // getResourceName gives the full resource name for the message, so the error identifies
        // the view by its layout id instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
