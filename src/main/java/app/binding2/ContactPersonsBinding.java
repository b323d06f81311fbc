/*
 * Binds the nim_activity_contact_persons layout to a holder whose FrameLayout root is kept private
 * and exposed through getRoot. Callers either inflate, which creates the tree and optionally adds
 * it to a parent, or call bind on a tree they already have. bind checks six children in
 * declaration order, and the holder is built only once every one is found, so its public fields
 * are never null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.nim.R;
import com.brisavex.nim.view.PinnedHeaderExpandableListView;
import com.brisavex.nim.view.StickyLayout;

public final class ContactPersonsBinding implements ViewBinding {
  /**
   * Typed as FrameLayout rather than View, so getRoot can return the concrete class without a cast
   * at call sites.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PinnedHeaderExpandableListView expandList;

  @NonNull
  public final LinearLayout stickyContent;

  @NonNull
  public final FrameLayout stickyHeader;

  @NonNull
  public final StickyLayout stickyLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvSearch;

  private ContactPersonsBinding(@NonNull FrameLayout rootView,
      @NonNull PinnedHeaderExpandableListView expandList,
      @NonNull LinearLayout stickyContent, @NonNull FrameLayout stickyHeader,
      @NonNull StickyLayout stickyLayout, @NonNull TitleView titleView, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.expandList = expandList;
    this.stickyContent = stickyContent;
    this.stickyHeader = stickyHeader;
    this.stickyLayout = stickyLayout;
    this.titleView = titleView;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactPersonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller places getRoot in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactPersonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_activity_contact_persons, parent, false);
    // parent must be non-null here, because this branch calls addView on it. bind then runs on the
    // root whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPersonsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // still set to the view that was not found. Returning from inside the block is the only
    // success exit.
    missingId: {
      id = R.id.expandList;
      PinnedHeaderExpandableListView expandList = ViewBindings.findChildViewById(rootView, id);
      if (expandList == null) {
        break missingId;
      }

      id = R.id.sticky_content;
      LinearLayout stickyContent = ViewBindings.findChildViewById(rootView, id);
      if (stickyContent == null) {
        break missingId;
      }

      id = R.id.sticky_header;
      FrameLayout stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = R.id.sticky_layout;
      StickyLayout stickyLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickyLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Each argument has passed its null check, so this constructor call is reached only with all
      // six children present.
      return new ContactPersonsBinding((FrameLayout) rootView, expandList, stickyContent,
          stickyHeader, stickyLayout, titleView, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
