/*
 * Collects typed references to a fixed set of child views in one party-room layout whose root is a
 * ConstraintLayout, so callers use fields instead of repeated ID lookups. The static bind method
 * is the only way to build an instance. It walks the inflated root, finds each required child by
 * resource ID, wraps one nested child in its own PartyMaskViewBinding, and passes everything to
 * the private constructor. If any required child is absent, bind throws a NullPointerException
 * naming that ID rather than returning a partly filled object. Every field is final and set once,
 * so the layout must already be inflated when bind is called.
 */
package party.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * Implementing ViewBinding means generic code can ask any binding for its top-level view through
 * getRoot without knowing this class's concrete fields.
 */
public final class PartyRoomBinding2 implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It holds the same object as the public
   * rootLayout field, because bind passes the cast rootView for both.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The widget fields are public and final, so callers read them directly but cannot swap in
   * another view. Each field's declared type is the type bind casts the looked-up view to.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnDeclareFavor;

  @NonNull
  public final Button btnDeclareGiveUP;

  @NonNull
  public final ImageButton btnEmoji;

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
   * Declared as a TextView rather than a Button or ImageButton, so only the TextView API is
   * available on it without a further cast.
   */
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
  public final ImageButton btnSwitchRoom;

  @NonNull
  public final RCImageView btnVisitorApply;

  @NonNull
  public final RecyclerView chatRecyclerview;

  @NonNull
  public final EditText etReplyInput;

  @NonNull
  public final FrameLayout flDeclareArea;

  @NonNull
  public final FrameLayout flMasterApply;

  @NonNull
  public final FrameLayout flMasterNotice;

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
  public final FrameLayout flTouchHeartCancel;

  @NonNull
  public final ScreenRecorderFloatingView fvScreenRecorder;

  @NonNull
  public final LinearLayout gvGuestsChat;

  @NonNull
  public final RCImageView ivCloseAvatar;

  @NonNull
  public final ImageView ivCloseLevel;

  @NonNull
  public final ImageView ivDefaultBg;

  @NonNull
  public final ImageView ivFloatHeart;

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
   * Typed as a TextView even though its neighbours around the same prefix are image views; bind
   * casts it accordingly.
   */
  @NonNull
  public final TextView ivStarName;

  @NonNull
  public final ImageView ivTouchHeartArrow;

  @NonNull
  public final ImageView ivTouchHeartFinger;

  @NonNull
  public final RCImageView ivVisitorAvatar;

  @NonNull
  public final LinearLayout llCheapGiftContent;

  @NonNull
  public final LinearLayout llCloseArea;

  /**
   * Unlike the other fields, this holds a nested binding rather than a View. Its own fields give
   * access to that sub-layout's children, and its getRoot is the view that bind found under this
   * ID.
   */
  @NonNull
  public final PartyMaskViewBinding llPlayContent;

  @NonNull
  public final LinearLayout llQuick;

  /**
   * Typed as a FrameLayout; bind fails with ClassCastException if the layout element with this ID
   * is a different container class.
   */
  @NonNull
  public final FrameLayout llStarMaster;

  @NonNull
  public final LinearLayout llWatchCount;

  @NonNull
  public final OperationButton operateButton;

  /**
   * Holds the root view itself, not a separate child, so it is always the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rcQuick;

  /**
   * Declared as a LinearLayout; code that assumes another container type must change both the
   * layout and this field together.
   */
  @NonNull
  public final LinearLayout rlToolbar;

  @NonNull
  public final RelativeLayout rlTouchHeart;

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
  public final TextView tvMasterSay;

  @NonNull
  public final TextView tvMemberEnter;

  @NonNull
  public final TextView tvQuickEdit;

  @NonNull
  public final GuessFloatingView tvRiddle;

  @NonNull
  public final TextView tvTouchHeartCancel;

  @NonNull
  public final TextView tvTouchHeartTip;

  @NonNull
  public final TextView tvVisitorCount;

  /**
   * Declared as plain View, so any element carrying this ID satisfies the lookup regardless of its
   * class.
   */
  @NonNull
  public final View vEmpty;

  /**
   * Private, so bind is the only path that creates an instance. Arguments are positional and many
   * share a type, so swapping two same-typed arguments in bind's call still compiles but wires the
   * wrong widget to a field.
   */
  private PartyRoomBinding2(@NonNull ConstraintLayout root, @NonNull ImageButton btnBack,
      @NonNull Button btnDeclareFavor, @NonNull Button btnDeclareGiveUP,
      @NonNull ImageButton btnEmoji, @NonNull Button btnExitRoom, @NonNull ImageButton btnGift,
      @NonNull ImageButton btnMasterApply, @NonNull ImageButton btnMicrophone,
      @NonNull ImageButton btnMore, @NonNull TextView btnReply, @NonNull ImageButton btnReplyEnsure,
      @NonNull ImageButton btnReplyPhoto, @NonNull ImageButton btnReplyQuick,
      @NonNull Button btnSwitchOther, @NonNull ImageButton btnSwitchRoom,
      @NonNull RCImageView btnVisitorApply, @NonNull RecyclerView chatRecyclerview,
      @NonNull EditText etReplyInput, @NonNull FrameLayout flDeclareArea,
      @NonNull FrameLayout flMasterApply, @NonNull FrameLayout flMasterNotice,
      @NonNull FrameLayout flQuestionPage, @NonNull FrameLayout flRanking,
      @NonNull FrameLayout flRecentChat, @NonNull FrameLayout flRecentPage,
      @NonNull FrameLayout flReplyInput, @NonNull FrameLayout flTouchHeartCancel,
      @NonNull ScreenRecorderFloatingView fvScreenRecorder, @NonNull LinearLayout gvGuestsChat,
      @NonNull RCImageView ivCloseAvatar, @NonNull ImageView ivCloseLevel,
      @NonNull ImageView ivDefaultBg, @NonNull ImageView ivFloatHeart, @NonNull ImageView ivMore,
      @NonNull ImageView ivPartyBg, @NonNull RCImageView ivRankingAvatar,
      @NonNull ImageView ivRecentChatDot, @NonNull RCImageView ivRecentChatTip,
      @NonNull RCImageView ivStarAvatar, @NonNull RCImageView ivStarMicro,
      @NonNull TextView ivStarName, @NonNull ImageView ivTouchHeartArrow,
      @NonNull ImageView ivTouchHeartFinger, @NonNull RCImageView ivVisitorAvatar,
      @NonNull LinearLayout llCheapGiftContent, @NonNull LinearLayout llCloseArea,
      @NonNull PartyMaskViewBinding llPlayContent, @NonNull LinearLayout llQuick,
      @NonNull FrameLayout llStarMaster, @NonNull LinearLayout llWatchCount,
      @NonNull OperationButton operateButton, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rcQuick, @NonNull LinearLayout rlToolbar,
      @NonNull RelativeLayout rlTouchHeart, @NonNull RippleView starRippleView,
      @NonNull AttentionView tvAttention, @NonNull TextView tvCloseName,
      @NonNull TextView tvFollowNum, @NonNull TextView tvMasterApplyUnread,
      @NonNull TextView tvMasterSay, @NonNull TextView tvMemberEnter,
      @NonNull TextView tvQuickEdit, @NonNull GuessFloatingView tvRiddle,
      @NonNull TextView tvTouchHeartCancel, @NonNull TextView tvTouchHeartTip,
      @NonNull TextView tvVisitorCount, @NonNull View vEmpty) {
    // Only stores the references; the @NonNull annotations are hints for tooling and are not
    // checked at runtime. The non-null guarantee comes from bind's checks.
    this.root = root;
    this.btnBack = btnBack;
    this.btnDeclareFavor = btnDeclareFavor;
    this.btnDeclareGiveUP = btnDeclareGiveUP;
    this.btnEmoji = btnEmoji;
    this.btnExitRoom = btnExitRoom;
    this.btnGift = btnGift;
    this.btnMasterApply = btnMasterApply;
    this.btnMicrophone = btnMicrophone;
    this.btnMore = btnMore;
    this.btnReply = btnReply;
    this.btnReplyEnsure = btnReplyEnsure;
    this.btnReplyPhoto = btnReplyPhoto;
    this.btnReplyQuick = btnReplyQuick;
    this.btnSwitchOther = btnSwitchOther;
    this.btnSwitchRoom = btnSwitchRoom;
    this.btnVisitorApply = btnVisitorApply;
    this.chatRecyclerview = chatRecyclerview;
    this.etReplyInput = etReplyInput;
    this.flDeclareArea = flDeclareArea;
    this.flMasterApply = flMasterApply;
    this.flMasterNotice = flMasterNotice;
    this.flQuestionPage = flQuestionPage;
    this.flRanking = flRanking;
    this.flRecentChat = flRecentChat;
    this.flRecentPage = flRecentPage;
    this.flReplyInput = flReplyInput;
    this.flTouchHeartCancel = flTouchHeartCancel;
    this.fvScreenRecorder = fvScreenRecorder;
    this.gvGuestsChat = gvGuestsChat;
    this.ivCloseAvatar = ivCloseAvatar;
    this.ivCloseLevel = ivCloseLevel;
    this.ivDefaultBg = ivDefaultBg;
    this.ivFloatHeart = ivFloatHeart;
    this.ivMore = ivMore;
    this.ivPartyBg = ivPartyBg;
    this.ivRankingAvatar = ivRankingAvatar;
    this.ivRecentChatDot = ivRecentChatDot;
    this.ivRecentChatTip = ivRecentChatTip;
    this.ivStarAvatar = ivStarAvatar;
    this.ivStarMicro = ivStarMicro;
    this.ivStarName = ivStarName;
    this.ivTouchHeartArrow = ivTouchHeartArrow;
    this.ivTouchHeartFinger = ivTouchHeartFinger;
    this.ivVisitorAvatar = ivVisitorAvatar;
    this.llCheapGiftContent = llCheapGiftContent;
    this.llCloseArea = llCloseArea;
    this.llPlayContent = llPlayContent;
    this.llQuick = llQuick;
    this.llStarMaster = llStarMaster;
    this.llWatchCount = llWatchCount;
    this.operateButton = operateButton;
    this.rootLayout = rootLayout;
    this.rcQuick = rcQuick;
    this.rlToolbar = rlToolbar;
    this.rlTouchHeart = rlTouchHeart;
    this.starRippleView = starRippleView;
    this.tvAttention = tvAttention;
    this.tvCloseName = tvCloseName;
    this.tvFollowNum = tvFollowNum;
    this.tvMasterApplyUnread = tvMasterApplyUnread;
    this.tvMasterSay = tvMasterSay;
    this.tvMemberEnter = tvMemberEnter;
    this.tvQuickEdit = tvQuickEdit;
    this.tvRiddle = tvRiddle;
    this.tvTouchHeartCancel = tvTouchHeartCancel;
    this.tvTouchHeartTip = tvTouchHeartTip;
    this.tvVisitorCount = tvVisitorCount;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, so adding it to a window or activity shows
    // the whole bound layout.
    return root;
  }

  /**
   * The caller must pass an already inflated view whose root is a ConstraintLayout containing
   * every ID looked up below. Any other root class fails with ClassCastException, but only after
   * every lookup before rootLayout has succeeded.
   */
  @NonNull
  public static PartyRoomBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing aborts with its resource name.
    int id;
    // The labelled block gives a single exit for failures. Each break jumps past the return to the
    // code after the block, with id still holding the ID that was just looked up. Falling through
    // to the return means every lookup succeeded, so the code after the block runs only on
    // failure.
    missingId: {
      // Assigning id before each lookup keeps the error message accurate: whatever ID is in id
      // when a break happens is the one that was not found.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      // Worked case: if btnBack, btnDeclareFavor and btnDeclareGiveUP are found but btnEmoji is
      // not, id holds R.id.btnEmoji at the break. The exception then names that resource, and no
      // later lookup runs. If several views are missing, only the first in this order is reported.
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDeclareFavor;
      Button btnDeclareFavor = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclareFavor == null) {
        break missingId;
      }

      id = R.id.btnDeclareGiveUP;
      Button btnDeclareGiveUP = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclareGiveUP == null) {
        break missingId;
      }

      id = R.id.btnEmoji;
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btnExitRoom;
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

      id = R.id.btnReply;
      // The local is typed TextView, so the cast happens on assignment. An element with this ID
      // that is not a TextView throws ClassCastException here rather than breaking to the
      // missing-ID path.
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

      id = R.id.btnSwitchRoom;
      ImageButton btnSwitchRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchRoom == null) {
        break missingId;
      }

      id = R.id.btnVisitorApply;
      // RCImageView comes from an external widget library. A plain ImageView with this ID in the
      // layout would fail the cast at this assignment.
      RCImageView btnVisitorApply = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.flDeclareArea;
      FrameLayout flDeclareArea = ViewBindings.findChildViewById(rootView, id);
      if (flDeclareArea == null) {
        break missingId;
      }

      id = R.id.flMasterApply;
      FrameLayout flMasterApply = ViewBindings.findChildViewById(rootView, id);
      if (flMasterApply == null) {
        break missingId;
      }

      id = R.id.flMasterNotice;
      FrameLayout flMasterNotice = ViewBindings.findChildViewById(rootView, id);
      if (flMasterNotice == null) {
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

      id = R.id.flTouchHeartCancel;
      FrameLayout flTouchHeartCancel = ViewBindings.findChildViewById(rootView, id);
      if (flTouchHeartCancel == null) {
        break missingId;
      }

      id = R.id.fvScreenRecorder;
      // Custom view classes are checked the same way, so the layout must declare this exact class
      // or a subclass of it.
      ScreenRecorderFloatingView fvScreenRecorder = ViewBindings.findChildViewById(rootView, id);
      if (fvScreenRecorder == null) {
        break missingId;
      }

      id = R.id.gvGuestsChat;
      LinearLayout gvGuestsChat = ViewBindings.findChildViewById(rootView, id);
      if (gvGuestsChat == null) {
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

      id = R.id.ivDefaultBg;
      ImageView ivDefaultBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultBg == null) {
        break missingId;
      }

      id = R.id.ivFloatHeart;
      ImageView ivFloatHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatHeart == null) {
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
      TextView ivStarName = ViewBindings.findChildViewById(rootView, id);
      if (ivStarName == null) {
        break missingId;
      }

      id = R.id.ivTouchHeartArrow;
      ImageView ivTouchHeartArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchHeartArrow == null) {
        break missingId;
      }

      id = R.id.ivTouchHeartFinger;
      ImageView ivTouchHeartFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchHeartFinger == null) {
        break missingId;
      }

      id = R.id.ivVisitorAvatar;
      RCImageView ivVisitorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorAvatar == null) {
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
      // Looked up as a plain View, because the typed access comes from wrapping it in a binding on
      // the next step, not from a cast.
      View llPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (llPlayContent == null) {
        break missingId;
      }
      // The nested bind runs immediately and is not covered by the missingId break. Any exception
      // it throws for its own missing children propagates out of this bind unchanged.
      PartyMaskViewBinding binding_llPlayContent = PartyMaskViewBinding.bind(llPlayContent);

      id = R.id.llQuick;
      LinearLayout llQuick = ViewBindings.findChildViewById(rootView, id);
      if (llQuick == null) {
        break missingId;
      }

      id = R.id.llStarMaster;
      FrameLayout llStarMaster = ViewBindings.findChildViewById(rootView, id);
      if (llStarMaster == null) {
        break missingId;
      }

      id = R.id.llWatchCount;
      LinearLayout llWatchCount = ViewBindings.findChildViewById(rootView, id);
      if (llWatchCount == null) {
        break missingId;
      }

      id = R.id.operateButton;
      OperationButton operateButton = ViewBindings.findChildViewById(rootView, id);
      if (operateButton == null) {
        break missingId;
      }

      // Uses no lookup, so it can never trigger the missingId path. This is the first point where
      // rootView is cast, which is why a wrong root class is reported only after all preceding
      // lookups pass.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups resume after rootLayout; the order only decides which ID is reported first when
      // several are missing.
      id = R.id.rcQuick;
      RecyclerView rcQuick = ViewBindings.findChildViewById(rootView, id);
      if (rcQuick == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      LinearLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rlTouchHeart;
      RelativeLayout rlTouchHeart = ViewBindings.findChildViewById(rootView, id);
      if (rlTouchHeart == null) {
        break missingId;
      }

      id = R.id.starRippleView;
      RippleView starRippleView = ViewBindings.findChildViewById(rootView, id);
      if (starRippleView == null) {
        break missingId;
      }

      // AttentionView is a project-specific class; the assignment cast ties this field to that
      // exact type.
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

      id = R.id.tvMasterSay;
      TextView tvMasterSay = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterSay == null) {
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

      // Declared as GuessFloatingView, so the layout element with this ID must be that class or a
      // subclass of it.
      id = R.id.tvRiddle;
      GuessFloatingView tvRiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvRiddle == null) {
        break missingId;
      }

      id = R.id.tvTouchHeartCancel;
      TextView tvTouchHeartCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchHeartCancel == null) {
        break missingId;
      }

      id = R.id.tvTouchHeartTip;
      TextView tvTouchHeartTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchHeartTip == null) {
        break missingId;
      }

      id = R.id.tvVisitorCount;
      TextView tvVisitorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorCount == null) {
        break missingId;
      }

      // The final lookup; reaching past this check means every required ID resolved.
      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Casts rootView again for the private root field, so root and rootLayout end up as one
      // instance. The argument order here must mirror the constructor's parameter list exactly.
      return new PartyRoomBinding2((ConstraintLayout) rootView, btnBack, btnDeclareFavor,
          btnDeclareGiveUP, btnEmoji, btnExitRoom, btnGift, btnMasterApply, btnMicrophone, btnMore,
          btnReply, btnReplyEnsure, btnReplyPhoto, btnReplyQuick, btnSwitchOther, btnSwitchRoom,
          btnVisitorApply, chatRecyclerview, etReplyInput, flDeclareArea, flMasterApply,
          flMasterNotice, flQuestionPage, flRanking, flRecentChat, flRecentPage, flReplyInput,
          flTouchHeartCancel, fvScreenRecorder, gvGuestsChat, ivCloseAvatar, ivCloseLevel,
          ivDefaultBg, ivFloatHeart, ivMore, ivPartyBg, ivRankingAvatar, ivRecentChatDot,
          ivRecentChatTip, ivStarAvatar, ivStarMicro, ivStarName, ivTouchHeartArrow,
          ivTouchHeartFinger, ivVisitorAvatar, llCheapGiftContent, llCloseArea, binding_llPlayContent,
          llQuick, llStarMaster, llWatchCount, operateButton, rootLayout, rcQuick, rlToolbar,
          rlTouchHeart, starRippleView, tvAttention, tvCloseName, tvFollowNum, tvMasterApplyUnread,
          tvMasterSay, tvMemberEnter, tvQuickEdit, tvRiddle, tvTouchHeartCancel, tvTouchHeartTip,
          tvVisitorCount, vEmpty);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name in the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a binding with an
    // unfilled field, which is why every public field can be marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
