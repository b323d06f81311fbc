/*
 * Inflates or wraps the home_fragment_trend_recommend layout, rooted at a LinearLayout, and keeps
 * typed references to its TabLayout and ViewPager. inflate builds the tree and delegates to bind,
 * which throws naming the first missing id or returns a binding with both views set.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.main.R;

public final class TrendRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TabLayout trendTabLayout;

  @NonNull
  public final ViewPager trendViewPager;

  private TrendRecommendBinding(@NonNull LinearLayout root, @NonNull TabLayout trendTabLayout,
      @NonNull ViewPager trendViewPager) {
    this.root = root;
    this.trendTabLayout = trendTabLayout;
    this.trendViewPager = trendViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToParent false so the parent can still supply layout params, then adds the
   * root by hand when requested; a true flag therefore requires a non-null parent.
   */
  @NonNull
  public static TrendRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment_trend_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendRecommendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // If trendTabLayout is missing, the block exits with id on it and trendViewPager is never
    // searched; only when both are found does control reach the constructor.
    missingId: {
      id = R.id.trendTabLayout;
      TabLayout trendTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendTabLayout == null) {
        break missingId;
      }

      id = R.id.trendViewPager;
      ViewPager trendViewPager = ViewBindings.findChildViewById(rootView, id);
      if (trendViewPager == null) {
        break missingId;
      }

      return new TrendRecommendBinding((LinearLayout) rootView, trendTabLayout, trendViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
