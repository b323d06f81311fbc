/*
 * Gives typed references to the 27 child views of the market_activity_order_detail layout and its
 * RelativeLayout root. Both inflate methods inflate that layout without attaching it, optionally
 * add it to a parent, and then call bind. bind resolves ids in alphabetical field order, from
 * btnChat to voiceArea, and calls the private constructor only when all are found. The first
 * missing id ends the search and is reported by name in a NullPointerException. Instances hold
 * only these references.
 */
package market.binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.user.AttentionView;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.view.ss.SuperImageView;
import com.brisavex.view.ss.SuperTextView;

public final class OrderDetailBinding implements ViewBinding {
    /**
     * Exposed through getRoot. bind casts the root to RelativeLayout, so the layout's top view
     * must be one.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * A FrameLayout despite its btn prefix, so only FrameLayout and View methods are reachable on
     * it without a cast.
     */
    @NonNull
    public final FrameLayout btnChat;

    @NonNull
    public final SuperTextView btnOperate;

    @NonNull
    public final FrameLayout flStepText;

    @NonNull
    public final LinearLayout gameAccArea;

    @NonNull
    public final LinearLayout gameTimeArea;

    /**
     * This field and the next two are SuperImageView. Each id must resolve to that class or a
     * subclass, or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final SuperImageView ivPaidStatus;

    @NonNull
    public final SuperImageView ivShippedStatus;

    @NonNull
    public final SuperImageView ivSuccessStatus;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final RCImageView ivUserAvatar;

    @NonNull
    public final LinearLayout llStepCheck;

    @NonNull
    public final LinearLayout orderNoArea;

    @NonNull
    public final FrameLayout photoArea;

    @NonNull
    public final TitleView titleView;

    /**
     * Declared and looked up as ImageView, not TextView, despite its prefix. ImageView is not a
     * TextView, so casting it to one would fail.
     */
    @NonNull
    public final ImageView tvActive;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final AttentionView tvAttention;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGameAcc;

    @NonNull
    public final TextView tvOrderCount;

    @NonNull
    public final TextView tvOrderNo;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSexAndAge;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvTypeName;

    @NonNull
    public final TextView tvUserName;

    /**
     * Last in the lookup order, so it is checked only after all 26 other views are found.
     */
    @NonNull
    public final TrendVoiceView voiceArea;

    /**
     * Private; bind is its only caller and passes all 27 views only after each lookup returned
     * non-null.
     */
    private OrderDetailBinding(@NonNull RelativeLayout root, @NonNull FrameLayout btnChat,
            @NonNull SuperTextView btnOperate, @NonNull FrameLayout flStepText,
            @NonNull LinearLayout gameAccArea, @NonNull LinearLayout gameTimeArea,
            @NonNull SuperImageView ivPaidStatus, @NonNull SuperImageView ivShippedStatus,
            @NonNull SuperImageView ivSuccessStatus, @NonNull ImageView ivType,
            @NonNull RCImageView ivUserAvatar, @NonNull LinearLayout llStepCheck,
            @NonNull LinearLayout orderNoArea, @NonNull FrameLayout photoArea,
            @NonNull TitleView titleView, @NonNull ImageView tvActive, @NonNull TextView tvAmount,
            @NonNull AttentionView tvAttention, @NonNull TextView tvContent,
            @NonNull TextView tvGameAcc, @NonNull TextView tvOrderCount, @NonNull TextView tvOrderNo,
            @NonNull TextView tvPrice, @NonNull TextView tvSexAndAge, @NonNull TextView tvStartTime,
            @NonNull TextView tvTypeName, @NonNull TextView tvUserName,
            @NonNull TrendVoiceView voiceArea) {
        this.root = root;
        this.btnChat = btnChat;
        this.btnOperate = btnOperate;
        this.flStepText = flStepText;
        this.gameAccArea = gameAccArea;
        this.gameTimeArea = gameTimeArea;
        this.ivPaidStatus = ivPaidStatus;
        this.ivShippedStatus = ivShippedStatus;
        this.ivSuccessStatus = ivSuccessStatus;
        this.ivType = ivType;
        this.ivUserAvatar = ivUserAvatar;
        this.llStepCheck = llStepCheck;
        this.orderNoArea = orderNoArea;
        this.photoArea = photoArea;
        this.titleView = titleView;
        this.tvActive = tvActive;
        this.tvAmount = tvAmount;
        this.tvAttention = tvAttention;
        this.tvContent = tvContent;
        this.tvGameAcc = tvGameAcc;
        this.tvOrderCount = tvOrderCount;
        this.tvOrderNo = tvOrderNo;
        this.tvPrice = tvPrice;
        this.tvSexAndAge = tvSexAndAge;
        this.tvStartTime = tvStartTime;
        this.tvTypeName = tvTypeName;
        this.tvUserName = tvUserName;
        this.voiceArea = voiceArea;
    }

