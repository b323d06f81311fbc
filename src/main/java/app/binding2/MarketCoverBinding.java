/*
 * Wraps an already inflated market item row, whose root is a LinearLayout, giving typed access to
 * its cover image and five text views. With no inflate method, callers create the row themselves
 * and pass it to bind. bind checks the six child IDs in turn and throws NullPointerException
 * naming the first one absent. Only then does it cast the root and build the binding.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperTextView;

/**
 * View binding for a market item row; only binds an existing view.
 * The container field is the root layout itself.
 */
public final class MarketCoverBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RCImageView coverImage;

    /**
     * Holds the same object as root, so container and getRoot() return one instance, and a change
     * made through either affects the same layout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final SuperTextView marketOperateText;

    @NonNull
    public final TextView orderCountText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView typeNameText;

    private MarketCoverBinding(
            @NonNull LinearLayout root,
            @NonNull RCImageView coverImage,
            @NonNull LinearLayout container,
            @NonNull TextView amountText,
            @NonNull SuperTextView marketOperateText,
            @NonNull TextView orderCountText,
            @NonNull TextView priceText,
            @NonNull TextView typeNameText
    ) {
        this.root = root;
        this.coverImage = coverImage;
        this.container = container;
        this.amountText = amountText;
        this.marketOperateText = marketOperateText;
        this.orderCountText = orderCountText;
        this.priceText = priceText;
        this.typeNameText = typeNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MarketCoverBinding bind(@NonNull View view) {
        int id;

        // The cover is searched for only among the descendants of view; an ivMarketCover ID on the
        // root itself would not match, because findChildViewById skips the view it is given.
        id = R.id.ivMarketCover;
        RCImageView coverImage = ViewBindings.findChildViewById(view, id);
        if (coverImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvAmount;
        TextView amountText = ViewBindings.findChildViewById(view, id);
        if (amountText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvMarketOperate;
        SuperTextView marketOperateText = ViewBindings.findChildViewById(view, id);
        if (marketOperateText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvOrderCount;
        TextView orderCountText = ViewBindings.findChildViewById(view, id);
        if (orderCountText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvPrice;
        TextView priceText = ViewBindings.findChildViewById(view, id);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvTypeName;
        TextView typeNameText = ViewBindings.findChildViewById(view, id);
        if (typeNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Both LinearLayout casts act on the same view, so a root of another class throws
        // ClassCastException at the first cast; the second cast only fills container with the
        // root.
        return new MarketCoverBinding(
                (LinearLayout) view,
                coverImage,
                (LinearLayout) view,
                amountText,
                marketOperateText,
                orderCountText,
                priceText,
                typeNameText
        );
    }
}
