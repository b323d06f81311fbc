/*
 * Gives typed, non-null references to the twenty views of R.layout.user_activity_home_rank,
 * including custom types such as RankingHeaderView, TitleView and MeteorSkyLayout. The inflate
 * overloads build the tree and pass its root to bind, the single place where the views are found.
 * bind looks them up by id in a fixed order, stops at the first miss with a NullPointerException
 * naming that id, and otherwise passes them all, with the root cast to RelativeLayout, to the
 * private constructor. A returned instance therefore has every field set.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brisavex.base.view.RankingHeaderView;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.sky.MeteorSkyLayout;
import com.brisavex.user.R;

/**
 *
 * ViewBinding
 */
public final class HomeRankBinding implements ViewBinding {
    /**
     * Private root of the bound tree, returned by getRoot as a RelativeLayout rather than the
     * plain View the ViewBinding interface declares.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout flRankArea;

    @NonNull
    public final FrameLayout flRankLove;

    @NonNull
    public final RankingHeaderView headerView;

    @NonNull
    public final RCImageView ivAward;

    @NonNull
    public final ImageView ivRankingRotate;

    @NonNull
    public final LinearLayout llAward;

    @NonNull
    public final LinearLayout llSubTab;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final RecyclerView rvContentLove;

    @NonNull
    public final MeteorSkyLayout skyLayout;

    @NonNull
    public final TabLayout tabMain;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView tvPreview;

    @NonNull
    public final TextView tvReceive;

    @NonNull
    public final TextView tvSubTab1;

    @NonNull
    public final TextView tvSubTab2;

    /**
     * Filled from R.id.vEmpty; the field name does not match the XML id.
     */
    @NonNull
    public final View emptyView;

    /**
     * Filled from R.id.vShadow. It shares the plain View type with emptyView, so the compiler
     * cannot catch these two being swapped.
     */
    @NonNull
    public final View shadowView;

    private HomeRankBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout flRankArea,
            @NonNull FrameLayout flRankLove, @NonNull RankingHeaderView headerView,
            @NonNull RCImageView ivAward, @NonNull ImageView ivRankingRotate,
            @NonNull LinearLayout llAward, @NonNull LinearLayout llSubTab,
            @NonNull RecyclerView rvContent, @NonNull RecyclerView rvContentLove,
            @NonNull MeteorSkyLayout skyLayout, @NonNull TabLayout tabMain,
            @NonNull TitleView titleView, @NonNull TextView tvPreview, @NonNull TextView tvReceive,
            @NonNull TextView tvSubTab1, @NonNull TextView tvSubTab2, @NonNull View emptyView,
            @NonNull View shadowView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.flRankArea = flRankArea;
        this.flRankLove = flRankLove;
        this.headerView = headerView;
        this.ivAward = ivAward;
        this.ivRankingRotate = ivRankingRotate;
        this.llAward = llAward;
        this.llSubTab = llSubTab;
        this.rvContent = rvContent;
        this.rvContentLove = rvContentLove;
        this.skyLayout = skyLayout;
        this.tabMain = tabMain;
        this.titleView = titleView;
        this.tvPreview = tvPreview;
        this.tvReceive = tvReceive;
        this.tvSubTab1 = tvSubTab1;
        this.tvSubTab2 = tvSubTab2;
        this.emptyView = emptyView;
        this.shadowView = shadowView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeRankBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes produce no LayoutParams, and the root
        // is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only shapes the root's LayoutParams; attaching
        // here would make inflate return the parent instead of the layout root.
        View root = inflater.inflate(R.layout.user_activity_home_rank, parent, false);
        // When this flag is true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root joins the parent, so a failed lookup throws with the root
        // already attached.
        return bind(root);
    }

    /**
     * Usable on any view holding these ids, for example a root inflated elsewhere from the same
     * layout. The root must be a RelativeLayout; that cast is applied last, so a wrong type throws
     * ClassCastException only after every lookup succeeds.
     */
    @NonNull
    public static HomeRankBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block leaves id set to the lookup that failed; success
        // returns from inside it, so the code after the block is the failure path only.
        missingId: {
            id = R.id.appBarLayout;
            // findChildViewById gives null when no view carries the id; the typed local casts the
            // generic result, so a custom-typed slot such as headerView or skyLayout throws
            // ClassCastException if another class holds the id.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                // The first failure wins: if llAward and tvReceive are both absent, only llAward
                // is reported.
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.flRankArea;
            FrameLayout flRankArea = ViewBindings.findChildViewById(rootView, id);
            if (flRankArea == null) {
                break missingId;
            }

            id = R.id.flRankLove;
            FrameLayout flRankLove = ViewBindings.findChildViewById(rootView, id);
            if (flRankLove == null) {
                break missingId;
            }

            id = R.id.headerView;
            RankingHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.ivAward;
            RCImageView ivAward = ViewBindings.findChildViewById(rootView, id);
            if (ivAward == null) {
                break missingId;
            }

            id = R.id.ivRankingRotate;
            ImageView ivRankingRotate = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingRotate == null) {
                break missingId;
            }

            id = R.id.llAward;
            LinearLayout llAward = ViewBindings.findChildViewById(rootView, id);
            if (llAward == null) {
                break missingId;
            }

            id = R.id.llSubTab;
            LinearLayout llSubTab = ViewBindings.findChildViewById(rootView, id);
            if (llSubTab == null) {
                break missingId;
            }

            id = R.id.rvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.rvContentLove;
            RecyclerView rvContentLove = ViewBindings.findChildViewById(rootView, id);
            if (rvContentLove == null) {
                break missingId;
            }

            id = R.id.skyLayout;
            MeteorSkyLayout skyLayout = ViewBindings.findChildViewById(rootView, id);
            if (skyLayout == null) {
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

            id = R.id.tvPreview;
            TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvPreview == null) {
                break missingId;
            }

            id = R.id.tvReceive;
            TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvReceive == null) {
                break missingId;
            }

            id = R.id.tvSubTab1;
            TextView tvSubTab1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTab1 == null) {
                break missingId;
            }

            id = R.id.tvSubTab2;
            TextView tvSubTab2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTab2 == null) {
                break missingId;
            }

            id = R.id.vEmpty;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.vShadow;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            // Reached only when all twenty lookups found a view.
            return new HomeRankBinding((RelativeLayout) rootView, appBarLayout, coordinatorLayout,
                    flRankArea, flRankLove, headerView, ivAward, ivRankingRotate, llAward, llSubTab,
                    rvContent, rvContentLove, skyLayout, tabMain, titleView, tvPreview, tvReceive,
                    tvSubTab1, tvSubTab2, emptyView, shadowView);
        }
        // getResourceName gives package:type/entry, so a missing vShadow yields a name ending in
        // id/vShadow.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers see no compile-time prompt to handle a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
