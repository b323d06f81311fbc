/*
 * Binds an existing row, whose root is a LinearLayout, to its two text views: a title and a "more"
 * label. There is no inflate method, so callers pass a view they already built to bind. bind
 * throws NullPointerException naming tvMore or tvTitleName, checked in that order, when either is
 * absent.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

/**
 * View binding for a row with a title and a "more" label; only binds an existing view.
 */
public final class TitleBarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView titleNameText;

    private TitleBarBinding(
            @NonNull LinearLayout root,
            @NonNull TextView moreText,
            @NonNull TextView titleNameText
    ) {
        this.root = root;
        this.moreText = moreText;
        this.titleNameText = titleNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View view) {
        int id;

        id = R.id.tvMore;
        TextView moreText = ViewBindings.findChildViewById(view, id);
        if (moreText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvTitleName;
        TextView titleNameText = ViewBindings.findChildViewById(view, id);
        if (titleNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root cast runs last, so a row of another layout class fails with ClassCastException
        // even when both IDs are present.
        return new TitleBarBinding((LinearLayout) view, moreText, titleNameText);
    }
}
