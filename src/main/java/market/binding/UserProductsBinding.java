/*
 * Binds the market_fragment_user_products layout, whose root is a ViewFlipper holding a
 * RecyclerView, and exposes both as fields. Only the three-argument inflate exists, so callers
 * always pass a parent and choose whether to attach. bind looks up just one child; the flipper
 * field is filled from the root itself.
 */
package market.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.market.R;

public final class UserProductsBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ViewFlipper viewFlipper;

  private UserProductsBinding(@NonNull ViewFlipper rootView, @NonNull RecyclerView rvContent,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the flipper rather than the parent, and bind needs the
    // flipper to cast.
    View root = inflater.inflate(R.layout.market_fragment_user_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProductsBinding bind(@NonNull View rootView) {
    // The root itself is the flipper, so it fills both the root and the flipper field.
    int id;
    missingId: {
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so a lookup could never return the root;
      // it is cast directly instead. A root of any other type throws ClassCastException here.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      // rootView and viewFlipper refer to the same object, so getRoot() and viewFlipper are
      // interchangeable.
      return new UserProductsBinding((ViewFlipper) rootView, rvContent, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
