/*
 * Resolves the child views of a mask layout rooted in a RelativeLayout and keeps typed references
 * to them, so screen code can drive the countdown bars, topic frames, master avatar and
 * ready-state views without calling findViewById itself. bind is the only way to get an instance.
 * It looks each ID up in a fixed sequence, and the first lookup that returns null aborts the whole
 * binding with an exception naming that ID. The constructor then copies the found views into final
 * public fields, and getRoot exposes the same RelativeLayout that was passed to bind.
 */
package com.brisavex.party.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.ETextView;
import com.brisavex.base.view.user.AttentionView;
import com.brisavex.base.view.voice.RippleView;
import com.brisavex.party.R;
import com.brisavex.party.view.CountdownProgressBar;

/**
 * Instances hold final references into one view tree and never look anything up again, so if the
 * layout is re-inflated, a new binding must be made through bind to reach the new views.
 */
public final class MaskViewBinding implements ViewBinding {
  /**
   * The view handed to bind, returned as-is by getRoot; it is not looked up by ID.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Found under R.id.customScrollView but typed as a LinearLayout, so the layout must declare that
   * ID on a LinearLayout or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout customScroll;

  /**
   * Found under R.id.declareProgressbar, with a lowercase b in the resource name that must match
   * the XML exactly.
   */
  @NonNull
  public final CountdownProgressBar declareProgressBar;

  @NonNull
  public final LinearLayout dressItemContainer;

  @NonNull
  public final FrameLayout handChooseFrame;

  @NonNull
  public final LinearLayout heartMoveLayout;

  @NonNull
  public final CountdownProgressBar grabProgressBar;

  /**
   * Bound to R.id.gvGuests and typed as a LinearLayout, so that view in the XML must be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout guestGrid;

  @NonNull
  public final ImageView countdownIcon;

  @NonNull
  public final ImageView grabTopicTypeIcon;

  /**
   * The three hand float icons are separate fields bound to ivHandFloat1 to ivHandFloat3 in that
   * order; swapping the IDs in the XML swaps which field gets which image.
   */
  @NonNull
  public final ImageView handFloatIcon1;

  @NonNull
  public final ImageView handFloatIcon2;

  @NonNull
  public final ImageView handFloatIcon3;

  @NonNull
  public final ImageView handLineIcon;

  /**
   * RCImageView comes from the gcssloop widget library; the three maskLink fields, masterAvatar
   * and masterMicro are all of that type.
   */
  @NonNull
  public final RCImageView maskLinkHand;

  @NonNull
  public final RCImageView maskLinkInteract;

  @NonNull
  public final RCImageView maskLinkIntroduce;

  @NonNull
  public final RCImageView masterAvatar;

  /**
   * masterLevel is a plain ImageView, while masterAvatar and masterMicro beside it are
   * RCImageView, so their XML declarations accept different types.
   */
  @NonNull
  public final ImageView masterLevel;

  @NonNull
  public final RCImageView masterMicro;

  @NonNull
  public final LinearLayout dressArea;

  @NonNull
  public final LinearLayout readyStatusLayout;

  /**
   * A ViewAnimator shows one child at a time; this binding only stores it, so which child is
   * displayed is left to the caller.
   */
  @NonNull
  public final ViewAnimator maskViewAnimator;

  @NonNull
  public final RippleView masterRipple;

  /**
   * The RecyclerView is stored without an adapter or layout manager; bind attaches neither, so the
   * caller must set them before any items appear.
   */
  @NonNull
  public final RecyclerView grabMembersList;

  /**
   * The five topic frames come from IDs prefixed tv but are FrameLayouts; the XML types must agree
   * with these field types, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout topicActFrame;

  @NonNull
  public final FrameLayout topicCustomFrame;

  @NonNull
  public final FrameLayout topicDrawFrame;

  @NonNull
  public final FrameLayout topicKtvFrame;

  @NonNull
  public final FrameLayout topicTruthFrame;

  @NonNull
  public final ETextView chooseTopicTypeText;

  @NonNull
  public final TextView customContentText;

  @NonNull
  public final TextView customTitleText;

  @NonNull
  public final ETextView declareTipText;

  @NonNull
  public final TextView declareTipDetailText;

  @NonNull
  public final ETextView handTipText;

  /**
   * AttentionView comes from the com.brisavex.base package and is found under
   * R.id.tvReadyAttention.
   */
  @NonNull
  public final AttentionView readyAttention;

