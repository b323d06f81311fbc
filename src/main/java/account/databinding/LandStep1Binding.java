/*
 * Gives typed access to the views of the acc_activity_land_step1 layout. Either inflate overload
 * turns the layout into a view tree and passes its root to bind. bind looks up each child by id in
 * a fixed order and builds the holder only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id it could not find. Every field is final and assigned
 * once in the private constructor, so a binding never changes which views it points to.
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

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.brisavex.account.R;
import com.brisavex.base.view.image.FrameImageView;

/**
 * Holds 23 child view references plus the root, all resolved eagerly in bind rather than on first
 * use, so a layout that lacks one of these ids fails at bind time instead of later when a field is
 * read.
 */
public final class LandStep1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what the ViewBinding interface
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * If the view carrying this id is not a WheelDatePicker, the implicit cast from the generic
   * lookup in bind throws ClassCastException rather than the missing-view NullPointerException;
   * the same holds for every other typed field.
   */
  @NonNull
  public final WheelDatePicker datePicker;

  @NonNull
  public final LinearLayout flTicketContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FrameImageView ivBoy;

  @NonNull
  public final FrameImageView ivGirl;

  @NonNull
  public final ImageView ivLandBanner;

  @NonNull
  public final LinearLayout llSexImg;

  @NonNull
  public final LinearLayout llSexName;

  @NonNull
  public final TextView tvLeft1;

  @NonNull
  public final TextView tvLeft4;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRealityTitle;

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
  public final TextView tvWantTitle;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vStep1;

  @NonNull
  public final View vStep2;

  @NonNull
  public final View vStep3;

  private LandStep1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull WheelDatePicker datePicker, @NonNull LinearLayout flTicketContent,
      @NonNull ImageView ivAvatar, @NonNull FrameImageView ivBoy, @NonNull FrameImageView ivGirl,
      @NonNull ImageView ivLandBanner, @NonNull LinearLayout llSexImg,
      @NonNull LinearLayout llSexName, @NonNull TextView tvLeft1, @NonNull TextView tvLeft4,
      @NonNull TextView tvNext, @NonNull TextView tvRealityTitle, @NonNull TextView tvRight1,
      @NonNull TextView tvTicketNo, @NonNull TextView tvTicketSeat, @NonNull TextView tvTimeLeft,
      @NonNull TextView tvTimeRight, @NonNull TextView tvWantTitle, @NonNull View vEmpty,
      @NonNull View vStep1, @NonNull View vStep2, @NonNull View vStep3) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.datePicker = datePicker;
    this.flTicketContent = flTicketContent;
    this.ivAvatar = ivAvatar;
    this.ivBoy = ivBoy;
    this.ivGirl = ivGirl;
    this.ivLandBanner = ivLandBanner;
    this.llSexImg = llSexImg;
    this.llSexName = llSexName;
    this.tvLeft1 = tvLeft1;
    this.tvLeft4 = tvLeft4;
    this.tvNext = tvNext;
    this.tvRealityTitle = tvRealityTitle;
    this.tvRight1 = tvRight1;
    this.tvTicketNo = tvTicketNo;
    this.tvTicketSeat = tvTicketSeat;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeRight = tvTimeRight;
    this.tvWantTitle = tvWantTitle;
    this.vEmpty = vEmpty;
    this.vStep1 = vStep1;
    this.vStep2 = vStep2;
    this.vStep3 = vStep3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout instance that bind received and cast, not a new inflation.
    return rootView;
  }

  @NonNull
  public static LandStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // returned tree is detached, so the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root;
    // attachment is always deferred to the check below, so the returned binding wraps the layout
    // root and not the parent. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.acc_activity_land_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LandStep1Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores the id it is about to look up before searching, so when a lookup returns
    // null and breaks out of the block, id still holds the failing id. For example, if btnBack is
    // found but datePicker is not, id equals R.id.datePicker at the break, and the children after
    // it are never looked up.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.datePicker;
      WheelDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.flTicketContent;
      LinearLayout flTicketContent = ViewBindings.findChildViewById(rootView, id);
      if (flTicketContent == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBoy;
      FrameImageView ivBoy = ViewBindings.findChildViewById(rootView, id);
      if (ivBoy == null) {
        break missingId;
      }

      id = R.id.ivGirl;
      FrameImageView ivGirl = ViewBindings.findChildViewById(rootView, id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.ivLandBanner;
      ImageView ivLandBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivLandBanner == null) {
        break missingId;
      }

      id = R.id.llSexImg;
      LinearLayout llSexImg = ViewBindings.findChildViewById(rootView, id);
      if (llSexImg == null) {
        break missingId;
      }

      id = R.id.llSexName;
      LinearLayout llSexName = ViewBindings.findChildViewById(rootView, id);
      if (llSexName == null) {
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

      id = R.id.tvRealityTitle;
      TextView tvRealityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealityTitle == null) {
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

      id = R.id.tvWantTitle;
      TextView tvWantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWantTitle == null) {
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

      // Reached only when all 23 lookups succeeded. The cast requires the root view itself to be a
      // RelativeLayout, otherwise ClassCastException is thrown instead of a binding being
      // returned.
      return new LandStep1Binding((RelativeLayout) rootView, btnBack, datePicker, flTicketContent,
          ivAvatar, ivBoy, ivGirl, ivLandBanner, llSexImg, llSexName, tvLeft1, tvLeft4, tvNext,
          tvRealityTitle, tvRight1, tvTicketNo, tvTicketSeat, tvTimeLeft, tvTimeRight, tvWantTitle,
          vEmpty, vStep1, vStep2, vStep3);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // missing child instead of printing its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
