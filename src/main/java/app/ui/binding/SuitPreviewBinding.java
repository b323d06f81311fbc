/*
 * Holds typed references to nineteen child views of the dress_dialog_suit_preview layout, under a
 * FrameLayout root. The inflate overloads inflate the layout without attaching it, add the root to
 * a parent only when asked, and then call bind. Callers holding an inflated root may call bind
 * directly. bind looks up each child by id in alphabetical order of the ids, throws a
 * NullPointerException naming the first one that is absent, and otherwise passes all of them to
 * the private constructor. Field names match the ids one for one, and no field of an instance is
 * ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.user.DressPhotoView;
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

/**
 * ViewBinding for dress_dialog_suit_preview.xml (Suit Preview/Purchase dialog)
 */
public final class SuitPreviewBinding implements ViewBinding {
    /**
     * Private, reached through getRoot, which exposes it as a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * btnBuy, btnSend and btnVip are all TextViews, so they share the TextView API and nothing
     * button-specific without a cast.
     */
    @NonNull
    public final TextView btnBuy;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final TextView btnSend;

    @NonNull
    public final TextView btnVip;

    /**
     * A RelativeLayout despite its cl prefix; a layout element of another type fails with
     * ClassCastException at its assignment in bind.
     */
    @NonNull
    public final RelativeLayout clFetchArea;

    /**
     * The same FrameLayout type as the root, which matters when passing arguments to the
     * constructor.
     */
    @NonNull
    public final FrameLayout flTitleContainer;

    @NonNull
    public final RCImageView ivSuit;

    @NonNull
    public final LinearLayout llOperate;

    @NonNull
    public final LinearLayout llPriceContainer;

    @NonNull
    public final LinearLayout llSexSegment;

    @NonNull
    public final RecyclerView singleRecyclerView;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final TextView tvFetchSuitName;

    @NonNull
    public final TextView tvMale;

    @NonNull
    public final TextView tvSexTips;

    @NonNull
    public final TextView tvSuitName;

    /**
     * The only text field typed as SuperTextView, so the layout element for tvSuitPrice must be
     * that type or bind fails at the assignment.
     */
    @NonNull
    public final SuperTextView tvSuitPrice;

    @NonNull
    public final TextView tvVipTip;

    /**
     * A DressPhotoView; like every field here, the type in bind and in the layout must agree.
     */
    @NonNull
    public final DressPhotoView virtualImagePreview;

