/*
 * Gives typed access to an award panel laid out in a RelativeLayout: three nested award items plus
 * lock icons, title rows, labels and plain views. bind first resolves the three item containers
 * and builds an AwardItemBinding for each. It then finds the remaining twelve children, always in
 * the same order. An instance is either complete or never created, because every missing view ends
 * in an exception. The nested bindings refer to views inside this panel's own tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

public final class AwardPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AwardItemBinding awardLeft;

  @NonNull
  public final AwardItemBinding awardRight1;

  @NonNull
  public final AwardItemBinding awardRight2;

  @NonNull
  public final ImageView ivRightLock1;

  @NonNull
  public final ImageView ivRightLock2;

  @NonNull
  public final LinearLayout llTitleLeft;

  @NonNull
  public final LinearLayout llTitleRight;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final SuperTextView tvLevel;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  @NonNull
  public final View vShadowLeft;

  @NonNull
  public final View vShadowRight;

  @NonNull
  public final View vSplit;

  private AwardPanelBinding(@NonNull RelativeLayout rootView, @NonNull AwardItemBinding awardLeft,
      @NonNull AwardItemBinding awardRight1, @NonNull AwardItemBinding awardRight2,
      @NonNull ImageView ivRightLock1, @NonNull ImageView ivRightLock2,
      @NonNull LinearLayout llTitleLeft, @NonNull LinearLayout llTitleRight,
      @NonNull TextView tvFree, @NonNull SuperTextView tvLevel, @NonNull TextView tvUnlock,
      @NonNull View vLeft, @NonNull View vRight, @NonNull View vShadowLeft,
      @NonNull View vShadowRight, @NonNull View vSplit) {
    this.rootView = rootView;
    this.awardLeft = awardLeft;
    this.awardRight1 = awardRight1;
    this.awardRight2 = awardRight2;
    this.ivRightLock1 = ivRightLock1;
    this.ivRightLock2 = ivRightLock2;
    this.llTitleLeft = llTitleLeft;
    this.llTitleRight = llTitleRight;
    this.tvFree = tvFree;
    this.tvLevel = tvLevel;
    this.tvUnlock = tvUnlock;
    this.vLeft = vLeft;
    this.vRight = vRight;
    this.vShadowLeft = vShadowLeft;
    this.vShadowRight = vShadowRight;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardPanelBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can name the first absent view among
    // the panel's direct lookups. An id missing inside an item is reported by the nested bind
    // instead.
    int id;
    missingId: {
      // This lookup finds the container among the panel root's descendants. The item binding then
      // searches only inside that container, so each of the three containers must hold its own set
      // of the item ids, and each set is found independently.
      id = R.id.flAwardLeft;
      View flAwardLeft = ViewBindings.findChildViewById(rootView, id);
      if (flAwardLeft == null) {
        break missingId;
      }
      // A view missing inside this item makes AwardItemBinding.bind throw. That exception
      // propagates out of this method unchanged and skips the error path below. The nested bind
      // also requires the container to be a RelativeLayout.
      AwardItemBinding awardLeft = AwardItemBinding.bind(flAwardLeft);

      id = R.id.flAwardRight1;
      View flAwardRight1 = ViewBindings.findChildViewById(rootView, id);
      if (flAwardRight1 == null) {
        break missingId;
      }
      // Uses the same two-step lookup as the left item. Each container is bound separately, so a
      // problem in any one item stops the whole panel bind.
      AwardItemBinding awardRight1 = AwardItemBinding.bind(flAwardRight1);

      id = R.id.flAwardRight2;
      View flAwardRight2 = ViewBindings.findChildViewById(rootView, id);
      if (flAwardRight2 == null) {
        break missingId;
      }
      AwardItemBinding awardRight2 = AwardItemBinding.bind(flAwardRight2);

      id = R.id.ivRightLock1;
      ImageView ivRightLock1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLock1 == null) {
        break missingId;
      }

      id = R.id.ivRightLock2;
      ImageView ivRightLock2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLock2 == null) {
        break missingId;
      }

      id = R.id.llTitleLeft;
      LinearLayout llTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLeft == null) {
        break missingId;
      }

      id = R.id.llTitleRight;
      LinearLayout llTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (llTitleRight == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      SuperTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvUnlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.vLeft;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.vRight;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      id = R.id.vShadowLeft;
      View vShadowLeft = ViewBindings.findChildViewById(rootView, id);
      if (vShadowLeft == null) {
        break missingId;
      }

      id = R.id.vShadowRight;
      View vShadowRight = ViewBindings.findChildViewById(rootView, id);
      if (vShadowRight == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups and three nested binds succeed. The root must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new AwardPanelBinding((RelativeLayout) rootView, awardLeft, awardRight1, awardRight2,
          ivRightLock1, ivRightLock2, llTitleLeft, llTitleRight, tvFree, tvLevel, tvUnlock, vLeft,
          vRight, vShadowLeft, vShadowRight, vSplit);
    }
    // The name comes from the root's Resources, so the message shows the symbolic id rather than
    // the raw integer. An id unknown to those resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
