/*
 * Binds three child views of the dress_dialog_suit_list_preview layout, a close ImageButton, a
 * name TextView and a CycleViewPager, under a LinearLayout root. The inflate overloads inflate
 * without attaching, add the root to the parent only when asked, and call bind. bind throws a
 * NullPointerException naming the first missing id, or else builds an instance with all three
 * fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.pager.CycleViewPager;
import com.brisavex.fund.R;

/**
 * ViewBinding for dress_dialog_suit_list_preview.xml
 */
public final class SuitListPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final TextView tvSuitName;

    @NonNull
    public final CycleViewPager viewPager;

    private SuitListPreviewBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton btnClose,
            @NonNull TextView tvSuitName,
            @NonNull CycleViewPager viewPager
    ) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvSuitName = tvSuitName;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuitListPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuitListPreviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so that the inflated root, not the parent, reaches bind; the
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.dress_dialog_suit_list_preview, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuitListPreviewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btnClose;
        ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            // Lookups stop at the first absent view, so if both tvSuitName and viewPager are
            // missing, only tvSuitName is reported.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvSuitName;
        TextView tvSuitName = ViewBindings.findChildViewById(rootView, id);
        if (tvSuitName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.viewPager;
        CycleViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast requires the layout's root to be a LinearLayout; it runs after the three
        // lookups succeed.
        return new SuitListPreviewBinding((LinearLayout) rootView, btnClose, tvSuitName, viewPager);
    }
}
