/*
 * Gives typed access to the views of a FrameLayout-rooted layout holding an image, a ProgressBar
 * and four text views. It offers only bind, so the caller must already hold an inflated view. bind
 * looks up the six children in a fixed order and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

public final class ProfileProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ProgressBar sbProfile;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTip;

  private ProfileProgressBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLine,
      @NonNull ProgressBar sbProfile, @NonNull TextView tvContent, @NonNull TextView tvNumber,
      @NonNull TextView tvOk, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.sbProfile = sbProfile;
    this.tvContent = tvContent;
    this.tvNumber = tvNumber;
    this.tvOk = tvOk;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the failed lookup, so only the first
    // missing child is reported and later ones go unchecked.
    missingId: {
      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.sbProfile;
      ProgressBar sbProfile = ViewBindings.findChildViewById(rootView, id);
      if (sbProfile == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Getting here means all six views exist. The root must also be a FrameLayout, or this cast
      // throws ClassCastException.
      return new ProfileProgressBinding((FrameLayout) rootView, ivLine, sbProfile, tvContent,
          tvNumber, tvOk, tvTip);
    }
    // The thrown NullPointerException carries the resource name of the missing id. A missing
    // tvTip, for instance, is reported as an id entry named tvTip rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
