/*
 * Binds a dialog layout with a RelativeLayout root and exposes an EmptyView, a RecyclerView and a
 * SuperView, each found by id. Inflation goes through bind, which either returns a binding holding
 * all three views or throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.EmptyView;
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperView;

public final class MagicBackpackDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SuperView vBgFirst;

  private MagicBackpackDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RecyclerView rvContent,
      @NonNull SuperView vBgFirst) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvContent = rvContent;
    this.vBgFirst = vBgFirst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicBackpackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicBackpackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so that bind is given the inflated root, since
    // asking the inflater to attach would return the parent instead.
    View root = inflater.inflate(R.layout.fund_dialog_magic_backpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicBackpackDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      // findChildViewById looks only among the views under rootView, so the root's own id never
      // satisfies a lookup.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.vBgFirst;
      SuperView vBgFirst = ViewBindings.findChildViewById(rootView, id);
      if (vBgFirst == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even when all three views were found.
      return new MagicBackpackDialogBinding((RelativeLayout) rootView, emptyView, rvContent,
          vBgFirst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
