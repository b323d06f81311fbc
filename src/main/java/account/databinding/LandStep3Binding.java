/*
 * Gives typed access to the views of the acc_activity_land_step3 layout, following the same
 * inflate-then-bind path as the step 1 binding. The views differ from that binding: there are two
 * FlowLayout containers, an ivStamp image and count labels, and flTicketContent is a FrameLayout
 * here rather than a LinearLayout. bind resolves all 22 children up front and either returns a
 * fully populated holder or throws a NullPointerException carrying the resource name of the first
 * child it failed to find.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 * All references are fixed at construction, so the binding stays tied to one inflated tree; a new
 * tree needs a new bind call.
 */
public final class LandStep3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * A FlowLayout from the nex3z library; if the view with this id has another type, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout flLiverTags;

  @NonNull
  public final FlowLayout flLoveTags;

  /**
   * Declared as FrameLayout in this binding, so code written against the step 1 binding's
   * LinearLayout field of the same name cannot be reused here without a type change.
   */
  @NonNull
  public final FrameLayout flTicketContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLandBanner;

  @NonNull
  public final ImageView ivStamp;

  @NonNull
  public final TextView tvLeft1;

  @NonNull
  public final TextView tvLeft4;

  @NonNull
  public final TextView tvLiverCount;

  @NonNull
  public final TextView tvLiverCustom;

  @NonNull
  public final TextView tvLoveCount;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final TextView tvTicketNo;

  @NonNull
  public final TextView tvTicketSeat;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTimeRight;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vStep1;

  @NonNull
  public final View vStep2;

  @NonNull
  public final View vStep3;

  /**
   * Private so that instances come only from bind, where every argument has already been checked
   * for null.
   */
  private LandStep3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull FlowLayout flLiverTags, @NonNull FlowLayout flLoveTags,
      @NonNull FrameLayout flTicketContent, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivLandBanner, @NonNull ImageView ivStamp, @NonNull TextView tvLeft1,
      @NonNull TextView tvLeft4, @NonNull TextView tvLiverCount, @NonNull TextView tvLiverCustom,
      @NonNull TextView tvLoveCount, @NonNull TextView tvNext, @NonNull TextView tvRight1,
      @NonNull TextView tvTicketNo, @NonNull TextView tvTicketSeat, @NonNull TextView tvTimeLeft,
      @NonNull TextView tvTimeRight, @NonNull View vEmpty, @NonNull View vStep1,
      @NonNull View vStep2, @NonNull View vStep3) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flLiverTags = flLiverTags;
    this.flLoveTags = flLoveTags;
    this.flTicketContent = flTicketContent;
    this.ivAvatar = ivAvatar;
    this.ivLandBanner = ivLandBanner;
    this.ivStamp = ivStamp;
    this.tvLeft1 = tvLeft1;
    this.tvLeft4 = tvLeft4;
    this.tvLiverCount = tvLiverCount;
    this.tvLiverCustom = tvLiverCustom;
    this.tvLoveCount = tvLoveCount;
    this.tvNext = tvNext;
    this.tvRight1 = tvRight1;
    this.tvTicketNo = tvTicketNo;
    this.tvTicketSeat = tvTicketSeat;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeRight = tvTimeRight;
    this.vEmpty = vEmpty;
    this.vStep1 = vStep1;
    this.vStep2 = vStep2;
    this.vStep3 = vStep3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root stored by bind; every public field is a descendant found
    // under it.
    return rootView;
  }

  @NonNull
  public static LandStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no LayoutParams are derived for the root and
    // the caller is responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; passing false keeps inflate returning the
    // layout root, and the manual addView below does the attaching. A true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.acc_activity_land_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a failed lookup leaves the root attached to parent even
    // though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static LandStep3Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The break exits this block with id set to the lookup that just failed. For example, if
    // btnBack, flLiverTags and flLoveTags resolve but flTicketContent does not, id holds
    // R.id.flTicketContent and the remaining 18 lookups are skipped.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.flLiverTags;
      FlowLayout flLiverTags = ViewBindings.findChildViewById(rootView, id);
      if (flLiverTags == null) {
        break missingId;
      }

      id = R.id.flLoveTags;
      FlowLayout flLoveTags = ViewBindings.findChildViewById(rootView, id);
      if (flLoveTags == null) {
        break missingId;
      }

      id = R.id.flTicketContent;
      FrameLayout flTicketContent = ViewBindings.findChildViewById(rootView, id);
      if (flTicketContent == null) {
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

      id = R.id.ivStamp;
      ImageView ivStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp == null) {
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

      id = R.id.tvLiverCount;
      TextView tvLiverCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLiverCount == null) {
        break missingId;
      }

      id = R.id.tvLiverCustom;
      TextView tvLiverCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvLiverCustom == null) {
        break missingId;
      }

      id = R.id.tvLoveCount;
      TextView tvLoveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveCount == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvRight1;
      TextView tvRight1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight1 == null) {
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

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.vStep1;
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

      // Only reached when all 22 lookups returned non-null; the root cast means bind accepts only
      // a RelativeLayout root.
      return new LandStep3Binding((RelativeLayout) rootView, btnBack, flLiverTags, flLoveTags,
          flTicketContent, ivAvatar, ivLandBanner, ivStamp, tvLeft1, tvLeft4, tvLiverCount,
          tvLiverCustom, tvLoveCount, tvNext, tvRight1, tvTicketNo, tvTicketSeat, tvTimeLeft,
          tvTimeRight, vEmpty, vStep1, vStep2, vStep3);
    }
    // Turns the failing integer id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
