/*
 * Binds the playing-room root layout: a FrameLayout holding a plain View and a FixedViewPager,
 * both required. inflate builds the tree and calls bind. bind throws with the resource name of the
 * first id it cannot find, so both fields are always set in a returned binding.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.pager.FixedViewPager;
import com.brisavex.party.R;

public final class MaskPlayingRootBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Typed as a plain View, so any view class under this id passes the lookup.
     */
    @NonNull
    public final View vEmpty;

    @NonNull
    public final FixedViewPager viewPager;

    private MaskPlayingRootBinding(@NonNull FrameLayout root, @NonNull View vEmpty, @NonNull FixedViewPager viewPager) {
        this.root = root;
        this.vEmpty = vEmpty;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MaskPlayingRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaskPlayingRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root, which bind then
        // casts to FrameLayout. Attaching happens separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.mask_activity_playing_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaskPlayingRootBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // vEmpty is checked first, so if both children are absent the message names vEmpty.
            id = R.id.vEmpty;
            View vEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vEmpty == null) {
                break missingId;
            }

            id = R.id.viewPager;
            FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new MaskPlayingRootBinding((FrameLayout) rootView, vEmpty, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
