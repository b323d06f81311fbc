/*
 * Holds a LinearLayout root with an RCImageView avatar and a name TextView found beneath it. bind
 * finds the avatar and then the name. It returns a binding when both exist and otherwise throws
 * with the resource name of the first one missing.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView avatar;

  @NonNull
  public final TextView name;

  private UserItemBinding(@NonNull LinearLayout rootView, @NonNull RCImageView avatar,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      RCImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when both lookups returned views. The LinearLayout cast is still unchecked,
      // so a root of another type fails here with ClassCastException.
      return new UserItemBinding((LinearLayout) rootView, avatar, name);
    }
    // Reached only by a break, so id is ivAvatar when the avatar is absent, or tvName when only
    // the name is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
