/*
 * Gives typed access to a LinearLayout-rooted layout and its two KVCombinationView children.
 * Either inflate overload builds the view tree, attaches it to a parent if asked, and passes it to
 * bind. bind looks up each child by id. It either returns an instance with every field set or
 * throws an exception that names the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.KVCombinationView;
import com.brisavex.nim.R;

public final class NotifySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KVCombinationView kvDropFrame;

  @NonNull
  public final KVCombinationView kvVibrator;

  private NotifySettingBinding(@NonNull LinearLayout rootView,
      @NonNull KVCombinationView kvDropFrame, @NonNull KVCombinationView kvVibrator) {
    this.rootView = rootView;
    this.kvDropFrame = kvDropFrame;
    this.kvVibrator = kvVibrator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build the root's layout params, because
    // attaching is handled below; attachToParent true with a null parent therefore fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.nim_activity_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifySettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.kvDropFrame;
      KVCombinationView kvDropFrame = ViewBindings.findChildViewById(rootView, id);
      if (kvDropFrame == null) {
        break missingId;
      }

      id = R.id.kvVibrator;
      KVCombinationView kvVibrator = ViewBindings.findChildViewById(rootView, id);
      if (kvVibrator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new NotifySettingBinding((LinearLayout) rootView, kvDropFrame, kvVibrator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
