/*
 * Wraps a layout whose single required child is a RecyclerView, resolving it once so callers use a
 * typed field instead of repeated lookups. inflate creates the layout and passes the root to bind,
 * which throws if the list is absent or the root is not a FrameLayout.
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

public final class CustomSuitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView customSuiteList;

  private CustomSuitBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView customSuiteList) {
    this.rootView = rootView;
    this.customSuiteList = customSuiteList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can supply layout parameters; with attachToParent true the
    // view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dress_fragment_custom_suit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSuitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its name.
    int id;
    // Only one ID is checked, so on failure id is always rvCustomSuite.
    missingId: {
      id = R.id.rvCustomSuite;
      RecyclerView customSuiteList = ViewBindings.findChildViewById(rootView, id);
      if (customSuiteList == null) {
        break missingId;
      }

      return new CustomSuitBinding((FrameLayout) rootView, customSuiteList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the ID's full package:type/entry resource name, which locates the
    // mismatch between layout and binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
