/*
 * Wraps the level-up dialog layout, giving typed access to its tip icon, two level labels and
 * cancel view. Either inflate overload builds the layout and hands the new root to bind, or a
 * caller may pass an existing root to bind directly. bind checks each id in order and throws on
 * the first absent one. The root must be a FrameLayout, since bind casts it when constructing the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

public final class EraLevelUpDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final TextView levelOneText;

  @NonNull
  public final TextView levelTwoText;

  @NonNull
  public final View cancelView;

  private EraLevelUpDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView tipIcon,
      @NonNull TextView levelOneText, @NonNull TextView levelTwoText, @NonNull View cancelView) {
    this.rootView = rootView;
    this.tipIcon = tipIcon;
    this.levelOneText = levelOneText;
    this.levelTwoText = levelTwoText;
    this.cancelView = cancelView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EraLevelUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EraLevelUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned View is the layout root itself
    // rather than the parent. Attaching, when asked, is done afterwards with addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.task_dialog_era_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EraLevelUpDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id left at that view's id, so only the first missing view in
    // this order is reported.
    missingId: {
      id = R.id.ivTip;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.tvLevel1;
      TextView levelOneText = ViewBindings.findChildViewById(rootView, id);
      if (levelOneText == null) {
        break missingId;
      }

      id = R.id.tvLevel2;
      TextView levelTwoText = ViewBindings.findChildViewById(rootView, id);
      if (levelTwoText == null) {
        break missingId;
      }

      id = R.id.vCancel;
      // Typed as plain View, so any view class with this id is accepted.
      View cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      // The root cast happens only here, after all four lookups succeed; a root of another class
      // throws ClassCastException at this point.
      return new EraLevelUpDialogBinding((FrameLayout) rootView, tipIcon, levelOneText,
          levelTwoText, cancelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
