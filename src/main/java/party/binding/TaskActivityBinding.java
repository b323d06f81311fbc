/*
 * Gives typed access to a FrameLayout-rooted activity layout holding a back ImageView and a
 * RecyclerView, and can inflate that layout itself. Both inflate overloads end in bind, so roots
 * this class inflates and roots supplied by callers go through the same ID checks.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.party.R;

public final class TaskActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recTask;

  private TaskActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView recTask) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recTask = recTask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false still uses parent to build the root's layout
    // params but leaves attaching to the next step. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.party_activity_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // stays added to parent.
    return bind(root);
  }

  @NonNull
  public static TaskActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each ID is written to id just before its lookup, so a break leaves id naming the first
    // missing child; ivBack is checked before recTask.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recTask;
      RecyclerView recTask = ViewBindings.findChildViewById(rootView, id);
      if (recTask == null) {
        break missingId;
      }

      // The FrameLayout cast succeeds only if the root is a FrameLayout; otherwise
      // ClassCastException follows after both children are found.
      return new TaskActivityBinding((FrameLayout) rootView, ivBack, recTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
