/*
 * Holds typed references to the views of the task_activity_main layout, whose root must be a
 * RelativeLayout. The views are two ImageButtons, a FrameLayout, a TabLayout, a plain View and a
 * ViewPager. The inflate overloads inflate the layout and call bind. bind locates all six children
 * in a fixed order or throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.fund.R;

public final class TaskActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBacks;

  @NonNull
  public final ImageButton btnQuestion;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TabLayout tlTaskCategory;

  /**
   * Typed as a plain View, so the lookup accepts any widget carrying this id.
   */
  @NonNull
  public final View vEmpty;

  @NonNull
  public final ViewPager vpTaskMain;

  private TaskActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBacks,
      @NonNull ImageButton btnQuestion, @NonNull FrameLayout flTitle,
      @NonNull TabLayout tlTaskCategory, @NonNull View vEmpty, @NonNull ViewPager vpTaskMain) {
    this.rootView = rootView;
    this.btnBacks = btnBacks;
    this.btnQuestion = btnQuestion;
    this.flTitle = flTitle;
    this.tlTaskCategory = tlTaskCategory;
    this.vEmpty = vEmpty;
    this.vpTaskMain = vpTaskMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root returned is the layout itself; attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.task_activity_main, parent, false);
    // When this flag is true the parent cannot be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup. For example, if btnBacks is present but btnQuestion is
    // not, the break leaves id as R.id.btnQuestion.
    missingId: {
      id = R.id.btnBacks;
      ImageButton btnBacks = ViewBindings.findChildViewById(rootView, id);
      if (btnBacks == null) {
        break missingId;
      }

      id = R.id.btnQuestion;
      ImageButton btnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestion == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.tlTaskCategory;
      // A view with this id that is not a TabLayout throws ClassCastException from the assignment,
      // not the missing-view error.
      TabLayout tlTaskCategory = ViewBindings.findChildViewById(rootView, id);
      if (tlTaskCategory == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.vpTaskMain;
      ViewPager vpTaskMain = ViewBindings.findChildViewById(rootView, id);
      if (vpTaskMain == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all six children are found; any other root type
      // throws ClassCastException here.
      return new TaskActivityBinding((RelativeLayout) rootView, btnBacks, btnQuestion, flTitle,
          tlTaskCategory, vEmpty, vpTaskMain);
    }
    // The numeric id becomes its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
