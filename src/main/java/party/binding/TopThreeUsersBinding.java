/*
 * Binds a LinearLayout-rooted layout whose twelve fields form three parallel groups, named first,
 * second and third. Each group has an avatar image, a LinearLayout container, a name TextView and
 * a number SuperTextView. bind checks the children in a fixed order, throws NullPointerException
 * naming the first one absent, and otherwise passes every reference to the private constructor.
 * Each field is therefore assigned once and is non-null.
 */
package party.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperTextView;

public final class TopThreeUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView ivFirstAvatar;

  @NonNull
  public final RCImageView ivSecondAvatar;

  @NonNull
  public final RCImageView ivThirdAvatar;

  @NonNull
  public final LinearLayout llFirstUser;

  @NonNull
  public final LinearLayout llSecondUser;

  @NonNull
  public final LinearLayout llThirdUser;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final SuperTextView tvFirstNum;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final SuperTextView tvSecondNum;

  @NonNull
  public final TextView tvThirdName;

  @NonNull
  public final SuperTextView tvThirdNum;

  private TopThreeUsersBinding(@NonNull LinearLayout rootView,
      @NonNull RCImageView ivFirstAvatar, @NonNull RCImageView ivSecondAvatar,
      @NonNull RCImageView ivThirdAvatar, @NonNull LinearLayout llFirstUser,
      @NonNull LinearLayout llSecondUser, @NonNull LinearLayout llThirdUser,
      @NonNull TextView tvFirstName, @NonNull SuperTextView tvFirstNum,
      @NonNull TextView tvSecondName, @NonNull SuperTextView tvSecondNum,
      @NonNull TextView tvThirdName, @NonNull SuperTextView tvThirdNum) {
    this.rootView = rootView;
    this.ivFirstAvatar = ivFirstAvatar;
    this.ivSecondAvatar = ivSecondAvatar;
    this.ivThirdAvatar = ivThirdAvatar;
    this.llFirstUser = llFirstUser;
    this.llSecondUser = llSecondUser;
    this.llThirdUser = llThirdUser;
    this.tvFirstName = tvFirstName;
    this.tvFirstNum = tvFirstNum;
    this.tvSecondName = tvSecondName;
    this.tvSecondNum = tvSecondNum;
    this.tvThirdName = tvThirdName;
    this.tvThirdNum = tvThirdNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopThreeUsersBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // The lookup order checks all three avatars, then the three containers, then name and number
    // for each place in turn. This order decides the reported ID: with ivThirdAvatar and
    // tvFirstName both missing, the block breaks at the third step, and id holds
    // R.id.ivThirdAvatar.
    missingId: {
      id = R.id.ivFirstAvatar;
      RCImageView ivFirstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstAvatar == null) {
        break missingId;
      }

      id = R.id.ivSecondAvatar;
      RCImageView ivSecondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondAvatar == null) {
        break missingId;
      }

      id = R.id.ivThirdAvatar;
      RCImageView ivThirdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdAvatar == null) {
        break missingId;
      }

      id = R.id.llFirstUser;
      LinearLayout llFirstUser = ViewBindings.findChildViewById(rootView, id);
      if (llFirstUser == null) {
        break missingId;
      }

      id = R.id.llSecondUser;
      LinearLayout llSecondUser = ViewBindings.findChildViewById(rootView, id);
      if (llSecondUser == null) {
        break missingId;
      }

      id = R.id.llThirdUser;
      LinearLayout llThirdUser = ViewBindings.findChildViewById(rootView, id);
      if (llThirdUser == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvFirstNum;
      // The number views are fetched as SuperTextView, so a plain TextView with this ID throws
      // ClassCastException here instead of reaching the missing-ID branch.
      SuperTextView tvFirstNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNum == null) {
        break missingId;
      }

      id = R.id.tvSecondName;
      TextView tvSecondName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondName == null) {
        break missingId;
      }

      id = R.id.tvSecondNum;
      SuperTextView tvSecondNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondNum == null) {
        break missingId;
      }

      id = R.id.tvThirdName;
      TextView tvThirdName = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdName == null) {
        break missingId;
      }

      id = R.id.tvThirdNum;
      SuperTextView tvThirdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdNum == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new TopThreeUsersBinding((LinearLayout) rootView, ivFirstAvatar, ivSecondAvatar,
          ivThirdAvatar, llFirstUser, llSecondUser, llThirdUser, tvFirstName, tvFirstNum,
          tvSecondName, tvSecondNum, tvThirdName, tvThirdNum);
    }
    // getResourceName converts the last ID written before the break into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
