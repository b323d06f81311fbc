/*
 * Binds the back text, close image, action container, action text and title text of the view_title
 * layout. inflate inflates the layout into a required parent and binds that parent, so the
 * binding's root is the caller's view and lookups run across everything it contains. bind returns
 * a binding only when all five ids resolve; otherwise it throws with the first missing resource
 * name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;

public final class TitleBinding implements ViewBinding {
  /**
   * When created through inflate, this is the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final ImageView btnTitleClose;

  @NonNull
  public final FrameLayout llAction;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitleText;

  private TitleBinding(@NonNull View rootView, @NonNull TextView btnTitleBack,
      @NonNull ImageView btnTitleClose, @NonNull FrameLayout llAction, @NonNull TextView tvAction,
      @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.btnTitleBack = btnTitleBack;
    this.btnTitleClose = btnTitleClose;
    this.llAction = llAction;
    this.tvAction = tvAction;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit check because the NonNull annotation does not stop a Java caller from passing null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content directly to parent; the returned view is ignored and parent is bound,
    // since the ids are then found among parent's descendants.
    inflater.inflate(R.layout.view_title, parent);
    return bind(parent);
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    // On the first missing child, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.btnTitleBack;
      // The lookup's generic return is cast on assignment, so the layout's view under this id must
      // be a TextView or a subclass.
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.btnTitleClose;
      ImageView btnTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleClose == null) {
        break missingId;
      }

      id = R.id.llAction;
      FrameLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvTitleText;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new TitleBinding(rootView, btnTitleBack, btnTitleClose, llAction, tvAction,
          tvTitleText);
    }
    // Only reached through a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
