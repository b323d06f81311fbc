/*
 * Wraps the nim_activity_search_local layout in typed final fields: a LinearLayout root holding a
 * SearchView, a Button, a RecyclerView, two LinearLayouts and a TextView. inflate builds the tree
 * and defers to bind. bind requires all six ids to be present before it constructs the binding;
 * otherwise it throws a NullPointerException naming the absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.loveparty.view.SearchView;
import com.brisavex.nim.R;

public final class SearchLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSearch2;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * searchView is the project's own SearchView type from its import, not the platform widget.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvSearch2;

  private SearchLocalBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llSearch2,
      @NonNull RecyclerView rvContent, @NonNull SearchView searchView,
      @NonNull TextView tvSearch2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llEmpty = llEmpty;
    this.llSearch2 = llSearch2;
    this.rvContent = rvContent;
    this.searchView = searchView;
    this.tvSearch2 = tvSearch2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; no parent is used for LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_activity_search_local, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocalBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view's id. The views are checked in the order
    // btnCancel, llEmpty, llSearch2, rvContent, searchView, tvSearch2, so the first absent one in
    // that order is reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llSearch2;
      LinearLayout llSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (llSearch2 == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvSearch2;
      TextView tvSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch2 == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout.
      return new SearchLocalBinding((LinearLayout) rootView, btnCancel, llEmpty, llSearch2,
          rvContent, searchView, tvSearch2);
    }
    // The resource name of the missing id is appended to the message; for example, it ends in
    // id/rvContent when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
