/*
 * Gives typed access to the four child views of the view_anim_award_coin_dropping layout under a
 * FrameLayout root. Both inflate overloads load the layout and pass its root to bind. bind looks
 * up each child by id in a fixed order and either builds an instance or throws for the first child
 * that is absent. All fields are final and set only by the private constructor, so a binding does
 * not change once returned.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;
import com.brisavex.base.view.text.number.NumberRateTextView;

public final class CoinDroppingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivShine;

    @NonNull
    public final LinearLayout llCoinNumArea;

    @NonNull
    public final NumberRateTextView tvCoinNum;

    @NonNull
    public final TextView tvPriceName;

    private CoinDroppingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivShine,
            @NonNull LinearLayout llCoinNumArea, @NonNull NumberRateTextView tvCoinNum,
            @NonNull TextView tvPriceName) {
        this.rootView = rootView;
        this.ivShine = ivShine;
        this.llCoinNumArea = llCoinNumArea;
        this.tvCoinNum = tvCoinNum;
        this.tvPriceName = tvPriceName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinDroppingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoinDroppingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent shape the layout params,
        // while the call still returns the layout's own root, which bind needs. Attaching is done
        // by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_anim_award_coin_dropping, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinDroppingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ivShine;
            ImageView ivShine = ViewBindings.findChildViewById(rootView, id);
            if (ivShine == null) {
                break missingId;
            }

            id = R.id.llCoinNumArea;
            LinearLayout llCoinNumArea = ViewBindings.findChildViewById(rootView, id);
            if (llCoinNumArea == null) {
                break missingId;
            }

            id = R.id.tvCoinNum;
            NumberRateTextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinNum == null) {
                break missingId;
            }

            id = R.id.tvPriceName;
            TextView tvPriceName = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceName == null) {
                break missingId;
            }

            return new CoinDroppingBinding((FrameLayout) rootView, ivShine, llCoinNumArea, tvCoinNum,
                    tvPriceName);
        }
        // Reached only through a break, with id naming the first missing view: if ivShine is found
        // but llCoinNumArea is not, the message names the llCoinNumArea resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
