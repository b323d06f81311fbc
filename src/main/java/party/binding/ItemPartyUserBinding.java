/*
 * Keeps direct references to six child views of a RelativeLayout row, so callers reach them
 * without repeated lookups. The static bind method is the only way to get an instance. It looks up
 * each child id beneath the given root in a fixed order and passes the results to the private
 * constructor. If a child is absent, it throws with that id's resource name, so a returned binding
 * never holds a null view.
 */
package party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperTextView;

public final class ItemPartyUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final ImageView ivPartyFlag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final SuperTextView tvValue;

  /**
   * Private, so bind is the only creator. Each field is final and set once here.
   */
  private ItemPartyUserBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAvatar,
      @NonNull RCImageView ivAvatar, @NonNull ImageView ivPartyFlag, @NonNull TextView tvName,
      @NonNull TextView tvNo, @NonNull SuperTextView tvValue) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivPartyFlag = ivPartyFlag;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup result is cast to its local's declared type. A view with the right id but another
   * class therefore throws ClassCastException instead of the missing-view error. Example: if only
   * ivPartyFlag is absent, the lookups for flAvatar and ivAvatar succeed, id stays at
   * R.id.ivPartyFlag, the exception names it, and the later children are never searched.
   */
  @NonNull
  public static ItemPartyUserBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    missingId: {
      id = R.id.flAvatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivPartyFlag;
      ImageView ivPartyFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyFlag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvValue;
      SuperTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemPartyUserBinding((RelativeLayout) rootView, flAvatar, ivAvatar, ivPartyFlag,
          tvName, tvNo, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
