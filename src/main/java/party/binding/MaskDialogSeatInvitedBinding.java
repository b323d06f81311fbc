/*
 * Binds the seat-invitation dialog layout: a FrameLayout root holding an avatar image, a nickname
 * text, and cancel and confirm texts. inflate creates the tree from the layout resource and hands
 * its root to bind. bind looks up the four children in order and throws with the resource name of
 * the first one absent, so a returned binding always has all four.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.party.R;

/**
 * 收到麦位邀请弹窗
 */
public final class MaskDialogSeatInvitedBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * RCImageView comes from an external widget library. A view of a different class under this id
     * fails with ClassCastException when the lookup result is assigned in bind.
     */
    @NonNull
    public final RCImageView ivAvatar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvSure;

    private MaskDialogSeatInvitedBinding(@NonNull FrameLayout root, @NonNull RCImageView ivAvatar, @NonNull TextView tvCancel, @NonNull TextView tvNickName, @NonNull TextView tvSure) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.tvCancel = tvCancel;
        this.tvNickName = tvNickName;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MaskDialogSeatInvitedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaskDialogSeatInvitedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root; the optional
        // addView afterwards attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.mask_dialog_seat_invited, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaskDialogSeatInvitedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The four lookups run in field order, and the first null breaks out with id still
            // naming that view; a missing tvSure is reported only after the other three were
            // found.
            id = R.id.ivAvatar;
            RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root handed to bind is not a FrameLayout.
            return new MaskDialogSeatInvitedBinding((FrameLayout) rootView, ivAvatar, tvCancel,
                    tvNickName, tvSure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
