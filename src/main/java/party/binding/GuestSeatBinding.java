/*
 * Holds typed references to the five child views of a RelativeLayout-rooted guest seat layout. The
 * static bind method looks up every child by resource ID under a given root and only then calls
 * the private constructor. Callers therefore get instances only through bind, and each public
 * field is set once and is non-null on any returned binding.
 */
package party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.text.MultiBgTextView;
import com.brisavex.base.view.voice.RippleView;
import com.brisavex.party.R;

public final class GuestSeatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivGuestAvatar;

  @NonNull
  public final ImageView ivGuestSeatTip;

  @NonNull
  public final RCImageView ivGuestVoice;

  @NonNull
  public final RippleView rippleView;

  @NonNull
  public final MultiBgTextView tvGuestStatus;

  private GuestSeatBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivGuestAvatar,
      @NonNull ImageView ivGuestSeatTip, @NonNull RCImageView ivGuestVoice,
      @NonNull RippleView rippleView, @NonNull MultiBgTextView tvGuestStatus) {
    this.rootView = rootView;
    this.ivGuestAvatar = ivGuestAvatar;
    this.ivGuestSeatTip = ivGuestSeatTip;
    this.ivGuestVoice = ivGuestVoice;
    this.rippleView = rippleView;
    this.tvGuestStatus = tvGuestStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestSeatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the child that
    // failed; e.g. with ivGuestAvatar present and ivGuestSeatTip absent, the loop exits with id
    // equal to R.id.ivGuestSeatTip.
    missingId: {
      id = R.id.ivGuestAvatar;
      RCImageView ivGuestAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGuestAvatar == null) {
        break missingId;
      }

      id = R.id.ivGuestSeatTip;
      ImageView ivGuestSeatTip = ViewBindings.findChildViewById(rootView, id);
      if (ivGuestSeatTip == null) {
        break missingId;
      }

      id = R.id.ivGuestVoice;
      RCImageView ivGuestVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivGuestVoice == null) {
        break missingId;
      }

      id = R.id.rippleView;
      RippleView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.tvGuestStatus;
      MultiBgTextView tvGuestStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestStatus == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, so a missing child is reported
      // first; a root that is not a RelativeLayout fails here with ClassCastException.
      return new GuestSeatBinding((RelativeLayout) rootView, ivGuestAvatar, ivGuestSeatTip,
          ivGuestVoice, rippleView, tvGuestStatus);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
