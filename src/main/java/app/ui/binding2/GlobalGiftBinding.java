/*
 * Gives typed access to two avatar images, an operate image and a text view in
 * view_anim_global_gift under a SuperLinearLayout root. inflate loads the layout and passes its
 * root to bind, which looks up each child by id in declared order. If all are present bind builds
 * an instance; otherwise it throws naming the first absent one. There is no single-argument
 * inflate, so callers must pass a parent or null and an attach flag.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.R;
import com.brisavex.view.ss.SuperImageView;
import com.brisavex.view.ss.SuperLinearLayout;

public final class GlobalGiftBinding implements ViewBinding {
    @NonNull
    private final SuperLinearLayout rootView;

    @NonNull
    public final RCImageView ivGlobalAvatar;

    @NonNull
    public final RCImageView ivGlobalAvatar2;

    @NonNull
    public final SuperImageView ivOperate;

    @NonNull
    public final TextView tvGlobalText;

    private GlobalGiftBinding(@NonNull SuperLinearLayout rootView,
                              @NonNull RCImageView ivGlobalAvatar,
                              @NonNull RCImageView ivGlobalAvatar2, @NonNull SuperImageView ivOperate,
                              @NonNull TextView tvGlobalText) {
        this.rootView = rootView;
        this.ivGlobalAvatar = ivGlobalAvatar;
        this.ivGlobalAvatar2 = ivGlobalAvatar2;
        this.ivOperate = ivOperate;
        this.tvGlobalText = tvGlobalText;
    }

    @Override
    @NonNull
    public SuperLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here even when attachToParent is true, so inflate returns the layout
        // root rather than the parent. The root is then added by hand, which requires a non-null
        // parent in that case.
        View root = inflater.inflate(R.layout.view_anim_global_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalGiftBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups use ViewBindings.findChildViewById, which searches the root's descendants,
            // not the root itself.
            id = R.id.ivGlobalAvatar;
            RCImageView ivGlobalAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivGlobalAvatar == null) {
                break missingId;
            }

            id = R.id.ivGlobalAvatar2;
            RCImageView ivGlobalAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivGlobalAvatar2 == null) {
                break missingId;
            }

            id = R.id.ivOperate;
            SuperImageView ivOperate = ViewBindings.findChildViewById(rootView, id);
            if (ivOperate == null) {
                break missingId;
            }

            id = R.id.tvGlobalText;
            TextView tvGlobalText = ViewBindings.findChildViewById(rootView, id);
            if (tvGlobalText == null) {
                break missingId;
            }

            return new GlobalGiftBinding((SuperLinearLayout) rootView, ivGlobalAvatar,
                    ivGlobalAvatar2, ivOperate, tvGlobalText);
        }
        // If only tvGlobalText is absent, the three earlier lookups succeed and id ends as
        // R.id.tvGlobalText, so that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
