/*
 * Binds the dress_activity_pray_awards layout to typed fields. inflate creates the view tree,
 * optionally adds it to a parent, and then calls bind. bind checks nine ids in turn and builds the
 * object only if every one resolves; otherwise it throws NullPointerException naming the first
 * missing id. All fields are final and set once by the private constructor, so they keep pointing
 * at the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.dress.view.DressFlipCardView;
import com.brisavex.fund.R;
import com.nex3z.flowlayout.FlowLayout;

public final class PrayAwardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnGoDress;

  @NonNull
  public final ImageButton btnPrayAgain;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FlowLayout flPrayTenGifts;

  @NonNull
  public final DressFlipCardView flipCardPrayOne;

  @NonNull
  public final TextView tvDiamondNum;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vPrayCenter;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private PrayAwardsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnGoDress, @NonNull ImageButton btnPrayAgain,
      @NonNull FrameLayout flHeader, @NonNull FlowLayout flPrayTenGifts,
      @NonNull DressFlipCardView flipCardPrayOne, @NonNull TextView tvDiamondNum,
      @NonNull View vEmpty, @NonNull View vPrayCenter) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGoDress = btnGoDress;
    this.btnPrayAgain = btnPrayAgain;
    this.flHeader = flHeader;
    this.flPrayTenGifts = flPrayTenGifts;
    this.flipCardPrayOne = flipCardPrayOne;
    this.tvDiamondNum = tvDiamondNum;
    this.vEmpty = vEmpty;
    this.vPrayCenter = vPrayCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayAwardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent LayoutInflater cannot build LayoutParams, so the root's layout attributes
    // are dropped and the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayAwardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root instead of parent, while parent still
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.dress_activity_pray_awards, parent, false);
    if (attachToParent) {
      // Runs before bind and requires a non-null parent. If a required child then turns out to be
      // missing, the exception comes with the root already added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayAwardsBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error below.
    int id;
    missingId: {
      // Ids are tried in alphabetical order. With flHeader and vPrayCenter both missing, the break
      // at flHeader leaves id at R.id.flHeader, so vPrayCenter is never looked up and only
      // flHeader is reported.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGoDress;
      ImageButton btnGoDress = ViewBindings.findChildViewById(rootView, id);
      if (btnGoDress == null) {
        break missingId;
      }

      id = R.id.btnPrayAgain;
      ImageButton btnPrayAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnPrayAgain == null) {
        break missingId;
      }

      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.flPrayTenGifts;
      FlowLayout flPrayTenGifts = ViewBindings.findChildViewById(rootView, id);
      if (flPrayTenGifts == null) {
        break missingId;
      }

      id = R.id.flipCardPrayOne;
      // A view under this id that is not a DressFlipCardView makes the implicit cast throw
      // ClassCastException rather than taking the missing-id path.
      DressFlipCardView flipCardPrayOne = ViewBindings.findChildViewById(rootView, id);
      if (flipCardPrayOne == null) {
        break missingId;
      }

      id = R.id.tvDiamondNum;
      TextView tvDiamondNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondNum == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.vPrayCenter;
      View vPrayCenter = ViewBindings.findChildViewById(rootView, id);
      if (vPrayCenter == null) {
        break missingId;
      }

      // The cast of rootView comes after all nine lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException only once every child has been found.
      return new PrayAwardsBinding((RelativeLayout) rootView, btnBack, btnGoDress, btnPrayAgain,
          flHeader, flPrayTenGifts, flipCardPrayOne, tvDiamondNum, vEmpty, vPrayCenter);
    }
    // Turns the id left by the break into its full package:id/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
