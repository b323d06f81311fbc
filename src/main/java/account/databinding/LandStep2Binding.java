/*
 * Binds the acc_activity_land_step2 layout, whose root is a RelativeLayout, to twenty-two typed
 * child fields. inflate creates the tree and calls bind; bind resolves each id below the root in
 * alphabetical order, stops at the first one not found and throws with its resource name, and
 * otherwise hands every view to the private constructor. Fields are final and set only there, so a
 * returned instance never holds a null view and nothing changes after construction.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;
import com.nex3z.flowlayout.FlowLayout;

public final class LandStep2Binding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; it is the same object passed to bind, cast once at
   * construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * FlowLayout comes from the com.nex3z.flowlayout library, so the assignment in bind only accepts
   * that class or a subclass under this id.
   */
  @NonNull
  public final FlowLayout flRealityTags;

  /**
   * Declared as LinearLayout, so the view under flTicketContent must be a LinearLayout for the
   * cast in bind to pass.
   */
  @NonNull
  public final LinearLayout flTicketContent;

  @NonNull
  public final FlowLayout flWantTags;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLandBanner;

  @NonNull
  public final TextView tvLeft1;

  @NonNull
  public final TextView tvLeft4;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRealityCount;

  @NonNull
  public final TextView tvRealityCustom;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTicketNo;

  @NonNull
  public final TextView tvTicketSeat;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTimeRight;

  @NonNull
  public final TextView tvWantCount;

  /**
   * Typed plain View like vStep1 to vStep3, so any view class under these ids is accepted without
   * a cast failure.
   */
  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vStep1;

  @NonNull
  public final View vStep2;

  @NonNull
  public final View vStep3;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private LandStep2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull FlowLayout flRealityTags, @NonNull LinearLayout flTicketContent,
      @NonNull FlowLayout flWantTags, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivLandBanner, @NonNull TextView tvLeft1, @NonNull TextView tvLeft4,
      @NonNull TextView tvNext, @NonNull TextView tvRealityCount, @NonNull TextView tvRealityCustom,
      @NonNull TextView tvRight1, @NonNull TextView tvSkip, @NonNull TextView tvTicketNo,
      @NonNull TextView tvTicketSeat, @NonNull TextView tvTimeLeft, @NonNull TextView tvTimeRight,
      @NonNull TextView tvWantCount, @NonNull View vEmpty, @NonNull View vStep1,
      @NonNull View vStep2, @NonNull View vStep3) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flRealityTags = flRealityTags;
    this.flTicketContent = flTicketContent;
    this.flWantTags = flWantTags;
    this.ivAvatar = ivAvatar;
    this.ivLandBanner = ivLandBanner;
    this.tvLeft1 = tvLeft1;
    this.tvLeft4 = tvLeft4;
    this.tvNext = tvNext;
    this.tvRealityCount = tvRealityCount;
    this.tvRealityCustom = tvRealityCustom;
    this.tvRight1 = tvRight1;
    this.tvSkip = tvSkip;
    this.tvTicketNo = tvTicketNo;
    this.tvTicketSeat = tvTicketSeat;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeRight = tvTimeRight;
    this.tvWantCount = tvWantCount;
    this.vEmpty = vEmpty;
    this.vStep1 = vStep1;
    this.vStep2 = vStep2;
    this.vStep3 = vStep3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Parent null and attachToParent false, so the inflated root has no container params and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can compute layout params; adding to it happens
    // below through addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.acc_activity_land_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view throws after addView has
    // already added the root to parent.
    return bind(root);
  }

  @NonNull
  public static LandStep2Binding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below, which reports the last looked-up id.
    int id;
    missingId: {
      // Order is alphabetical by id name: if tvSkip and vStep2 were both missing, the break would
      // happen at tvSkip and the message would name it.
      id = R.id.btnBack;
      // The generic lookup casts on assignment, so a view of a different class under btnBack
      // throws ClassCastException rather than reaching the break.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.flRealityTags;
      // Same cast rule with FlowLayout: a plain ViewGroup under this id would fail here, not at
      // the null check.
      FlowLayout flRealityTags = ViewBindings.findChildViewById(rootView, id);
      if (flRealityTags == null) {
        break missingId;
      }

      id = R.id.flTicketContent;
      LinearLayout flTicketContent = ViewBindings.findChildViewById(rootView, id);
      if (flTicketContent == null) {
        break missingId;
      }

      id = R.id.flWantTags;
      FlowLayout flWantTags = ViewBindings.findChildViewById(rootView, id);
      if (flWantTags == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLandBanner;
      ImageView ivLandBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivLandBanner == null) {
        break missingId;
      }

      id = R.id.tvLeft1;
      TextView tvLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft1 == null) {
        break missingId;
      }

      id = R.id.tvLeft4;
      TextView tvLeft4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft4 == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvRealityCount;
      TextView tvRealityCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRealityCount == null) {
        break missingId;
      }

      id = R.id.tvRealityCustom;
      TextView tvRealityCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvRealityCustom == null) {
        break missingId;
      }

      id = R.id.tvRight1;
      TextView tvRight1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight1 == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTicketNo;
      TextView tvTicketNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNo == null) {
        break missingId;
      }

      id = R.id.tvTicketSeat;
      TextView tvTicketSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketSeat == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvTimeRight;
      TextView tvTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRight == null) {
        break missingId;
      }

      id = R.id.tvWantCount;
      TextView tvWantCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWantCount == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.vStep1;
      // vStep1, vStep2 and vStep3 are checked separately, so each must be present; one missing
      // step view is enough to abort the whole bind.
      View vStep1 = ViewBindings.findChildViewById(rootView, id);
      if (vStep1 == null) {
        break missingId;
      }

      id = R.id.vStep2;
      View vStep2 = ViewBindings.findChildViewById(rootView, id);
      if (vStep2 == null) {
        break missingId;
      }

      id = R.id.vStep3;
      View vStep3 = ViewBindings.findChildViewById(rootView, id);
      if (vStep3 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the RelativeLayout cast comes last, so
      // a wrong root type surfaces as ClassCastException after the lookups.
      return new LandStep2Binding((RelativeLayout) rootView, btnBack, flRealityTags,
          flTicketContent, flWantTags, ivAvatar, ivLandBanner, tvLeft1, tvLeft4, tvNext,
          tvRealityCount, tvRealityCustom, tvRight1, tvSkip, tvTicketNo, tvTicketSeat, tvTimeLeft,
          tvTimeRight, tvWantCount, vEmpty, vStep1, vStep2, vStep3);
    }
    // id holds the last id assigned, the one whose lookup returned null, and getResourceName turns
    // it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
