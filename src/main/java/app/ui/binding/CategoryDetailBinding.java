/*
 * Holds typed references to the views of a category detail layout: an empty-state view, a content
 * list and a flipper. inflate builds the layout from its resource and hands the root to bind. bind
 * finds every required child by ID and throws on the first one absent, and getRoot returns the
 * FrameLayout root that contains them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.EmptyView;
import com.brisavex.fund.R;

public final class CategoryDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ViewFlipper contentFlipper;

  private CategoryDetailBinding(@NonNull FrameLayout rootView, @NonNull EmptyView emptyView,
      @NonNull RecyclerView contentList, @NonNull ViewFlipper contentFlipper) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.contentList = contentList;
    this.contentFlipper = contentFlipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent, when given, can still supply layout
    // parameters, and is added only if the caller asks; a true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dress_fragment_category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its name.
    int id;
    // Every failed lookup breaks to the same error path with id still holding the ID being
    // searched. For example, if emptyView is found but the list is not, id is rvContent when the
    // block is left.
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper contentFlipper = ViewBindings.findChildViewById(rootView, id);
      if (contentFlipper == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // FrameLayout fails here with ClassCastException rather than with the missing-view message.
      return new CategoryDetailBinding((FrameLayout) rootView, emptyView, contentList,
          contentFlipper);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the layout ID that did not match.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