  @NonNull
  public final TextView readyMasterNameText;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   * The argument order must match the call in bind exactly, because many neighbouring parameters
   * share a type and a swap would still compile.
   */
  private MaskViewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout customScroll, @NonNull CountdownProgressBar declareProgressBar,
      @NonNull LinearLayout dressItemContainer, @NonNull FrameLayout handChooseFrame,
      @NonNull FrameLayout masterVoiceFrame, @NonNull LinearLayout heartMoveLayout,
      @NonNull CountdownProgressBar grabProgressBar, @NonNull LinearLayout guestGrid,
      @NonNull ImageView countdownIcon, @NonNull ImageView grabTipIcon,
      @NonNull ImageView grabTopicTypeIcon, @NonNull ImageView handFloatIcon1,
      @NonNull ImageView handFloatIcon2, @NonNull ImageView handFloatIcon3,
      @NonNull ImageView handLineIcon, @NonNull RCImageView maskLinkHand,
      @NonNull RCImageView maskLinkInteract, @NonNull RCImageView maskLinkIntroduce,
      @NonNull RCImageView masterAvatar, @NonNull ImageView masterLevel,
      @NonNull RCImageView masterMicro, @NonNull RCImageView masterVoiceView,
      @NonNull LinearLayout declareContentLayout, @NonNull LinearLayout dressArea,
      @NonNull LinearLayout maskHeaderLinkLayout, @NonNull LinearLayout readyStatusLayout,
      @NonNull LinearLayout readyTipLayout, @NonNull ViewAnimator maskViewAnimator,
      @NonNull RippleView masterRipple, @NonNull RecyclerView grabMembersList,
      @NonNull ETextView chooseTopicTypeText, @NonNull TextView customContentText,
      @NonNull TextView customTitleText, @NonNull ETextView declareTipText,
      @NonNull TextView declareTipDetailText, @NonNull ETextView handTipText,
      @NonNull AttentionView readyAttention, @NonNull TextView readyMasterNameText,
      @NonNull TextView readyMasterSayText, @NonNull FrameLayout topicActFrame,
      @NonNull FrameLayout topicCustomFrame, @NonNull FrameLayout topicDrawFrame,
      @NonNull FrameLayout topicKtvFrame, @NonNull FrameLayout topicTruthFrame) {
    this.rootLayout = rootLayout;
    this.customScroll = customScroll;
    this.declareProgressBar = declareProgressBar;
    this.dressItemContainer = dressItemContainer;
    this.handChooseFrame = handChooseFrame;
    this.heartMoveLayout = heartMoveLayout;
    this.grabProgressBar = grabProgressBar;
    this.guestGrid = guestGrid;
    this.countdownIcon = countdownIcon;
    this.grabTopicTypeIcon = grabTopicTypeIcon;
    this.handFloatIcon1 = handFloatIcon1;
    this.handFloatIcon2 = handFloatIcon2;
    this.handFloatIcon3 = handFloatIcon3;
    this.handLineIcon = handLineIcon;
    this.maskLinkHand = maskLinkHand;
    this.maskLinkInteract = maskLinkInteract;
    this.maskLinkIntroduce = maskLinkIntroduce;
    this.masterAvatar = masterAvatar;
    this.masterLevel = masterLevel;
    this.masterMicro = masterMicro;
    this.dressArea = dressArea;
    this.readyStatusLayout = readyStatusLayout;
    this.maskViewAnimator = maskViewAnimator;
    this.masterRipple = masterRipple;
    this.grabMembersList = grabMembersList;
    this.topicActFrame = topicActFrame;
    this.topicCustomFrame = topicCustomFrame;
    this.topicDrawFrame = topicDrawFrame;
    this.topicKtvFrame = topicKtvFrame;
    this.topicTruthFrame = topicTruthFrame;
    this.chooseTopicTypeText = chooseTopicTypeText;
    this.customContentText = customContentText;
    this.customTitleText = customTitleText;
    this.declareTipText = declareTipText;
    this.declareTipDetailText = declareTipDetailText;
    this.handTipText = handTipText;
    this.readyAttention = readyAttention;
    this.readyMasterNameText = readyMasterNameText;
  }

  /**
   * Returns the RelativeLayout, narrowed from the View in the ViewBinding contract, so callers can
   * use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Meant to be given the inflated root of the mask layout; findViewById searches that view and
   * all its descendants, so nested children are found without naming their parents.
   */
  @NonNull
  public static MaskViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup so that, on a break, the error message names the view
    // that was actually missing rather than the last one in the list.
    int id;
    // The labeled block is the single exit for failures: each null check breaks out to the shared
    // error path below, and only a fully successful pass reaches the return inside the block.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss; for example, if both
      // customScrollView and flMasterVoice were absent, only customScrollView would be reported.
      id = R.id.customScrollView;
      LinearLayout customScroll = rootView.findViewById(id);
      if (customScroll == null) {
        break missingId;
      }

      id = R.id.declareProgressbar;
      CountdownProgressBar declareProgressBar = rootView.findViewById(id);
      if (declareProgressBar == null) {
        break missingId;
      }

      id = R.id.dressItemContainer;
      LinearLayout dressItemContainer = rootView.findViewById(id);
      if (dressItemContainer == null) {
        break missingId;
      }

      id = R.id.flHandChoose;
      FrameLayout handChooseFrame = rootView.findViewById(id);
      if (handChooseFrame == null) {
        break missingId;
      }

      // Every ID checked here is mandatory; a layout variant without flMasterVoice fails binding
      // outright rather than leaving a null reference.
      id = R.id.flMasterVoice;
      FrameLayout masterVoiceFrame = rootView.findViewById(id);
      if (masterVoiceFrame == null) {
        break missingId;
      }

      id = R.id.glHeartMove;
      LinearLayout heartMoveLayout = rootView.findViewById(id);
      if (heartMoveLayout == null) {
        break missingId;
      }

      id = R.id.grabProgressbar;
      CountdownProgressBar grabProgressBar = rootView.findViewById(id);
      if (grabProgressBar == null) {
        break missingId;
      }

      id = R.id.gvGuests;
      LinearLayout guestGrid = rootView.findViewById(id);
      if (guestGrid == null) {
        break missingId;
      }

      id = R.id.ivCountdown;
      ImageView countdownIcon = rootView.findViewById(id);
      if (countdownIcon == null) {
        break missingId;
      }

      id = R.id.ivGrabTip;
      ImageView grabTipIcon = rootView.findViewById(id);
      if (grabTipIcon == null) {
        break missingId;
      }

      id = R.id.ivGrabTopicType;
      ImageView grabTopicTypeIcon = rootView.findViewById(id);
      if (grabTopicTypeIcon == null) {
        break missingId;
      }

      id = R.id.ivHandFloat1;
      ImageView handFloatIcon1 = rootView.findViewById(id);
      if (handFloatIcon1 == null) {
        break missingId;
      }

      id = R.id.ivHandFloat2;
      ImageView handFloatIcon2 = rootView.findViewById(id);
      if (handFloatIcon2 == null) {
        break missingId;
      }

      id = R.id.ivHandFloat3;
      ImageView handFloatIcon3 = rootView.findViewById(id);
      if (handFloatIcon3 == null) {
        break missingId;
      }

      id = R.id.ivHandLine;
      ImageView handLineIcon = rootView.findViewById(id);
      if (handLineIcon == null) {
        break missingId;
      }

      id = R.id.ivMaskLinkHand;
      RCImageView maskLinkHand = rootView.findViewById(id);
      if (maskLinkHand == null) {
        break missingId;
      }

      id = R.id.ivMaskLinkInteract;
      RCImageView maskLinkInteract = rootView.findViewById(id);
      if (maskLinkInteract == null) {
        break missingId;
      }

      id = R.id.ivMaskLinkIntroduce;
      RCImageView maskLinkIntroduce = rootView.findViewById(id);
      if (maskLinkIntroduce == null) {
        break missingId;
      }

      id = R.id.ivMasterAvatar;
      RCImageView masterAvatar = rootView.findViewById(id);
      if (masterAvatar == null) {
        break missingId;
      }

      id = R.id.ivMasterLevel;
      ImageView masterLevel = rootView.findViewById(id);
      if (masterLevel == null) {
        break missingId;
      }

      id = R.id.ivMasterMicro;
      RCImageView masterMicro = rootView.findViewById(id);
      if (masterMicro == null) {
        break missingId;
      }

      id = R.id.ivMasterVoice;
      RCImageView masterVoiceView = rootView.findViewById(id);
      if (masterVoiceView == null) {
        break missingId;
      }

      id = R.id.llDeclareContent;
      LinearLayout declareContentLayout = rootView.findViewById(id);
      if (declareContentLayout == null) {
        break missingId;
      }

      id = R.id.llDressArea;
      LinearLayout dressArea = rootView.findViewById(id);
      if (dressArea == null) {
        break missingId;
      }

      id = R.id.llMaskHeaderLink;
      LinearLayout maskHeaderLinkLayout = rootView.findViewById(id);
      if (maskHeaderLinkLayout == null) {
        break missingId;
      }

      id = R.id.llReadyStatus;
      LinearLayout readyStatusLayout = rootView.findViewById(id);
      if (readyStatusLayout == null) {
        break missingId;
      }

      id = R.id.llReadyTip;
      LinearLayout readyTipLayout = rootView.findViewById(id);
      if (readyTipLayout == null) {
        break missingId;
      }

      id = R.id.maskViewAnimator;
      ViewAnimator maskViewAnimator = rootView.findViewById(id);
      if (maskViewAnimator == null) {
        break missingId;
      }

      id = R.id.masterRippleView;
      RippleView masterRipple = rootView.findViewById(id);
      if (masterRipple == null) {
        break missingId;
      }

      // An unresolved ID makes findViewById return null and trips this check, while a resolved ID
      // of the wrong class passes the null check but fails at the assignment with
      // ClassCastException.
      id = R.id.rcGrabMembers;
      RecyclerView grabMembersList = rootView.findViewById(id);
      if (grabMembersList == null) {
        break missingId;
      }

      id = R.id.tvChooseTopicType;
      ETextView chooseTopicTypeText = rootView.findViewById(id);
      if (chooseTopicTypeText == null) {
        break missingId;
      }

      id = R.id.tvCustomContent;
      TextView customContentText = rootView.findViewById(id);
      if (customContentText == null) {
        break missingId;
      }

      id = R.id.tvCustomTitle;
      TextView customTitleText = rootView.findViewById(id);
      if (customTitleText == null) {
        break missingId;
      }

      id = R.id.tvDeclareTip;
      ETextView declareTipText = rootView.findViewById(id);
      if (declareTipText == null) {
        break missingId;
      }

      id = R.id.tvDeclareTipDetail;
      TextView declareTipDetailText = rootView.findViewById(id);
      if (declareTipDetailText == null) {
        break missingId;
      }

      id = R.id.tvHandTip;
      ETextView handTipText = rootView.findViewById(id);
      if (handTipText == null) {
        break missingId;
      }

      id = R.id.tvReadyAttention;
      AttentionView readyAttention = rootView.findViewById(id);
      if (readyAttention == null) {
        break missingId;
      }

      id = R.id.tvReadyMasterName;
      TextView readyMasterNameText = rootView.findViewById(id);
      if (readyMasterNameText == null) {
        break missingId;
      }

      id = R.id.tvReadyMasterSay;
      TextView readyMasterSayText = rootView.findViewById(id);
      if (readyMasterSayText == null) {
        break missingId;
      }

      // tvTopicAct through tvTopicTruth are checked last, so a failure here means every earlier
      // view was found.
      id = R.id.tvTopicAct;
      FrameLayout topicActFrame = rootView.findViewById(id);
      if (topicActFrame == null) {
        break missingId;
      }

      id = R.id.tvTopicCustom;
      FrameLayout topicCustomFrame = rootView.findViewById(id);
      if (topicCustomFrame == null) {
        break missingId;
      }

      id = R.id.tvTopicDraw;
      FrameLayout topicDrawFrame = rootView.findViewById(id);
      if (topicDrawFrame == null) {
        break missingId;
      }

      id = R.id.tvTopicKtv;
      FrameLayout topicKtvFrame = rootView.findViewById(id);
      if (topicKtvFrame == null) {
        break missingId;
      }

      id = R.id.tvTopicTruth;
      FrameLayout topicTruthFrame = rootView.findViewById(id);
      if (topicTruthFrame == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast to RelativeLayout is the one check not
      // covered by the missing-ID path, so a wrong root type surfaces here as ClassCastException.
      return new MaskViewBinding((RelativeLayout) rootView, customScroll, declareProgressBar,
          dressItemContainer, handChooseFrame, masterVoiceFrame, heartMoveLayout, grabProgressBar,
          guestGrid, countdownIcon, grabTipIcon, grabTopicTypeIcon,
          handFloatIcon1, handFloatIcon2, handFloatIcon3, handLineIcon, maskLinkHand,
          maskLinkInteract, maskLinkIntroduce, masterAvatar, masterLevel, masterMicro,
          masterVoiceView, declareContentLayout, dressArea, maskHeaderLinkLayout,
          readyStatusLayout, readyTipLayout,
          maskViewAnimator, masterRipple, grabMembersList, chooseTopicTypeText, customContentText,
          customTitleText, declareTipText, declareTipDetailText, handTipText, readyAttention,
          readyMasterNameText, readyMasterSayText, topicActFrame, topicCustomFrame, topicDrawFrame,
          topicKtvFrame, topicTruthFrame);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; it
    // throws Resources.NotFoundException instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull return contract, so callers get either
    // a complete binding or no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
