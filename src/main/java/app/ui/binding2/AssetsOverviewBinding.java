/*
 * Holds typed references to the children of the view_assets_overview layout, so callers reach them
 * as fields instead of repeating lookups. inflate builds the layout and hands its root to bind.
 * bind looks up each required child by id. It then either returns a binding holding all eleven
 * children or throws, naming the first child it could not find. The root must be a LinearLayout,
 * and the private constructor sets every field once, so a binding exists only when every child was
 * found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;

public final class AssetsOverviewBinding implements ViewBinding {
  /**
   * The view bind received, kept as a LinearLayout; getRoot hands it back so callers can place the
   * whole block in a hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout diamondArea;

  @NonNull
  public final Space diamondSpace;

  @NonNull
  public final LinearLayout goldArea;

  @NonNull
  public final Space goldSpace;

  @NonNull
  public final ImageView ivDiamondRecharge;

  @NonNull
  public final ImageView ivGoldRecharge;

  @NonNull
  public final ImageView ivSliverRecharge;

  @NonNull
  public final LinearLayout sliverArea;

  @NonNull
  public final TextView tvDiamondNum;

  @NonNull
  public final TextView tvGoldNum;

  @NonNull
  public final TextView tvSliverNum;

  /**
   * Private, so bind is the only way to create an instance, which is what lets every field be
   * non-null.
   */
  private AssetsOverviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout diamondArea,
      @NonNull Space diamondSpace, @NonNull LinearLayout goldArea, @NonNull Space goldSpace,
      @NonNull ImageView ivDiamondRecharge, @NonNull ImageView ivGoldRecharge,
      @NonNull ImageView ivSliverRecharge, @NonNull LinearLayout sliverArea,
      @NonNull TextView tvDiamondNum, @NonNull TextView tvGoldNum, @NonNull TextView tvSliverNum) {
    this.rootView = rootView;
    this.diamondArea = diamondArea;
    this.diamondSpace = diamondSpace;
    this.goldArea = goldArea;
    this.goldSpace = goldSpace;
    this.ivDiamondRecharge = ivDiamondRecharge;
    this.ivGoldRecharge = ivGoldRecharge;
    this.ivSliverRecharge = ivSliverRecharge;
    this.sliverArea = sliverArea;
    this.tvDiamondNum = tvDiamondNum;
    this.tvGoldNum = tvGoldNum;
    this.tvSliverNum = tvSliverNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent is used only to build layout
    // params for the root; the root is added separately below, and the returned view is the
    // layout's own root rather than parent. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.view_assets_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root, not parent, so lookups are confined to this layout's own tree.
    return bind(root);
  }

  @NonNull
  public static AssetsOverviewBinding bind(@NonNull View rootView) {
    // On the first missing child, falls through to report its resource name.
    int id;
    missingId: {
      // Assigning id before each lookup lets the code after the block know which lookup failed; a
      // lookup placed before its assignment would report the previous id.
      id = R.id.diamondArea;
      // findChildViewById returns null when no descendant has the id, the only case that triggers
      // the break; its generic result is cast on assignment, so a view of another type under this
      // id throws ClassCastException instead.
      LinearLayout diamondArea = ViewBindings.findChildViewById(rootView, id);
      if (diamondArea == null) {
        break missingId;
      }

      id = R.id.diamondSpace;
      Space diamondSpace = ViewBindings.findChildViewById(rootView, id);
      if (diamondSpace == null) {
        break missingId;
      }

      id = R.id.goldArea;
      LinearLayout goldArea = ViewBindings.findChildViewById(rootView, id);
      if (goldArea == null) {
        break missingId;
      }

      id = R.id.goldSpace;
      Space goldSpace = ViewBindings.findChildViewById(rootView, id);
      if (goldSpace == null) {
        break missingId;
      }

      id = R.id.ivDiamondRecharge;
      ImageView ivDiamondRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondRecharge == null) {
        break missingId;
      }

      id = R.id.ivGoldRecharge;
      ImageView ivGoldRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldRecharge == null) {
        break missingId;
      }

      id = R.id.ivSliverRecharge;
      ImageView ivSliverRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivSliverRecharge == null) {
        break missingId;
      }

      id = R.id.sliverArea;
      LinearLayout sliverArea = ViewBindings.findChildViewById(rootView, id);
      if (sliverArea == null) {
        break missingId;
      }

      id = R.id.tvDiamondNum;
      TextView tvDiamondNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondNum == null) {
        break missingId;
      }

      id = R.id.tvGoldNum;
      TextView tvGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tvSliverNum;
      TextView tvSliverNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSliverNum == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new AssetsOverviewBinding((LinearLayout) rootView, diamondArea, diamondSpace, goldArea,
          goldSpace, ivDiamondRecharge, ivGoldRecharge, ivSliverRecharge, sliverArea, tvDiamondNum,
          tvGoldNum, tvSliverNum);
    }
    // getResourceName expands the int id into its package, type and entry name, making the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
