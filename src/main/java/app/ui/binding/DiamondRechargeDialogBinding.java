/*
 * Wraps the view tree of the diamond recharge dialog and keeps direct references to its amount
 * row, diamond list, amount text, title text and recharge button. Both inflate overloads inflate
 * the layout resource and pass its root to bind. bind looks up the five children by id in a fixed
 * order, casts the root to RelativeLayout and hands everything to the private constructor. bind
 * can also be called directly on a view inflated elsewhere, and a binding exists only when every
 * child was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

/**
 * {@link ViewBinding} for {@code shop_dialog_diamond_recharge.xml}.
 */
public final class DiamondRechargeDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to RelativeLayout, so a root of any other
     * class throws ClassCastException there rather than the missing-view error.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout llAmount;

    @NonNull
    public final RecyclerView rvDiamondList;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final SuperTextView tvRecharge;

    @NonNull
    public final TextView tvTitle;

    private DiamondRechargeDialogBinding(@NonNull RelativeLayout root,
                                         @NonNull LinearLayout llAmount,
                                         @NonNull RecyclerView rvDiamondList,
                                         @NonNull TextView tvAmount,
                                         @NonNull SuperTextView tvRecharge,
                                         @NonNull TextView tvTitle) {
      this.root = root;
      this.llAmount = llAmount;
      this.rvDiamondList = rvDiamondList;
      this.tvAmount = tvAmount;
      this.tvRecharge = tvRecharge;
      this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return root;
    }

    @NonNull
    public static DiamondRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent the root is neither attached nor given layout params generated by a parent.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DiamondRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is always passed as false here so the inflater still uses parent to build
      // the root's layout params, while attaching is done separately below.
      View root = inflater.inflate(R.layout.shop_dialog_diamond_recharge, parent, false);
      // With attachToParent true the parent must not be null, because addView is called on it
      // directly.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DiamondRechargeDialogBinding bind(@NonNull View rootView) {
      // A failed lookup breaks out with the id of the missing view.
      int id;
      // Each step sets id before searching, so when a break leaves this block id still holds the
      // child that was not found. For example, if rvDiamondList is absent, id is
      // R.id.rvDiamondList and tvAmount, tvRecharge and tvTitle are never searched.
      missingId: {
        id = R.id.llAmount;
        LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
        if (llAmount == null) {
          break missingId;
        }

        id = R.id.rvDiamondList;
        RecyclerView rvDiamondList = ViewBindings.findChildViewById(rootView, id);
        if (rvDiamondList == null) {
          break missingId;
        }

        id = R.id.tvAmount;
        TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
        if (tvAmount == null) {
          break missingId;
        }

        id = R.id.tvRecharge;
        SuperTextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
        if (tvRecharge == null) {
          break missingId;
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        // Reached only when all five lookups returned non-null views, which keeps the @NonNull
        // fields honest.
        return new DiamondRechargeDialogBinding((RelativeLayout) rootView, llAmount, rvDiamondList,
            tvAmount, tvRecharge, tvTitle);
      }
      // getResourceName turns the numeric id into its full package:type/name form for the message;
      // this line runs only after a break, since the block otherwise returns.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
