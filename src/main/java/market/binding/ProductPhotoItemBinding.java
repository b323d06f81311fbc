/*
 * Binds the photo item layout market_item_product_photo, whose RelativeLayout root holds an
 * RCImageView, an ImageView and a SuperTextView. The inflate overloads create the tree and pass it
 * to bind. bind looks up the three children in order and throws if any is absent.
 */
package market.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.market.R;
import com.brisavex.view.ss.SuperTextView;

public final class ProductPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RCImageView ivPhoto;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SuperTextView tvDuration;

  private ProductPhotoItemBinding(@NonNull RelativeLayout root, @NonNull RCImageView ivPhoto,
      @NonNull ImageView ivPlay, @NonNull SuperTextView tvDuration) {
    this.root = root;
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take parent-based LayoutParams while
    // inflate still returns the item's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.market_item_product_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one, so the throw names the
      // first missing child.
      id = R.id.ivPhoto;
      RCImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      SuperTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ProductPhotoItemBinding((RelativeLayout) rootView, ivPhoto, ivPlay, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
