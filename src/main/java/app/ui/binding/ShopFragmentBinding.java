/*
 * Holds typed references to the views of the shop_fragment_list layout, whose root must be a
 * LinearLayout. It exposes a SuperTextView, a FrameLayout, a RecyclerView and a ViewFlipper found
 * by id. The inflate overloads inflate the layout and delegate to bind. bind finds the four
 * children in order and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

public final class ShopFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView btnExchange;

  @NonNull
  public final FrameLayout exchangeArea;

  @NonNull
  public final RecyclerView rvShopDetail;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ShopFragmentBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView btnExchange,
      @NonNull FrameLayout exchangeArea, @NonNull RecyclerView rvShopDetail,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.exchangeArea = exchangeArea;
    this.rvShopDetail = rvShopDetail;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false gives back the layout root rather than the parent, which is what
    // bind casts.
    View root = inflater.inflate(R.layout.shop_fragment_list, parent, false);
    // The parent must be non-null when this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id always holds the most recently tried id, so a break reports exactly the view that was
    // just found missing.
    missingId: {
      id = R.id.btnExchange;
      SuperTextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.exchangeArea;
      FrameLayout exchangeArea = ViewBindings.findChildViewById(rootView, id);
      if (exchangeArea == null) {
        break missingId;
      }

      // Lookups are typed by the local variable, so a view with this id that is not a RecyclerView
      // fails with ClassCastException rather than the missing-view error.
      id = R.id.rvShopDetail;
      RecyclerView rvShopDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvShopDetail == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root cast is done last, so a wrong root type still throws ClassCastException after all
      // children are found.
      return new ShopFragmentBinding((LinearLayout) rootView, btnExchange, exchangeArea,
          rvShopDetail, viewFlipper);
    }
    // This runs only after a break, and it turns id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
