/*
 * Binds the nim_activity_choose_friend layout, whose LinearLayout root holds an IndexableLayout, a
 * SearchView and a TitleView. Both inflate overloads end in bind, which resolves the three
 * children by id in a fixed order. It throws before constructing anything if one is absent, so a
 * returned binding always has all four references set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.loveparty.view.SearchView;
import com.brisavex.nim.R;

import me.yokeyword.indexablerv.IndexableLayout;

public final class ChooseFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndexableLayout indexableLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TitleView titleView;

  private ChooseFriendBinding(@NonNull LinearLayout rootView,
      @NonNull IndexableLayout indexableLayout, @NonNull SearchView searchView,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.indexableLayout = indexableLayout;
    this.searchView = searchView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the root's layout parameters be generated for that container, while
    // false keeps the inflater from attaching; attaching is done below instead.
    View root = inflater.inflate(R.layout.nim_activity_choose_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseFriendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The id variable is reassigned before each lookup, so when a break leaves this block it still
    // holds the id that failed. With searchView and titleView both absent, searchView is the one
    // named.
    missingId: {
      id = R.id.indexableLayout;
      IndexableLayout indexableLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexableLayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ChooseFriendBinding((LinearLayout) rootView, indexableLayout, searchView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
