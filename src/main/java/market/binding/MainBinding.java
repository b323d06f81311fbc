/*
 * Gives typed references to the nine child views of the market_activity_main layout plus its
 * RelativeLayout root. inflate inflates the layout and passes it to bind. bind looks up each id in
 * order and builds an instance only when every view is found; otherwise it throws with the missing
 * id's name. Instances keep only these references and have no other state.
 */
package market.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.recyclerview.GujiRefreshLayout;
import com.brisavex.market.R;

public final class MainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView btnPublish;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMine;

    @NonNull
    public final ImageView ivMineUnread;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * The binding sets no adapter or layout manager on this RecyclerView; it only keeps the
     * reference.
     */
    @NonNull
    public final RecyclerView rvContent;

    /**
     * Typed as GujiRefreshLayout, so the view under R.id.swipeRefresh must be that class or a
     * subclass, or bind fails with ClassCastException at the lookup.
     */
    @NonNull
    public final GujiRefreshLayout swipeRefresh;

    @NonNull
    public final FrameLayout typeArea;

    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * Only bind calls this, after checking all nine lookups, so no field can hold null.
     */
    private MainBinding(@NonNull RelativeLayout root, @NonNull TextView btnPublish,
            @NonNull ImageView ivBack, @NonNull ImageView ivMine, @NonNull ImageView ivMineUnread,
            @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvContent,
            @NonNull GujiRefreshLayout swipeRefresh, @NonNull FrameLayout typeArea,
            @NonNull ViewFlipper viewFlipper) {
        this.root = root;
        this.btnPublish = btnPublish;
        this.ivBack = ivBack;
        this.ivMine = ivMine;
        this.ivMineUnread = ivMineUnread;
        this.rlTitle = rlTitle;
        this.rvContent = rvContent;
        this.swipeRefresh = swipeRefresh;
        this.typeArea = typeArea;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, because inflate with attach true would return parent instead
        // of the layout root, and bind would search the wrong tree. parent still supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.market_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids from btnPublish to viewFlipper. For example, if ivMine is missing, btnPublish and
     * ivBack are found, the block is left with id set to R.id.ivMine, and ivMineUnread onward are
     * not searched.
     */
    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is set before each lookup, so at the break it holds exactly the id that failed.
        missingId: {
            id = R.id.btnPublish;
            TextView btnPublish = ViewBindings.findChildViewById(rootView, id);
            if (btnPublish == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivMine;
            ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
            if (ivMine == null) {
                break missingId;
            }

            id = R.id.ivMineUnread;
            ImageView ivMineUnread = ViewBindings.findChildViewById(rootView, id);
            if (ivMineUnread == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            GujiRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.typeArea;
            FrameLayout typeArea = ViewBindings.findChildViewById(rootView, id);
            if (typeArea == null) {
                break missingId;
            }

            id = R.id.viewFlipper;
            ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other type fails this cast even though all
            // children were found.
            return new MainBinding((RelativeLayout) rootView, btnPublish, ivBack, ivMine,
                    ivMineUnread, rlTitle, rvContent, swipeRefresh, typeArea, viewFlipper);
        }
        // getResourceName throws Resources.NotFoundException instead if the id has no resource
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
