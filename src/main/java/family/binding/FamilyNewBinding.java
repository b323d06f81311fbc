/*
 * Binds a layout rooted at a FrameLayout that holds a create row, a refresh layout, a content list
 * and an empty-state text view, exposing them as typed fields. inflate builds the tree, optionally
 * attaches it, and passes it to bind. bind requires all four ids to resolve before constructing
 * the binding. Here refreshLayout is found by its own id rather than taken from the root.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.recyclerview.GujiRefreshLayout;
import com.brisavex.family.R;

/**
 * A view binding for the fixed layout {@code fragment_family_new.xml} identified by the
 * {@code com.brisavex.family.R.layout.fragment_family_new} resource identifier.
 */
public final class FamilyNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout createLayout;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final GujiRefreshLayout refreshLayout;

  @NonNull
  public final TextView noNewText;

  private FamilyNewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout createLayout,
      @NonNull RecyclerView contentList, @NonNull GujiRefreshLayout refreshLayout,
      @NonNull TextView noNewText) {
    this.rootView = rootView;
    this.createLayout = createLayout;
    this.contentList = contentList;
    this.refreshLayout = refreshLayout;
    this.noNewText = noNewText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_family_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyNewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order llCreateNew, rvContent, swipeRefresh, tvNoNew. The first one that
    // returns null breaks to the throw with id still holding it.
    missingId: {
      id = R.id.llCreateNew;
      LinearLayout createLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      GujiRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoNew;
      TextView noNewText = ViewBindings.findChildViewById(rootView, id);
      if (noNewText == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the given root is of another type.
      return new FamilyNewBinding((FrameLayout) rootView, createLayout, contentList, refreshLayout,
          noNewText);
    }
    // Example: if tvNoNew is missing, the three earlier lookups succeed and id ends at
    // R.id.tvNoNew. The exception message then carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
