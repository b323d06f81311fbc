/*
 * Holds typed references to the views of the acc_dialog_sex layout. Either inflate overload builds
 * the root view and hands it to bind. bind finds two FrameImageView images, two LinearLayout rows
 * and a TextView, then passes them to the private constructor. It stops at the first absent ID and
 * throws a NullPointerException naming it, so a returned binding has every field set, and getRoot
 * returns the LinearLayout root.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;
import com.brisavex.base.view.image.FrameImageView;

public final class DialogSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameImageView boyImage;

  @NonNull
  public final FrameImageView girlImage;

  @NonNull
  public final LinearLayout sexImageLayout;

  @NonNull
  public final LinearLayout sexNameLayout;

  @NonNull
  public final TextView ensureText;

  private DialogSexBinding(@NonNull LinearLayout rootView, @NonNull FrameImageView boyImage,
      @NonNull FrameImageView girlImage, @NonNull LinearLayout sexImageLayout,
      @NonNull LinearLayout sexNameLayout, @NonNull TextView ensureText) {
    this.rootView = rootView;
    this.boyImage = boyImage;
    this.girlImage = girlImage;
    this.sexImageLayout = sexImageLayout;
    this.sexNameLayout = sexNameLayout;
    this.ensureText = ensureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and its layout_ attributes unapplied, since the
    // inflater has no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the new root rather than parent. addView
    // then attaches it, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.acc_dialog_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ivBoy;
      FrameImageView boyImage = ViewBindings.findChildViewById(rootView, id);
      if (boyImage == null) {
        break missingId;
      }

      id = R.id.ivGirl;
      FrameImageView girlImage = ViewBindings.findChildViewById(rootView, id);
      if (girlImage == null) {
        break missingId;
      }

      id = R.id.llSexImg;
      LinearLayout sexImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexImageLayout == null) {
        break missingId;
      }

      id = R.id.llSexName;
      LinearLayout sexNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexNameLayout == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView ensureText = ViewBindings.findChildViewById(rootView, id);
      if (ensureText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after all five
      // lookups succeed.
      return new DialogSexBinding((LinearLayout) rootView, boyImage, girlImage, sexImageLayout,
          sexNameLayout, ensureText);
    }
    // For example, if ivBoy is found but ivGirl is not, id still holds R.id.ivGirl, and
    // getResourceName gives it in package:id/ivGirl form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
