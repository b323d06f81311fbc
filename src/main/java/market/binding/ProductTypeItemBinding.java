/*
 * Holds the six child views of a product type item whose root is a RelativeLayout. Only bind is
 * offered, so the caller inflates the layout elsewhere and passes its root. bind looks up each
 * child by ID and either builds the binding or throws, naming the first missing ID.
 */
package market.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.market.R;

public final class ProductTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RCImageView ivTopImg;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Reached only from bind, after every lookup returned non-null; the argument order must match
   * the field list.
   */
  private ProductTypeItemBinding(@NonNull RelativeLayout root, @NonNull RCImageView ivTopImg,
      @NonNull ImageView ivType, @NonNull LinearLayout llType, @NonNull TextView tvPrice,
      @NonNull TextView tvStatus, @NonNull TextView tvTypeName) {
    this.root = root;
    this.ivTopImg = ivTopImg;
    this.ivType = ivType;
    this.llType = llType;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id set to the missing view's ID. For example, if llType is
    // absent, ivTopImg and ivType are found, id equals R.id.llType, and tvPrice, tvStatus and
    // tvTypeName are never searched.
    missingId: {
      id = R.id.ivTopImg;
      RCImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.llType;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ProductTypeItemBinding((RelativeLayout) rootView, ivTopImg, ivType, llType,
          tvPrice, tvStatus, tvTypeName);
    }
    // The resource name goes into the message because the raw int ID alone does not show which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
