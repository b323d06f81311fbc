/*
 * Holds typed references to a LinearLayout row with an RCImageView, a SuperTextView and a TextView
 * found by id. It has no inflate methods, so callers inflate the row themselves and pass its root
 * to bind. The root is exposed twice, both as container and through getRoot().
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

public final class ShopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root, taken from rootView by cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RCImageView ivItemIcon;

  @NonNull
  public final SuperTextView tvItemPrice;

  @NonNull
  public final TextView tvItemTitle;

  private ShopItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RCImageView ivItemIcon, @NonNull SuperTextView tvItemPrice,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivItemIcon = ivItemIcon;
    this.tvItemPrice = tvItemPrice;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a non-LinearLayout root throws ClassCastException
      // before any missing child is reported.
      LinearLayout container = (LinearLayout) rootView;

      // Only the three children from here on are required; the order decides which id is named
      // when several are absent.
      id = R.id.ivItemIcon;
      RCImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      SuperTextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, so root and container always refer to the same view.
      return new ShopItemBinding((LinearLayout) rootView, container, ivItemIcon, tvItemPrice,
          tvItemTitle);
    }
    // This is reached only through a break, and it reports the absent child's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
