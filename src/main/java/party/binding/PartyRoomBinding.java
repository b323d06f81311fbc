/*
 * Holds typed references to the children of an inflated party-room layout so callers can reach
 * each view without repeated lookups. The static bind method searches the given root for each
 * required child ID in a fixed order. If any one is absent, it stops and throws a
 * NullPointerException naming that ID's resource entry. When every view is found, the private
 * constructor stores them as public final fields, and getRoot returns the root cast to
 * ConstraintLayout. The llPlayContent child is not stored as a view; bind wraps it in its own
 * nested MaskDialogGrabBinding.
 */
package party.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.user.AttentionView;
import com.brisavex.base.view.voice.RippleView;
import com.brisavex.mask.view.GuessFloatingView;
import com.brisavex.mask.view.OperationButton;
import com.brisavex.party.R;
import com.brisavex.party.view.ScreenRecorderFloatingView;
import com.brisavex.view.ss.SuperImageView;
import com.brisavex.view.ss.SuperLinearLayout;

/**
 * Instances are only created through bind, so every field is assigned exactly once and is non-null
 * for the object's lifetime. Nothing here inflates a layout: the caller must inflate it first and
 * pass the resulting root view to bind.
 */
public final class PartyRoomBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, narrowed to ConstraintLayout; rlContent refers to
   * this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnBomb;

  @NonNull
  public final ImageButton btnEmoji;

  /**
   * Declared as Button rather than ImageButton, so the view under this ID in the layout must be a
   * Button (or subclass) for bind to succeed.
   */
  @NonNull
  public final Button btnExitRoom;

  @NonNull
  public final ImageButton btnGift;

  @NonNull
  public final ImageButton btnMasterApply;

  @NonNull
  public final ImageButton btnMicrophone;

  @NonNull
  public final ImageButton btnMore;

  /**
   * Typed as TextView despite its prefix, matching the class bind expects for this ID.
   */
  @NonNull
  public final TextView btnRecommendRoom;

  @NonNull
  public final TextView btnReply;

  @NonNull
  public final ImageButton btnReplyEnsure;

  @NonNull
  public final ImageButton btnReplyPhoto;

  @NonNull
  public final ImageButton btnReplyQuick;

  @NonNull
  public final Button btnSwitchOther;

  @NonNull
  public final SuperImageView btnVisitorApply;

  @NonNull
  public final RecyclerView chatRecyclerview;

  @NonNull
  public final EditText etReplyInput;

  @NonNull
  public final FrameLayout flMasterApply;

  @NonNull
  public final FrameLayout flQuestionPage;

  @NonNull
  public final FrameLayout flRanking;

  @NonNull
  public final FrameLayout flRecentChat;

  @NonNull
  public final FrameLayout flRecentPage;

  @NonNull
  public final FrameLayout flReplyInput;

  @NonNull
  public final ScreenRecorderFloatingView fvScreenRecorder;

  @NonNull
  public final RCImageView ivCloseAvatar;

  @NonNull
  public final ImageView ivCloseLevel;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPartyBg;

  @NonNull
  public final RCImageView ivRankingAvatar;

  @NonNull
  public final ImageView ivRecentChatDot;

  @NonNull
  public final RCImageView ivRecentChatTip;

  @NonNull
  public final RCImageView ivStarAvatar;

  @NonNull
  public final RCImageView ivStarMicro;

  /**
   * Typed as TextView despite its prefix; bind assigns the lookup result to a TextView variable,
   * so the layout must use a TextView here.
   */
  @NonNull
  public final TextView ivStarName;

  @NonNull
  public final ImageView ivVisitorAdd;

  @NonNull
  public final LinearLayout llCheapGiftContent;

  @NonNull
  public final LinearLayout llCloseArea;

  /**
   * A nested binding object rather than a view: bind finds the child with ID llPlayContent and
   * passes it to MaskDialogGrabBinding.bind, so that part of the screen is reached through this
   * object's own fields.
   */
  @NonNull
  public final MaskDialogGrabBinding llPlayContent;

  @NonNull
  public final LinearLayout llQuick;

  @NonNull
  public final LinearLayout llReplyEntry;

  /**
   * A FrameLayout despite its prefix; the declared class must match the layout, or the assignment
   * in bind fails.
   */
  @NonNull
  public final FrameLayout llStarMaster;

  @NonNull
  public final OperationButton operateButton;

  /**
   * Not a separately found child: bind casts the root itself to ConstraintLayout and stores it
   * here, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final RecyclerView rcQuick;

  /**
   * Declared as LinearLayout, matching the type bind assigns for this ID.
   */
  @NonNull
  public final LinearLayout rlToolbar;

  @NonNull
  public final RecyclerView rvVisitor;

  @NonNull
  public final RippleView starRippleView;

  @NonNull
  public final AttentionView tvAttention;

  @NonNull
  public final TextView tvCloseName;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvMasterApplyUnread;

  @NonNull
  public final TextView tvMemberEnter;

  @NonNull
  public final TextView tvQuickEdit;

  @NonNull
  public final GuessFloatingView tvRiddle;

  @NonNull
  public final TextView tvVisitorCount;

  /**
   * Typed as plain View, so any view class under this ID satisfies bind; only its absence causes a
   * failure.
   */
  @NonNull
  public final View vEmpty;

  @NonNull
  public final SuperLinearLayout visitorArea;

  /**
   * Private so that the null checks in bind cannot be bypassed. The parameter order must match the
   * argument list at the end of bind exactly. Many neighbouring parameters share a type (for
   * example, several TextView and ImageButton arguments in a row), so swapping two of them would
   * still compile but would attach the wrong views to fields.
   */
  private PartyRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnBomb, @NonNull ImageButton btnEmoji, @NonNull Button btnExitRoom,
      @NonNull ImageButton btnGift, @NonNull ImageButton btnMasterApply,
      @NonNull ImageButton btnMicrophone, @NonNull ImageButton btnMore,
      @NonNull TextView btnRecommendRoom, @NonNull TextView btnReply,
      @NonNull ImageButton btnReplyEnsure, @NonNull ImageButton btnReplyPhoto,
      @NonNull ImageButton btnReplyQuick, @NonNull Button btnSwitchOther,
      @NonNull SuperImageView btnVisitorApply, @NonNull RecyclerView chatRecyclerview,
      @NonNull EditText etReplyInput, @NonNull FrameLayout flMasterApply,
      @NonNull FrameLayout flQuestionPage, @NonNull FrameLayout flRanking,
      @NonNull FrameLayout flRecentChat, @NonNull FrameLayout flRecentPage,
      @NonNull FrameLayout flReplyInput, @NonNull ScreenRecorderFloatingView fvScreenRecorder,
      @NonNull RCImageView ivCloseAvatar, @NonNull ImageView ivCloseLevel, @NonNull ImageView ivLock,
      @NonNull ImageView ivMore, @NonNull ImageView ivPartyBg, @NonNull RCImageView ivRankingAvatar,
      @NonNull ImageView ivRecentChatDot, @NonNull RCImageView ivRecentChatTip,
      @NonNull RCImageView ivStarAvatar, @NonNull RCImageView ivStarMicro,
      @NonNull TextView ivStarName, @NonNull ImageView ivVisitorAdd,
      @NonNull LinearLayout llCheapGiftContent, @NonNull LinearLayout llCloseArea,
      @NonNull MaskDialogGrabBinding llPlayContent, @NonNull LinearLayout llQuick,
      @NonNull LinearLayout llReplyEntry, @NonNull FrameLayout llStarMaster,
      @NonNull OperationButton operateButton, @NonNull ConstraintLayout rlContent,
      @NonNull RecyclerView rcQuick, @NonNull LinearLayout rlToolbar,
      @NonNull RecyclerView rvVisitor, @NonNull RippleView starRippleView,
      @NonNull AttentionView tvAttention, @NonNull TextView tvCloseName,
      @NonNull TextView tvFollowNum, @NonNull TextView tvMasterApplyUnread,
      @NonNull TextView tvMemberEnter, @NonNull TextView tvQuickEdit,
      @NonNull GuessFloatingView tvRiddle, @NonNull TextView tvVisitorCount, @NonNull View vEmpty,
      @NonNull SuperLinearLayout visitorArea) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBomb = btnBomb;
    this.btnEmoji = btnEmoji;
    this.btnExitRoom = btnExitRoom;
    this.btnGift = btnGift;
    this.btnMasterApply = btnMasterApply;
    this.btnMicrophone = btnMicrophone;
    this.btnMore = btnMore;
    this.btnRecommendRoom = btnRecommendRoom;
    this.btnReply = btnReply;
    this.btnReplyEnsure = btnReplyEnsure;
    this.btnReplyPhoto = btnReplyPhoto;
    this.btnReplyQuick = btnReplyQuick;
    this.btnSwitchOther = btnSwitchOther;
    this.btnVisitorApply = btnVisitorApply;
    this.chatRecyclerview = chatRecyclerview;
    this.etReplyInput = etReplyInput;
    this.flMasterApply = flMasterApply;
    this.flQuestionPage = flQuestionPage;
    this.flRanking = flRanking;
    this.flRecentChat = flRecentChat;
    this.flRecentPage = flRecentPage;
    this.flReplyInput = flReplyInput;
    this.fvScreenRecorder = fvScreenRecorder;
    this.ivCloseAvatar = ivCloseAvatar;
    this.ivCloseLevel = ivCloseLevel;
    this.ivLock = ivLock;
    this.ivMore = ivMore;
    this.ivPartyBg = ivPartyBg;
    this.ivRankingAvatar = ivRankingAvatar;
    this.ivRecentChatDot = ivRecentChatDot;
    this.ivRecentChatTip = ivRecentChatTip;
    this.ivStarAvatar = ivStarAvatar;
    this.ivStarMicro = ivStarMicro;
    this.ivStarName = ivStarName;
    this.ivVisitorAdd = ivVisitorAdd;
    this.llCheapGiftContent = llCheapGiftContent;
    this.llCloseArea = llCloseArea;
    this.llPlayContent = llPlayContent;
    this.llQuick = llQuick;
    this.llReplyEntry = llReplyEntry;
    this.llStarMaster = llStarMaster;
    this.operateButton = operateButton;
    this.rlContent = rlContent;
    this.rcQuick = rcQuick;
    this.rlToolbar = rlToolbar;
    this.rvVisitor = rvVisitor;
    this.starRippleView = starRippleView;
    this.tvAttention = tvAttention;
    this.tvCloseName = tvCloseName;
    this.tvFollowNum = tvFollowNum;
    this.tvMasterApplyUnread = tvMasterApplyUnread;
    this.tvMemberEnter = tvMemberEnter;
    this.tvQuickEdit = tvQuickEdit;
    this.tvRiddle = tvRiddle;
    this.tvVisitorCount = tvVisitorCount;
    this.vEmpty = vEmpty;
    this.visitorArea = visitorArea;
  }

  /**
   * Satisfies ViewBinding with a covariant return type, so callers get a ConstraintLayout without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the root of an already inflated layout and returns a binding whose view fields are all
   * non-null. A missing required child raises NullPointerException. A root that is not a
   * ConstraintLayout raises ClassCastException once every lookup before the rlContent step has
   * succeeded.
   */
  @NonNull
  public static PartyRoomBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so when a lookup returns null the code after
    // the labelled block knows which view was missing. Each step must assign id before searching,
    // or the error would name the wrong view.
    int id;
    // Labelled block used as a single failure exit: every null check breaks out of it, and the
    // only normal exit is the return inside it. As a result, the code after the block runs only
    // when some required view is absent, and lookups stop at the first absent view.
    missingId: {
      id = R.id.btnBack;
      // ViewBindings.findChildViewById searches the views beneath the given root for the ID. Its
      // generic result is cast to the variable's declared type, so a view of an incompatible class
      // under this ID would raise ClassCastException here, not the missing-view error.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBomb;
      ImageButton btnBomb = ViewBindings.findChildViewById(rootView, id);
      if (btnBomb == null) {
        break missingId;
      }

      id = R.id.btnEmoji;
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btnExitRoom;
      // The variable is typed Button, so the layout's view for this ID must be a Button or a
      // subclass.
      Button btnExitRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnExitRoom == null) {
        break missingId;
      }

      id = R.id.btnGift;
      ImageButton btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btnMasterApply;
      ImageButton btnMasterApply = ViewBindings.findChildViewById(rootView, id);
      if (btnMasterApply == null) {
        break missingId;
      }

      id = R.id.btnMicrophone;
      ImageButton btnMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (btnMicrophone == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnRecommendRoom;
      TextView btnRecommendRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnRecommendRoom == null) {
        break missingId;
      }

      id = R.id.btnReply;
      TextView btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.btnReplyEnsure;
      ImageButton btnReplyEnsure = ViewBindings.findChildViewById(rootView, id);
      if (btnReplyEnsure == null) {
        break missingId;
      }

      id = R.id.btnReplyPhoto;
      ImageButton btnReplyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnReplyPhoto == null) {
        break missingId;
      }

      id = R.id.btnReplyQuick;
      ImageButton btnReplyQuick = ViewBindings.findChildViewById(rootView, id);
      if (btnReplyQuick == null) {
        break missingId;
      }

      id = R.id.btnSwitchOther;
      Button btnSwitchOther = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchOther == null) {
        break missingId;
      }

      id = R.id.btnVisitorApply;
      // A custom image view class; the layout must declare this exact class, or a subclass, under
      // this ID.
      SuperImageView btnVisitorApply = ViewBindings.findChildViewById(rootView, id);
      if (btnVisitorApply == null) {
        break missingId;
      }

      id = R.id.chatRecyclerview;
      RecyclerView chatRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerview == null) {
        break missingId;
      }

      id = R.id.etReplyInput;
      EditText etReplyInput = ViewBindings.findChildViewById(rootView, id);
      if (etReplyInput == null) {
        break missingId;
      }

      id = R.id.flMasterApply;
      FrameLayout flMasterApply = ViewBindings.findChildViewById(rootView, id);
      if (flMasterApply == null) {
        break missingId;
      }

      id = R.id.flQuestionPage;
      FrameLayout flQuestionPage = ViewBindings.findChildViewById(rootView, id);
      if (flQuestionPage == null) {
        break missingId;
      }

      id = R.id.flRanking;
      FrameLayout flRanking = ViewBindings.findChildViewById(rootView, id);
      if (flRanking == null) {
        break missingId;
      }

      id = R.id.flRecentChat;
      FrameLayout flRecentChat = ViewBindings.findChildViewById(rootView, id);
      if (flRecentChat == null) {
        break missingId;
      }

      id = R.id.flRecentPage;
      FrameLayout flRecentPage = ViewBindings.findChildViewById(rootView, id);
      if (flRecentPage == null) {
        break missingId;
      }

      id = R.id.flReplyInput;
      FrameLayout flReplyInput = ViewBindings.findChildViewById(rootView, id);
      if (flReplyInput == null) {
        break missingId;
      }

      id = R.id.fvScreenRecorder;
      // Custom floating view class; it goes through the same null check as the standard widgets.
      ScreenRecorderFloatingView fvScreenRecorder = ViewBindings.findChildViewById(rootView, id);
      if (fvScreenRecorder == null) {
        break missingId;
      }

      id = R.id.ivCloseAvatar;
      RCImageView ivCloseAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAvatar == null) {
        break missingId;
      }

      id = R.id.ivCloseLevel;
      ImageView ivCloseLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLevel == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPartyBg;
      ImageView ivPartyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyBg == null) {
        break missingId;
      }

      id = R.id.ivRankingAvatar;
      RCImageView ivRankingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingAvatar == null) {
        break missingId;
      }

      id = R.id.ivRecentChatDot;
      ImageView ivRecentChatDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentChatDot == null) {
        break missingId;
      }

      id = R.id.ivRecentChatTip;
      RCImageView ivRecentChatTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentChatTip == null) {
        break missingId;
      }

      id = R.id.ivStarAvatar;
      RCImageView ivStarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivStarAvatar == null) {
        break missingId;
      }

      id = R.id.ivStarMicro;
      RCImageView ivStarMicro = ViewBindings.findChildViewById(rootView, id);
      if (ivStarMicro == null) {
        break missingId;
      }

      id = R.id.ivStarName;
      // Assigned to a TextView, matching the field's declared type rather than what its name
      // prefix suggests.
      TextView ivStarName = ViewBindings.findChildViewById(rootView, id);
      if (ivStarName == null) {
        break missingId;
      }

      id = R.id.ivVisitorAdd;
      ImageView ivVisitorAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorAdd == null) {
        break missingId;
      }

      id = R.id.llCheapGiftContent;
      LinearLayout llCheapGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (llCheapGiftContent == null) {
        break missingId;
      }

      id = R.id.llCloseArea;
      LinearLayout llCloseArea = ViewBindings.findChildViewById(rootView, id);
      if (llCloseArea == null) {
        break missingId;
      }

      id = R.id.llPlayContent;
      // Looked up as a plain View because only its presence is checked here; the typed access to
      // its contents comes from the nested binding built on the next step.
      View llPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (llPlayContent == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives an existing view.
      // Its result, not the raw view, is what the constructor stores in llPlayContent.
      MaskDialogGrabBinding binding_llPlayContent = MaskDialogGrabBinding.bind(llPlayContent);

      id = R.id.llQuick;
      LinearLayout llQuick = ViewBindings.findChildViewById(rootView, id);
      if (llQuick == null) {
        break missingId;
      }

      id = R.id.llReplyEntry;
      LinearLayout llReplyEntry = ViewBindings.findChildViewById(rootView, id);
      if (llReplyEntry == null) {
        break missingId;
      }

      id = R.id.llStarMaster;
      // Assigned to FrameLayout, matching the field type despite the name prefix.
      FrameLayout llStarMaster = ViewBindings.findChildViewById(rootView, id);
      if (llStarMaster == null) {
        break missingId;
      }

      id = R.id.operateButton;
      OperationButton operateButton = ViewBindings.findChildViewById(rootView, id);
      if (operateButton == null) {
        break missingId;
      }

      // No ID lookup and no null check: the root itself becomes rlContent. This cast throws
      // ClassCastException if the root is not a ConstraintLayout. It runs after all earlier
      // lookups have succeeded and before the remaining ones.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      id = R.id.rcQuick;
      RecyclerView rcQuick = ViewBindings.findChildViewById(rootView, id);
      if (rcQuick == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      // Declared as LinearLayout, so the layout must use that class, or a subclass, for this ID.
      LinearLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rvVisitor;
      RecyclerView rvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (rvVisitor == null) {
        break missingId;
      }

      id = R.id.starRippleView;
      RippleView starRippleView = ViewBindings.findChildViewById(rootView, id);
      if (starRippleView == null) {
        break missingId;
      }

      id = R.id.tvAttention;
      AttentionView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tvCloseName;
      TextView tvCloseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseName == null) {
        break missingId;
      }

      id = R.id.tvFollowNum;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tvMasterApplyUnread;
      TextView tvMasterApplyUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterApplyUnread == null) {
        break missingId;
      }

      id = R.id.tvMemberEnter;
      TextView tvMemberEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberEnter == null) {
        break missingId;
      }

      id = R.id.tvQuickEdit;
      TextView tvQuickEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickEdit == null) {
        break missingId;
      }

      id = R.id.tvRiddle;
      GuessFloatingView tvRiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvRiddle == null) {
        break missingId;
      }

      id = R.id.tvVisitorCount;
      TextView tvVisitorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorCount == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      // Only presence matters for this View-typed lookup, so any widget class under this ID is
      // accepted.
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.visitorArea;
      // Last lookup; reaching the return below means every required child was found.
      SuperLinearLayout visitorArea = ViewBindings.findChildViewById(rootView, id);
      if (visitorArea == null) {
        break missingId;
      }

      // Passes the root twice: once as rootView and once, already cast, as rlContent. The nested
      // binding goes in place of a view for llPlayContent. The argument order must stay aligned
      // with the constructor's parameter list.
      return new PartyRoomBinding((ConstraintLayout) rootView, btnBack, btnBomb, btnEmoji,
          btnExitRoom, btnGift, btnMasterApply, btnMicrophone, btnMore, btnRecommendRoom, btnReply,
          btnReplyEnsure, btnReplyPhoto, btnReplyQuick, btnSwitchOther, btnVisitorApply,
          chatRecyclerview, etReplyInput, flMasterApply, flQuestionPage, flRanking, flRecentChat,
          flRecentPage, flReplyInput, fvScreenRecorder, ivCloseAvatar, ivCloseLevel, ivLock, ivMore,
          ivPartyBg, ivRankingAvatar, ivRecentChatDot, ivRecentChatTip, ivStarAvatar, ivStarMicro,
          ivStarName, ivVisitorAdd, llCheapGiftContent, llCloseArea, binding_llPlayContent,
          llQuick, llReplyEntry, llStarMaster, operateButton, rlContent, rcQuick, rlToolbar,
          rvVisitor, starRippleView, tvAttention, tvCloseName, tvFollowNum, tvMasterApplyUnread,
          tvMemberEnter, tvQuickEdit, tvRiddle, tvVisitorCount, vEmpty, visitorArea);
    }
    // Reached only by a break from the block above, with id still set to the lookup that returned
    // null. Resources.getResourceName turns the numeric ID into its full resource name, so the
    // message identifies the view by name, not by number. For example, if the layout lacks
    // btnGift, the first four lookups succeed, id is set to R.id.btnGift, the null result breaks
    // out, and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to signal the missing view. Callers that inflate a layout variant
    // without one of these children see this error at bind time rather than a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
