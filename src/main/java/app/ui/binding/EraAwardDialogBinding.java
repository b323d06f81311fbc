/*
 * Holds typed references to the views of the task_dialog_era_award layout, which must have a
 * FrameLayout root. The inflate overloads inflate the layout and hand it to bind. bind finds the
 * seven named children in a fixed order and throws a NullPointerException naming the first one
 * absent. The binding keeps no other state; every field is final and points into the one bound
 * view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

public final class EraAwardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flOne;

  @NonNull
  public final GridLayout glAction;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View vCancel;

  private EraAwardDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flOne,
      @NonNull GridLayout glAction, @NonNull ImageView ivGift, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvTitle, @NonNull View vCancel) {
    this.rootView = rootView;
    this.flOne = flOne;
    this.glAction = glAction;
    this.ivGift = ivGift;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
    this.vCancel = vCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EraAwardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EraAwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the root returned is the layout itself; the parent, if
    // given, only shapes layout params.
    View root = inflater.inflate(R.layout.task_dialog_era_award, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EraAwardDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores its id before looking it up. For example, if flOne and glAction exist but
    // ivGift does not, the break leaves id equal to R.id.ivGift.
    missingId: {
      id = R.id.flOne;
      FrameLayout flOne = ViewBindings.findChildViewById(rootView, id);
      if (flOne == null) {
        break missingId;
      }

      id = R.id.glAction;
      GridLayout glAction = ViewBindings.findChildViewById(rootView, id);
      if (glAction == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCancel;
      View vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      // The cast happens only after all seven views are found, and a non-FrameLayout root throws
      // ClassCastException here.
      return new EraAwardDialogBinding((FrameLayout) rootView, flOne, glAction, ivGift, tvName,
          tvNumber, tvTitle, vCancel);
    }
    // The resource name makes the exception message show the readable id instead of its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
