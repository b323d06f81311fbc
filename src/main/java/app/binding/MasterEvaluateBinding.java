/*
 * Binds the masque_activity_master_evaluate layout, rooted at a LinearLayout, to typed references
 * for an EmptyView, a RecyclerView and a TitleView. inflate creates the layout and passes its root
 * to bind. bind requires all three children and throws on the first absent one. The instance
 * exposes them as final fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.EmptyView;
import com.brisavex.base.view.TitleView;
import com.brisavex.masque.R;

public final class MasterEvaluateBinding implements ViewBinding {
    @NonNull
    public final EmptyView emptyView;

    /**
     * Named contentList but looked up under the layout id rvContent, which is the name an error
     * message would show.
     */
    @NonNull
    public final RecyclerView contentList;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TitleView titleView;

    private MasterEvaluateBinding(@NonNull LinearLayout rootLayout, @NonNull EmptyView emptyView, @NonNull RecyclerView contentList, @NonNull TitleView titleView) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.contentList = contentList;
        this.titleView = titleView;
    }

    @NonNull
    public static MasterEvaluateBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block at the first missing child; id then names it in the error
        missingId: {

        id = R.id.emptyView;
        // Checked first, so when several children are missing the message names emptyView.
        EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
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

        // Built only after all three lookups succeed; the root must actually be a LinearLayout or
        // the cast throws.
        return new MasterEvaluateBinding((LinearLayout) rootView, emptyView, contentList, titleView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static MasterEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MasterEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind always receives the layout's own root; attaching
        // happens next, only on request, and needs a non-null parent.
        View root = inflater.inflate(R.layout.masque_activity_master_evaluate, parent, false);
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
