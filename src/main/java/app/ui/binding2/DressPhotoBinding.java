/*
 * Binds four views of a layout whose inflated children are added straight into a parent the caller
 * supplies. Unlike a detached inflate, inflate here passes the parent itself to bind. The parent
 * therefore becomes the root that getRoot returns, and it is the view searched for the four ids.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.R;

import java.util.Objects;

public final class DressPhotoBinding implements ViewBinding {
  /**
   * Typed as plain View because, via inflate, the root is the parent container of whatever
   * ViewGroup type, and bind accepts any view without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RCImageView ivBg;

  @NonNull
  public final ImageView ivBody;

  @NonNull
  public final RCImageView ivDecoration;

  @NonNull
  public final TextView tvLoading;

  private DressPhotoBinding(@NonNull View rootView, @NonNull RCImageView ivBg,
      @NonNull ImageView ivBody, @NonNull RCImageView ivDecoration, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBody = ivBody;
    this.ivDecoration = ivDecoration;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DressPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent" before any inflation
    // happens, since this layout is only ever inflated into an existing container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent at once. Its return value is
    // not kept because parent itself then serves as the binding's root.
    inflater.inflate(R.layout.view_dress_photo, parent);
    return bind(parent);
  }

  @NonNull
  public static DressPhotoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBg;
      RCImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBody;
      ImageView ivBody = ViewBindings.findChildViewById(rootView, id);
      if (ivBody == null) {
        break missingId;
      }

      id = R.id.ivDecoration;
      RCImageView ivDecoration = ViewBindings.findChildViewById(rootView, id);
      if (ivDecoration == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new DressPhotoBinding(rootView, ivBg, ivBody, ivDecoration, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
