/*
 * Gives typed access to the child views of one award item layout whose root is a RelativeLayout.
 * The static bind method is the only way to create an instance. It looks up seven children by id
 * in a fixed order and either returns a binding with every field set or throws. getRoot returns
 * the root that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

public final class AwardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SuperTextView tvNumber;

  @NonNull
  public final SuperTextView tvTime;

  @NonNull
  public final View vBgGet;

  @NonNull
  public final View vBgNormal;

  @NonNull
  public final View vHasGet;

  private AwardItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAward,
      @NonNull TextView tvName, @NonNull SuperTextView tvNumber, @NonNull SuperTextView tvTime,
      @NonNull View vBgGet, @NonNull View vBgNormal, @NonNull View vHasGet) {
    this.rootView = rootView;
    this.ivAward = ivAward;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
    this.vBgGet = vBgGet;
    this.vBgNormal = vBgNormal;
    this.vHasGet = vHasGet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first view that was
    // not found, and the message names that view.
    int id;
    // A break from this labeled block skips the return and lands on the throw below, so lookups
    // after the first missing view are never tried.
    missingId: {
      id = R.id.ivAward;
      ImageView ivAward = ViewBindings.findChildViewById(rootView, id);
      if (ivAward == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      SuperTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTime;
      SuperTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vBgGet;
      View vBgGet = ViewBindings.findChildViewById(rootView, id);
      if (vBgGet == null) {
        break missingId;
      }

      id = R.id.vBgNormal;
      View vBgNormal = ViewBindings.findChildViewById(rootView, id);
      if (vBgNormal == null) {
        break missingId;
      }

      id = R.id.vHasGet;
      View vHasGet = ViewBindings.findChildViewById(rootView, id);
      if (vHasGet == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other view type throws
      // ClassCastException here, even after all children were found.
      return new AwardItemBinding((RelativeLayout) rootView, ivAward, tvName, tvNumber, tvTime,
          vBgGet, vBgNormal, vHasGet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
