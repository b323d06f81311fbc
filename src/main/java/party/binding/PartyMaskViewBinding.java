/*
 * Gives typed, non-null access to 44 child views of a RelativeLayout-rooted screen through public
 * final fields. The static bind method is the only way to build an instance. It searches for each
 * child id beneath the root, one after another, and stops at the first missing one, throwing with
 * that id's resource name. Otherwise it passes every view, in a fixed positional order, to the
 * private constructor. Because bind fails before construction, a returned binding never holds a
 * null field, and getRoot hands back the same view that was bound.
 */
package party.binding;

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
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.user.AttentionView;
import com.brisavex.base.view.voice.RippleView;
import com.brisavex.party.R;
import com.brisavex.party.view.CountdownProgressBar;

public final class PartyMaskViewBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is set once by the constructor. Its declared class, not its name
   * prefix, is what bind requires of the view with the matching id; customScrollView, for
   * instance, must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout customScrollView;

  @NonNull
  public final CountdownProgressBar declareProgressbar;

  @NonNull
  public final LinearLayout dressItemContainer;

  @NonNull
  public final FrameLayout flHandChoose;

  @NonNull
  public final FrameLayout flMasterVoice;

  @NonNull
  public final FrameLayout glHeartMove;

  @NonNull
  public final CountdownProgressBar grabProgressbar;

  @NonNull
  public final LinearLayout gvGuests;

  @NonNull
  public final ImageView ivCountdown;

  @NonNull
  public final ImageView ivGrabTip;

  @NonNull
  public final ImageView ivGrabTopicType;

  @NonNull
  public final ImageView ivHandFloat1;

  @NonNull
  public final ImageView ivHandFloat2;

  @NonNull
  public final ImageView ivHandFloat3;

  @NonNull
  public final ImageView ivHandLine;

  @NonNull
  public final RCImageView ivMaskLinkHand;

  @NonNull
  public final RCImageView ivMaskLinkInteract;

  @NonNull
  public final RCImageView ivMaskLinkIntroduce;

  @NonNull
  public final RCImageView ivMasterAvatar;

  @NonNull
  public final ImageView ivMasterLevel;

  @NonNull
  public final RCImageView ivMasterMicro;

  @NonNull
  public final RCImageView ivMasterVoice;

  @NonNull
  public final LinearLayout llDeclareContent;

  @NonNull
  public final LinearLayout llDressArea;

  @NonNull
  public final LinearLayout llMaskHeaderLink;

  @NonNull
  public final LinearLayout llReadyStatus;

  @NonNull
  public final LinearLayout llReadyTip;

  @NonNull
  public final ViewAnimator maskViewAnimator;

  @NonNull
  public final RippleView masterRippleView;

  @NonNull
  public final RecyclerView rcGrabMembers;

  @NonNull
  public final TextView tvChooseTopicType;

  @NonNull
  public final TextView tvCustomContent;

  @NonNull
  public final TextView tvCustomTitle;

  @NonNull
  public final TextView tvDeclareTip;

  @NonNull
  public final TextView tvDeclareTipDetail;

  @NonNull
  public final TextView tvHandTip;

  @NonNull
  public final AttentionView tvReadyAttention;

  @NonNull
  public final TextView tvReadyMasterName;

  @NonNull
  public final TextView tvReadyMasterSay;

  @NonNull
  public final FrameLayout tvTopicAct;

  @NonNull
  public final FrameLayout tvTopicCustom;

  @NonNull
  public final FrameLayout tvTopicDraw;

  @NonNull
  public final FrameLayout tvTopicKtv;

  @NonNull
  public final FrameLayout tvTopicTruth;

  /**
   * Private, so only bind creates instances. Parameters are positional and many share a type, such
   * as the three ivHandFloat views or the five tvTopic FrameLayouts. Swapping two of them still
   * compiles but binds the wrong view to a field, so the call in bind must list them in exactly
   * this order.
   */
  private PartyMaskViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout customScrollView, @NonNull CountdownProgressBar declareProgressbar,
      @NonNull LinearLayout dressItemContainer, @NonNull FrameLayout flHandChoose,
      @NonNull FrameLayout flMasterVoice, @NonNull FrameLayout glHeartMove,
      @NonNull CountdownProgressBar grabProgressbar, @NonNull LinearLayout gvGuests,
      @NonNull ImageView ivCountdown, @NonNull ImageView ivGrabTip,
      @NonNull ImageView ivGrabTopicType, @NonNull ImageView ivHandFloat1,
      @NonNull ImageView ivHandFloat2, @NonNull ImageView ivHandFloat3,
      @NonNull ImageView ivHandLine, @NonNull RCImageView ivMaskLinkHand,
      @NonNull RCImageView ivMaskLinkInteract, @NonNull RCImageView ivMaskLinkIntroduce,
      @NonNull RCImageView ivMasterAvatar, @NonNull ImageView ivMasterLevel,
      @NonNull RCImageView ivMasterMicro, @NonNull RCImageView ivMasterVoice,
      @NonNull LinearLayout llDeclareContent, @NonNull LinearLayout llDressArea,
      @NonNull LinearLayout llMaskHeaderLink, @NonNull LinearLayout llReadyStatus,
      @NonNull LinearLayout llReadyTip, @NonNull ViewAnimator maskViewAnimator,
      @NonNull RippleView masterRippleView, @NonNull RecyclerView rcGrabMembers,
      @NonNull TextView tvChooseTopicType, @NonNull TextView tvCustomContent,
      @NonNull TextView tvCustomTitle, @NonNull TextView tvDeclareTip,
      @NonNull TextView tvDeclareTipDetail, @NonNull TextView tvHandTip,
      @NonNull AttentionView tvReadyAttention, @NonNull TextView tvReadyMasterName,
      @NonNull TextView tvReadyMasterSay, @NonNull FrameLayout tvTopicAct,
      @NonNull FrameLayout tvTopicCustom, @NonNull FrameLayout tvTopicDraw,
      @NonNull FrameLayout tvTopicKtv, @NonNull FrameLayout tvTopicTruth) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind having
    // rejected every missing view first.
    this.rootView = rootView;
    this.customScrollView = customScrollView;
    this.declareProgressbar = declareProgressbar;
    this.dressItemContainer = dressItemContainer;
    this.flHandChoose = flHandChoose;
    this.flMasterVoice = flMasterVoice;
    this.glHeartMove = glHeartMove;
    this.grabProgressbar = grabProgressbar;
    this.gvGuests = gvGuests;
    this.ivCountdown = ivCountdown;
    this.ivGrabTip = ivGrabTip;
    this.ivGrabTopicType = ivGrabTopicType;
    this.ivHandFloat1 = ivHandFloat1;
    this.ivHandFloat2 = ivHandFloat2;
    this.ivHandFloat3 = ivHandFloat3;
    this.ivHandLine = ivHandLine;
    this.ivMaskLinkHand = ivMaskLinkHand;
    this.ivMaskLinkInteract = ivMaskLinkInteract;
    this.ivMaskLinkIntroduce = ivMaskLinkIntroduce;
    this.ivMasterAvatar = ivMasterAvatar;
    this.ivMasterLevel = ivMasterLevel;
    this.ivMasterMicro = ivMasterMicro;
    this.ivMasterVoice = ivMasterVoice;
    this.llDeclareContent = llDeclareContent;
    this.llDressArea = llDressArea;
    this.llMaskHeaderLink = llMaskHeaderLink;
    this.llReadyStatus = llReadyStatus;
    this.llReadyTip = llReadyTip;
    this.maskViewAnimator = maskViewAnimator;
    this.masterRippleView = masterRippleView;
    this.rcGrabMembers = rcGrabMembers;
    this.tvChooseTopicType = tvChooseTopicType;
    this.tvCustomContent = tvCustomContent;
    this.tvCustomTitle = tvCustomTitle;
    this.tvDeclareTip = tvDeclareTip;
    this.tvDeclareTipDetail = tvDeclareTipDetail;
    this.tvHandTip = tvHandTip;
    this.tvReadyAttention = tvReadyAttention;
    this.tvReadyMasterName = tvReadyMasterName;
    this.tvReadyMasterSay = tvReadyMasterSay;
    this.tvTopicAct = tvTopicAct;
    this.tvTopicCustom = tvTopicCustom;
    this.tvTopicDraw = tvTopicDraw;
    this.tvTopicKtv = tvTopicKtv;
    this.tvTopicTruth = tvTopicTruth;
  }

  /**
   * Returns the same object bind received, typed as RelativeLayout because bind cast it before
   * construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Runs 44 separate searches beneath rootView in alphabetical order of the id names. The id
   * reported is therefore the alphabetically first absent view, not the first in layout order, and
   * only one missing id is reported even when several are absent. Each search walks the subtree,
   * so keeping the returned binding avoids repeating all of them.
   */
  @NonNull
  public static PartyMaskViewBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    missingId: {
      // findChildViewById is generic, so the result is cast to the local's declared type at this
      // assignment. A view with this id but of another class throws ClassCastException here
      // instead of reaching the missing-view path.
      id = R.id.customScrollView;
      LinearLayout customScrollView = ViewBindings.findChildViewById(rootView, id);
      if (customScrollView == null) {
        break missingId;
      }

      // Both progress bars share the CountdownProgressBar class. A view of any other class under
      // either id fails the cast, not the null check.
      id = R.id.declareProgressbar;
      CountdownProgressBar declareProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (declareProgressbar == null) {
        break missingId;
      }

      id = R.id.dressItemContainer;
      LinearLayout dressItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (dressItemContainer == null) {
        break missingId;
      }

      id = R.id.flHandChoose;
      FrameLayout flHandChoose = ViewBindings.findChildViewById(rootView, id);
      if (flHandChoose == null) {
        break missingId;
      }

      id = R.id.flMasterVoice;
      FrameLayout flMasterVoice = ViewBindings.findChildViewById(rootView, id);
      if (flMasterVoice == null) {
        break missingId;
      }

      // glHeartMove is required to be a FrameLayout. Changing its layout element to another
      // container class means changing this local, the field and the constructor parameter
      // together.
      id = R.id.glHeartMove;
      FrameLayout glHeartMove = ViewBindings.findChildViewById(rootView, id);
      if (glHeartMove == null) {
        break missingId;
      }

      id = R.id.grabProgressbar;
      CountdownProgressBar grabProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (grabProgressbar == null) {
        break missingId;
      }

      // gvGuests is looked up as a LinearLayout, so the layout element with this id must be one or
      // extend it.
      id = R.id.gvGuests;
      LinearLayout gvGuests = ViewBindings.findChildViewById(rootView, id);
      if (gvGuests == null) {
        break missingId;
      }

      id = R.id.ivCountdown;
      ImageView ivCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdown == null) {
        break missingId;
      }

      id = R.id.ivGrabTip;
      ImageView ivGrabTip = ViewBindings.findChildViewById(rootView, id);
      if (ivGrabTip == null) {
        break missingId;
      }

      id = R.id.ivGrabTopicType;
      ImageView ivGrabTopicType = ViewBindings.findChildViewById(rootView, id);
      if (ivGrabTopicType == null) {
        break missingId;
      }

      // The three ivHandFloat lookups differ only by their trailing digit, and each id is checked
      // separately. A layout that defines only ivHandFloat1 and ivHandFloat2 passes this check and
      // fails two lookups later, reporting ivHandFloat3.
      id = R.id.ivHandFloat1;
      ImageView ivHandFloat1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHandFloat1 == null) {
        break missingId;
      }

      id = R.id.ivHandFloat2;
      ImageView ivHandFloat2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHandFloat2 == null) {
        break missingId;
      }

      id = R.id.ivHandFloat3;
      ImageView ivHandFloat3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHandFloat3 == null) {
        break missingId;
      }

      id = R.id.ivHandLine;
      ImageView ivHandLine = ViewBindings.findChildViewById(rootView, id);
      if (ivHandLine == null) {
        break missingId;
      }

      // From ivMaskLinkHand through ivMasterVoice, every lookup except ivMasterLevel expects an
      // RCImageView.
      id = R.id.ivMaskLinkHand;
      RCImageView ivMaskLinkHand = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskLinkHand == null) {
        break missingId;
      }

      id = R.id.ivMaskLinkInteract;
      RCImageView ivMaskLinkInteract = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskLinkInteract == null) {
        break missingId;
      }

      id = R.id.ivMaskLinkIntroduce;
      RCImageView ivMaskLinkIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskLinkIntroduce == null) {
        break missingId;
      }

      id = R.id.ivMasterAvatar;
      RCImageView ivMasterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterAvatar == null) {
        break missingId;
      }

      // Unlike the RCImageView lookups around it, this one only needs an ImageView, so any
      // ImageView subclass passes.
      id = R.id.ivMasterLevel;
      ImageView ivMasterLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterLevel == null) {
        break missingId;
      }

      id = R.id.ivMasterMicro;
      RCImageView ivMasterMicro = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterMicro == null) {
        break missingId;
      }

      id = R.id.ivMasterVoice;
      RCImageView ivMasterVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterVoice == null) {
        break missingId;
      }

      // These five lookups, together with customScrollView, dressItemContainer and gvGuests, make
      // eight fields that all require a LinearLayout.
      id = R.id.llDeclareContent;
      LinearLayout llDeclareContent = ViewBindings.findChildViewById(rootView, id);
      if (llDeclareContent == null) {
        break missingId;
      }

      id = R.id.llDressArea;
      LinearLayout llDressArea = ViewBindings.findChildViewById(rootView, id);
      if (llDressArea == null) {
        break missingId;
      }

      id = R.id.llMaskHeaderLink;
      LinearLayout llMaskHeaderLink = ViewBindings.findChildViewById(rootView, id);
      if (llMaskHeaderLink == null) {
        break missingId;
      }

      id = R.id.llReadyStatus;
      LinearLayout llReadyStatus = ViewBindings.findChildViewById(rootView, id);
      if (llReadyStatus == null) {
        break missingId;
      }

      id = R.id.llReadyTip;
      LinearLayout llReadyTip = ViewBindings.findChildViewById(rootView, id);
      if (llReadyTip == null) {
        break missingId;
      }

      // maskViewAnimator must be a ViewAnimator or a subclass of it, such as the platform's
      // ViewFlipper or ViewSwitcher.
      id = R.id.maskViewAnimator;
      ViewAnimator maskViewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (maskViewAnimator == null) {
        break missingId;
      }

      // Only the imported RippleView class, or a subclass of it, satisfies this cast.
      id = R.id.masterRippleView;
      RippleView masterRippleView = ViewBindings.findChildViewById(rootView, id);
      if (masterRippleView == null) {
        break missingId;
      }

      // rcGrabMembers must be an androidx RecyclerView. bind only finds it and sets no adapter or
      // layout manager, leaving that to the caller.
      id = R.id.rcGrabMembers;
      RecyclerView rcGrabMembers = ViewBindings.findChildViewById(rootView, id);
      if (rcGrabMembers == null) {
        break missingId;
      }

      // Any TextView subclass, including the platform's EditText or Button, satisfies the TextView
      // lookups that follow.
      id = R.id.tvChooseTopicType;
      TextView tvChooseTopicType = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTopicType == null) {
        break missingId;
      }

      id = R.id.tvCustomContent;
      TextView tvCustomContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomContent == null) {
        break missingId;
      }

      id = R.id.tvCustomTitle;
      TextView tvCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      id = R.id.tvDeclareTip;
      TextView tvDeclareTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclareTip == null) {
        break missingId;
      }

      id = R.id.tvDeclareTipDetail;
      TextView tvDeclareTipDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclareTipDetail == null) {
        break missingId;
      }

      id = R.id.tvHandTip;
      TextView tvHandTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHandTip == null) {
        break missingId;
      }

      // Here the required class is AttentionView, unlike the TextView lookups before and after it,
      // so the view with this id must be that class.
      id = R.id.tvReadyAttention;
      AttentionView tvReadyAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyAttention == null) {
        break missingId;
      }

      id = R.id.tvReadyMasterName;
      TextView tvReadyMasterName = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyMasterName == null) {
        break missingId;
      }

      id = R.id.tvReadyMasterSay;
      TextView tvReadyMasterSay = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyMasterSay == null) {
        break missingId;
      }

      // The five tvTopic lookups from here on all expect FrameLayout rather than TextView, so each
      // of those ids must sit on a FrameLayout element.
      id = R.id.tvTopicAct;
      FrameLayout tvTopicAct = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicAct == null) {
        break missingId;
      }

      id = R.id.tvTopicCustom;
      FrameLayout tvTopicCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCustom == null) {
        break missingId;
      }

      id = R.id.tvTopicDraw;
      FrameLayout tvTopicDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDraw == null) {
        break missingId;
      }

      id = R.id.tvTopicKtv;
      FrameLayout tvTopicKtv = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicKtv == null) {
        break missingId;
      }

      // Last lookup. Once it succeeds, every local is non-null and control falls through to the
      // return below.
      id = R.id.tvTopicTruth;
      FrameLayout tvTopicTruth = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTruth == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a RelativeLayout. The
      // arguments follow the constructor's parameter order, which matches the lookup order above.
      return new PartyMaskViewBinding((RelativeLayout) rootView, customScrollView,
          declareProgressbar, dressItemContainer, flHandChoose, flMasterVoice, glHeartMove,
          grabProgressbar, gvGuests, ivCountdown, ivGrabTip, ivGrabTopicType, ivHandFloat1,
          ivHandFloat2, ivHandFloat3, ivHandLine, ivMaskLinkHand, ivMaskLinkInteract,
          ivMaskLinkIntroduce, ivMasterAvatar, ivMasterLevel, ivMasterMicro, ivMasterVoice,
          llDeclareContent, llDressArea, llMaskHeaderLink, llReadyStatus, llReadyTip,
          maskViewAnimator, masterRippleView, rcGrabMembers, tvChooseTopicType, tvCustomContent,
          tvCustomTitle, tvDeclareTip, tvDeclareTipDetail, tvHandTip, tvReadyAttention,
          tvReadyMasterName, tvReadyMasterSay, tvTopicAct, tvTopicCustom, tvTopicDraw, tvTopicKtv,
          tvTopicTruth);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName
    // yields a name of the form package:id/entry, ending in id/tvTopicKtv if that view is the one
    // absent. It throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path; callers that catch the exception get a message
    // naming the one absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
