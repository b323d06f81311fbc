/*
 * Wraps a layout whose root is itself a RecyclerView, so bind does no child lookup. It casts the
 * root and stores it twice, as the private rootView and the public recyclerView, which are the
 * same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brisavex.nim.R;

public final class FragmentRecentContactBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRecentContactBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with false and added manually, so bind gets the RecyclerView itself. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.nim_fragment_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentContactBinding bind(@NonNull View rootView) {
    // The check is needed because casting null succeeds. Without it, a null root would produce a
    // binding holding two nulls instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentRecentContactBinding((RecyclerView) rootView, recyclerView);
  }
}
