/*
 * Binds the visitors fragment layout, whose root must be a LinearLayout, to six required child
 * views. inflate passes its new root to bind, which either returns a full binding or throws an
 * exception naming the first missing id. Only the three-argument inflate is offered, so callers
 * must always supply a parent argument and an attach flag.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.user.R;

public final class FragmentVisitorsBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout noVipLayout;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView openVipText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView totalText;

  private FragmentVisitorsBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout noVipLayout, @NonNull RecyclerView contentList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView openVipText,
      @NonNull TextView tipText, @NonNull TextView totalText) {
    this.rootLayout = rootLayout;
    this.noVipLayout = noVipLayout;
    this.contentList = contentList;
    this.swipeRefresh = swipeRefresh;
    this.openVipText = openVipText;
    this.tipText = tipText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so root is the layout's own top view; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.user_fragment_visitors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitorsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Field names do not match the layout ids here: noVipLayout comes from llNoVIP, contentList
      // from rvContent, openVipText from tvOpenVip, tipText from tvTip and totalText from tvTotal,
      // so renaming an id in the layout means changing the constant on the matching line.
      id = R.id.llNoVIP;
      FrameLayout noVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVipLayout == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvOpenVip;
      TextView openVipText = ViewBindings.findChildViewById(rootView, id);
      if (openVipText == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      return new FragmentVisitorsBinding((LinearLayout) rootView, noVipLayout, contentList,
          swipeRefresh, openVipText, tipText, totalText);
    }
    // For a layout lacking rvContent, the first check passes, the second breaks, and the message
    // ends in id/rvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
