/*
 * Binds the profile screen layout to typed fields, so callers reach each view without doing their
 * own lookups. Callers either inflate the layout resource through one of the inflate overloads,
 * which pass the new root to bind, or call bind on a view tree they already have. bind looks up
 * every required id in a fixed order and stops at the first one that is missing, throwing an
 * exception that names that id. When all ids are present it builds a binding whose fields never
 * change. Two included sub-layouts are exposed as their own binding objects instead of raw views.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.user.DressPhotoView;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.user.R;

/**
 * Holds one final reference per required view, set once when bind builds the object, so a binding
 * stays tied to the single view tree it was built from.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the view it was given to this
   * type; the layout's top element must be a RelativeLayout, or bind fails with ClassCastException
   * even after all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout infoArea;

  @NonNull
  public final ImageView ivAvatarEmpty;

  @NonNull
  public final DressPhotoView ivDressPhoto;

  @NonNull
  public final RCImageView ivMyAvatar;

  @NonNull
  public final ImageView ivNickEmpty;

  @NonNull
  public final ImageView ivSignEmpty;

  @NonNull
  public final RCImageView ivTriangle;

  @NonNull
  public final LinearLayout llItemAvatar;

  @NonNull
  public final FrameLayout llItemBirthday;

  @NonNull
  public final FrameLayout llItemCity;

  @NonNull
  public final LinearLayout llItemNickname;

  @NonNull
  public final FrameLayout llItemPrice;

  @NonNull
  public final FrameLayout llItemSex;

  @NonNull
  public final LinearLayout llItemSign;

  @NonNull
  public final FrameLayout llItemVoice;

  @NonNull
  public final LinearLayout llProgressArea;

  @NonNull
  public final LinearLayout llProgressFlag;

  /**
   * Refers to the binding of an included layout rather than the included view itself; reach the
   * include's root through this object's getRoot and its inner views through its fields, and
   * likewise for myTagArea.
   */
  @NonNull
  public final MatchEmptyBinding myMatchScene;

  @NonNull
  public final LoveTagsBinding myTagArea;

  @NonNull
  public final RCImageView rcBg;

  @NonNull
  public final SeekBar sbProfile;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvDressSate;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvMyBirthday;

  @NonNull
  public final TextView tvMyCity;

  @NonNull
  public final TextView tvMyNickname;

  @NonNull
  public final TextView tvMyPrice;

  @NonNull
  public final TextView tvMySex;

  @NonNull
  public final TextView tvMySign;

  @NonNull
  public final TextView tvNoVoice;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * vProgressMask.
   */
  @NonNull
  public final View vEmpty;

  @NonNull
  public final ImageView vInfoBanner;

  @NonNull
  public final View vProgressMask;

  @NonNull
  public final TrendVoiceView voiceView;

  /**
   * Private so that bind is the only way to build an instance, which is what keeps every field
   * non-null, since bind calls this only after each lookup has returned a view.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout infoArea,
      @NonNull ImageView ivAvatarEmpty, @NonNull DressPhotoView ivDressPhoto,
      @NonNull RCImageView ivMyAvatar, @NonNull ImageView ivNickEmpty,
      @NonNull ImageView ivSignEmpty, @NonNull RCImageView ivTriangle,
      @NonNull LinearLayout llItemAvatar, @NonNull FrameLayout llItemBirthday,
      @NonNull FrameLayout llItemCity, @NonNull LinearLayout llItemNickname,
      @NonNull FrameLayout llItemPrice, @NonNull FrameLayout llItemSex,
      @NonNull LinearLayout llItemSign, @NonNull FrameLayout llItemVoice,
      @NonNull LinearLayout llProgressArea, @NonNull LinearLayout llProgressFlag,
      @NonNull MatchEmptyBinding myMatchScene, @NonNull LoveTagsBinding myTagArea,
      @NonNull RCImageView rcBg, @NonNull SeekBar sbProfile, @NonNull TitleView titleView,
      @NonNull TextView tvDressSate, @NonNull TextView tvHistory, @NonNull TextView tvMyBirthday,
      @NonNull TextView tvMyCity, @NonNull TextView tvMyNickname, @NonNull TextView tvMyPrice,
      @NonNull TextView tvMySex, @NonNull TextView tvMySign, @NonNull TextView tvNoVoice,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle, @NonNull View vEmpty,
      @NonNull ImageView vInfoBanner, @NonNull View vProgressMask,
      @NonNull TrendVoiceView voiceView) {
    this.rootView = rootView;
    this.infoArea = infoArea;
    this.ivAvatarEmpty = ivAvatarEmpty;
    this.ivDressPhoto = ivDressPhoto;
    this.ivMyAvatar = ivMyAvatar;
    this.ivNickEmpty = ivNickEmpty;
    this.ivSignEmpty = ivSignEmpty;
    this.ivTriangle = ivTriangle;
    this.llItemAvatar = llItemAvatar;
    this.llItemBirthday = llItemBirthday;
    this.llItemCity = llItemCity;
    this.llItemNickname = llItemNickname;
    this.llItemPrice = llItemPrice;
    this.llItemSex = llItemSex;
    this.llItemSign = llItemSign;
    this.llItemVoice = llItemVoice;
    this.llProgressArea = llProgressArea;
    this.llProgressFlag = llProgressFlag;
    this.myMatchScene = myMatchScene;
    this.myTagArea = myTagArea;
    this.rcBg = rcBg;
    this.sbProfile = sbProfile;
    this.titleView = titleView;
    this.tvDressSate = tvDressSate;
    this.tvHistory = tvHistory;
    this.tvMyBirthday = tvMyBirthday;
    this.tvMyCity = tvMyCity;
    this.tvMyNickname = tvMyNickname;
    this.tvMyPrice = tvMyPrice;
    this.tvMySex = tvMySex;
    this.tvMySign = tvMySign;
    this.tvNoVoice = tvNoVoice;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.vEmpty = vEmpty;
    this.vInfoBanner = vInfoBanner;
    this.vProgressMask = vProgressMask;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind was given, which for inflate is the top of the freshly inflated
    // layout, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout attributes are not
    // resolved against any container; use the three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, which bind needs to cast and search; parent is still passed so the root can get
    // layout params from it, and attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.user_activity_profile, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Labeled block: every missing view jumps out with break and skips the return, so control
    // reaches the throw below only on failure.
    missingId: {
      // Each step assigns id before its lookup so that, after a break, id still names the view
      // that was not found; lookups run in this fixed order, so if both infoArea and ivAvatarEmpty
      // are missing, the error reports infoArea.
      id = R.id.infoArea;
      LinearLayout infoArea = ViewBindings.findChildViewById(rootView, id);
      if (infoArea == null) {
        break missingId;
      }

      id = R.id.ivAvatarEmpty;
      ImageView ivAvatarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarEmpty == null) {
        break missingId;
      }

      id = R.id.ivDressPhoto;
      DressPhotoView ivDressPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDressPhoto == null) {
        break missingId;
      }

      id = R.id.ivMyAvatar;
      RCImageView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.ivNickEmpty;
      ImageView ivNickEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivNickEmpty == null) {
        break missingId;
      }

      id = R.id.ivSignEmpty;
      ImageView ivSignEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivSignEmpty == null) {
        break missingId;
      }

      id = R.id.ivTriangle;
      RCImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.llItemAvatar;
      LinearLayout llItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llItemAvatar == null) {
        break missingId;
      }

      id = R.id.llItemBirthday;
      FrameLayout llItemBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llItemBirthday == null) {
        break missingId;
      }

      id = R.id.llItemCity;
      FrameLayout llItemCity = ViewBindings.findChildViewById(rootView, id);
      if (llItemCity == null) {
        break missingId;
      }

      id = R.id.llItemNickname;
      LinearLayout llItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (llItemNickname == null) {
        break missingId;
      }

      id = R.id.llItemPrice;
      FrameLayout llItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (llItemPrice == null) {
        break missingId;
      }

      id = R.id.llItemSex;
      FrameLayout llItemSex = ViewBindings.findChildViewById(rootView, id);
      if (llItemSex == null) {
        break missingId;
      }

      id = R.id.llItemSign;
      LinearLayout llItemSign = ViewBindings.findChildViewById(rootView, id);
      if (llItemSign == null) {
        break missingId;
      }

      id = R.id.llItemVoice;
      FrameLayout llItemVoice = ViewBindings.findChildViewById(rootView, id);
      if (llItemVoice == null) {
        break missingId;
      }

      id = R.id.llProgressArea;
      LinearLayout llProgressArea = ViewBindings.findChildViewById(rootView, id);
      if (llProgressArea == null) {
        break missingId;
      }

      id = R.id.llProgressFlag;
      LinearLayout llProgressFlag = ViewBindings.findChildViewById(rootView, id);
      if (llProgressFlag == null) {
        break missingId;
      }

      id = R.id.myMatchScene;
      // The include's root is fetched as a plain View and then handed to that layout's own
      // binding, which does its own lookups inside it; the tag area below follows the same steps.
      View myMatchScene = ViewBindings.findChildViewById(rootView, id);
      if (myMatchScene == null) {
        break missingId;
      }
      MatchEmptyBinding binding_myMatchScene = MatchEmptyBinding.bind(myMatchScene);

      id = R.id.myTagArea;
      View myTagArea = ViewBindings.findChildViewById(rootView, id);
      if (myTagArea == null) {
        break missingId;
      }
      LoveTagsBinding binding_myTagArea = LoveTagsBinding.bind(myTagArea);

      id = R.id.rcBg;
      RCImageView rcBg = ViewBindings.findChildViewById(rootView, id);
      if (rcBg == null) {
        break missingId;
      }

      id = R.id.sbProfile;
      SeekBar sbProfile = ViewBindings.findChildViewById(rootView, id);
      if (sbProfile == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvDressSate;
      TextView tvDressSate = ViewBindings.findChildViewById(rootView, id);
      if (tvDressSate == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvMyBirthday;
      TextView tvMyBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBirthday == null) {
        break missingId;
      }

      id = R.id.tvMyCity;
      TextView tvMyCity = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCity == null) {
        break missingId;
      }

      id = R.id.tvMyNickname;
      TextView tvMyNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMyNickname == null) {
        break missingId;
      }

      id = R.id.tvMyPrice;
      TextView tvMyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPrice == null) {
        break missingId;
      }

      id = R.id.tvMySex;
      TextView tvMySex = ViewBindings.findChildViewById(rootView, id);
      if (tvMySex == null) {
        break missingId;
      }

      id = R.id.tvMySign;
      TextView tvMySign = ViewBindings.findChildViewById(rootView, id);
      if (tvMySign == null) {
        break missingId;
      }

      id = R.id.tvNoVoice;
      TextView tvNoVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVoice == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.vInfoBanner;
      ImageView vInfoBanner = ViewBindings.findChildViewById(rootView, id);
      if (vInfoBanner == null) {
        break missingId;
      }

      id = R.id.vProgressMask;
      View vProgressMask = ViewBindings.findChildViewById(rootView, id);
      if (vProgressMask == null) {
        break missingId;
      }

      id = R.id.voiceView;
      TrendVoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires rootView to be a
      // RelativeLayout.
      return new ActivityProfileBinding((RelativeLayout) rootView, infoArea, ivAvatarEmpty,
          ivDressPhoto, ivMyAvatar, ivNickEmpty, ivSignEmpty, ivTriangle, llItemAvatar,
          llItemBirthday, llItemCity, llItemNickname, llItemPrice, llItemSex, llItemSign,
          llItemVoice, llProgressArea, llProgressFlag, binding_myMatchScene, binding_myTagArea,
          rcBg, sbProfile, titleView, tvDressSate, tvHistory, tvMyBirthday, tvMyCity, tvMyNickname,
          tvMyPrice, tvMySex, tvMySign, tvNoVoice, tvProgress, tvTitle, vEmpty, vInfoBanner,
          vProgressMask, voiceView);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so a missing
    // voiceView yields a message ending in id/voiceView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
