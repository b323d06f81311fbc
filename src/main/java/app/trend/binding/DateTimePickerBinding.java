/*
 * Gives typed access to a picker panel with a LinearLayout root: a title, a confirm text view and
 * four wheel pickers. The inflate overloads build the view tree from a layout resource and pass it
 * to bind. bind looks up seven children by id and builds the binding through the private
 * constructor. Binding fails fast with a NullPointerException that names the first absent id.
 */
package app.trend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.brisavex.trend.R;

public final class DateTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout pickerRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelDayPicker wheelDayPicker;

  @NonNull
  public final WheelMonthPicker wheelMonthPicker;

  @NonNull
  public final WheelPicker wheelPicker;

  @NonNull
  public final WheelPicker wheelTimePicker;

  /**
   * wheelPicker and wheelTimePicker share a type, as do confirmButton and tvTitle, so their
   * argument order must match the call in bind exactly.
   */
  private DateTimePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton,
      @NonNull LinearLayout pickerRoot, @NonNull TextView tvTitle,
      @NonNull WheelDayPicker wheelDayPicker, @NonNull WheelMonthPicker wheelMonthPicker,
      @NonNull WheelPicker wheelPicker, @NonNull WheelPicker wheelTimePicker) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.pickerRoot = pickerRoot;
    this.tvTitle = tvTitle;
    this.wheelDayPicker = wheelDayPicker;
    this.wheelMonthPicker = wheelMonthPicker;
    this.wheelPicker = wheelPicker;
    this.wheelTimePicker = wheelTimePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the code below makes the add itself. bind then works the same on an attached or
    // detached root.
    View root = inflater.inflate(R.layout.trend_dialog_vote_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.pickerRoot;
      LinearLayout pickerRoot = ViewBindings.findChildViewById(rootView, id);
      if (pickerRoot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelDayPicker;
      WheelDayPicker wheelDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelDayPicker == null) {
        break missingId;
      }

      id = R.id.wheelMonthPicker;
      WheelMonthPicker wheelMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelMonthPicker == null) {
        break missingId;
      }

      id = R.id.wheelPicker;
      WheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      id = R.id.wheelTimePicker;
      WheelPicker wheelTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelTimePicker == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new DateTimePickerBinding((LinearLayout) rootView, confirmButton, pickerRoot, tvTitle,
          wheelDayPicker, wheelMonthPicker, wheelPicker, wheelTimePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
