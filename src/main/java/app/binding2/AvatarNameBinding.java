/*
 * Wraps a LinearLayout root and three views found under it, a circular avatar image and two text
 * views, as typed final fields. The static bind method is the only way to get an instance. It
 * either returns a binding with every field filled or throws, so a caller never holds one with a
 * null view.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.nim.R;

public final class AvatarNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nameText;

  private AvatarNameBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView idText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.idText = idText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarNameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first absent view; the
    // lookups run in the order ivAvatar, tvID, tvName.
    missingId: {
      id = R.id.ivAvatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type fails here with ClassCastException,
      // but only after all three children were found.
      return new AvatarNameBinding((LinearLayout) rootView, avatar, idText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
