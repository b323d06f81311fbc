/*
 * Binds a layout rooted at a FrameLayout that holds a create row, a tab bar and a pager, exposing
 * them as typed fields. Only the three-argument inflate is offered. It inflates, optionally
 * attaches to the parent, then hands the tree to bind, which builds the binding only when all
 * three ids resolve.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.view.pager.FixedViewPager;
import com.brisavex.family.R;

/**
 * A view binding for the fixed layout {@code family_fragment_home.xml} identified by the
 * {@code com.brisavex.family.R.layout.family_fragment_home} resource identifier.
 */
public final class FamilyHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout createLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FixedViewPager viewPager;

  private FamilyHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout createLayout,
      @NonNull TabLayout tabLayout, @NonNull FixedViewPager viewPager) {
    this.rootView = rootView;
    this.createLayout = createLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only informs layout params, and
    // addView below performs any attach.
    View root = inflater.inflate(R.layout.family_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyHomeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw with id set to that view. The constructor call is reached
    // only when llCreate, tabLayout and viewPager are all found.
    missingId: {
      id = R.id.llCreate;
      LinearLayout createLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException when the supplied root is a different type.
      return new FamilyHomeBinding((FrameLayout) rootView, createLayout, tabLayout, viewPager);
    }
    // Example: a layout without tabLayout leaves id at R.id.tabLayout, and getResourceName turns
    // it into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
