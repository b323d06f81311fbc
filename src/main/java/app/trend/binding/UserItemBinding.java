/*
 * Binds a user list row whose RelativeLayout root holds an avatar, a check image, a nickname and a
 * user id text. bind finds the four views in field order, casts the root to RelativeLayout, and
 * throws NullPointerException naming the first id it cannot find.
 */
package app.trend.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.trend.R;
import com.brisavex.view.ss.SuperImageView;

public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final SuperImageView ivCheck;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserId;

  private UserItemBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivAvatar,
      @NonNull SuperImageView ivCheck, @NonNull TextView tvNickname, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the error path, with id still set to the view that was
    // missing.
    missingId: {
      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      SuperImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new UserItemBinding((RelativeLayout) rootView, ivAvatar, ivCheck, tvNickname,
          tvUserId);
    }
    // Builds the error message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
