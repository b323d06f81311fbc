/*
 * Gives typed access to 28 required views of the user_activity_love_space layout, whose root is a
 * CoordinatorLayout. Both inflate overloads inflate that layout and hand the root to bind, which
 * looks up each view by id in a fixed order and stops at the first one that is absent. When all
 * are found, they go to the private constructor, which stores them in final fields, so no binding
 * exists with a view missing. Otherwise bind throws a NullPointerException naming the missing id.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.user.R;
import com.brisavex.view.ss.SuperLinearLayout;

public final class LoveSpaceBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows ViewBinding's View return type to CoordinatorLayout so
   * callers get that type without casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final SuperLinearLayout bottomSheet;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBless;

  /**
   * Declared as RCImageView, like ivMyAvatar and ivRightAvatar. Because findChildViewById is
   * generic, the type is checked at the assignment in bind, so a view of another type under this
   * id throws ClassCastException there rather than being reported as missing.
   */
  @NonNull
  public final RCImageView ivLeftAvatar;

  @NonNull
  public final RCImageView ivMyAvatar;

  @NonNull
  public final ImageView ivOtherAvatar;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final RCImageView ivRightAvatar;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final RelativeLayout loveEmptyArea;

  @NonNull
  public final RelativeLayout rlAvatarArea;

  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvDoneSize;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Held as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View vShadow;

  @NonNull
  public final View vSheetShadow;

  /**
   * Takes the root plus 28 views in field order. Nine are ImageView and six are TextView, so
   * swapping two of the same type in bind's call still compiles and silently binds the wrong view.
   */
  private LoveSpaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout appBarLayout, @NonNull SuperLinearLayout bottomSheet,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivBless,
      @NonNull RCImageView ivLeftAvatar, @NonNull RCImageView ivMyAvatar,
      @NonNull ImageView ivOtherAvatar, @NonNull ImageView ivPhoto, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivRank, @NonNull RCImageView ivRightAvatar, @NonNull ImageView ivRing,
      @NonNull ImageView ivSetting, @NonNull LinearLayout llAvatar,
      @NonNull RelativeLayout loveEmptyArea, @NonNull RelativeLayout rlAvatarArea,
      @NonNull LinearLayout rlTitle, @NonNull RecyclerView rvContent,
      @NonNull TitleView titleView, @NonNull TextView tvDoneSize, @NonNull TextView tvLeftName,
      @NonNull TextView tvMyName, @NonNull TextView tvNumber, @NonNull TextView tvRightName,
      @NonNull TextView tvTotalTime, @NonNull View vShadow, @NonNull View vSheetShadow) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSheet = bottomSheet;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivBless = ivBless;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivMyAvatar = ivMyAvatar;
    this.ivOtherAvatar = ivOtherAvatar;
    this.ivPhoto = ivPhoto;
    this.ivQuestion = ivQuestion;
    this.ivRank = ivRank;
    this.ivRightAvatar = ivRightAvatar;
    this.ivRing = ivRing;
    this.ivSetting = ivSetting;
    this.llAvatar = llAvatar;
    this.loveEmptyArea = loveEmptyArea;
    this.rlAvatarArea = rlAvatarArea;
    this.rlTitle = rlTitle;
    this.rvContent = rvContent;
    this.titleView = titleView;
    this.tvDoneSize = tvDoneSize;
    this.tvLeftName = tvLeftName;
    this.tvMyName = tvMyName;
    this.tvNumber = tvNumber;
    this.tvRightName = tvRightName;
    this.tvTotalTime = tvTotalTime;
    this.vShadow = vShadow;
    this.vSheetShadow = vSheetShadow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to produce LayoutParams from;
    // use the three-argument overload when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate would otherwise return the parent instead of the inflated
    // root, and bind needs the root. Passing the parent still lets the root's layout attributes
    // become LayoutParams for it.
    View root = inflater.inflate(R.layout.user_activity_love_space, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveSpaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in the same order as the fields, and the first absent one ends the block, so
    // when several views are missing only the earliest is reported. For example, with both ivBg
    // and tvNumber absent, id is left at R.id.ivBg.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches below rootView, so an id set on the root itself does not count
      // as a match.
      LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      // bottomSheet is typed SuperLinearLayout, so the same type check at assignment applies here
      // as for the RCImageView fields.
      SuperLinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBless;
      ImageView ivBless = ViewBindings.findChildViewById(rootView, id);
      if (ivBless == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatar;
      RCImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.ivMyAvatar;
      RCImageView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.ivOtherAvatar;
      ImageView ivOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherAvatar == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ivRightAvatar;
      RCImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llAvatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.loveEmptyArea;
      RelativeLayout loveEmptyArea = ViewBindings.findChildViewById(rootView, id);
      if (loveEmptyArea == null) {
        break missingId;
      }

      id = R.id.rlAvatarArea;
      RelativeLayout rlAvatarArea = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarArea == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      LinearLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvDoneSize;
      TextView tvDoneSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneSize == null) {
        break missingId;
      }

      id = R.id.tvLeftName;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvRightName;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.vSheetShadow;
      View vSheetShadow = ViewBindings.findChildViewById(rootView, id);
      if (vSheetShadow == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed. A layout root that is not a CoordinatorLayout
      // fails this cast with ClassCastException.
      return new LoveSpaceBinding((CoordinatorLayout) rootView, appBarLayout, bottomSheet, ivBack,
          ivBg, ivBless, ivLeftAvatar, ivMyAvatar, ivOtherAvatar, ivPhoto, ivQuestion, ivRank,
          ivRightAvatar, ivRing, ivSetting, llAvatar, loveEmptyArea, rlAvatarArea, rlTitle,
          rvContent, titleView, tvDoneSize, tvLeftName, tvMyName, tvNumber, tvRightName,
          tvTotalTime, vShadow, vSheetShadow);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // layout entry is absent rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
