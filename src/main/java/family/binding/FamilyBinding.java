/*
 * Binds the views of the family_activity_family layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands its root to
 * bind. bind fetches each required child by id and builds the object through the private
 * constructor, and it can also be called directly on a tree inflated elsewhere. A missing child
 * stops construction with a NullPointerException that names it.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.pager.FixedViewPager;
import com.brisavex.family.R;

public final class FamilyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for it by
   * id.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final FixedViewPager vpFamily;

  private FamilyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llRoot,
      @NonNull TitleView titleView, @NonNull TextView tvNew, @NonNull TextView tvRecommend,
      @NonNull View vEmpty, @NonNull FixedViewPager vpFamily) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.titleView = titleView;
    this.tvNew = tvNew;
    this.tvRecommend = tvRecommend;
    this.vEmpty = vEmpty;
    this.vpFamily = vpFamily;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false here, so the parent only supplies layout params. Attaching is
    // done by hand below, which means attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.family_activity_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException ahead of any missing-view check.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.vpFamily;
      FixedViewPager vpFamily = ViewBindings.findChildViewById(rootView, id);
      if (vpFamily == null) {
        break missingId;
      }

      return new FamilyBinding((RelativeLayout) rootView, llRoot, titleView, tvNew, tvRecommend,
          vEmpty, vpFamily);
    }
    // Reached only through break. For example, if tvNew is absent, id still holds R.id.tvNew and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
