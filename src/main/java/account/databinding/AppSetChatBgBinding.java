/*
 * Binds the acc_activity_app_set_chat_bg layout. inflate builds the view tree and passes its root
 * to bind, which finds the three FrameLayout children by id and wraps them together with the
 * LinearLayout root. A missing child stops binding with a NullPointerException naming its id;
 * otherwise callers use getRoot() for display and the fields for the three frames.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;

public final class AppSetChatBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCamera;

  @NonNull
  public final FrameLayout flChooseAlbum;

  @NonNull
  public final FrameLayout flDefault;

  private AppSetChatBgBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCamera,
      @NonNull FrameLayout flChooseAlbum, @NonNull FrameLayout flDefault) {
    this.rootView = rootView;
    this.flCamera = flCamera;
    this.flChooseAlbum = flChooseAlbum;
    this.flDefault = flDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSetChatBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSetChatBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand, so bind always receives the layout root rather
    // than the parent. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.acc_activity_app_set_chat_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSetChatBgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go flCamera, flChooseAlbum, flDefault. The first null breaks out with id still set
    // to that view, so later ids are never checked.
    missingId: {
      id = R.id.flCamera;
      FrameLayout flCamera = ViewBindings.findChildViewById(rootView, id);
      if (flCamera == null) {
        break missingId;
      }

      id = R.id.flChooseAlbum;
      FrameLayout flChooseAlbum = ViewBindings.findChildViewById(rootView, id);
      if (flChooseAlbum == null) {
        break missingId;
      }

      id = R.id.flDefault;
      FrameLayout flDefault = ViewBindings.findChildViewById(rootView, id);
      if (flDefault == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast; the frames come from its
      // descendants.
      return new AppSetChatBgBinding((LinearLayout) rootView, flCamera, flChooseAlbum, flDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
