/*
 * Binds an item rooted at a SuperFrameLayout that holds an operate image, a star image and a
 * content label. bind casts the root up front, then looks up the three children by id and throws a
 * NullPointerException naming the first one missing. The root is exposed both through getRoot and
 * as rootLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperFrameLayout;
import com.brisavex.view.ss.SuperImageView;

public final class OperateItemBinding implements ViewBinding {
    @NonNull
    private final SuperFrameLayout root;

    @NonNull
    public final SuperFrameLayout rootLayout;

    @NonNull
    public final TextView content;

    @NonNull
    public final SuperImageView operate;

    @NonNull
    public final ImageView star;

    private OperateItemBinding(@NonNull SuperFrameLayout root, @NonNull SuperFrameLayout rootLayout,
            @NonNull SuperImageView operate, @NonNull ImageView star, @NonNull TextView content) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.content = content;
        this.operate = operate;
        this.star = star;
    }

    @Override
    @NonNull
    public SuperFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static OperateItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Casting before the lookups means a root of another type fails with
            // ClassCastException even when all three children exist.
            SuperFrameLayout rootLayout = (SuperFrameLayout) rootView;

            id = R.id.ivOperate;
            SuperImageView operate = ViewBindings.findChildViewById(rootView, id);
            if (operate == null) {
                break missingId;
            }

            id = R.id.ivStar;
            ImageView star = ViewBindings.findChildViewById(rootView, id);
            if (star == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Both the root argument and rootLayout come from casting the same rootView, so they
            // are one view.
            return new OperateItemBinding((SuperFrameLayout) rootView, rootLayout, operate, star,
                    content);
        }
        // Reachable only via a break, when id holds the missing child's id; for example, tvContent
        // if only the label is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
