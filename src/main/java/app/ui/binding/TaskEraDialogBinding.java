/*
 * Binds a dialog layout with a LinearLayout root to two RecyclerViews and three TextViews, all of
 * them required. Both inflate overloads delegate to bind, which looks up each id in a fixed order.
 * It throws a NullPointerException naming the first id it cannot find, or else returns an instance
 * whose final fields keep those views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

public final class TaskEraDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcDayTask;

  @NonNull
  public final RecyclerView rcWeekTask;

  @NonNull
  public final TextView tvDayTask;

  @NonNull
  public final TextView tvTaskExperience;

  @NonNull
  public final TextView tvWeekTask;

  private TaskEraDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcDayTask,
      @NonNull RecyclerView rcWeekTask, @NonNull TextView tvDayTask,
      @NonNull TextView tvTaskExperience, @NonNull TextView tvWeekTask) {
    this.rootView = rootView;
    this.rcDayTask = rcDayTask;
    this.rcWeekTask = rcWeekTask;
    this.tvDayTask = tvDayTask;
    this.tvTaskExperience = tvTaskExperience;
    this.tvWeekTask = tvWeekTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskEraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskEraDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the value handed to bind is always the inflated
    // root and not the parent.
    View root = inflater.inflate(R.layout.task_era_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskEraDialogBinding bind(@NonNull View rootView) {
    int id;
    // Both RecyclerViews are checked first, so a layout lacking rcWeekTask and tvDayTask reports
    // rcWeekTask, since the break happens before tvDayTask is searched.
    missingId: {
      id = R.id.rcDayTask;
      RecyclerView rcDayTask = ViewBindings.findChildViewById(rootView, id);
      if (rcDayTask == null) {
        break missingId;
      }

      id = R.id.rcWeekTask;
      RecyclerView rcWeekTask = ViewBindings.findChildViewById(rootView, id);
      if (rcWeekTask == null) {
        break missingId;
      }

      id = R.id.tvDayTask;
      TextView tvDayTask = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTask == null) {
        break missingId;
      }

      id = R.id.tvTaskExperience;
      TextView tvTaskExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskExperience == null) {
        break missingId;
      }

      id = R.id.tvWeekTask;
      TextView tvWeekTask = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTask == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new TaskEraDialogBinding((LinearLayout) rootView, rcDayTask, rcWeekTask, tvDayTask,
          tvTaskExperience, tvWeekTask);
    }
    // getResourceName converts the int id saved before the failed lookup into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
