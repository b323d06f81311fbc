/*
 * Gives typed, non-null references to the views of R.layout.user_activity_gift_wall so callers
 * skip their own id lookups. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up twenty-one views by id in a fixed order and hands them, with the root cast to
 * RelativeLayout, to the private constructor. The first id that is not found ends binding with a
 * NullPointerException naming that id, so an instance exists only when every field holds a view.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.brisavex.user.R;

/**
 *
 * ViewBinding
 */
public final class GiftWallBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot, whose RelativeLayout
     * return type narrows the View that the ViewBinding interface declares.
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
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivFirst;

    @NonNull
    public final RCImageView ivHolder;

    @NonNull
    public final RCImageView ivMyAvatar;

    @NonNull
    public final ImageView ivQuestion;

    @NonNull
    public final RelativeLayout rlMyRank;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final RecyclerView rvContentPeople;

    @NonNull
    public final TabLayout tabMain;

    @NonNull
    public final TextView tvGap;

    @NonNull
    public final TextView tvHolderName;

    @NonNull
    public final TextView tvMyName;

    @NonNull
    public final TextView tvMyNo;

    @NonNull
    public final TextView tvMyValue;

    @NonNull
    public final TextView tvNoPeople;

    @NonNull
    public final TextView tvNumberTip;

    /**
     * Filled from R.id.vEmpty, not from an id matching the field name, so renaming the field or
     * the XML id must keep that pairing in bind.
     */
    @NonNull
    public final View emptyView;

    private GiftWallBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout flRankArea,
            @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivFirst,
            @NonNull RCImageView ivHolder, @NonNull RCImageView ivMyAvatar,
            @NonNull ImageView ivQuestion, @NonNull RelativeLayout rlMyRank,
            @NonNull RecyclerView rvContent, @NonNull RecyclerView rvContentPeople,
            @NonNull TabLayout tabMain, @NonNull TextView tvGap, @NonNull TextView tvHolderName,
            @NonNull TextView tvMyName, @NonNull TextView tvMyNo, @NonNull TextView tvMyValue,
            @NonNull TextView tvNoPeople, @NonNull TextView tvNumberTip,
            @NonNull View emptyView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.flRankArea = flRankArea;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivFirst = ivFirst;
        this.ivHolder = ivHolder;
        this.ivMyAvatar = ivMyAvatar;
        this.ivQuestion = ivQuestion;
        this.rlMyRank = rlMyRank;
        this.rvContent = rvContent;
        this.rvContentPeople = rvContentPeople;
        this.tabMain = tabMain;
        this.tvGap = tvGap;
        this.tvHolderName = tvHolderName;
        this.tvMyName = tvMyName;
        this.tvMyNo = tvMyNo;
        this.tvMyValue = tvMyValue;
        this.tvNoPeople = tvNoPeople;
        this.tvNumberTip = tvNumberTip;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftWallBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout_ attributes on the XML root yield no LayoutParams from a
        // container, and the root comes back unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftWallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given with attachToRoot false so LayoutInflater can build LayoutParams for
        // the root that suit that parent, while inflate still returns the layout root instead of
        // the parent it would return if attaching here.
        View root = inflater.inflate(R.layout.user_activity_gift_wall, parent, false);
        // A true flag requires a non-null parent, because addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so a missing id throws only once the root is already
        // inside the parent.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds these ids, such as one inflated elsewhere from the same
     * layout. The root must also be a RelativeLayout, and that cast comes last, so a wrong root
     * type shows up as ClassCastException only after all lookups pass.
     */
    @NonNull
    public static GiftWallBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break leaves this labeled block with id naming the view not found, and success returns
        // from inside it, so the lines after the block run only on failure.
        missingId: {
            id = R.id.appBarLayout;
            // findChildViewById returns null when no view carries the id; its generic result is
            // cast to the local's type on assignment, so a view of another class here throws
            // ClassCastException instead.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                // Binding stops at the first gap: with flRankArea and ivBack both absent, the
                // message names only flRankArea, and ivBack is reported on a later run once that
                // one is resolved.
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

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivFirst;
            ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivFirst == null) {
                break missingId;
            }

            id = R.id.ivHolder;
            RCImageView ivHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivHolder == null) {
                break missingId;
            }

            id = R.id.ivMyAvatar;
            RCImageView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivMyAvatar == null) {
                break missingId;
            }

            id = R.id.ivQuestion;
            ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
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

            id = R.id.rvContentPeople;
            RecyclerView rvContentPeople = ViewBindings.findChildViewById(rootView, id);
            if (rvContentPeople == null) {
                break missingId;
            }

            id = R.id.tabMain;
            TabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
            if (tabMain == null) {
                break missingId;
            }

            id = R.id.tvGap;
            TextView tvGap = ViewBindings.findChildViewById(rootView, id);
            if (tvGap == null) {
                break missingId;
            }

            id = R.id.tvHolderName;
            TextView tvHolderName = ViewBindings.findChildViewById(rootView, id);
            if (tvHolderName == null) {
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

            id = R.id.tvNoPeople;
            TextView tvNoPeople = ViewBindings.findChildViewById(rootView, id);
            if (tvNoPeople == null) {
                break missingId;
            }

            id = R.id.tvNumberTip;
            TextView tvNumberTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberTip == null) {
                break missingId;
            }

            id = R.id.vEmpty;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups found a view; the RelativeLayout cast is
            // the one check here that the missing-id message does not cover.
            return new GiftWallBinding((RelativeLayout) rootView, appBarLayout, coordinatorLayout,
                    flRankArea, ivBack, ivBg, ivFirst, ivHolder, ivMyAvatar, ivQuestion, rlMyRank,
                    rvContent, rvContentPeople, tabMain, tvGap, tvHolderName, tvMyName, tvMyNo,
                    tvMyValue, tvNoPeople, tvNumberTip, emptyView);
        }
        // getResourceName yields the package:type/entry form, so when tvGap was the missing view
        // the name ends in id/tvGap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
