/*
 * Binds the shop screen: an assets overview, a back button, a tab layout, a CycleViewPager banner
 * and a ViewPager2 content pager under a LinearLayout root. The inflate overloads inflate the
 * layout and delegate to bind. bind finds the five children in order, throws naming the first one
 * absent, and otherwise casts the root and builds the binding through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.view.pager.CycleViewPager;
import com.brisavex.base.view.user.AssetsOverView;
import com.brisavex.fund.R;

/**
 * {@link ViewBinding} for {@code shop_activity_shop.xml}.
 */
public final class ShopActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AssetsOverView assetsOverView;

    /**
     * The field name differs from its id: bind looks this button up under R.id.btnBack.
     */
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CycleViewPager vpBanner;

    @NonNull
    public final ViewPager2 vpContent;

    private ShopActivityBinding(@NonNull LinearLayout root, @NonNull AssetsOverView assetsOverView,
                                @NonNull ImageButton backButton, @NonNull TabLayout tabLayout,
                                @NonNull CycleViewPager vpBanner, @NonNull ViewPager2 vpContent) {
      this.root = root;
      this.assetsOverView = assetsOverView;
      this.backButton = backButton;
      this.tabLayout = tabLayout;
      this.vpBanner = vpBanner;
      this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return root;
    }

    @NonNull
    public static ShopActivityBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so the root gets no layout params from a container.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is passed to the inflater as false; when the caller asks for attaching, the
      // separate addView below does it, which needs a non-null parent.
      View root = inflater.inflate(R.layout.shop_activity_shop, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ShopActivityBinding bind(@NonNull View rootView) {
      // A failed lookup breaks out with the id of the missing view.
      int id;
      // The order of steps decides which id is reported when several children are missing; the
      // first absent one wins.
      missingId: {
        id = R.id.assetsOverView;
        AssetsOverView assetsOverView = ViewBindings.findChildViewById(rootView, id);
        if (assetsOverView == null) {
          break missingId;
        }

        // Because the lookup uses btnBack, a missing back button is reported as btnBack in the
        // exception, not as backButton.
        id = R.id.btnBack;
        ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
          break missingId;
        }

        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
          break missingId;
        }

        id = R.id.vpBanner;
        CycleViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
        if (vpBanner == null) {
          break missingId;
        }

        id = R.id.vpContent;
        ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
        if (vpContent == null) {
          break missingId;
        }

        // The root must be a LinearLayout or this cast throws ClassCastException after every child
        // was found.
        return new ShopActivityBinding((LinearLayout) rootView, assetsOverView, backButton,
            tabLayout, vpBanner, vpContent);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
