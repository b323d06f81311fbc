/*
 * Holds typed references to the views of the shop_dialog_diamond_exchange layout, whose root must
 * be a RelativeLayout. Both inflate overloads end in bind. bind looks up each required child by
 * id, wraps the earArea child in its own ExchangeFooterBinding and builds the instance. A missing
 * child stops the build with a NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

public final class DiamondExchangeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperTextView btnEnsure;

  /**
   * This is the nested binding for the earArea child, not a plain view, so ivEra is reached as
   * earArea.ivEra and the earArea view itself is earArea.getRoot().
   */
  @NonNull
  public final ExchangeFooterBinding earArea;

  @NonNull
  public final RecyclerView rvDiamondList;

  @NonNull
  public final TextView tvDiamondAmount;

  @NonNull
  public final TextView tvGoldAmount;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvTitle;

  private DiamondExchangeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperTextView btnEnsure, @NonNull ExchangeFooterBinding earArea,
      @NonNull RecyclerView rvDiamondList, @NonNull TextView tvDiamondAmount,
      @NonNull TextView tvGoldAmount, @NonNull TextView tvRecharge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEnsure = btnEnsure;
    this.earArea = earArea;
    this.rvDiamondList = rvDiamondList;
    this.tvDiamondAmount = tvDiamondAmount;
    this.tvGoldAmount = tvGoldAmount;
    this.tvRecharge = tvRecharge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondExchangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondExchangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout params and the
    // returned root is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.shop_dialog_diamond_exchange, parent, false);
    // Passing true with a null parent throws a NullPointerException here, so attaching needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondExchangeDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so an early break leaves it holding the first missing
    // view in the order checked below.
    missingId: {
      id = R.id.btnEnsure;
      // The lookup searches the views below rootView, so the root's own id is not matched.
      SuperTextView btnEnsure = ViewBindings.findChildViewById(rootView, id);
      if (btnEnsure == null) {
        break missingId;
      }

      id = R.id.earArea;
      View earArea = ViewBindings.findChildViewById(rootView, id);
      if (earArea == null) {
        break missingId;
      }
      // A footer without ivEra throws from ExchangeFooterBinding.bind with ivEra in the message,
      // before the remaining views here are checked.
      ExchangeFooterBinding binding_earArea = ExchangeFooterBinding.bind(earArea);

      id = R.id.rvDiamondList;
      RecyclerView rvDiamondList = ViewBindings.findChildViewById(rootView, id);
      if (rvDiamondList == null) {
        break missingId;
      }

      id = R.id.tvDiamondAmount;
      TextView tvDiamondAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondAmount == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // even when every child was found.
      return new DiamondExchangeDialogBinding((RelativeLayout) rootView, btnEnsure,
          binding_earArea, rvDiamondList, tvDiamondAmount, tvGoldAmount, tvRecharge, tvTitle);
    }
    // This is reached only through a break, and it turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
