/*
 * Inflates or binds a FrameLayout-rooted layout whose only required child is a RecyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

public final class GrowTaskFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcGrowTasks;

  private GrowTaskFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcGrowTasks) {
    this.rootView = rootView;
    this.rcGrowTasks = rcGrowTasks;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrowTaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attachment is done by hand below, so bind always receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.task_fragment_grow_up, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrowTaskFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcGrowTasks;
      RecyclerView rcGrowTasks = ViewBindings.findChildViewById(rootView, id);
      if (rcGrowTasks == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a FrameLayout.
      return new GrowTaskFragmentBinding((FrameLayout) rootView, rcGrowTasks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
