/*
 * Inflates a layout made of a search field, a list and an empty-state view, and binds those three
 * children by id so callers can use them as fields. The inflate overloads always inflate without
 * attaching, add the root to the parent themselves when asked, and then pass the root to bind.
 * bind looks the children up in a fixed order and throws, naming the first id it cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.trend.R;

/**
 * Binding for R.layout.trend_activity_choose_cp_master: a search box over the list of users to
 * pick from, with a view shown when the list is empty.
 */
public final class ChooseCpMasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  private ChooseCpMasterBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull EditText etSearch, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCpMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout_ attributes on the layout's root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCpMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still builds the root's layout params from parent.
    // attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.trend_activity_choose_cp_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCpMasterBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast is unchecked, so the layout's root must be a LinearLayout or this throws
      // ClassCastException.
      return new ChooseCpMasterBinding((LinearLayout) rootView, emptyView, etSearch, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
