/*
 * Inflates and binds a LinearLayout-rooted dialog layout with a RecyclerView, two TextViews and a
 * divider-like View. Both inflate overloads inflate the layout detached, optionally attach it to
 * the parent, and then pass the root to bind. bind verifies each child by ID, throws
 * NullPointerException on the first one missing, and builds the instance only when all four are
 * present.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.party.R;

public final class UnionDialogAllUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private UnionDialogAllUserBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvContent,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionDialogAllUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionDialogAllUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching, though a non-null parent still supplies the root's layout
    // params. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.union_dialog_all_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The checks run after any attach, so a missing child throws while the root stays inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static UnionDialogAllUserBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so after a break it names the first absent child in the order
    // rvContent, tvCancel, tvTitle, vLine.
    missingId: {
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      // vLine is typed as plain View, so any view with this ID satisfies the lookup with no risk
      // of a cast failure.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only with all four children found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new UnionDialogAllUserBinding((LinearLayout) rootView, rvContent, tvCancel, tvTitle,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
