/*
 * Binds the dialog_view_send_gift layout into one object holding typed references to its 28 child
 * views plus the RelativeLayout root. The children include a RecyclerView, a TabLayout, a
 * ViewFlipper, a ComboClickEffectView, several LinearLayout and FrameLayout areas, plain TextViews
 * and SuperTextViews. Two inflate overloads lead into bind. bind resolves each child by id in
 * declaration order and constructs the binding only when all of them are present. The first absent
 * id ends the search with an exception, and every view field is final and assigned once in the
 * private constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.R;
import com.brisavex.base.view.ComboClickEffectView;
import com.brisavex.view.ss.SuperTextView;

public final class SendGiftDialogBinding implements ViewBinding {

    /**
     * Root of the dialog tree, returned by getRoot; it is the same object bind received, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout chooseMemberArea;

    /**
     * Stored as found; this class does no setup on the combo effect view, so any listeners or
     * state must be applied by the caller after bind.
     */
    @NonNull
    public final ComboClickEffectView comboClickView;

    @NonNull
    public final FrameLayout flDiscount;

    @NonNull
    public final ViewFlipper giftViewFlipper;

    @NonNull
    public final ImageView ivClickArrow;

    @NonNull
    public final ImageView ivClickCountArrow;

    @NonNull
    public final ImageView ivDiscountBox;

    @NonNull
    public final ImageView ivGiftNotice;

    @NonNull
    public final ImageView ivMagicEntry;

    @NonNull
    public final LinearLayout llGiftRoot;

    @NonNull
    public final LinearLayout llMemberForChoose;

    @NonNull
    public final LinearLayout llMemberForRoom;

    @NonNull
    public final RelativeLayout luckyGiftGuideArea;

    @NonNull
    public final FrameLayout noticeArea;

    @NonNull
    public final FrameLayout roomMemberArea;

    /**
     * Nothing in this class attaches an adapter or layout manager; callers configure the list
     * after bind returns.
     */
    @NonNull
    public final RecyclerView rvGift;

    @NonNull
    public final TabLayout tabMain;

    @NonNull
    public final TextView tvChooseTip;

    @NonNull
    public final TextView tvDiamondAmount;

    @NonNull
    public final SuperTextView tvGiftNotice;

    /**
     * Typed as FrameLayout, not TextView, so TextView methods such as setText are not available on
     * this field despite its prefix.
     */
    @NonNull
    public final FrameLayout tvGiftSend;

    @NonNull
    public final TextView tvGiftTip;

    @NonNull
    public final TextView tvGoldAmount;

    @NonNull
    public final TextView tvRecharge;

    /**
     * Also a FrameLayout rather than a text view, like tvGiftSend.
     */
    @NonNull
    public final FrameLayout tvSendAll;

    @NonNull
    public final SuperTextView tvShowAll;

    @NonNull
    public final SuperTextView tvTipsClickCount;

    @NonNull
    public final SuperTextView tvTipsSend;

    /**
     * Private so that bind is the only way to build an instance, which keeps every field non-null
     * as the annotations state.
     */
    private SendGiftDialogBinding(
            @NonNull RelativeLayout root,
            @NonNull LinearLayout chooseMemberArea,
            @NonNull ComboClickEffectView comboClickView,
            @NonNull FrameLayout flDiscount,
            @NonNull ViewFlipper giftViewFlipper,
            @NonNull ImageView ivClickArrow,
            @NonNull ImageView ivClickCountArrow,
            @NonNull ImageView ivDiscountBox,
            @NonNull ImageView ivGiftNotice,
            @NonNull ImageView ivMagicEntry,
            @NonNull LinearLayout llGiftRoot,
            @NonNull LinearLayout llMemberForChoose,
            @NonNull LinearLayout llMemberForRoom,
            @NonNull RelativeLayout luckyGiftGuideArea,
            @NonNull FrameLayout noticeArea,
            @NonNull FrameLayout roomMemberArea,
            @NonNull RecyclerView rvGift,
            @NonNull TabLayout tabMain,
            @NonNull TextView tvChooseTip,
            @NonNull TextView tvDiamondAmount,
            @NonNull SuperTextView tvGiftNotice,
            @NonNull FrameLayout tvGiftSend,
            @NonNull TextView tvGiftTip,
            @NonNull TextView tvGoldAmount,
            @NonNull TextView tvRecharge,
            @NonNull FrameLayout tvSendAll,
            @NonNull SuperTextView tvShowAll,
            @NonNull SuperTextView tvTipsClickCount,
            @NonNull SuperTextView tvTipsSend) {
        this.root = root;
        this.chooseMemberArea = chooseMemberArea;
        this.comboClickView = comboClickView;
        this.flDiscount = flDiscount;
        this.giftViewFlipper = giftViewFlipper;
        this.ivClickArrow = ivClickArrow;
        this.ivClickCountArrow = ivClickCountArrow;
        this.ivDiscountBox = ivDiscountBox;
        this.ivGiftNotice = ivGiftNotice;
        this.ivMagicEntry = ivMagicEntry;
        this.llGiftRoot = llGiftRoot;
        this.llMemberForChoose = llMemberForChoose;
        this.llMemberForRoom = llMemberForRoom;
        this.luckyGiftGuideArea = luckyGiftGuideArea;
        this.noticeArea = noticeArea;
        this.roomMemberArea = roomMemberArea;
        this.rvGift = rvGift;
        this.tabMain = tabMain;
        this.tvChooseTip = tvChooseTip;
        this.tvDiamondAmount = tvDiamondAmount;
        this.tvGiftNotice = tvGiftNotice;
        this.tvGiftSend = tvGiftSend;
        this.tvGiftTip = tvGiftTip;
        this.tvGoldAmount = tvGoldAmount;
        this.tvRecharge = tvRecharge;
        this.tvSendAll = tvSendAll;
        this.tvShowAll = tvShowAll;
        this.tvTipsClickCount = tvTipsClickCount;
        this.tvTipsSend = tvTipsSend;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent the inflater has no parent
     * to build LayoutParams from, so the root's layout_ attributes are not applied and the caller
     * must size and place the view itself.
     */
    @NonNull
    public static SendGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendGiftDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent, but with attach set to false, yields correct
        // LayoutParams for the root while leaving the attach step to the explicit addView below.
        View root = inflater.inflate(R.layout.dialog_view_send_gift, parent, false);
        // With attachToParent true the parent must be non-null; a null parent makes addView throw
        // a NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendGiftDialogBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing
        int id;
        // Each step assigns id before its lookup, so breaking out leaves id on the failed view. If
        // rvGift, the sixteenth lookup, returns null, the fifteen views already found are dropped,
        // the twelve after it are not searched, and the message names rvGift.
        missingId:
        {
            id = R.id.chooseMemberArea;
            LinearLayout chooseMemberArea = ViewBindings.findChildViewById(rootView, id);
            if (chooseMemberArea == null) {
                break missingId;
            }

            id = R.id.comboClickView;
            // findChildViewById is generic, so the target type comes from this assignment. A view
            // with this id but of another class fails with ClassCastException here rather than
            // taking the missing-id path.
            ComboClickEffectView comboClickView = ViewBindings.findChildViewById(rootView, id);
            if (comboClickView == null) {
                break missingId;
            }

            id = R.id.flDiscount;
            FrameLayout flDiscount = ViewBindings.findChildViewById(rootView, id);
            if (flDiscount == null) {
                break missingId;
            }

            id = R.id.giftViewFlipper;
            ViewFlipper giftViewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (giftViewFlipper == null) {
                break missingId;
            }

            id = R.id.ivClickArrow;
            ImageView ivClickArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivClickArrow == null) {
                break missingId;
            }

            id = R.id.ivClickCountArrow;
            ImageView ivClickCountArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivClickCountArrow == null) {
                break missingId;
            }

            id = R.id.ivDiscountBox;
            ImageView ivDiscountBox = ViewBindings.findChildViewById(rootView, id);
            if (ivDiscountBox == null) {
                break missingId;
            }

            id = R.id.ivGiftNotice;
            ImageView ivGiftNotice = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftNotice == null) {
                break missingId;
            }

            id = R.id.ivMagicEntry;
            ImageView ivMagicEntry = ViewBindings.findChildViewById(rootView, id);
            if (ivMagicEntry == null) {
                break missingId;
            }

            id = R.id.llGiftRoot;
            LinearLayout llGiftRoot = ViewBindings.findChildViewById(rootView, id);
            if (llGiftRoot == null) {
                break missingId;
            }

            id = R.id.llMemberForChoose;
            LinearLayout llMemberForChoose = ViewBindings.findChildViewById(rootView, id);
            if (llMemberForChoose == null) {
                break missingId;
            }

            id = R.id.llMemberForRoom;
            LinearLayout llMemberForRoom = ViewBindings.findChildViewById(rootView, id);
            if (llMemberForRoom == null) {
                break missingId;
            }

            id = R.id.luckyGiftGuideArea;
            RelativeLayout luckyGiftGuideArea = ViewBindings.findChildViewById(rootView, id);
            if (luckyGiftGuideArea == null) {
                break missingId;
            }

            id = R.id.noticeArea;
            FrameLayout noticeArea = ViewBindings.findChildViewById(rootView, id);
            if (noticeArea == null) {
                break missingId;
            }

            id = R.id.roomMemberArea;
            FrameLayout roomMemberArea = ViewBindings.findChildViewById(rootView, id);
            if (roomMemberArea == null) {
                break missingId;
            }

            id = R.id.rvGift;
            RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
            if (rvGift == null) {
                break missingId;
            }

            id = R.id.tabMain;
            // A TabLayout from the Material Components library; only its presence is checked here,
            // and tabs are added by the caller.
            TabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
            if (tabMain == null) {
                break missingId;
            }

            id = R.id.tvChooseTip;
            TextView tvChooseTip = ViewBindings.findChildViewById(rootView, id);
            if (tvChooseTip == null) {
                break missingId;
            }

            id = R.id.tvDiamondAmount;
            TextView tvDiamondAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondAmount == null) {
                break missingId;
            }

            id = R.id.tvGiftNotice;
            SuperTextView tvGiftNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftNotice == null) {
                break missingId;
            }

            id = R.id.tvGiftSend;
            // Same inferred-type rule: the view under this id must be a FrameLayout or a subclass,
            // otherwise the assignment throws before the null check.
            FrameLayout tvGiftSend = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftSend == null) {
                break missingId;
            }

            id = R.id.tvGiftTip;
            TextView tvGiftTip = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftTip == null) {
                break missingId;
            }

            id = R.id.tvGoldAmount;
            TextView tvGoldAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvGoldAmount == null) {
                break missingId;
            }

            id = R.id.tvRecharge;
            TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }

            id = R.id.tvSendAll;
            FrameLayout tvSendAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSendAll == null) {
                break missingId;
            }

            id = R.id.tvShowAll;
            SuperTextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
            if (tvShowAll == null) {
                break missingId;
            }

            id = R.id.tvTipsClickCount;
            SuperTextView tvTipsClickCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsClickCount == null) {
                break missingId;
            }

            id = R.id.tvTipsSend;
            // Last lookup; passing this check means all 28 children were found.
            SuperTextView tvTipsSend = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsSend == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Several parameters
            // share a type, such as the ImageViews and FrameLayouts, so a swap would still compile
            // but put views in the wrong fields.
            return new SendGiftDialogBinding(
                    (RelativeLayout) rootView,
                    chooseMemberArea,
                    comboClickView,
                    flDiscount,
                    giftViewFlipper,
                    ivClickArrow,
                    ivClickCountArrow,
                    ivDiscountBox,
                    ivGiftNotice,
                    ivMagicEntry,
                    llGiftRoot,
                    llMemberForChoose,
                    llMemberForRoom,
                    luckyGiftGuideArea,
                    noticeArea,
                    roomMemberArea,
                    rvGift,
                    tabMain,
                    tvChooseTip,
                    tvDiamondAmount,
                    tvGiftNotice,
                    tvGiftSend,
                    tvGiftTip,
                    tvGoldAmount,
                    tvRecharge,
                    tvSendAll,
                    tvShowAll,
                    tvTipsClickCount,
                    tvTipsSend
            );
        }
        // Converts the int id to its full resource name. If the id is not known to these
        // resources, getResourceName throws Resources.NotFoundException instead of the exception
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is reported as a NullPointerException carrying the resource name. If only
        // tvTipsSend is absent, the message ends in id/tvTipsSend.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
