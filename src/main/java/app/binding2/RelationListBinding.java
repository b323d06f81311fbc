/*
 * Binds the nim_activity_edit_relation_list layout. inflate creates the LinearLayout root, and
 * bind requires three children under it, an ImageButton, a RecyclerView and a plain View, before
 * it constructs the instance.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

public final class RelationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView rvRelationList;

  /**
   * Typed as plain View, so any view class under vEmpty satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View vEmpty;

  private RelationListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull RecyclerView rvRelationList, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvRelationList = rvRelationList;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, is returned and bound. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.nim_activity_edit_relation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvRelationList;
      RecyclerView rvRelationList = ViewBindings.findChildViewById(rootView, id);
      if (rvRelationList == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new RelationListBinding((LinearLayout) rootView, btnBack, rvRelationList, vEmpty);
    }
    // For instance, if btnBack is present but rvRelationList is not, id is R.id.rvRelationList and
    // the message names package:id/rvRelationList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