    /**
     * Only bind calls this. Nine parameters are TextViews, three are LinearLayouts, and rootView
     * and flTitleContainer are both FrameLayouts. Swapping any two of the same type still compiles
     * but binds the wrong view, so the call in bind must follow this exact order.
     */
    private SuitPreviewBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView btnBuy,
            @NonNull ImageButton btnClose,
            @NonNull TextView btnSend,
            @NonNull TextView btnVip,
            @NonNull RelativeLayout clFetchArea,
            @NonNull FrameLayout flTitleContainer,
            @NonNull RCImageView ivSuit,
            @NonNull LinearLayout llOperate,
            @NonNull LinearLayout llPriceContainer,
            @NonNull LinearLayout llSexSegment,
            @NonNull RecyclerView singleRecyclerView,
            @NonNull TextView tvFemale,
            @NonNull TextView tvFetchSuitName,
            @NonNull TextView tvMale,
            @NonNull TextView tvSexTips,
            @NonNull TextView tvSuitName,
            @NonNull SuperTextView tvSuitPrice,
            @NonNull TextView tvVipTip,
            @NonNull DressPhotoView virtualImagePreview
    ) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.btnClose = btnClose;
        this.btnSend = btnSend;
        this.btnVip = btnVip;
        this.clFetchArea = clFetchArea;
        this.flTitleContainer = flTitleContainer;
        this.ivSuit = ivSuit;
        this.llOperate = llOperate;
        this.llPriceContainer = llPriceContainer;
        this.llSexSegment = llSexSegment;
        this.singleRecyclerView = singleRecyclerView;
        this.tvFemale = tvFemale;
        this.tvFetchSuitName = tvFetchSuitName;
        this.tvMale = tvMale;
        this.tvSexTips = tvSexTips;
        this.tvSuitName = tvSuitName;
        this.tvSuitPrice = tvSuitPrice;
        this.tvVipTip = tvVipTip;
        this.virtualImagePreview = virtualImagePreview;
    }

    /**
     * Returns the root with its FrameLayout type, narrowing ViewBinding.getRoot.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is not attached and gets no parent layout params; the caller is
     * responsible for adding getRoot() to a view hierarchy.
     */
    @NonNull
    public static SuitPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuitPreviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so that LayoutInflater returns this layout's root rather than the
        // parent; bind needs that root. A non-null parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.dress_dialog_suit_preview, parent, false);
        // When attachToParent is true, parent must be non-null, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches only the descendants of rootView, so every id must be on a view
     * inside this root, and rootView itself must be a FrameLayout for the final cast.
     */
    @NonNull
    public static SuitPreviewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that a failure message converts the id just
        // looked up into its resource name.
        int id;
        id = R.id.btnBuy;
        TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
        if (btnBuy == null) {
            // A failure stops bind at once. For example, with btnVip and tvMale both missing, the
            // exception names btnVip, and tvMale is only reported once btnVip exists.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnClose;
        ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnSend;
        TextView btnSend = ViewBindings.findChildViewById(rootView, id);
        if (btnSend == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnVip;
        TextView btnVip = ViewBindings.findChildViewById(rootView, id);
        if (btnVip == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.clFetchArea;
        RelativeLayout clFetchArea = ViewBindings.findChildViewById(rootView, id);
        if (clFetchArea == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.flTitleContainer;
        FrameLayout flTitleContainer = ViewBindings.findChildViewById(rootView, id);
        if (flTitleContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ivSuit;
        RCImageView ivSuit = ViewBindings.findChildViewById(rootView, id);
        if (ivSuit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llOperate;
        LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
        if (llOperate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llPriceContainer;
        LinearLayout llPriceContainer = ViewBindings.findChildViewById(rootView, id);
        if (llPriceContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llSexSegment;
        LinearLayout llSexSegment = ViewBindings.findChildViewById(rootView, id);
        if (llSexSegment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.singleRecyclerView;
        RecyclerView singleRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (singleRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvFemale;
        TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
        if (tvFemale == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvFetchSuitName;
        TextView tvFetchSuitName = ViewBindings.findChildViewById(rootView, id);
        if (tvFetchSuitName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvMale;
        TextView tvMale = ViewBindings.findChildViewById(rootView, id);
        if (tvMale == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvSexTips;
        TextView tvSexTips = ViewBindings.findChildViewById(rootView, id);
        if (tvSexTips == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvSuitName;
        TextView tvSuitName = ViewBindings.findChildViewById(rootView, id);
        if (tvSuitName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvSuitPrice;
        // findChildViewById is generic, so a view with this id that is not a SuperTextView makes
        // this assignment throw ClassCastException before the null check runs.
        SuperTextView tvSuitPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvSuitPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvVipTip;
        TextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
        if (tvVipTip == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.virtualImagePreview;
        DressPhotoView virtualImagePreview = ViewBindings.findChildViewById(rootView, id);
        if (virtualImagePreview == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Arguments are passed in the constructor's parameter order. The root cast runs last,
        // after all nineteen lookups have succeeded, so a root of the wrong type surfaces here and
        // not as a missing view.
        return new SuitPreviewBinding(
                (FrameLayout) rootView,
                btnBuy,
                btnClose,
                btnSend,
                btnVip,
                clFetchArea,
                flTitleContainer,
                ivSuit,
                llOperate,
                llPriceContainer,
                llSexSegment,
                singleRecyclerView,
                tvFemale,
                tvFetchSuitName,
                tvMale,
                tvSexTips,
                tvSuitName,
                tvSuitPrice,
                tvVipTip,
                virtualImagePreview
        );
    }
}
