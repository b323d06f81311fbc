/*
 * Holds typed, final references to the children of the masque_activity_entry layout, whose root is
 * a CoordinatorLayout: title bar images, tabs, a RecyclerView, a bottom sheet, animators, spacers,
 * shadow views and many text views. inflate builds the layout and hands its root to bind. bind
 * looks each child up by id, stops at the first one it cannot find and throws, and calls the
 * private constructor only when all are found. The result is either a fully populated binding or
 * an exception, never a partly filled one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.masque.R;
import com.brisavex.view.ss.SuperTextView;
import com.brisavex.view.ss.SuperView;

public final class EntryBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final LinearLayout appBarLayout;

    /**
     * ViewAnimator shows one child at a time, selected by its displayed-child index; tipArea below
     * has the same type.
     */
    @NonNull
    public final ViewAnimator applyArea;

    @NonNull
    public final LinearLayout bottomSheet;

    @NonNull
    public final SuperTextView btnApply;

    /**
     * Space draws nothing and only occupies room in the layout; topSpace is the same kind of view.
     */
    @NonNull
    public final Space centerSpace;

    @NonNull
    public final LinearLayout dayRestArea;

    @NonNull
    public final LinearLayout hourRestArea;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final LinearLayout restTimeArea;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RecyclerView rvCpStory;

    /**
     * TabLayout comes from the Material Components library, not the platform widget set.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewAnimator tipArea;

    @NonNull
    public final Space topSpace;

    @NonNull
    public final TextView tvDayFlag;

    @NonNull
    public final TextView tvDayRest;

    @NonNull
    public final TextView tvEndTip;

    @NonNull
    public final TextView tvHourFlag;

    @NonNull
    public final TextView tvHourRest;

    @NonNull
    public final TextView tvHourRest2;

    @NonNull
    public final TextView tvMinuteFlag;

    @NonNull
    public final TextView tvMinuteRest;

    @NonNull
    public final TextView tvMinuteRest2;

    @NonNull
    public final TextView tvSecondFlag;

    @NonNull
    public final TextView tvSecondRest;

    @NonNull
    public final TextView tvSecondRest2;

    @NonNull
    public final TextView tvStatusDesc;

    @NonNull
    public final TextView tvStatusTitle;

    @NonNull
    public final SuperTextView tvTime;

    @NonNull
    public final TextView tvTimeTip;

    /**
     * Declared as plain View, so only View methods are available on it and on vSheetShadow without
     * a cast.
     */
    @NonNull
    public final View vShadow;

    @NonNull
    public final View vSheetShadow;

    @NonNull
    public final SuperView vWave1;

    @NonNull
    public final SuperView vWave2;

    /**
     * ViewFlipper is a ViewAnimator that can also step through its children on a timer once
     * flipping is started.
     */
    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * Private, so bind is the only way in and every argument has been null-checked before
     * arriving. Parameters follow the field order, and most neighbouring ones share a type.
     * Swapping two TextView arguments here or in the call in bind would still compile and silently
     * attach fields to the wrong views.
     */
    private EntryBinding(@NonNull CoordinatorLayout rootLayout, @NonNull LinearLayout appBarLayout, @NonNull ViewAnimator applyArea, @NonNull LinearLayout bottomSheet, @NonNull SuperTextView btnApply, @NonNull Space centerSpace, @NonNull LinearLayout dayRestArea, @NonNull LinearLayout hourRestArea, @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivMore, @NonNull LinearLayout restTimeArea, @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvCpStory, @NonNull TabLayout tabLayout, @NonNull ViewAnimator tipArea, @NonNull Space topSpace, @NonNull TextView tvDayFlag, @NonNull TextView tvDayRest, @NonNull TextView tvEndTip, @NonNull TextView tvHourFlag, @NonNull TextView tvHourRest, @NonNull TextView tvHourRest2, @NonNull TextView tvMinuteFlag, @NonNull TextView tvMinuteRest, @NonNull TextView tvMinuteRest2, @NonNull TextView tvSecondFlag, @NonNull TextView tvSecondRest, @NonNull TextView tvSecondRest2, @NonNull TextView tvStatusDesc, @NonNull TextView tvStatusTitle, @NonNull SuperTextView tvTime, @NonNull TextView tvTimeTip, @NonNull View vShadow, @NonNull View vSheetShadow, @NonNull SuperView vWave1, @NonNull SuperView vWave2, @NonNull ViewFlipper viewFlipper) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.applyArea = applyArea;
        this.bottomSheet = bottomSheet;
        this.btnApply = btnApply;
        this.centerSpace = centerSpace;
        this.dayRestArea = dayRestArea;
        this.hourRestArea = hourRestArea;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivMore = ivMore;
        this.restTimeArea = restTimeArea;
        this.rlTitle = rlTitle;
        this.rvCpStory = rvCpStory;
        this.tabLayout = tabLayout;
        this.tipArea = tipArea;
        this.topSpace = topSpace;
        this.tvDayFlag = tvDayFlag;
        this.tvDayRest = tvDayRest;
        this.tvEndTip = tvEndTip;
        this.tvHourFlag = tvHourFlag;
        this.tvHourRest = tvHourRest;
        this.tvHourRest2 = tvHourRest2;
        this.tvMinuteFlag = tvMinuteFlag;
        this.tvMinuteRest = tvMinuteRest;
        this.tvMinuteRest2 = tvMinuteRest2;
        this.tvSecondFlag = tvSecondFlag;
        this.tvSecondRest = tvSecondRest;
        this.tvSecondRest2 = tvSecondRest2;
        this.tvStatusDesc = tvStatusDesc;
        this.tvStatusTitle = tvStatusTitle;
        this.tvTime = tvTime;
        this.tvTimeTip = tvTimeTip;
        this.vShadow = vShadow;
        this.vSheetShadow = vSheetShadow;
        this.vWave1 = vWave1;
        this.vWave2 = vWave2;
        this.viewFlipper = viewFlipper;
    }

    @NonNull
    public static EntryBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block at the first missing child; id then names it in the error
        missingId: {

        // Lookups follow alphabetical order of the id names, and each field carries the same name
        // as its id. With several children missing, only the first in this order is reported: if
        // tvEndTip and vWave2 were both absent, the exception would name tvEndTip.
        id = R.id.appBarLayout;
        LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            break missingId;
        }

        id = R.id.applyArea;
        // findChildViewById is generic, so the cast to ViewAnimator happens on this assignment; a
        // view with this id but some other class throws ClassCastException here rather than giving
        // null.
        ViewAnimator applyArea = ViewBindings.findChildViewById(rootView, id);
        if (applyArea == null) {
            break missingId;
        }

        id = R.id.bottomSheet;
        LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
        if (bottomSheet == null) {
            break missingId;
        }

        id = R.id.btnApply;
        // btnApply and tvTime must be SuperTextView instances (or subclasses) in the layout; a
        // plain TextView with either id fails this assignment with ClassCastException.
        SuperTextView btnApply = ViewBindings.findChildViewById(rootView, id);
        if (btnApply == null) {
            break missingId;
        }

        id = R.id.centerSpace;
        Space centerSpace = ViewBindings.findChildViewById(rootView, id);
        if (centerSpace == null) {
            break missingId;
        }

        id = R.id.dayRestArea;
        LinearLayout dayRestArea = ViewBindings.findChildViewById(rootView, id);
        if (dayRestArea == null) {
            break missingId;
        }

        id = R.id.hourRestArea;
        LinearLayout hourRestArea = ViewBindings.findChildViewById(rootView, id);
        if (hourRestArea == null) {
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

        id = R.id.ivMore;
        ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
        if (ivMore == null) {
            break missingId;
        }

        id = R.id.restTimeArea;
        LinearLayout restTimeArea = ViewBindings.findChildViewById(rootView, id);
        if (restTimeArea == null) {
            break missingId;
        }

        id = R.id.rlTitle;
        RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
        if (rlTitle == null) {
            break missingId;
        }

        id = R.id.rvCpStory;
        RecyclerView rvCpStory = ViewBindings.findChildViewById(rootView, id);
        if (rvCpStory == null) {
            break missingId;
        }

        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            break missingId;
        }

        id = R.id.tipArea;
        ViewAnimator tipArea = ViewBindings.findChildViewById(rootView, id);
        if (tipArea == null) {
            break missingId;
        }

        id = R.id.topSpace;
        Space topSpace = ViewBindings.findChildViewById(rootView, id);
        if (topSpace == null) {
            break missingId;
        }

        id = R.id.tvDayFlag;
        TextView tvDayFlag = ViewBindings.findChildViewById(rootView, id);
        if (tvDayFlag == null) {
            break missingId;
        }

        id = R.id.tvDayRest;
        TextView tvDayRest = ViewBindings.findChildViewById(rootView, id);
        if (tvDayRest == null) {
            break missingId;
        }

        id = R.id.tvEndTip;
        TextView tvEndTip = ViewBindings.findChildViewById(rootView, id);
        if (tvEndTip == null) {
            break missingId;
        }

        id = R.id.tvHourFlag;
        TextView tvHourFlag = ViewBindings.findChildViewById(rootView, id);
        if (tvHourFlag == null) {
            break missingId;
        }

        id = R.id.tvHourRest;
        // tvHourRest and tvHourRest2 have distinct ids and are both required; the minute and
        // second pairs below follow the same rule.
        TextView tvHourRest = ViewBindings.findChildViewById(rootView, id);
        if (tvHourRest == null) {
            break missingId;
        }

        id = R.id.tvHourRest2;
        TextView tvHourRest2 = ViewBindings.findChildViewById(rootView, id);
        if (tvHourRest2 == null) {
            break missingId;
        }

        id = R.id.tvMinuteFlag;
        TextView tvMinuteFlag = ViewBindings.findChildViewById(rootView, id);
        if (tvMinuteFlag == null) {
            break missingId;
        }

        id = R.id.tvMinuteRest;
        TextView tvMinuteRest = ViewBindings.findChildViewById(rootView, id);
        if (tvMinuteRest == null) {
            break missingId;
        }

        id = R.id.tvMinuteRest2;
        TextView tvMinuteRest2 = ViewBindings.findChildViewById(rootView, id);
        if (tvMinuteRest2 == null) {
            break missingId;
        }

        id = R.id.tvSecondFlag;
        TextView tvSecondFlag = ViewBindings.findChildViewById(rootView, id);
        if (tvSecondFlag == null) {
            break missingId;
        }

        id = R.id.tvSecondRest;
        TextView tvSecondRest = ViewBindings.findChildViewById(rootView, id);
        if (tvSecondRest == null) {
            break missingId;
        }

        id = R.id.tvSecondRest2;
        TextView tvSecondRest2 = ViewBindings.findChildViewById(rootView, id);
        if (tvSecondRest2 == null) {
            break missingId;
        }

        id = R.id.tvStatusDesc;
        TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvStatusDesc == null) {
            break missingId;
        }

        id = R.id.tvStatusTitle;
        TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvStatusTitle == null) {
            break missingId;
        }

        id = R.id.tvTime;
        SuperTextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            break missingId;
        }

        id = R.id.tvTimeTip;
        TextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
        if (tvTimeTip == null) {
            break missingId;
        }

        id = R.id.vShadow;
        // A lookup typed as View accepts any view class, so for vShadow and vSheetShadow only
        // absence, not type, can fail.
        View vShadow = ViewBindings.findChildViewById(rootView, id);
        if (vShadow == null) {
            break missingId;
        }

        id = R.id.vSheetShadow;
        View vSheetShadow = ViewBindings.findChildViewById(rootView, id);
        if (vSheetShadow == null) {
            break missingId;
        }

        id = R.id.vWave1;
        // vWave1 and vWave2 are separate ids, each required to be a SuperView.
        SuperView vWave1 = ViewBindings.findChildViewById(rootView, id);
        if (vWave1 == null) {
            break missingId;
        }

        id = R.id.vWave2;
        SuperView vWave2 = ViewBindings.findChildViewById(rootView, id);
        if (vWave2 == null) {
            break missingId;
        }

        id = R.id.viewFlipper;
        ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
        if (viewFlipper == null) {
            break missingId;
        }

        // Reached only when every lookup returned a view. rootView is cast, not checked, so a root
        // that is not a CoordinatorLayout fails with ClassCastException even though all children
        // were found.
        return new EntryBinding((CoordinatorLayout) rootView, appBarLayout, applyArea, bottomSheet, btnApply, centerSpace, dayRestArea, hourRestArea, ivBack, ivBg, ivMore, restTimeArea, rlTitle, rvCpStory, tabLayout, tipArea, topSpace, tvDayFlag, tvDayRest, tvEndTip, tvHourFlag, tvHourRest, tvHourRest2, tvMinuteFlag, tvMinuteRest, tvMinuteRest2, tvSecondFlag, tvSecondRest, tvSecondRest2, tvStatusDesc, tvStatusTitle, tvTime, tvTimeTip, vShadow, vSheetShadow, vWave1, vWave2, viewFlipper);
        }
        // getResourceName turns the failing id into its package:type/name string, for example one
        // ending in id/tvEndTip, which identifies the view more readably than the raw integer.
        String name = rootView.getResources().getResourceName(id);
        // The failure surfaces as NullPointerException carrying the id name, so code that must
        // survive a mismatched layout has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static EntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes from XML are not turned into
        // LayoutParams; whoever later adds the root to a container must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even with a parent: the parent only lends its
        // LayoutParams type, and the returned view is the layout root, which bind requires rather
        // than the parent.
        View root = inflater.inflate(R.layout.masque_activity_entry, parent, false);
        // Attaching is done by hand afterwards; with attachToParent true the parent must not be
        // null, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so if a child is missing the exception is thrown while
        // the root already sits in parent.
        return bind(root);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the same root instance on every call, as assigned in the constructor.
        return rootLayout;
    }
}
