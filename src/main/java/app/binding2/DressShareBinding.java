/*
 * Binds a view the caller has already inflated to its two required children, an RCImageView and a
 * LinearLayout, under a FrameLayout root. There is no inflate method. bind returns the binding, or
 * throws a NullPointerException naming whichever id is missing first; ivDressImage is checked
 * before llShareExtend.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

public final class DressShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView ivDressImage;

  @NonNull
  public final LinearLayout llShareExtend;

  private DressShareBinding(@NonNull FrameLayout rootView, @NonNull RCImageView ivDressImage,
      @NonNull LinearLayout llShareExtend) {
    this.rootView = rootView;
    this.ivDressImage = ivDressImage;
    this.llShareExtend = llShareExtend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressShareBinding bind(@NonNull View rootView) {
    // id of the first required view that is missing
    int id;
    // A break from this block skips the return, so the throw after it runs only with id set to the
    // absent view.
    missingId: {
      RCImageView ivDressImage = ViewBindings.findChildViewById(rootView, R.id.ivDressImage);
      if (ivDressImage == null) {
        id = R.id.ivDressImage;
        break missingId;
      }

      LinearLayout llShareExtend = ViewBindings.findChildViewById(rootView, R.id.llShareExtend);
      if (llShareExtend == null) {
        id = R.id.llShareExtend;
        break missingId;
      }

      // This cast fails with ClassCastException if the root is not a FrameLayout.
      return new DressShareBinding((FrameLayout) rootView, ivDressImage, llShareExtend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
