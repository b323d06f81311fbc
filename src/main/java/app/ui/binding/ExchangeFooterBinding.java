/*
 * Holds the one required child, ivEra, of the shop_view_footer_exchange layout, whose root must be
 * a RelativeLayout. It can inflate its own layout, and it is also built by
 * DiamondExchangeDialogBinding.bind from that dialog's earArea view. In that case the earArea view
 * becomes this binding's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

public final class ExchangeFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEra;

  private ExchangeFooterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEra) {
    this.rootView = rootView;
    this.ivEra = ivEra;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below, and only when asked.
    View root = inflater.inflate(R.layout.shop_view_footer_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // With a single lookup, the only id this block can report is ivEra.
    missingId: {
      id = R.id.ivEra;
      ImageView ivEra = ViewBindings.findChildViewById(rootView, id);
      if (ivEra == null) {
        break missingId;
      }

      // When it is reached through DiamondExchangeDialogBinding, this cast requires the earArea
      // view to be a RelativeLayout.
      return new ExchangeFooterBinding((RelativeLayout) rootView, ivEra);
    }
    // The message names ivEra, even when the caller was binding an outer layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
