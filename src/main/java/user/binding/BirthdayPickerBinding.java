/*
 * Binds the dialog_select_birthday layout: a wheel date picker and two text views, kept in final
 * public fields alongside the LinearLayout root. bind looks each one up once by id. inflate builds
 * the view tree and hands it to bind, so both entry points fail the same way if the layout lacks a
 * required child.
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

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.brisavex.user.R;

public final class BirthdayPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelDatePicker datePicker;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvStar;

  private BirthdayPickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelDatePicker datePicker, @NonNull TextView tvEnsure, @NonNull TextView tvStar) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.tvEnsure = tvEnsure;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the attributes on the XML root are not turned into layout params.
    // Callers that will put the view in a container should use the three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Checks run in the order datePicker, tvEnsure, tvStar, and only the first missing id is
    // reported. A layout lacking both tvEnsure and tvStar fails naming tvEnsure; once that is
    // fixed, tvStar is reported on the next run.
    missingId: {
      id = R.id.datePicker;
      WheelDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      return new BirthdayPickerBinding((LinearLayout) rootView, datePicker, tvEnsure, tvStar);
    }
    // getResourceName returns the full name, including package, type and entry, so the message
    // identifies exactly which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
