/*
 * Binds the contact-cell item layout: a LinearLayout root with six required children. These are an
 * ImageView, an inner LinearLayout, a title TextView, an IndexableLayout, a RecyclerView and a
 * number TextView. inflate builds the tree from its layout resource and passes the root to bind.
 * bind looks up the six children in a fixed order and returns them in final fields. If any is
 * absent, it throws a NullPointerException naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

import me.yokeyword.indexablerv.IndexableLayout;

public final class ItemContactCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cellArrow;

  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final TextView cellTitle;

  @NonNull
  public final IndexableLayout indexableLayout;

  @NonNull
  public final RecyclerView rvOthers;

  @NonNull
  public final TextView tvNumber;

  private ItemContactCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView cellArrow,
      @NonNull LinearLayout cellRoot, @NonNull TextView cellTitle,
      @NonNull IndexableLayout indexableLayout, @NonNull RecyclerView rvOthers,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.cellArrow = cellArrow;
    this.cellRoot = cellRoot;
    this.cellTitle = cellTitle;
    this.indexableLayout = indexableLayout;
    this.rvOthers = rvOthers;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent, when given, supplies layout params only. The manual addView
    // then attaches the root, and addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nim_item_contact_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactCellBinding bind(@NonNull View rootView) {
    // id of the first required view that is missing
    int id;
    // Breaking out of this block skips the return and falls through to the throw, always with id
    // set to the lookup that failed.
    missingId: {
      ImageView cellArrow = ViewBindings.findChildViewById(rootView, R.id.cellArrow);
      if (cellArrow == null) {
        id = R.id.cellArrow;
        break missingId;
      }

      // cellRoot is found by an id lookup like any other child. It is a separate field from the
      // private rootView that getRoot returns.
      LinearLayout cellRoot = ViewBindings.findChildViewById(rootView, R.id.cellRoot);
      if (cellRoot == null) {
        id = R.id.cellRoot;
        break missingId;
      }

      TextView cellTitle = ViewBindings.findChildViewById(rootView, R.id.cellTitle);
      if (cellTitle == null) {
        id = R.id.cellTitle;
        break missingId;
      }

      // The lookup result is assigned to an IndexableLayout. A view with this id but of another
      // class would throw ClassCastException rather than reach the missing-view path.
      IndexableLayout indexableLayout = ViewBindings.findChildViewById(rootView, R.id.indexableLayout);
      if (indexableLayout == null) {
        id = R.id.indexableLayout;
        break missingId;
      }

      RecyclerView rvOthers = ViewBindings.findChildViewById(rootView, R.id.rvOthers);
      if (rvOthers == null) {
        id = R.id.rvOthers;
        break missingId;
      }

      TextView tvNumber = ViewBindings.findChildViewById(rootView, R.id.tvNumber);
      if (tvNumber == null) {
        id = R.id.tvNumber;
        break missingId;
      }

      // The order of checks above decides the reported id. For example, if both rvOthers and
      // tvNumber are absent, only rvOthers is named. The root must be a LinearLayout for this cast
      // to succeed.
      return new ItemContactCellBinding((LinearLayout) rootView, cellArrow, cellRoot, cellTitle,
          indexableLayout, rvOthers, tvNumber);
    }
    // getResourceName yields the full package:type/entry name of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
