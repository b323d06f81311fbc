/*
 * Inflates or wraps the home_fragment_trend layout, whose root is a RelativeLayout, and keeps
 * typed references to eight of its children of mixed widget types, among them a TabLayout and a
 * ViewPager. inflate builds the view tree and hands it to bind, while bind can also be called
 * directly on a tree that is already inflated. Either path yields a binding with every field set,
 * or throws naming the first child id that is missing.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.main.R;

public final class HomeTrendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageButton btnTrendEdit;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final FrameLayout rlTitle;

  @NonNull
  public final TabLayout trendTabLayout;

  @NonNull
  public final ViewPager trendViewPager;

  @NonNull
  public final View vTrendEmpty;

  @NonNull
  public final ImageView vUnread;

  private HomeTrendBinding(@NonNull RelativeLayout root, @NonNull ImageButton btnTrendEdit,
      @NonNull ImageView ivNotice, @NonNull RelativeLayout rlNotice,
      @NonNull FrameLayout rlTitle, @NonNull TabLayout trendTabLayout,
      @NonNull ViewPager trendViewPager, @NonNull View vTrendEmpty, @NonNull ImageView vUnread) {
    this.root = root;
    this.btnTrendEdit = btnTrendEdit;
    this.ivNotice = ivNotice;
    this.rlNotice = rlNotice;
    this.rlTitle = rlTitle;
    this.trendTabLayout = trendTabLayout;
    this.trendViewPager = trendViewPager;
    this.vTrendEmpty = vTrendEmpty;
    this.vUnread = vUnread;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflating with attachToParent false still lets the parent supply layout params for the root
   * while deferring attachment to addView; the result is then bound, so a layout missing any child
   * throws before the caller gets a binding. When attachToParent is true the parent must be
   * non-null, since addView is called on it directly.
   */
  @NonNull
  public static HomeTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTrendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and the block is left
    // early, id names exactly that child. With all eight found, control never reaches the throw.
    missingId: {
      id = R.id.btnTrendEdit;
      ImageButton btnTrendEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnTrendEdit == null) {
        break missingId;
      }

      id = R.id.ivNotice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.rlNotice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      FrameLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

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

      id = R.id.vTrendEmpty;
      View vTrendEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vTrendEmpty == null) {
        break missingId;
      }

      id = R.id.vUnread;
      ImageView vUnread = ViewBindings.findChildViewById(rootView, id);
      if (vUnread == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new HomeTrendBinding((RelativeLayout) rootView, btnTrendEdit, ivNotice, rlNotice,
          rlTitle, trendTabLayout, trendViewPager, vTrendEmpty, vUnread);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
