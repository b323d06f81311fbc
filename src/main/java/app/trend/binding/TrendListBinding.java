/*
 * Binds a list screen whose root is a GujiRefreshLayout wrapping a FrameLayout content area, a
 * RecyclerView, three ViewStubs, three text views and a ViewFlipper. inflate builds the tree from
 * a layout resource and hands it to bind. bind resolves nine children by id, reuses the root
 * itself as refreshLayout, and calls the private constructor. A missing child ends binding with a
 * NullPointerException naming the first absent id.
 */
package app.trend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.recyclerview.GujiRefreshLayout;
import com.brisavex.trend.R;

public final class TrendListBinding implements ViewBinding {
  @NonNull
  private final GujiRefreshLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final GujiRefreshLayout refreshLayout;

  /**
   * A ViewStub can be inflated only once, after which it is removed from the hierarchy. Its
   * content must then be reached through the view that inflate returns, not through this field.
   */
  @NonNull
  public final ViewStub tipClickViewStub;

  @NonNull
  public final ViewStub tipPersonViewStub;

  @NonNull
  public final ViewStub tipViewStub;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGoMatch;

  @NonNull
  public final TextView tvInviteWrite;

  @NonNull
  public final ViewFlipper viewFlipper;

  private TrendListBinding(@NonNull GujiRefreshLayout rootView, @NonNull FrameLayout flContent,
      @NonNull RecyclerView rvContent, @NonNull GujiRefreshLayout refreshLayout,
      @NonNull ViewStub tipClickViewStub, @NonNull ViewStub tipPersonViewStub,
      @NonNull ViewStub tipViewStub, @NonNull TextView tvEmpty, @NonNull TextView tvGoMatch,
      @NonNull TextView tvInviteWrite, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rvContent = rvContent;
    this.refreshLayout = refreshLayout;
    this.tipClickViewStub = tipClickViewStub;
    this.tipPersonViewStub = tipPersonViewStub;
    this.tipViewStub = tipViewStub;
    this.tvEmpty = tvEmpty;
    this.tvGoMatch = tvGoMatch;
    this.tvInviteWrite = tvInviteWrite;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public GujiRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here. parent must be non-null when attachToParent is true,
   * because addView is called on it.
   */
  @NonNull
  public static TrendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params built from
    // parent. The add is done separately below, before bind runs.
    View root = inflater.inflate(R.layout.trend_fragment_trend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root itself serves as refreshLayout, and the cast throws ClassCastException if the
      // inflated root is another type. It sits between two lookups but can never fail with a
      // missing id.
      GujiRefreshLayout refreshLayout = (GujiRefreshLayout) rootView;

      id = R.id.tipClickViewStub;
      ViewStub tipClickViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipClickViewStub == null) {
        break missingId;
      }

      id = R.id.tipPersonViewStub;
      ViewStub tipPersonViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipPersonViewStub == null) {
        break missingId;
      }

      id = R.id.tipViewStub;
      ViewStub tipViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipViewStub == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvGoMatch;
      TextView tvGoMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvGoMatch == null) {
        break missingId;
      }

      id = R.id.tvInviteWrite;
      TextView tvInviteWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteWrite == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // rootView and refreshLayout are passed the same object.
      return new TrendListBinding((GujiRefreshLayout) rootView, flContent, rvContent, refreshLayout,
          tipClickViewStub, tipPersonViewStub, tipViewStub, tvEmpty, tvGoMatch, tvInviteWrite,
          viewFlipper);
    }
    // If every stub exists but tvEmpty does not, id is R.id.tvEmpty here, and the message carries
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
