/*
 * Binds the medal dialog layout to typed fields. inflate creates its view tree, and bind finds
 * each of the seven required child views by ID, failing on the first missing one. Only after all
 * seven are found does the private constructor store them in public final fields, and getRoot
 * returns the LinearLayout root.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.user.R;

public final class MedalDialogBinding implements ViewBinding {
  /**
   * The root passed to bind is cast to LinearLayout only after all seven children are found, so a
   * root of another type raises ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDialogMedal;

  /**
   * Also a LinearLayout, but found by a child lookup, so it is always a different view from
   * rootView.
   */
  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogName;

  @NonNull
  public final TextView tvDialogOrigin;

  @NonNull
  public final TextView tvDialogTip;

  private MedalDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivDialogMedal, @NonNull LinearLayout llLevel,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogName,
      @NonNull TextView tvDialogOrigin, @NonNull TextView tvDialogTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDialogMedal = ivDialogMedal;
    this.llLevel = llLevel;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogName = tvDialogName;
    this.tvDialogOrigin = tvDialogOrigin;
    this.tvDialogTip = tvDialogTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout parameters and passes false, then attaches by hand below; with
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.usr_dialog_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any attach, so a failed bind leaves the inflated root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static MedalDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Order decides only which ID is reported: if both ivClose and tvDialogTip are missing, the
    // break happens at ivClose, tvDialogTip is never looked up, and the message names ivClose.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDialogMedal;
      ImageView ivDialogMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogMedal == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.tvDialogContent;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tvDialogName;
      TextView tvDialogName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogName == null) {
        break missingId;
      }

      id = R.id.tvDialogOrigin;
      TextView tvDialogOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogOrigin == null) {
        break missingId;
      }

      id = R.id.tvDialogTip;
      TextView tvDialogTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTip == null) {
        break missingId;
      }

      return new MedalDialogBinding((LinearLayout) rootView, ivClose, ivDialogMedal, llLevel,
          tvDialogContent, tvDialogName, tvDialogOrigin, tvDialogTip);
    }
    // getResourceName turns the failed ID into its package:id/name form, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
