/*
 * Binds an item layout whose RelativeLayout root is also exposed as container, along with three
 * images, a price SuperTextView, two text views and a LinearLayout area. There is no inflate
 * method, so callers pass an already inflated view to bind. bind resolves seven required IDs in
 * order and throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

/**
 * ViewBinding 实现，根布局同时作为 container
 */
public final class ValueItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Same object as root. It is set by a cast rather than by ID, so it never appears in the
   * missing-view message.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivValueIcon;

  @NonNull
  public final SuperTextView tvPrice;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final LinearLayout valueArea;

  private ValueItemBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
      @NonNull ImageView ivIcon, @NonNull ImageView ivTag, @NonNull ImageView ivValueIcon,
      @NonNull SuperTextView tvPrice, @NonNull TextView tvType, @NonNull TextView tvValue,
      @NonNull LinearLayout valueArea) {
    this.root = root;
    this.container = container;
    this.ivIcon = ivIcon;
    this.ivTag = ivTag;
    this.ivValueIcon = ivValueIcon;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
    this.tvValue = tvValue;
    this.valueArea = valueArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Any failure aborts the whole bind; the caller gets either a binding with every field set or an
   * exception.
   */
  @NonNull
  public static ValueItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before any ID
      // is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivValueIcon;
      ImageView ivValueIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivValueIcon == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      SuperTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // This is the last check, so its absence is reported only when all the earlier views were
      // found.
      id = R.id.valueArea;
      LinearLayout valueArea = ViewBindings.findChildViewById(rootView, id);
      if (valueArea == null) {
        break missingId;
      }

      // root and container get the same reference, so changes made through either field affect the
      // one view.
      return new ValueItemBinding((RelativeLayout) rootView, container, ivIcon, ivTag, ivValueIcon,
          tvPrice, tvType, tvValue, valueArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
