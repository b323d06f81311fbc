/*
 * Gives typed access to the order list layout's views: the back and user icons, the title bar, the
 * buy and sell tabs, the tab strip and the pager. The inflate overloads build the layout and hand
 * its root to bind. bind looks up each child in a fixed order and either returns a binding that
 * holds all of them or throws, naming the first one it could not find.
 */
package market.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.market.R;
import com.brisavex.view.ss.SuperTextView;

public final class OrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SuperTextView tabBuy;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SuperTextView tabSell;

  @NonNull
  public final ViewPager2 viewPager;

  private OrderListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivUser, @NonNull RelativeLayout rlTitle, @NonNull SuperTextView tabBuy,
      @NonNull TabLayout tabLayout, @NonNull SuperTextView tabSell,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivUser = ivUser;
    this.rlTitle = rlTitle;
    this.tabBuy = tabBuy;
    this.tabLayout = tabLayout;
    this.tabSell = tabSell;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent is passed only so the root gets layout
    // params suited to it, and the root is added by hand below. With attachToParent true, parent
    // must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.market_activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the view that failed. For
    // example, if ivBack, ivUser and rlTitle are found but tabBuy is not, id is R.id.tabBuy when
    // control reaches the throw.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tabBuy;
      SuperTextView tabBuy = ViewBindings.findChildViewById(rootView, id);
      if (tabBuy == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabSell;
      SuperTextView tabSell = ViewBindings.findChildViewById(rootView, id);
      if (tabSell == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new OrderListBinding((RelativeLayout) rootView, ivBack, ivUser, rlTitle, tabBuy,
          tabLayout, tabSell, viewPager);
    }
    // Converts id to its resource name, so the message names the missing view instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
