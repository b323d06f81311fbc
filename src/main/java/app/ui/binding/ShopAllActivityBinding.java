/*
 * Binds the full shop screen under a FrameLayout root: an assets overview, a back button, a banner
 * image, a backpack layout with an unread-count text, a category tab layout, a plain View named
 * vEmpty and a product pager. The inflate overloads inflate the layout and hand the root to bind.
 * bind checks eight children in a fixed order, throws naming the first missing one, and otherwise
 * casts the root and fills the final fields. The product pager here is the older androidx
 * ViewPager, not the ViewPager2 used by ShopActivityBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.view.user.AssetsOverView;
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperLinearLayout;

/**
 * {@link ViewBinding} for {@code shop_activity_shop_all.xml}.
 */
public final class ShopAllActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the passed view to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AssetsOverView aovAssets;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final RCImageView ivBanner;

    @NonNull
    public final SuperLinearLayout llBackpack;

    @NonNull
    public final TabLayout tlShopCategory;

    @NonNull
    public final TextView tvBackpackUnread;

    /**
     * Typed as plain View, so a view of any class under this id satisfies the lookup.
     */
    @NonNull
    public final View vEmpty;

    /**
     * Uses androidx.viewpager.widget.ViewPager; a ViewPager2 under this id would fail the cast
     * made for this field in bind.
     */
    @NonNull
    public final ViewPager vpShopProducts;

    private ShopAllActivityBinding(@NonNull FrameLayout root, @NonNull AssetsOverView aovAssets,
                                   @NonNull ImageButton btnBack, @NonNull RCImageView ivBanner,
                                   @NonNull SuperLinearLayout llBackpack,
                                   @NonNull TabLayout tlShopCategory,
                                   @NonNull TextView tvBackpackUnread, @NonNull View vEmpty,
                                   @NonNull ViewPager vpShopProducts) {
      this.root = root;
      this.aovAssets = aovAssets;
      this.btnBack = btnBack;
      this.ivBanner = ivBanner;
      this.llBackpack = llBackpack;
      this.tlShopCategory = tlShopCategory;
      this.tvBackpackUnread = tvBackpackUnread;
      this.vEmpty = vEmpty;
      this.vpShopProducts = vpShopProducts;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return root;
    }

    @NonNull
    public static ShopAllActivityBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attaching; the root has no parent-generated layout params.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopAllActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is passed to the inflater as false, and attaching is done by the addView
      // below, which needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.shop_activity_shop_all, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ShopAllActivityBinding bind(@NonNull View rootView) {
      // A failed lookup breaks out with the id of the missing view.
      int id;
      // If both llBackpack and vEmpty are missing, the search stops at llBackpack, which is
      // checked first, so only that id appears in the exception.
      missingId: {
        id = R.id.aovAssets;
        AssetsOverView aovAssets = ViewBindings.findChildViewById(rootView, id);
        if (aovAssets == null) {
          break missingId;
        }

        id = R.id.btnBack;
        ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
          break missingId;
        }

        id = R.id.ivBanner;
        RCImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
        if (ivBanner == null) {
          break missingId;
        }

        id = R.id.llBackpack;
        SuperLinearLayout llBackpack = ViewBindings.findChildViewById(rootView, id);
        if (llBackpack == null) {
          break missingId;
        }

        id = R.id.tlShopCategory;
        TabLayout tlShopCategory = ViewBindings.findChildViewById(rootView, id);
        if (tlShopCategory == null) {
          break missingId;
        }

        id = R.id.tvBackpackUnread;
        TextView tvBackpackUnread = ViewBindings.findChildViewById(rootView, id);
        if (tvBackpackUnread == null) {
          break missingId;
        }

        id = R.id.vEmpty;
        View vEmpty = ViewBindings.findChildViewById(rootView, id);
        if (vEmpty == null) {
          break missingId;
        }

        id = R.id.vpShopProducts;
        ViewPager vpShopProducts = ViewBindings.findChildViewById(rootView, id);
        if (vpShopProducts == null) {
          break missingId;
        }

        // Reached only when all eight lookups succeeded; a root that is not a FrameLayout still
        // fails here with ClassCastException.
        return new ShopAllActivityBinding((FrameLayout) rootView, aovAssets, btnBack, ivBanner,
            llBackpack, tlShopCategory, tvBackpackUnread, vEmpty, vpShopProducts);
      }
      // Translates the id left by the failed step into its resource name for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
