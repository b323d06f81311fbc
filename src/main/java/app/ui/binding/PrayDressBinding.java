/*
 * Holds typed references to the views of the dress_activity_pray_dress layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate the layout and end in bind, and a caller that
 * already has the inflated root can call bind directly. bind looks up each of fifteen child views
 * by resource id, throws on the first one that is absent, and passes the results to the private
 * constructor, so every field of an instance is non-null. The binding keeps no state beyond these
 * final view references, and getRoot returns the same root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gcssloop.widget.RCImageView;
import com.brisavex.fund.R;

/**
 * ViewBinding for dress_activity_pray_dress.xml (Pray Suit Activity)
 */
public final class PrayDressBinding implements ViewBinding {
    /**
     * Kept private so that getRoot is the only way to reach it, already typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton prayRuleButton;

    @NonNull
    public final FrameLayout headerContainer;

    @NonNull
    public final ImageView prayTitleImageView;

    /**
     * Looked up under R.id.btnPrayOne; several fields in this class are named differently from
     * their ids, so search by id when tracing a field in the layout.
     */
    @NonNull
    public final RCImageView prayOneButton;

    @NonNull
    public final RCImageView prayTenButton;

    @NonNull
    public final TextView diamondNumTextView;

    @NonNull
    public final TextView ticketNumTextView;

    @NonNull
    public final TextView awardTimesTextView;

    /**
     * Bound from R.id.btnLeftSuit.
     */
    @NonNull
    public final ImageButton leftSuitButton;

    /**
     * Bound from R.id.btnRightSuit.
     */
    @NonNull
    public final ImageButton rightSuitButton;

    /**
     * Bound from R.id.vpPraySuits.
     */
    @NonNull
    public final ViewPager prayPageContainer;

    /**
     * Bound from R.id.rvPageIndicator.
     */
    @NonNull
    public final RecyclerView pageIndicatorRecyclerView;

    /**
     * Bound from R.id.vEmpty.
     */
    @NonNull
    public final View emptyAreaView;

    /**
     * Bound from R.id.vPrayCenter; the field name shares nothing with the id.
     */
    @NonNull
    public final View highRateConvertView;

    /**
     * Only bind calls this, after every lookup has succeeded. Several parameters share a type:
     * four ImageButtons, two RCImageViews, three TextViews and two plain Views. Swapping two
     * arguments of the same type still compiles but wires a field to the wrong view, so the call
     * in bind must follow this parameter order and not the order of its lookups.
     */
    private PrayDressBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageButton btnBack,
            @NonNull ImageButton prayRuleButton,
            @NonNull FrameLayout headerContainer,
            @NonNull ImageView prayTitleImageView,
            @NonNull RCImageView prayOneButton,
            @NonNull RCImageView prayTenButton,
            @NonNull TextView diamondNumTextView,
            @NonNull TextView ticketNumTextView,
            @NonNull TextView awardTimesTextView,
            @NonNull ImageButton leftSuitButton,
            @NonNull ImageButton rightSuitButton,
            @NonNull ViewPager prayPageContainer,
            @NonNull RecyclerView pageIndicatorRecyclerView,
            @NonNull View emptyAreaView,
            @NonNull View highRateConvertView
    ) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.prayRuleButton = prayRuleButton;
        this.headerContainer = headerContainer;
        this.prayTitleImageView = prayTitleImageView;
        this.prayOneButton = prayOneButton;
        this.prayTenButton = prayTenButton;
        this.diamondNumTextView = diamondNumTextView;
        this.ticketNumTextView = ticketNumTextView;
        this.awardTimesTextView = awardTimesTextView;
        this.leftSuitButton = leftSuitButton;
        this.rightSuitButton = rightSuitButton;
        this.prayPageContainer = prayPageContainer;
        this.pageIndicatorRecyclerView = pageIndicatorRecyclerView;
        this.emptyAreaView = emptyAreaView;
        this.highRateConvertView = highRateConvertView;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers need no
     * cast.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is neither attached nor given layout params from a parent; the
     * caller places getRoot() itself.
     */
    @NonNull
    public static PrayDressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrayDressBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false here because LayoutInflater returns the parent, not the
        // inflated root, when it attaches. Passing false keeps root as the layout's own top view,
        // which bind needs, while a non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.dress_activity_pray_dress, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ViewBindings.findChildViewById searches the views below rootView and does not match rootView
     * itself, so every id here must belong to a descendant.
     */
    @NonNull
    public static PrayDressBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that the failure message can turn the id that was
        // being looked up into its resource name.
        int id = R.id.btnBack;
        ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            // The method fails on the first missing view and skips the remaining lookups. For
            // example, if both btnLeftSuit and vEmpty are absent, the exception names only
            // btnLeftSuit, and vEmpty is reported only after btnLeftSuit is restored.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Lookups run in alphabetical order of the id names, not in field order, which decides
        // which missing id is reported first.
        id = R.id.btnLeftSuit;
        ImageButton leftSuitButton = ViewBindings.findChildViewById(rootView, id);
        if (leftSuitButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnPrayOne;
        RCImageView prayOneButton = ViewBindings.findChildViewById(rootView, id);
        if (prayOneButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnPrayRule;
        ImageButton prayRuleButton = ViewBindings.findChildViewById(rootView, id);
        if (prayRuleButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnPrayTen;
        RCImageView prayTenButton = ViewBindings.findChildViewById(rootView, id);
        if (prayTenButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnRightSuit;
        ImageButton rightSuitButton = ViewBindings.findChildViewById(rootView, id);
        if (rightSuitButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.flHeader;
        FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
        if (headerContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ivPrayTitle;
        ImageView prayTitleImageView = ViewBindings.findChildViewById(rootView, id);
        if (prayTitleImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rvPageIndicator;
        RecyclerView pageIndicatorRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (pageIndicatorRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvAwardTimes;
        TextView awardTimesTextView = ViewBindings.findChildViewById(rootView, id);
        if (awardTimesTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvDiamondNum;
        TextView diamondNumTextView = ViewBindings.findChildViewById(rootView, id);
        if (diamondNumTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvTicketNum;
        TextView ticketNumTextView = ViewBindings.findChildViewById(rootView, id);
        if (ticketNumTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.vEmpty;
        View emptyAreaView = ViewBindings.findChildViewById(rootView, id);
        if (emptyAreaView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.vPrayCenter;
        View highRateConvertView = ViewBindings.findChildViewById(rootView, id);
        if (highRateConvertView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.vpPraySuits;
        ViewPager prayPageContainer = ViewBindings.findChildViewById(rootView, id);
        if (prayPageContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The arguments are reordered from the lookup order into the constructor's parameter
        // order. The cast runs only after all fifteen lookups pass, so a root of another type
        // fails here with ClassCastException and not with a missing-view message.
        return new PrayDressBinding(
                (RelativeLayout) rootView,
                btnBack,
                prayRuleButton,
                headerContainer,
                prayTitleImageView,
                prayOneButton,
                prayTenButton,
                diamondNumTextView,
                ticketNumTextView,
                awardTimesTextView,
                leftSuitButton,
                rightSuitButton,
                prayPageContainer,
                pageIndicatorRecyclerView,
                emptyAreaView,
                highRateConvertView
        );
    }
}
