/*
 * Wraps a layout made of a single RecyclerView root. bind skips id lookups entirely and exposes
 * that root both through getRoot and through the recyclerView field, one object under two names.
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

public final class FragmentShareFamilyBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentShareFamilyBinding(@NonNull RecyclerView rootView,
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
  public static FragmentShareFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand when asked, so the RecyclerView, not
    // the parent, is passed to bind.
    View root = inflater.inflate(R.layout.nim_fragment_share_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareFamilyBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast and yield a binding of nulls, so it is rejected
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the inflated root is a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentShareFamilyBinding((RecyclerView) rootView, recyclerView);
  }
}
