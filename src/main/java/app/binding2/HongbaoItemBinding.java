/*
 * Binds a two-part row rooted at a LinearLayout: an icon image and a content label. bind finds
 * both by id, icon first, and only then casts the root and builds the binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

public final class HongbaoItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView icon;

    /**
     * Takes icon before content, the same order in which bind resolves them.
     */
    private HongbaoItemBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull TextView content) {
        this.root = root;
        this.content = content;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HongbaoItemBinding bind(@NonNull View rootView) {
        int id;
        // If ivHongbaoIcon is missing, id keeps that value and tvHongbaoContent is never searched.
        // If only the content is missing, the message names tvHongbaoContent.
        missingId: {
            id = R.id.ivHongbaoIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tvHongbaoContent;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            return new HongbaoItemBinding((LinearLayout) rootView, icon, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
