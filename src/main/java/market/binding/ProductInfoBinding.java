/*
 * Gives typed access to the product info layout's views: a title bar, a refreshable list, an input
 * row with send and more buttons, a toolbar, a flipper and an operate label. The inflate overloads
 * build the layout and hand its root to bind. bind checks eleven children in a fixed order and
 * either returns a binding that holds every one of them or throws for the first one that is
 * absent.
 */
package market.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.recyclerview.GujiRefreshLayout;
import com.brisavex.base.view.text.DeletableEditText;
import com.brisavex.market.R;
import com.brisavex.trend.view.PublishToolbar;
import com.brisavex.view.ss.SuperTextView;

public final class ProductInfoBinding implements ViewBinding {
  /**
   * The root handed to bind, kept private; getRoot returns it typed as RelativeLayout, so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final DeletableEditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTrendInput;

  @NonNull
  public final PublishToolbar publishToolbar;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final GujiRefreshLayout swipeRefresh;

  @NonNull
  public final SuperTextView tvOperate;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ProductInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnMore,
      @NonNull ImageButton btnSend, @NonNull DeletableEditText etInput, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTrendInput, @NonNull PublishToolbar publishToolbar,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvContent,
      @NonNull GujiRefreshLayout swipeRefresh, @NonNull SuperTextView tvOperate,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.llTrendInput = llTrendInput;
    this.publishToolbar = publishToolbar;
    this.rlTitle = rlTitle;
    this.rvContent = rvContent;
    this.swipeRefresh = swipeRefresh;
    this.tvOperate = tvOperate;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and nothing is
    // attached; the caller adds the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent only supplies layout params for the root,
    // and attaching happens by hand below. attachToParent true therefore needs a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.market_activity_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the same order as the constructor's parameters, and id is set before each
    // one, so a break leaves it naming the first missing view. If only swipeRefresh were absent,
    // the first eight lookups would succeed and the error would name the swipeRefresh id.
    missingId: {
      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etInput;
      DeletableEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llTrendInput;
      LinearLayout llTrendInput = ViewBindings.findChildViewById(rootView, id);
      if (llTrendInput == null) {
        break missingId;
      }

      id = R.id.publishToolbar;
      PublishToolbar publishToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publishToolbar == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      GujiRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvOperate;
      SuperTextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Only reached with all eleven views non-null. A root of some other type would fail this
      // cast rather than reach the missing-view error.
      return new ProductInfoBinding((RelativeLayout) rootView, btnMore, btnSend, etInput, ivBack,
          llTrendInput, publishToolbar, rlTitle, rvContent, swipeRefresh, tvOperate, viewFlipper);
    }
    // getResourceName gives the package-qualified name of the id, so the NullPointerException
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
