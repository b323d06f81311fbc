/*
 * Wraps an inflated chat row whose root is a SuperLinearLayout and exposes its time label and two
 * circular avatars. The only way to build an instance is bind, which looks up the three children
 * by resource id, casts the root and passes everything to the private constructor, so every public
 * field is set once and is non-null after a successful bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperLinearLayout;

public final class ChatAvatarTimeBinding implements ViewBinding {
    @NonNull
    private final SuperLinearLayout root;

    @NonNull
    public final TextView time;

    @NonNull
    public final CircleImageView avatarSend;

    @NonNull
    public final CircleImageView avatarObject;

    /**
     * Parameters follow the lookup order in bind; avatarObject and avatarSend share a type, so a
     * swapped argument still compiles but binds the wrong view.
     */
    private ChatAvatarTimeBinding(@NonNull SuperLinearLayout root, @NonNull CircleImageView avatarObject,
            @NonNull CircleImageView avatarSend, @NonNull TextView time) {
        this.root = root;
        this.time = time;
        this.avatarSend = avatarSend;
        this.avatarObject = avatarObject;
    }

    @Override
    @NonNull
    public SuperLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChatAvatarTimeBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup leaves the block with id still set; e.g. if ivAvatarSend is absent,
        // tvTime is never searched and the message names ivAvatarSend.
        missingId: {
            id = R.id.ivAvatarObject;
            CircleImageView avatarObject = ViewBindings.findChildViewById(rootView, id);
            if (avatarObject == null) {
                break missingId;
            }

            id = R.id.ivAvatarSend;
            CircleImageView avatarSend = ViewBindings.findChildViewById(rootView, id);
            if (avatarSend == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a root of another type
            // surfaces as ClassCastException only when no id is missing.
            return new ChatAvatarTimeBinding((SuperLinearLayout) rootView, avatarObject, avatarSend,
                    time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
