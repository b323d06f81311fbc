/*
 * Holds typed references to the wheel area picker and the confirm text view in the
 * dialog_select_area layout. Both inflate overloads end in bind, which finds each child by id and
 * throws if any is missing. When both are found, bind builds the binding once, and the final
 * fields keep those references fixed for the binding's life.
 */
package user.binding;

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
import com.brisavex.user.R;

public final class AreaPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelAreaPicker areaPicker;

  @NonNull
  public final TextView tvEnsure;

  private AreaPickerBinding(@NonNull LinearLayout rootView, @NonNull WheelAreaPicker areaPicker,
      @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.areaPicker = areaPicker;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding the root. The add happens on the next lines, and only when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.dialog_select_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break from this labeled block skips the constructor and leaves id holding the lookup that
    // failed. For example, if areaPicker is found but tvEnsure is missing, the message names
    // tvEnsure, not areaPicker.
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AreaPickerBinding((LinearLayout) rootView, areaPicker, tvEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
