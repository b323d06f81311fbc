/*
 * Gives typed access to four child views under a SuperLinearLayout root. Only bind is offered, so
 * callers inflate the view themselves and pass its root in. bind looks up the avatar, image,
 * content text and number text by id in that order, and either returns an instance holding them or
 * throws for the first one absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.R;
import com.brisavex.base.view.text.number.NumberRateTextView;
import com.brisavex.view.ss.SuperLinearLayout;

public final class FloatGiftBinding implements ViewBinding {
    @NonNull
    private final SuperLinearLayout rootView;

    @NonNull
    public final RCImageView ivFloatGiftAvatar;

    @NonNull
    public final ImageView ivFloatGiftImg;

    @NonNull
    public final TextView tvFloatGiftContent;

    @NonNull
    public final NumberRateTextView tvFloatGiftNum;

    private FloatGiftBinding(@NonNull SuperLinearLayout rootView,
                             @NonNull RCImageView ivFloatGiftAvatar, @NonNull ImageView ivFloatGiftImg,
                             @NonNull TextView tvFloatGiftContent,
                             @NonNull NumberRateTextView tvFloatGiftNum) {
        this.rootView = rootView;
        this.ivFloatGiftAvatar = ivFloatGiftAvatar;
        this.ivFloatGiftImg = ivFloatGiftImg;
        this.tvFloatGiftContent = tvFloatGiftContent;
        this.tvFloatGiftNum = tvFloatGiftNum;
    }

    @Override
    @NonNull
    public SuperLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatGiftBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ivFloatGiftAvatar;
            RCImageView ivFloatGiftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivFloatGiftAvatar == null) {
                break missingId;
            }

            id = R.id.ivFloatGiftImg;
            ImageView ivFloatGiftImg = ViewBindings.findChildViewById(rootView, id);
            if (ivFloatGiftImg == null) {
                break missingId;
            }

            id = R.id.tvFloatGiftContent;
            TextView tvFloatGiftContent = ViewBindings.findChildViewById(rootView, id);
            if (tvFloatGiftContent == null) {
                break missingId;
            }

            id = R.id.tvFloatGiftNum;
            NumberRateTextView tvFloatGiftNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFloatGiftNum == null) {
                break missingId;
            }

            // The cast runs only after all four lookups succeed, so a root of another type
            // surfaces as ClassCastException rather than the missing-view error.
            return new FloatGiftBinding((SuperLinearLayout) rootView, ivFloatGiftAvatar, ivFloatGiftImg,
                    tvFloatGiftContent, tvFloatGiftNum);
        }
        // getResourceName turns the integer id into a readable name for the message. id here is
        // the one whose lookup just returned null, since every break follows its own assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
