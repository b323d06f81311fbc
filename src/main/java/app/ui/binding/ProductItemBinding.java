/*
 * Binds an item layout whose root LinearLayout is exposed twice, as root and as container,
 * together with a photo, three text views and a price SuperTextView. Only bind is provided, so the
 * caller passes in a view that is already inflated. bind looks up the other IDs in order and
 * throws with the name of the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

/**
 * ViewBinding 实现，根布局同时作为 container
 */
public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Same object as root, not a separate child. It comes from casting rootView with no ID lookup,
   * so it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final SuperTextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ProductItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout container, @NonNull TextView tvAmount, @NonNull TextView tvContent,
      @NonNull SuperTextView tvPrice, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivPhoto = ivPhoto;
    this.container = container;
    this.tvAmount = tvAmount;
    this.tvContent = tvContent;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The cast runs after the ivPhoto lookup. A root that is not a LinearLayout throws
      // ClassCastException only when ivPhoto exists; if ivPhoto is absent, the missing-view error
      // comes first.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      SuperTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView has already passed the same cast above, so this one cannot fail. root and
      // container end up holding the same reference.
      return new ProductItemBinding((LinearLayout) rootView, ivPhoto, container, tvAmount,
          tvContent, tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
