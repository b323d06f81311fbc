/*
 * Binds the fund_vip_card_gift_package layout, whose root is a ScrollView, to typed fields for its
 * grid, its switch text and two text views. inflate inflates without attaching, adds the view to
 * parent only on request, and calls bind. bind looks up the four required IDs in order and throws,
 * naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

/**
 * 布局 fund_vip_card_gift_package 的 ViewBinding 实现
 */
public final class GiftPackageCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  /**
   * Found by ID and only held here. This class adds no cells to it.
   */
  @NonNull
  public final GridLayout giftPackageArea;

  @NonNull
  public final SuperTextView tvSwitch;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTitle;

  private GiftPackageCardBinding(@NonNull ScrollView root,
      @NonNull GridLayout giftPackageArea, @NonNull SuperTextView tvSwitch,
      @NonNull TextView tvTicket, @NonNull TextView tvTitle) {
    this.root = root;
    this.giftPackageArea = giftPackageArea;
    this.tvSwitch = tvSwitch;
    this.tvTicket = tvTicket;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static GiftPackageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_vip_card_gift_package, parent, false);
    // attachToParent true with a null parent calls addView on null, so this combination needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return GiftPackageCardBinding.bind(root);
  }

  @NonNull
  public static GiftPackageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The ScrollView cast happens only after all four lookups pass. A root of another type therefore
   * fails with ClassCastException only when every ID was found.
   */
  @NonNull
  public static GiftPackageCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.giftPackageArea;
      GridLayout giftPackageArea = ViewBindings.findChildViewById(rootView, id);
      if (giftPackageArea == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      SuperTextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvTicket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GiftPackageCardBinding((ScrollView) rootView, giftPackageArea, tvSwitch, tvTicket,
          tvTitle);
    }
    // Reports the full resource name of the ID whose lookup failed last, for example one ending in
    // id/tvSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
