/*
 * Collects eight views of a layout rooted in a RelativeLayout: a FrameLayout and LinearLayout, two
 * RecyclerViews, a SearchView, a TitleView and two TextViews. Both inflate overloads end in bind,
 * which finds each view under the root in a fixed order. The binding is built only when all eight
 * exist. Nothing here changes a view's state; the binding only holds references.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;
import com.brisavex.base.view.TitleView;
import com.brisavex.loveparty.view.SearchView;

public final class LocalMusicsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * rvMusic and rvSearch share a type, so swapped constructor arguments would still compile. The
   * argument order in bind must match these field names.
   */
  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private and reached only from bind, which supplies the eight views in this parameter order.
   */
  private LocalMusicsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flSearch,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvMusic, @NonNull RecyclerView rvSearch,
      @NonNull SearchView searchView, @NonNull TitleView titleView, @NonNull TextView tvCancel,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.flSearch = flSearch;
    this.llSearch = llSearch;
    this.rvMusic = rvMusic;
    this.rvSearch = rvSearch;
    this.searchView = searchView;
    this.titleView = titleView;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalMusicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalMusicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as this layout's root, so bind searches the right
    // tree. Attaching afterwards with addView gives the same placement in parent.
    View root = inflater.inflate(R.layout.activity_local_musics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalMusicsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Eight lookups run in this order, and the first one that returns null ends the block. For
    // example, a layout lacking both searchView and tvEmpty is reported as missing searchView, the
    // fifth lookup.
    missingId: {
      id = R.id.flSearch;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rvMusic;
      RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvMusic == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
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

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, matching the type getRoot returns.
      return new LocalMusicsBinding((RelativeLayout) rootView, flSearch, llSearch, rvMusic, rvSearch,
          searchView, titleView, tvCancel, tvEmpty);
    }
    // getResourceName gives the id's full name, so the message reads like "Missing required view
    // with ID: package:id/searchView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
