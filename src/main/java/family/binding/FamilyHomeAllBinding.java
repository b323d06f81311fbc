/*
 * Binds a layout whose root is a refresh layout, exposing an app bar, a cycling banner pager, two
 * rank containers and a content list as typed fields. inflate builds the tree and passes it to
 * bind, which resolves each child by id in a fixed order. bind constructs the binding only when
 * all five are found. refreshLayout is the root cast to its type rather than a separate lookup, so
 * it and rootView refer to the same view.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brisavex.base.view.pager.CycleViewPager;
import com.brisavex.base.view.recyclerview.GujiRefreshLayout;
import com.brisavex.family.R;

/**
 * A view binding for the fixed layout {@code family_fragment_home_all.xml} identified by the
 * {@code com.brisavex.family.R.layout.family_fragment_home_all} resource identifier.
 */
public final class FamilyHomeAllBinding implements ViewBinding {
  @NonNull
  private final GujiRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CycleViewPager bannerPager;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final LinearLayout rankContent;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final GujiRefreshLayout refreshLayout;

  private FamilyHomeAllBinding(@NonNull GujiRefreshLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CycleViewPager bannerPager, @NonNull LinearLayout rankLayout,
      @NonNull LinearLayout rankContent, @NonNull RecyclerView contentList,
      @NonNull GujiRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerPager = bannerPager;
    this.rankLayout = rankLayout;
    this.rankContent = rankContent;
    this.contentList = contentList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public GujiRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyHomeAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyHomeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given. The parent only shapes layout
    // params, and addView below attaches when requested.
    View root = inflater.inflate(R.layout.family_fragment_home_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyHomeAllBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the throw, with id naming the
    // lookup that returned null.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      CycleViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.llRank;
      LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.llRankContent;
      LinearLayout rankContent = ViewBindings.findChildViewById(rootView, id);
      if (rankContent == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      // Taken from the root instead of found by id. The cast throws ClassCastException if the
      // bound root is some other view type.
      GujiRefreshLayout refreshLayout = (GujiRefreshLayout) rootView;

      return new FamilyHomeAllBinding((GujiRefreshLayout) rootView, appBar, bannerPager,
          rankLayout, rankContent, contentList, refreshLayout);
    }
    // Example: if llRankContent is absent, appBarLayout, bannerViewPager and llRank succeed first
    // and id is left at R.id.llRankContent. Its full resource name then ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
