/*
 * Binds one layout with a LinearLayout root to four typed child views. inflate creates the tree
 * and calls bind. bind finds the children by id in a fixed order and throws on the first one it
 * cannot find. The binding keeps final references to that one tree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.loveparty.view.SearchView;
import com.brisavex.nim.R;
import com.brisavex.nim.view.ContactListCell;

public final class SearchContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView cancelSearch;

  @NonNull
  public final ContactListCell searchList;

  /**
   * Found by id among the root's descendants, so this is a separate view from rootLayout even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout searchRoot;

  @NonNull
  public final SearchView searchView;

  /**
   * Private, so bind, after every lookup succeeds, is the only way to create a binding.
   */
  private SearchContactBinding(@NonNull LinearLayout rootLayout, @NonNull TextView cancelSearch,
      @NonNull ContactListCell searchList, @NonNull LinearLayout searchRoot,
      @NonNull SearchView searchView) {
    this.rootLayout = rootLayout;
    this.cancelSearch = cancelSearch;
    this.searchList = searchList;
    this.searchRoot = searchRoot;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. The view is attached below only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.nim_activity_search_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchContactBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancelSearch;
      TextView cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.searchList;
      ContactListCell searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.searchRoot;
      LinearLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SearchContactBinding((LinearLayout) rootView, cancelSearch, searchList, searchRoot,
          searchView);
    }
    // Converts the first failing id into its resource name, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
