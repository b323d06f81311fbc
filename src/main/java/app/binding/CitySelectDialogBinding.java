/*
 * Binds the city-selection dialog layout, whose LinearLayout root holds an area picker and a
 * confirm text view. The inflate overloads create that tree from the layout resource and pass it
 * to bind. bind resolves both children in order and throws, naming the resource, if either one is
 * absent. The resulting binding is immutable and exposes the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.widgets.WheelAreaPicker;
import com.brisavex.masque.R;

/**
 *  选城市弹窗
 */
public final class CitySelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final WheelAreaPicker areaPicker;

  @NonNull
  public final TextView tvEnsure;

  private CitySelectDialogBinding(@NonNull LinearLayout root, @NonNull WheelAreaPicker areaPicker,
      @NonNull TextView tvEnsure) {
    this.root = root;
    this.areaPicker = areaPicker;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Creates the tree with no parent, so the caller chooses where the returned root goes, for
   * example as the content of a dialog.
   */
  @NonNull
  public static CitySelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static CitySelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root is returned rather than the parent. The parent
    // is used only to build layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.masque_dialog_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySelectDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // When a lookup returns null, the code breaks here with id still set to that ID, and control
    // falls through to the exception below.
    missingId: {
      id = R.id.areaPicker;
      WheelAreaPicker areaPicker = ViewBindings.findChildViewById(rootView, id);
      if (areaPicker == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree with any other root class throws
      // ClassCastException.
      return new CitySelectDialogBinding((LinearLayout) rootView, areaPicker, tvEnsure);
    }
    // The message names the first missing view: areaPicker is reported before tvEnsure when both
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
