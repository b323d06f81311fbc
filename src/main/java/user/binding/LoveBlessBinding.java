/*
 * Gives typed access to the five required views of the user_activity_love_bless layout, whose root
 * is a RelativeLayout. Both inflate overloads inflate that layout and hand the root to bind, which
 * finds each child by id and either builds the binding or throws, naming the first view it could
 * not find.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.user.R;
import com.brisavex.view.ss.SuperTextView;

public final class LoveBlessBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the View return type declared by
   * ViewBinding to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final SuperTextView tvSendGift;

  private LoveBlessBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvGift,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TitleView titleView,
      @NonNull TextView tvGift, @NonNull SuperTextView tvSendGift) {
    this.rootView = rootView;
    this.rvGift = rvGift;
    this.swipeRefresh = swipeRefresh;
    this.titleView = titleView;
    this.tvGift = tvGift;
    this.tvSendGift = tvSendGift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveBlessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveBlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching is wanted, because inflate would then return the parent
    // rather than the new root. The parent is still passed so that the root's layout attributes
    // become LayoutParams for that parent.
    View root = inflater.inflate(R.layout.user_activity_love_bless, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveBlessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Example: if rvGift is found but swipeRefresh is not, the break leaves id at
    // R.id.swipeRefresh and skips the return, so the exception names that entry.
    missingId: {
      id = R.id.rvGift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvSendGift;
      SuperTextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      // A layout root that is not a RelativeLayout fails here with ClassCastException.
      return new LoveBlessBinding((RelativeLayout) rootView, rvGift, swipeRefresh, titleView,
          tvGift, tvSendGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