    /**
     * Returns the root typed as RelativeLayout, narrowing the View return type of ViewBinding.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Equivalent to inflate(inflater, null, false): nothing is attached and no parent supplies
     * LayoutParams for the root.
     */
    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent with attachToParent false still lets the inflater apply the root's layout_
     * attributes. attachToParent true requires a non-null parent, because parent.addView is called
     * on it.
     */
    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the return value as the inflated root; with true, inflate would return
        // parent and bind would search the wrong view.
        View root = inflater.inflate(com.brisavex.market.R.layout.market_activity_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes any inflated tree that contains these ids, including one not created by inflate. Each
     * lookup can fail either with null, handled below, or with ClassCastException if the view has
     * a different class.
     */
    @NonNull
    public static OrderDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Example: with btnChat, btnOperate and flStepText present but gameAccArea absent, the
        // block exits with id equal to R.id.gameAccArea. gameTimeArea and the rest are never
        // searched, and the message names gameAccArea.
        missingId: {
            id = com.brisavex.market.R.id.btnChat;
            // Searches the views below rootView for the id; if several share it, the first one
            // reached is bound.
            FrameLayout btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.btnOperate;
            SuperTextView btnOperate = ViewBindings.findChildViewById(rootView, id);
            if (btnOperate == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.flStepText;
            FrameLayout flStepText = ViewBindings.findChildViewById(rootView, id);
            if (flStepText == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.gameAccArea;
            LinearLayout gameAccArea = ViewBindings.findChildViewById(rootView, id);
            if (gameAccArea == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.gameTimeArea;
            LinearLayout gameTimeArea = ViewBindings.findChildViewById(rootView, id);
            if (gameTimeArea == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.ivPaidStatus;
            SuperImageView ivPaidStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivPaidStatus == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.ivShippedStatus;
            SuperImageView ivShippedStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivShippedStatus == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.ivSuccessStatus;
            SuperImageView ivSuccessStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccessStatus == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.ivType;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.ivUserAvatar;
            RCImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.llStepCheck;
            LinearLayout llStepCheck = ViewBindings.findChildViewById(rootView, id);
            if (llStepCheck == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.orderNoArea;
            LinearLayout orderNoArea = ViewBindings.findChildViewById(rootView, id);
            if (orderNoArea == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.photoArea;
            FrameLayout photoArea = ViewBindings.findChildViewById(rootView, id);
            if (photoArea == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvActive;
            ImageView tvActive = ViewBindings.findChildViewById(rootView, id);
            if (tvActive == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvAttention;
            AttentionView tvAttention = ViewBindings.findChildViewById(rootView, id);
            if (tvAttention == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvGameAcc;
            TextView tvGameAcc = ViewBindings.findChildViewById(rootView, id);
            if (tvGameAcc == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvOrderCount;
            TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCount == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvOrderNo;
            TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNo == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvSexAndAge;
            TextView tvSexAndAge = ViewBindings.findChildViewById(rootView, id);
            if (tvSexAndAge == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvStartTime;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvTypeName;
            TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeName == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.voiceArea;
            TrendVoiceView voiceArea = ViewBindings.findChildViewById(rootView, id);
            if (voiceArea == null) {
                break missingId;
            }

            // Reached only after all 27 lookups succeed; the root cast is the last check that can
            // fail.
            return new OrderDetailBinding((RelativeLayout) rootView, btnChat, btnOperate,
                    flStepText, gameAccArea, gameTimeArea, ivPaidStatus, ivShippedStatus,
                    ivSuccessStatus, ivType, ivUserAvatar, llStepCheck, orderNoArea, photoArea,
                    titleView, tvActive, tvAmount, tvAttention, tvContent, tvGameAcc, tvOrderCount,
                    tvOrderNo, tvPrice, tvSexAndAge, tvStartTime, tvTypeName, tvUserName,
                    voiceArea);
        }
        // Maps the numeric id to its full package:type/name form. Resources.NotFoundException is
        // thrown instead if no resource has that id.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins a fixed prefix with that name, for example one ending in
        // id/gameAccArea in the case above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
