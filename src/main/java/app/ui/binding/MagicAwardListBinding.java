/*
 * Wraps one inflated layout tree and keeps typed references to three of its descendant views, each
 * found once by id so callers need no repeated lookups. Both inflate overloads build the tree from
 * the layout resource and pass it to bind, which resolves every required child and casts the root
 * to FrameLayout; bind can also be called on a tree inflated elsewhere. A missing child makes bind
 * throw rather than return a partial binding, so every public field is non-null once an instance
 * exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.recyclerview.MaxHeightRecyclerView;
import com.brisavex.fund.R;

public final class MagicAwardListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final MaxHeightRecyclerView rvContent;

  @NonNull
  public final TextView tvEnsure;

  /**
   * Private, so instances come only from bind, after each reference has passed its null check.
   */
  private MagicAwardListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTitle,
      @NonNull MaxHeightRecyclerView rvContent, @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.rvContent = rvContent;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicAwardListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout params until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicAwardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A real parent with attachToRoot false lets the parent supply layout params while attaching
    // is done by hand below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_dialog_magic_award_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicAwardListBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error message.
    int id;
    // Lookups run in field order, so when several children are missing only the first one's id
    // reaches the exception.
    missingId: {
      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rvContent;
      MaxHeightRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      return new MagicAwardListBinding((FrameLayout) rootView, ivTitle, rvContent, tvEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
