/*
 * Binds the trend_activity_trend_at layout, whose root must be a LinearLayout. Both inflate
 * methods inflate it and hand the root to bind. bind resolves ten child views by id and returns an
 * instance holding them as public final fields. The lookups run in a fixed order and stop at the
 * first absent view, whose resource name goes into a NullPointerException.
 */
package app.trend.binding;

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

import com.brisavex.base.view.TitleView;
import com.brisavex.loveparty.view.SearchView;
import com.brisavex.nim.view.PinnedHeaderExpandableListView;
import com.brisavex.nim.view.StickyLayout;
import com.brisavex.trend.R;

public final class TrendAtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SearchView etSearch;

  @NonNull
  public final PinnedHeaderExpandableListView expandList;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rcSearchMembers;

  @NonNull
  public final TextView search;

  /**
   * Filled from the id sticky_content. The field uses the camel-case form, while the layout and R
   * use the snake-case id.
   */
  @NonNull
  public final LinearLayout stickyContent;

  /**
   * Filled from the id sticky_header, the same snake-case to camel-case mapping as stickyContent.
   */
  @NonNull
  public final LinearLayout stickyHeader;

  @NonNull
  public final StickyLayout stickyLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvCancel;

  /**
   * Only bind calls this, and only after every view below was found, so no field holds null.
   */
  private TrendAtBinding(@NonNull LinearLayout root, @NonNull SearchView etSearch,
      @NonNull PinnedHeaderExpandableListView expandList, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rcSearchMembers, @NonNull TextView search,
      @NonNull LinearLayout stickyContent, @NonNull LinearLayout stickyHeader,
      @NonNull StickyLayout stickyLayout, @NonNull TitleView titleView, @NonNull TextView tvCancel) {
    this.root = root;
    this.etSearch = etSearch;
    this.expandList = expandList;
    this.llSearch = llSearch;
    this.rcSearchMembers = rcSearchMembers;
    this.search = search;
    this.stickyContent = stickyContent;
    this.stickyHeader = stickyHeader;
    this.stickyLayout = stickyLayout;
    this.titleView = titleView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters derived from a
   * container.
   */
  @NonNull
  public static TrendAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, and parent only shapes the root's layout
   * parameters. addView runs only when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static TrendAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.trend_activity_trend_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attachment is already done by this point, so a failure in bind leaves the root inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static TrendAtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break carries the id that was just searched for. With
    // both etSearch and tvCancel absent, the message names etSearch, since it is checked first.
    missingId: {
      id = R.id.etSearch;
      SearchView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.expandList;
      PinnedHeaderExpandableListView expandList = ViewBindings.findChildViewById(rootView, id);
      if (expandList == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rcSearchMembers;
      RecyclerView rcSearchMembers = ViewBindings.findChildViewById(rootView, id);
      if (rcSearchMembers == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sticky_content;
      LinearLayout stickyContent = ViewBindings.findChildViewById(rootView, id);
      if (stickyContent == null) {
        break missingId;
      }

      id = R.id.sticky_header;
      LinearLayout stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = R.id.stickyLayout;
      StickyLayout stickyLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickyLayout == null) {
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

      // Reached only after all ten lookups succeed. The cast fails with a ClassCastException if
      // the root is not a LinearLayout.
      return new TrendAtBinding((LinearLayout) rootView, etSearch, expandList, llSearch,
          rcSearchMembers, search, stickyContent, stickyHeader, stickyLayout, titleView, tvCancel);
    }
    // Converts the id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
