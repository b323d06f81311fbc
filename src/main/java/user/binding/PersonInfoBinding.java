/*
 * Holds typed references to the views of the person-info screen, built from the layout
 * R.layout.usr_activity_person_info. Callers either call inflate, which inflates that layout and
 * hands its root to bind, or call bind directly on a view they already inflated. bind looks up
 * each required view by id in a fixed order, stops at the first one that is absent, and throws
 * with that id's resource name. When every view is found, the private constructor copies them into
 * final fields, so a built binding never changes afterwards. One extra view, ivVipTip, is looked
 * up inside the constructor instead and is allowed to be absent.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.view.user.DressPhotoView;
import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.base.view.user.UserExpertView;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.user.R;
import com.brisavex.loveparty.view.SendStarEffectView;
import com.brisavex.view.ss.SuperTextView;

public final class PersonInfoBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot. It is the same object as rootFrame,
   * because both come from casting the rootView given to bind.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageButton btnSetting;

  /**
   * A view found by id below the root, not the root itself. The root is always the FrameLayout
   * held in root and rootFrame.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final FrameLayout flLimit;

  @NonNull
  public final LinearLayout flTitle;

  @NonNull
  public final RCImageView ivDressBg;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivMasterLevel;

  @NonNull
  public final ImageView ivMasterSex;

  @NonNull
  public final ImageView ivNoVip;

  @NonNull
  public final PersonAvatarView ivPersonAvatar;

  /** The VIP hint the profile controller shows to non-VIP visitors; looked up, not required. */
  public final ImageView ivVipTip;

  @NonNull
  public final ImageView ivSettingUnread;

  @NonNull
  public final RCImageView ivSex;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout llAddOrChat;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llMasterTitle;

  @NonNull
  public final LinearLayout llPersonInfo;

  @NonNull
  public final LinearLayout llSelfLimit;

  @NonNull
  public final LinearLayout llSignVoice;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Refers to the same FrameLayout as root, so calls on either one act on the same view. It is
   * exposed as a public field while root is reached only through getRoot.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final SendStarEffectView sendStarView;

  @NonNull
  public final TabLayout tabCpShow;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabTitle;

  /**
   * A ViewStub leaves the view tree once it is inflated and its layout takes its place. After
   * that, this field still points at the detached stub, so callers should keep and use the view
   * that inflate() returns.
   */
  @NonNull
  public final ViewStub tipChatViewStub;

  /**
   * Follows the same ViewStub rule as tipChatViewStub: after inflation, work with the view that
   * inflate() returns and not with this stub.
   */
  @NonNull
  public final ViewStub tipStarViewStub;

  @NonNull
  public final TextView tvAddFriend;

  @NonNull
  public final TextView tvAddOrChat;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvBannedTime;

  @NonNull
  public final TextView tvBannedTip;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMasterCpNum;

  @NonNull
  public final TextView tvMasterFans;

  @NonNull
  public final TextView tvMasterName;

  @NonNull
  public final TextView tvMasterScore;

  @NonNull
  public final TextView tvMasterTimes;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoteTip;

  @NonNull
  public final TextView tvPersonLevel;

  @NonNull
  public final SuperTextView tvPersonPrettyNo;

  @NonNull
  public final TextView tvPublishCp;

  @NonNull
  public final TextView tvReleationTag;

  @NonNull
  public final TextView tvSelfLimit;

  @NonNull
  public final TextView tvSelfLimitTip;

  @NonNull
  public final TextView tvSelfNoVoice;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSolar;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final UserExpertView userExpertView;

  @NonNull
  public final TrendVoiceView userVoiceView;

  @NonNull
  public final View vControl;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final DressPhotoView viDress;

  /**
   * A ViewAnimator shows one child at a time. Which child of viewAnimBottom is shown depends on
   * the index callers pass to setDisplayedChild, and child indexes follow the order of children in
   * the layout.
   */
  @NonNull
  public final ViewAnimator viewAnimBottom;

  @NonNull
  public final ViewAnimator viewAnimContent;

  @NonNull
  public final ViewAnimator viewAnimInfo;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager vpCpShow;

  /**
   * Takes every required view except ivVipTip, which the constructor finds for itself. The order
   * of arguments must match the call in bind exactly. Many parameters share the type TextView or
   * ImageView, so two swapped arguments would still compile but would bind the wrong views.
   */
  private PersonInfoBinding(@NonNull FrameLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView btnBack, @NonNull ImageButton btnSetting,
      @NonNull CoordinatorLayout clRoot, @NonNull FrameLayout flLimit,
      @NonNull LinearLayout flTitle, @NonNull RCImageView ivDressBg, @NonNull ImageView ivHead,
      @NonNull ImageView ivHide, @NonNull ImageView ivMasterLevel, @NonNull ImageView ivMasterSex,
      @NonNull ImageView ivNoVip, @NonNull PersonAvatarView ivPersonAvatar,
      @NonNull ImageView ivSettingUnread, @NonNull RCImageView ivSex, @NonNull ImageView ivStar,
      @NonNull LinearLayout llAddOrChat, @NonNull LinearLayout llCopy,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llMasterTitle,
      @NonNull LinearLayout llPersonInfo, @NonNull LinearLayout llSelfLimit,
      @NonNull LinearLayout llSignVoice, @NonNull RelativeLayout rlContent,
      @NonNull FrameLayout rootFrame, @NonNull SendStarEffectView sendStarView,
      @NonNull TabLayout tabCpShow, @NonNull TabLayout tabLayout, @NonNull TabLayout tabTitle,
      @NonNull ViewStub tipChatViewStub, @NonNull ViewStub tipStarViewStub,
      @NonNull TextView tvAddFriend, @NonNull TextView tvAddOrChat, @NonNull TextView tvAge,
      @NonNull TextView tvAttention, @NonNull TextView tvBannedTime, @NonNull TextView tvBannedTip,
      @NonNull TextView tvCopy, @NonNull TextView tvLocation, @NonNull TextView tvMasterCpNum,
      @NonNull TextView tvMasterFans, @NonNull TextView tvMasterName,
      @NonNull TextView tvMasterScore, @NonNull TextView tvMasterTimes,
      @NonNull TextView tvMatch, @NonNull TextView tvName, @NonNull TextView tvNoteTip,
      @NonNull TextView tvPersonLevel, @NonNull SuperTextView tvPersonPrettyNo,
      @NonNull TextView tvPublishCp, @NonNull TextView tvReleationTag,
      @NonNull TextView tvSelfLimit, @NonNull TextView tvSelfLimitTip,
      @NonNull TextView tvSelfNoVoice, @NonNull TextView tvSendGift, @NonNull TextView tvSign,
      @NonNull TextView tvSolar, @NonNull TextView tvStar, @NonNull TextView tvUid,
      @NonNull TextView tvVip, @NonNull UserExpertView userExpertView,
      @NonNull TrendVoiceView userVoiceView, @NonNull View vControl, @NonNull View vEmpty,
      @NonNull DressPhotoView viDress, @NonNull ViewAnimator viewAnimBottom,
      @NonNull ViewAnimator viewAnimContent, @NonNull ViewAnimator viewAnimInfo,
      @NonNull ViewPager viewPager, @NonNull ViewPager vpCpShow) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.clRoot = clRoot;
    this.flLimit = flLimit;
    this.flTitle = flTitle;
    this.ivDressBg = ivDressBg;
    this.ivHead = ivHead;
    this.ivHide = ivHide;
    this.ivMasterLevel = ivMasterLevel;
    this.ivMasterSex = ivMasterSex;
    this.ivNoVip = ivNoVip;
    this.ivPersonAvatar = ivPersonAvatar;
    // root.findViewById searches the root and its descendants and returns null when nothing has
    // this id. This view is not checked in bind, so ivVipTip can be null on a layout that lacks
    // it, and callers must null-check it before use. The lookup works here because root is already
    // the fully inflated tree passed in from bind.
    this.ivVipTip = root.findViewById(R.id.ivVipTip);
    this.ivSettingUnread = ivSettingUnread;
    this.ivSex = ivSex;
    this.ivStar = ivStar;
    this.llAddOrChat = llAddOrChat;
    this.llCopy = llCopy;
    this.llCount = llCount;
    this.llMasterTitle = llMasterTitle;
    this.llPersonInfo = llPersonInfo;
    this.llSelfLimit = llSelfLimit;
    this.llSignVoice = llSignVoice;
    this.rlContent = rlContent;
    this.rootFrame = rootFrame;
    this.sendStarView = sendStarView;
    this.tabCpShow = tabCpShow;
    this.tabLayout = tabLayout;
    this.tabTitle = tabTitle;
    this.tipChatViewStub = tipChatViewStub;
    this.tipStarViewStub = tipStarViewStub;
    this.tvAddFriend = tvAddFriend;
    this.tvAddOrChat = tvAddOrChat;
    this.tvAge = tvAge;
    this.tvAttention = tvAttention;
    this.tvBannedTime = tvBannedTime;
    this.tvBannedTip = tvBannedTip;
    this.tvCopy = tvCopy;
    this.tvLocation = tvLocation;
    this.tvMasterCpNum = tvMasterCpNum;
    this.tvMasterFans = tvMasterFans;
    this.tvMasterName = tvMasterName;
    this.tvMasterScore = tvMasterScore;
    this.tvMasterTimes = tvMasterTimes;
    this.tvMatch = tvMatch;
    this.tvName = tvName;
    this.tvNoteTip = tvNoteTip;
    this.tvPersonLevel = tvPersonLevel;
    this.tvPersonPrettyNo = tvPersonPrettyNo;
    this.tvPublishCp = tvPublishCp;
    this.tvReleationTag = tvReleationTag;
    this.tvSelfLimit = tvSelfLimit;
    this.tvSelfLimitTip = tvSelfLimitTip;
    this.tvSelfNoVoice = tvSelfNoVoice;
    this.tvSendGift = tvSendGift;
    this.tvSign = tvSign;
    this.tvSolar = tvSolar;
    this.tvStar = tvStar;
    this.tvUid = tvUid;
    this.tvVip = tvVip;
    this.userExpertView = userExpertView;
    this.userVoiceView = userVoiceView;
    this.vControl = vControl;
    this.vEmpty = vEmpty;
    this.viDress = viDress;
    this.viewAnimBottom = viewAnimBottom;
    this.viewAnimContent = viewAnimContent;
    this.viewAnimInfo = viewAnimInfo;
    this.viewPager = viewPager;
    this.vpCpShow = vpCpShow;
  }

  /**
   * Returns the top view of the tree, the one to pass to setContentView or to return from a
   * Fragment's onCreateView. It is the same instance as rootFrame.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent. With no parent, LayoutInflater does not apply the layout_* attributes on the
   * layout's root element, because it has no parent from which to build LayoutParams. The returned
   * root is not attached to anything.
   */
  @NonNull
  public static PersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   * When attachToParent is false, parent only supplies LayoutParams for the root and is otherwise
   * left alone.
   */
  @NonNull
  public static PersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when the caller wants the view attached. With
    // true, LayoutInflater would return the parent instead of the inflated root, and bind needs
    // the layout's own root. Passing parent still lets the inflater turn the root's layout_*
    // attributes into LayoutParams.
    View root = inflater.inflate(R.layout.usr_activity_person_info, parent, false);
    if (attachToParent) {
      // addView with no index appends the root after the parent's existing children. The root
      // keeps the LayoutParams built during inflation.
      parent.addView(root);
    }
    // Can throw NullPointerException when the layout lacks a required id. If attachToParent was
    // true, the root has already been added to parent when that happens.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a FrameLayout and that holds every required id below it.
   * If rootView is not a FrameLayout, the cast further down throws ClassCastException, and that
   * happens only after all lookups from appBarLayout through rlContent have succeeded.
   */
  @NonNull
  public static PersonInfoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its value survives a break. At the throw,
    // it holds the id whose lookup failed.
    int id;
    // Each lookup below first stores its id, then breaks out of this block if the lookup returns
    // null. Control reaches the return only when all lookups succeed. For example, if btnBack is
    // found but btnSetting is not, id is R.id.btnSetting when the break runs, and the message
    // names btnSetting. Views later in the list are never searched.
    missingId: {
      id = R.id.appBarLayout;
      // ViewBindings.findChildViewById searches the views below rootView for the given id and
      // returns null when there is no match. That null return is what triggers the break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ImageButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.clRoot;
      CoordinatorLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.flLimit;
      FrameLayout flLimit = ViewBindings.findChildViewById(rootView, id);
      if (flLimit == null) {
        break missingId;
      }

      id = R.id.flTitle;
      LinearLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivDressBg;
      RCImageView ivDressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDressBg == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivHide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.ivMasterLevel;
      ImageView ivMasterLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterLevel == null) {
        break missingId;
      }

      id = R.id.ivMasterSex;
      ImageView ivMasterSex = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterSex == null) {
        break missingId;
      }

      id = R.id.ivNoVip;
      ImageView ivNoVip = ViewBindings.findChildViewById(rootView, id);
      if (ivNoVip == null) {
        break missingId;
      }

      id = R.id.ivPersonAvatar;
      PersonAvatarView ivPersonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonAvatar == null) {
        break missingId;
      }

      id = R.id.ivSettingUnread;
      ImageView ivSettingUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingUnread == null) {
        break missingId;
      }

      id = R.id.ivSex;
      RCImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.llAddOrChat;
      LinearLayout llAddOrChat = ViewBindings.findChildViewById(rootView, id);
      if (llAddOrChat == null) {
        break missingId;
      }

      id = R.id.llCopy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llMasterTitle;
      LinearLayout llMasterTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMasterTitle == null) {
        break missingId;
      }

      id = R.id.llPersonInfo;
      LinearLayout llPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPersonInfo == null) {
        break missingId;
      }

      id = R.id.llSelfLimit;
      LinearLayout llSelfLimit = ViewBindings.findChildViewById(rootView, id);
      if (llSelfLimit == null) {
        break missingId;
      }

      id = R.id.llSignVoice;
      LinearLayout llSignVoice = ViewBindings.findChildViewById(rootView, id);
      if (llSignVoice == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // No lookup is done here: the root itself becomes rootFrame, so it cannot be missing. This
      // cast, and the matching one in the return statement, are the only places a root of the
      // wrong type fails.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.sendStarView;
      SendStarEffectView sendStarView = ViewBindings.findChildViewById(rootView, id);
      if (sendStarView == null) {
        break missingId;
      }

      id = R.id.tabCpShow;
      TabLayout tabCpShow = ViewBindings.findChildViewById(rootView, id);
      if (tabCpShow == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tipChatViewStub;
      // Finds the stub itself, so this check passes only while the stub is still in the tree. If
      // bind runs on a tree where this stub was already inflated, the lookup returns null and bind
      // throws with this id.
      ViewStub tipChatViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipChatViewStub == null) {
        break missingId;
      }

      id = R.id.tipStarViewStub;
      // Follows the same rule as tipChatViewStub: an already inflated stub is no longer in the
      // tree and makes bind fail here.
      ViewStub tipStarViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipStarViewStub == null) {
        break missingId;
      }

      id = R.id.tvAddFriend;
      TextView tvAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriend == null) {
        break missingId;
      }

      id = R.id.tvAddOrChat;
      TextView tvAddOrChat = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOrChat == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAttention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tvBannedTime;
      TextView tvBannedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBannedTime == null) {
        break missingId;
      }

      id = R.id.tvBannedTip;
      TextView tvBannedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBannedTip == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvMasterCpNum;
      TextView tvMasterCpNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterCpNum == null) {
        break missingId;
      }

      id = R.id.tvMasterFans;
      TextView tvMasterFans = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterFans == null) {
        break missingId;
      }

      id = R.id.tvMasterName;
      TextView tvMasterName = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterName == null) {
        break missingId;
      }

      id = R.id.tvMasterScore;
      TextView tvMasterScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterScore == null) {
        break missingId;
      }

      id = R.id.tvMasterTimes;
      TextView tvMasterTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterTimes == null) {
        break missingId;
      }

      id = R.id.tvMatch;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNoteTip;
      TextView tvNoteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTip == null) {
        break missingId;
      }

      id = R.id.tvPersonLevel;
      TextView tvPersonLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonLevel == null) {
        break missingId;
      }

      id = R.id.tvPersonPrettyNo;
      SuperTextView tvPersonPrettyNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonPrettyNo == null) {
        break missingId;
      }

      id = R.id.tvPublishCp;
      TextView tvPublishCp = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishCp == null) {
        break missingId;
      }

      id = R.id.tvReleationTag;
      TextView tvReleationTag = ViewBindings.findChildViewById(rootView, id);
      if (tvReleationTag == null) {
        break missingId;
      }

      id = R.id.tvSelfLimit;
      TextView tvSelfLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfLimit == null) {
        break missingId;
      }

      id = R.id.tvSelfLimitTip;
      TextView tvSelfLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfLimitTip == null) {
        break missingId;
      }

      id = R.id.tvSelfNoVoice;
      TextView tvSelfNoVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfNoVoice == null) {
        break missingId;
      }

      id = R.id.tvSendGift;
      TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvSolar;
      TextView tvSolar = ViewBindings.findChildViewById(rootView, id);
      if (tvSolar == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.userExpertView;
      UserExpertView userExpertView = ViewBindings.findChildViewById(rootView, id);
      if (userExpertView == null) {
        break missingId;
      }

      id = R.id.userVoiceView;
      TrendVoiceView userVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceView == null) {
        break missingId;
      }

      id = R.id.vControl;
      // This lookup is typed only as View, so any view class with this id passes. The typed
      // lookups above and below return their declared types, and a view of the wrong class would
      // fail on the cast there, not on the null check.
      View vControl = ViewBindings.findChildViewById(rootView, id);
      if (vControl == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      // Like vControl, this accepts any view class that has the id. The only requirement checked
      // is that the id exists somewhere below rootView.
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.viDress;
      DressPhotoView viDress = ViewBindings.findChildViewById(rootView, id);
      if (viDress == null) {
        break missingId;
      }

      id = R.id.viewAnimBottom;
      ViewAnimator viewAnimBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimBottom == null) {
        break missingId;
      }

      id = R.id.viewAnimContent;
      ViewAnimator viewAnimContent = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimContent == null) {
        break missingId;
      }

      id = R.id.viewAnimInfo;
      ViewAnimator viewAnimInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimInfo == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vpCpShow;
      // This is the last required lookup. Once it passes, the return below runs and the code after
      // the block cannot be reached.
      ViewPager vpCpShow = ViewBindings.findChildViewById(rootView, id);
      if (vpCpShow == null) {
        break missingId;
      }

      // Every lookup above has succeeded at this point. The first argument and rootFrame are the
      // same FrameLayout, cast twice from rootView. ivVipTip is not passed because the constructor
      // finds it on its own.
      return new PersonInfoBinding((FrameLayout) rootView, appBarLayout, btnBack, btnSetting,
          clRoot, flLimit, flTitle, ivDressBg, ivHead, ivHide, ivMasterLevel, ivMasterSex, ivNoVip,
          ivPersonAvatar, ivSettingUnread, ivSex, ivStar, llAddOrChat, llCopy, llCount,
          llMasterTitle, llPersonInfo, llSelfLimit, llSignVoice, rlContent, rootFrame, sendStarView,
          tabCpShow, tabLayout, tabTitle, tipChatViewStub, tipStarViewStub, tvAddFriend, tvAddOrChat,
          tvAge, tvAttention, tvBannedTime, tvBannedTip, tvCopy, tvLocation, tvMasterCpNum,
          tvMasterFans, tvMasterName, tvMasterScore, tvMasterTimes, tvMatch, tvName, tvNoteTip,
          tvPersonLevel, tvPersonPrettyNo, tvPublishCp, tvReleationTag, tvSelfLimit, tvSelfLimitTip,
          tvSelfNoVoice, tvSendGift, tvSign, tvSolar, tvStar, tvUid, tvVip, userExpertView,
          userVoiceView, vControl, vEmpty, viDress, viewAnimBottom, viewAnimContent, viewAnimInfo,
          viewPager, vpCpShow);
    }
    // Reached only through a break, so id holds the first missing view in the lookup order.
    // getResourceName turns it into the full resource name, in the form package:type/entry, which
    // is easier to read in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is always a NullPointerException with the resource name appended. A missing
    // view in a layout variant therefore fails as soon as bind runs, not later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
