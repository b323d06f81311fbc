/*
 * Binds a dialog layout with a LinearLayout root to an ImageView, a RecyclerView, a TabLayout, a
 * ViewFlipper and a nested RankUserBinding built from the view with id myRankArea. bind checks the
 * ids in order and hands the myRankArea view to RankUserBinding.bind, so callers reach that part
 * through the nested binding rather than through a raw View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.fund.R;

public final class MagicRankDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds the nested binding produced from the myRankArea view, not the view itself.
   */
  @NonNull
  public final RankUserBinding myRankArea;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TabLayout tabMain;

  @NonNull
  public final ViewFlipper viewFlipper;

  private MagicRankDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RankUserBinding myRankArea, @NonNull RecyclerView rvRank, @NonNull TabLayout tabMain,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.myRankArea = myRankArea;
    this.rvRank = rvRank;
    this.tabMain = tabMain;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicRankDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicRankDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind sees the layout root. Attaching, if requested,
    // follows with addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.fund_dialog_magic_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicRankDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.myRankArea;
      // Looked up as a plain View because only RankUserBinding needs its concrete type.
      View myRankArea = ViewBindings.findChildViewById(rootView, id);
      if (myRankArea == null) {
        break missingId;
      }
      // Runs before rvRank, tabMain and viewFlipper are searched, so anything this call throws
      // surfaces ahead of a missing-id error for those later views.
      RankUserBinding binding_myRankArea = RankUserBinding.bind(myRankArea);

      id = R.id.rvRank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tabMain;
      TabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new MagicRankDialogBinding((LinearLayout) rootView, ivClose, binding_myRankArea,
          rvRank, tabMain, viewFlipper);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
