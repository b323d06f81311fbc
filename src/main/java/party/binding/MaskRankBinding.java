package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.view.TitleView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperFrameLayout;
import com.brisavex.view.ss.SuperLinearLayout;
import com.brisavex.view.ss.SuperRelativeLayout;
import com.brisavex.view.ss.SuperTextView;

/**
 * 排行榜页面
 */
public final class MaskRankBinding implements ViewBinding {
    /**
     * Root of the ranking page. bind casts it to SuperRelativeLayout, so the layout root must be
     * that type or a subclass.
     */
    @NonNull
    private final SuperRelativeLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final SuperFrameLayout flRankArea;

    /**
     * Holds a nested binding for an included layout, not a View. Its children are reached through
     * headerArea's own fields.
     */
    @NonNull
    public final TopThreeUsersBinding headerArea;

    @NonNull
    public final RCImageView ivMyAvatar;

    @NonNull
    public final ImageView ivRankingRotate;

    @NonNull
    public final SuperLinearLayout llSubTab;

    @NonNull
    public final RelativeLayout rlMyRank;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TabLayout tabMain;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView tvMyName;

    @NonNull
    public final TextView tvMyNo;

    @NonNull
    public final TextView tvMyValue;

    @NonNull
    public final SuperTextView tvTabDay;

    @NonNull
    public final SuperTextView tvTabTotal;

    @NonNull
    public final SuperTextView tvTabWeek;

    @NonNull
    public final View vEmpty;

    /**
     * Argument order must match the call in bind exactly, because several parameters share types,
     * such as the three SuperTextView tabs, and a swap would still compile.
     */
    private MaskRankBinding(@NonNull SuperRelativeLayout root, @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull SuperFrameLayout flRankArea, @NonNull TopThreeUsersBinding headerArea, @NonNull RCImageView ivMyAvatar, @NonNull ImageView ivRankingRotate, @NonNull SuperLinearLayout llSubTab, @NonNull RelativeLayout rlMyRank, @NonNull RecyclerView rvContent, @NonNull TabLayout tabMain, @NonNull TitleView titleView, @NonNull TextView tvMyName, @NonNull TextView tvMyNo, @NonNull TextView tvMyValue, @NonNull SuperTextView tvTabDay, @NonNull SuperTextView tvTabTotal, @NonNull SuperTextView tvTabWeek, @NonNull View vEmpty) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.flRankArea = flRankArea;
        this.headerArea = headerArea;
        this.ivMyAvatar = ivMyAvatar;
        this.ivRankingRotate = ivRankingRotate;
        this.llSubTab = llSubTab;
        this.rlMyRank = rlMyRank;
        this.rvContent = rvContent;
        this.tabMain = tabMain;
        this.titleView = titleView;
        this.tvMyName = tvMyName;
        this.tvMyNo = tvMyNo;
        this.tvMyValue = tvMyValue;
        this.tvTabDay = tvTabDay;
        this.tvTabTotal = tvTabTotal;
        this.tvTabWeek = tvTabWeek;
        this.vEmpty = vEmpty;
    }

    @Override
    @NonNull
    public SuperRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MaskRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaskRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached manually after inflation, so bind always receives the layout root.
        View root = inflater.inflate(R.layout.mask_activity_mask_rank, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and the parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaskRankBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.flRankArea;
            SuperFrameLayout flRankArea = ViewBindings.findChildViewById(rootView, id);
            if (flRankArea == null) {
                break missingId;
            }

            id = R.id.headerArea;
            // Found as a plain View because it is the root of an included layout and has no widget
            // type of its own here.
            View headerArea = ViewBindings.findChildViewById(rootView, id);
            if (headerArea == null) {
                break missingId;
            }
            // Binding the nested layout can throw by itself for a view that is missing inside the
            // include. That exception comes from TopThreeUsersBinding, not from the handler at the
            // end of this method.
            TopThreeUsersBinding binding_headerArea = TopThreeUsersBinding.bind(headerArea);

            // Checks resume in field order after the include, so a missing id here is still
            // reported by this method.
            id = R.id.ivMyAvatar;
            RCImageView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivMyAvatar == null) {
                break missingId;
            }

            id = R.id.ivRankingRotate;
            ImageView ivRankingRotate = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingRotate == null) {
                break missingId;
            }

            id = R.id.llSubTab;
            SuperLinearLayout llSubTab = ViewBindings.findChildViewById(rootView, id);
            if (llSubTab == null) {
                break missingId;
            }

            id = R.id.rlMyRank;
            RelativeLayout rlMyRank = ViewBindings.findChildViewById(rootView, id);
            if (rlMyRank == null) {
                break missingId;
            }

            id = R.id.rvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tabMain;
            TabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
            if (tabMain == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tvMyName;
            TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
            if (tvMyName == null) {
                break missingId;
            }

            id = R.id.tvMyNo;
            TextView tvMyNo = ViewBindings.findChildViewById(rootView, id);
            if (tvMyNo == null) {
                break missingId;
            }

            id = R.id.tvMyValue;
            TextView tvMyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMyValue == null) {
                break missingId;
            }

            id = R.id.tvTabDay;
            SuperTextView tvTabDay = ViewBindings.findChildViewById(rootView, id);
            if (tvTabDay == null) {
                break missingId;
            }

            id = R.id.tvTabTotal;
            SuperTextView tvTabTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTotal == null) {
                break missingId;
            }

            id = R.id.tvTabWeek;
            SuperTextView tvTabWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvTabWeek == null) {
                break missingId;
            }

            id = R.id.vEmpty;
            // Looked up as a plain View; any view type with this id satisfies the check.
            View vEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vEmpty == null) {
                break missingId;
            }

            // The nested binding is passed in, not the headerArea view, which matches the field
            // type.
            return new MaskRankBinding((SuperRelativeLayout) rootView, appBarLayout, coordinatorLayout, flRankArea, binding_headerArea, ivMyAvatar, ivRankingRotate, llSubTab, rlMyRank, rvContent, tabMain, titleView, tvMyName, tvMyNo, tvMyValue, tvTabDay, tvTabTotal, tvTabWeek, vEmpty);
        }
        // Only ids checked directly in this method reach this point; failures inside the included
        // layout throw earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
