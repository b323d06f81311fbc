/*
 * Gives typed access to five KVCombinationView rows of the user_activity_permission_setting
 * layout, under a LinearLayout root. Both inflate overloads inflate that layout and hand the root
 * to bind, which builds the binding only when every row is found and otherwise throws, naming the
 * first absent id.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.KVCombinationView;
import com.brisavex.user.R;

public final class PermissionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KVCombinationView kvCamera;

  @NonNull
  public final KVCombinationView kvMessage;

  @NonNull
  public final KVCombinationView kvRecordAudio;

  @NonNull
  public final KVCombinationView kvService;

  @NonNull
  public final KVCombinationView kvStorage;

  /**
   * All five views share one type, so the argument order in bind's call is the only thing pairing
   * each id with its field; a swap would compile unnoticed.
   */
  private PermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull KVCombinationView kvCamera, @NonNull KVCombinationView kvMessage,
      @NonNull KVCombinationView kvRecordAudio, @NonNull KVCombinationView kvService,
      @NonNull KVCombinationView kvStorage) {
    this.rootView = rootView;
    this.kvCamera = kvCamera;
    this.kvMessage = kvMessage;
    this.kvRecordAudio = kvRecordAudio;
    this.kvService = kvService;
    this.kvStorage = kvStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the inflated root rather than the parent. When
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.user_activity_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Example: if kvCamera and kvMessage are found but kvRecordAudio is not, id stays at
    // R.id.kvRecordAudio, and kvService and kvStorage are never looked up.
    missingId: {
      id = R.id.kvCamera;
      KVCombinationView kvCamera = ViewBindings.findChildViewById(rootView, id);
      if (kvCamera == null) {
        break missingId;
      }

      id = R.id.kvMessage;
      KVCombinationView kvMessage = ViewBindings.findChildViewById(rootView, id);
      if (kvMessage == null) {
        break missingId;
      }

      id = R.id.kvRecordAudio;
      KVCombinationView kvRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (kvRecordAudio == null) {
        break missingId;
      }

      id = R.id.kvService;
      KVCombinationView kvService = ViewBindings.findChildViewById(rootView, id);
      if (kvService == null) {
        break missingId;
      }

      id = R.id.kvStorage;
      KVCombinationView kvStorage = ViewBindings.findChildViewById(rootView, id);
      if (kvStorage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new PermissionSettingBinding((LinearLayout) rootView, kvCamera, kvMessage,
          kvRecordAudio, kvService, kvStorage);
    }
    // getResourceName gives the full resource name of the id, so the message identifies which row
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
