/*
 * Holds typed references to fourteen child views of the dress_dialog_products_balance layout,
 * whose root is a LinearLayout. Both inflate overloads inflate without attaching, optionally add
 * the root to a parent, and then call bind; callers may also call bind on a root inflated
 * elsewhere. bind finds each child by id, throws a NullPointerException naming the first absent
 * one, and otherwise passes every view to the private constructor. Field names match the layout
 * ids one for one, so R.id.tvGoldNum lands in tvGoldNum, and all fields are non-null once an
 * instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperFrameLayout;
import com.brisavex.view.ss.SuperView;

/**
 * ViewBinding for dress_dialog_products_balance.xml (Product purchase balance dialog)
 */
public final class ProductsBalanceBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which already returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView rather than Button, so only TextView members are available on it without a
     * cast.
     */
    @NonNull
    public final TextView btnPurchase;

    @NonNull
    public final RCImageView ivSuitPhoto;

    @NonNull
    public final LinearLayout llPriceArea;

    /**
     * A SuperFrameLayout despite its ll prefix. Because findChildViewById is generic, a layout
     * element of a different type fails with ClassCastException at the assignment in bind and not
     * with a missing-view message.
     */
    @NonNull
    public final SuperFrameLayout llSuite;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TextView tvDiamondNum;

    @NonNull
    public final TextView tvGoldNum;

    @NonNull
    public final TextView tvLimitCoin;

    @NonNull
    public final TextView tvPartTitle;

    @NonNull
    public final TextView tvPurchaseNum;

    @NonNull
    public final TextView tvSuitPrice;

    @NonNull
    public final TextView tvSuitTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Also a SuperView type, not a plain View, so it carries the same type rule as llSuite.
     */
    @NonNull
    public final SuperView vSuiteSelected;

    /**
     * Reached only from bind. Nine of the parameters are TextViews, so an argument moved among
     * them still compiles but binds a field to the wrong view; the call in bind has to keep this
     * order.
     */
    private ProductsBalanceBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView btnPurchase,
            @NonNull RCImageView ivSuitPhoto,
            @NonNull LinearLayout llPriceArea,
            @NonNull SuperFrameLayout llSuite,
            @NonNull RecyclerView rvContent,
            @NonNull TextView tvDiamondNum,
            @NonNull TextView tvGoldNum,
            @NonNull TextView tvLimitCoin,
            @NonNull TextView tvPartTitle,
            @NonNull TextView tvPurchaseNum,
            @NonNull TextView tvSuitPrice,
            @NonNull TextView tvSuitTitle,
            @NonNull TextView tvTitle,
            @NonNull SuperView vSuiteSelected
    ) {
        this.rootView = rootView;
        this.btnPurchase = btnPurchase;
        this.ivSuitPhoto = ivSuitPhoto;
        this.llPriceArea = llPriceArea;
        this.llSuite = llSuite;
        this.rvContent = rvContent;
        this.tvDiamondNum = tvDiamondNum;
        this.tvGoldNum = tvGoldNum;
        this.tvLimitCoin = tvLimitCoin;
        this.tvPartTitle = tvPartTitle;
        this.tvPurchaseNum = tvPurchaseNum;
        this.tvSuitPrice = tvSuitPrice;
        this.tvSuitTitle = tvSuitTitle;
        this.tvTitle = tvTitle;
        this.vSuiteSelected = vSuiteSelected;
    }

    /**
     * Covariant override of ViewBinding.getRoot that returns the root as the LinearLayout that
     * bind cast it to.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root is neither attached nor given parent layout params; the caller adds
     * getRoot() wherever it is shown.
     */
    @NonNull
    public static ProductsBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductsBalanceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root
        // instead of the parent, which is what bind expects. The parent, when present, still
        // supplies layout params.
        View root = inflater.inflate(R.layout.dress_dialog_products_balance, parent, false);
        // If attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the top view of this layout. findChildViewById only searches its
     * descendants, and the final cast requires a LinearLayout.
     */
    @NonNull
    public static ProductsBalanceBinding bind(@NonNull View rootView) {
        // A single id variable is reused for every lookup so that each failure message resolves
        // the id that was just looked up.
        int id;
        id = R.id.btnPurchase;
        TextView btnPurchase = ViewBindings.findChildViewById(rootView, id);
        if (btnPurchase == null) {
            // The first missing view aborts bind, and later ids are never checked. With tvTitle
            // and vSuiteSelected both absent, only tvTitle appears in the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ivSuitPhoto;
        RCImageView ivSuitPhoto = ViewBindings.findChildViewById(rootView, id);
        if (ivSuitPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llPriceArea;
        LinearLayout llPriceArea = ViewBindings.findChildViewById(rootView, id);
        if (llPriceArea == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llSuite;
        SuperFrameLayout llSuite = ViewBindings.findChildViewById(rootView, id);
        if (llSuite == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rvContent;
        RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
        if (rvContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvDiamondNum;
        TextView tvDiamondNum = ViewBindings.findChildViewById(rootView, id);
        if (tvDiamondNum == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvGoldNum;
        TextView tvGoldNum = ViewBindings.findChildViewById(rootView, id);
        if (tvGoldNum == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvLimitCoin;
        TextView tvLimitCoin = ViewBindings.findChildViewById(rootView, id);
        if (tvLimitCoin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvPartTitle;
        TextView tvPartTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvPartTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvPurchaseNum;
        TextView tvPurchaseNum = ViewBindings.findChildViewById(rootView, id);
        if (tvPurchaseNum == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvSuitPrice;
        TextView tvSuitPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvSuitPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvSuitTitle;
        TextView tvSuitTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSuitTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.vSuiteSelected;
        SuperView vSuiteSelected = ViewBindings.findChildViewById(rootView, id);
        if (vSuiteSelected == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast comes after all fourteen lookups, so a root of the wrong type passes every
        // lookup and then fails here with ClassCastException.
        return new ProductsBalanceBinding(
                (LinearLayout) rootView,
                btnPurchase,
                ivSuitPhoto,
                llPriceArea,
                llSuite,
                rvContent,
                tvDiamondNum,
                tvGoldNum,
                tvLimitCoin,
                tvPartTitle,
                tvPurchaseNum,
                tvSuitPrice,
                tvSuitTitle,
                tvTitle,
                vSuiteSelected
        );
    }
}
