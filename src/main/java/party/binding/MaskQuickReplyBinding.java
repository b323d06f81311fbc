/*
 * Binds the quick-reply layout: a FrameLayout root holding a RecyclerView list and a TitleView
 * header. The inflate overloads create the tree from the layout resource and pass its root to
 * bind. bind requires both children and throws with the missing id's resource name if either
 * cannot be found.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.party.R;

/**
 * 快捷回复
 */
public final class MaskQuickReplyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * No adapter or layout manager is set on the list here, so callers attach them after binding.
     */
    @NonNull
    public final RecyclerView rcQuick;

    @NonNull
    public final TitleView titleView;

    private MaskQuickReplyBinding(@NonNull FrameLayout root, @NonNull RecyclerView rcQuick, @NonNull TitleView titleView) {
        this.root = root;
        this.rcQuick = rcQuick;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MaskQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaskQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives this layout's root rather than parent; attaching
        // afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.mask_activity_quick_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaskQuickReplyBinding bind(@NonNull View rootView) {
        int id;
        // rcQuick is looked up first, so if both views are absent the message names rcQuick, not
        // titleView.
        missingId: {
            id = R.id.rcQuick;
            RecyclerView rcQuick = ViewBindings.findChildViewById(rootView, id);
            if (rcQuick == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // A ClassCastException results if the root passed to bind is not a FrameLayout.
            return new MaskQuickReplyBinding((FrameLayout) rootView, rcQuick, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
