/*
 * Collects the image, container and six text views of one layout into final typed fields. Only
 * bind is offered, so the caller must already have inflated the layout and pass its root in. bind
 * checks each required child in turn, then either builds the binding or throws naming the first
 * child it could not find.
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

public final class PhotoTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llTagArea;

  @NonNull
  public final TextView tvFirstTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewNum;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final SuperTextView tvPrice;

  @NonNull
  public final TextView tvSecondTag;

  /**
   * Private so every instance comes from bind, which ensures all eight views were found.
   */
  private PhotoTagItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llTagArea, @NonNull TextView tvFirstTag, @NonNull TextView tvName,
      @NonNull TextView tvNewNum, @NonNull TextView tvNum, @NonNull SuperTextView tvPrice,
      @NonNull TextView tvSecondTag) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.llTagArea = llTagArea;
    this.tvFirstTag = tvFirstTag;
    this.tvName = tvName;
    this.tvNewNum = tvNewNum;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvSecondTag = tvSecondTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoTagItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the missing view, for example R.id.tvNum when only that one is absent.
    missingId: {
      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llTagArea;
      LinearLayout llTagArea = ViewBindings.findChildViewById(rootView, id);
      if (llTagArea == null) {
        break missingId;
      }

      id = R.id.tvFirstTag;
      TextView tvFirstTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNewNum;
      TextView tvNewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNum == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      // tvPrice is looked up as the custom text view type, so a plain TextView under this id would
      // fail the assignment with a ClassCastException.
      SuperTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSecondTag;
      TextView tvSecondTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTag == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws.
      return new PhotoTagItemBinding((LinearLayout) rootView, ivPhoto, llTagArea, tvFirstTag,
          tvName, tvNewNum, tvNum, tvPrice, tvSecondTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
