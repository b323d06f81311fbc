/*
 * Gives typed, direct references to the views of the market_activity_add_game_order layout, so
 * code that drives the screen needs no repeated id lookups. Both inflate methods inflate that
 * layout and then pass the result to bind. bind can also take a tree inflated elsewhere. bind
 * resolves 19 child ids in a fixed order and calls the private constructor only after every one is
 * found; otherwise it throws. As a result, each field of an existing instance refers to a real
 * view, and the instance holds no other state.
 */
package market.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class AddGameOrderBinding implements ViewBinding {
    /**
     * Top view of the layout. bind casts the given root to RelativeLayout only after all child
     * lookups succeed, so a layout with another top-level view type fails there with
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView btnBuy;

    @NonNull
    public final EditText etGameNumber;

    @NonNull
    public final EditText etMemo;

    @NonNull
    public final LinearLayout gameAccArea;

    @NonNull
    public final ImageView ivAddNum;

    @NonNull
    public final ImageView ivMinusNum;

    /**
     * Typed as RCImageView, not ImageView. The view under this id must be that class or a
     * subclass, or the assignment in bind throws ClassCastException before any null check runs.
     */
    @NonNull
    public final RCImageView ivUserAvatar;

    @NonNull
    public final LinearLayout operateArea;

    @NonNull
    public final LinearLayout startTimeArea;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView tvAcceptTime;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvGameAcc;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvGamePrice;

    @NonNull
    public final TextView tvSexAndAge;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvUserName;

    private AddGameOrderBinding(@NonNull RelativeLayout root, @NonNull TextView btnBuy,
            @NonNull EditText etGameNumber, @NonNull EditText etMemo,
            @NonNull LinearLayout gameAccArea, @NonNull ImageView ivAddNum,
            @NonNull ImageView ivMinusNum, @NonNull RCImageView ivUserAvatar,
            @NonNull LinearLayout operateArea, @NonNull LinearLayout startTimeArea,
            @NonNull TitleView titleView, @NonNull TextView tvAcceptTime, @NonNull TextView tvAmount,
            @NonNull TextView tvGameAcc, @NonNull TextView tvGameName, @NonNull TextView tvGamePrice,
            @NonNull TextView tvSexAndAge, @NonNull TextView tvStartTime, @NonNull TextView tvTip,
            @NonNull TextView tvUserName) {
        this.root = root;
        this.btnBuy = btnBuy;
        this.etGameNumber = etGameNumber;
        this.etMemo = etMemo;
        this.gameAccArea = gameAccArea;
        this.ivAddNum = ivAddNum;
        this.ivMinusNum = ivMinusNum;
        this.ivUserAvatar = ivUserAvatar;
        this.operateArea = operateArea;
        this.startTimeArea = startTimeArea;
        this.titleView = titleView;
        this.tvAcceptTime = tvAcceptTime;
        this.tvAmount = tvAmount;
        this.tvGameAcc = tvGameAcc;
        this.tvGameName = tvGameName;
        this.tvGamePrice = tvGamePrice;
        this.tvSexAndAge = tvSexAndAge;
        this.tvStartTime = tvStartTime;
        this.tvTip = tvTip;
        this.tvUserName = tvUserName;
    }

    /**
     * Returns the narrower RelativeLayout type instead of View, so callers can use RelativeLayout
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
     * attributes from the XML are not applied, and nothing is attached.
     */
    @NonNull
    public static AddGameOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater create LayoutParams for the root from it even when the
     * root is not attached. attachToParent true needs a non-null parent, because a null one makes
     * parent.addView throw NullPointerException.
     */
    @NonNull
    public static AddGameOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed whatever attachToParent says. With true, inflate would return the parent
        // rather than the inflated root, and bind would then be given the wrong view.
        View root = inflater.inflate(com.brisavex.market.R.layout.market_activity_add_game_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated tree. Lookups run in alphabetical field order from btnBuy to
     * tvUserName, so when several views are missing, the one earliest in that order is reported.
     */
    @NonNull
    public static AddGameOrderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Example: if btnBuy and etGameNumber are found but etMemo is not, the break leaves the
        // block with id equal to R.id.etMemo. Later ids are never looked up, and the error names
        // etMemo.
        missingId: {
            id = com.brisavex.market.R.id.btnBuy;
            // Looks only among the views below rootView; if two of them share an id, the first one
            // the search reaches is bound.
            TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.etGameNumber;
            EditText etGameNumber = ViewBindings.findChildViewById(rootView, id);
            if (etGameNumber == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.etMemo;
            EditText etMemo = ViewBindings.findChildViewById(rootView, id);
            if (etMemo == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.gameAccArea;
            LinearLayout gameAccArea = ViewBindings.findChildViewById(rootView, id);
            if (gameAccArea == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.ivAddNum;
            ImageView ivAddNum = ViewBindings.findChildViewById(rootView, id);
            if (ivAddNum == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.ivMinusNum;
            ImageView ivMinusNum = ViewBindings.findChildViewById(rootView, id);
            if (ivMinusNum == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.ivUserAvatar;
            RCImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.operateArea;
            LinearLayout operateArea = ViewBindings.findChildViewById(rootView, id);
            if (operateArea == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.startTimeArea;
            LinearLayout startTimeArea = ViewBindings.findChildViewById(rootView, id);
            if (startTimeArea == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvAcceptTime;
            TextView tvAcceptTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAcceptTime == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvGameAcc;
            TextView tvGameAcc = ViewBindings.findChildViewById(rootView, id);
            if (tvGameAcc == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvGameName;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvGamePrice;
            TextView tvGamePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGamePrice == null) {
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

            id = com.brisavex.market.R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = com.brisavex.market.R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only when all 19 lookups returned non-null, so the constructor never
            // receives a null view.
            return new AddGameOrderBinding((RelativeLayout) rootView, btnBuy, etGameNumber, etMemo,
                    gameAccArea, ivAddNum, ivMinusNum, ivUserAvatar, operateArea, startTimeArea,
                    titleView, tvAcceptTime, tvAmount, tvGameAcc, tvGameName, tvGamePrice,
                    tvSexAndAge, tvStartTime, tvTip, tvUserName);
        }
        // Turns the numeric id into its full resource name, such as one ending in id/etMemo. This
        // local has the same spelling as the label, which Java allows because labels have their
        // own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries the missing name, so the failure message points to the
        // exact view absent from the inflated tree.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
