/*
 * Binds a chat-room screen layout, whose root is a ConstraintLayout, to typed references of its
 * child views. The static bind method looks up every required child by resource id in a fixed
 * order. It wraps the llPlayContent child in a nested PartyMasterBinding and then hands every
 * result to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming the first missing id, so a binding that is returned has had every
 * view lookup succeed. getRoot hands back the root view that was passed to bind.
 */
package party.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.anim.view.DroppingView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperImageView;
import com.brisavex.view.ss.SuperLinearLayout;
import com.brisavex.view.ss.SuperTextView;
import com.jack.customcircleprogressbar.CustomCircleProgressBar;

/**
 * Implements ViewBinding so that getRoot satisfies that interface. The constructor is private, so
 * instances are created only through bind.
 */
public final class ChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final SuperImageView btnMicrophone;

  @NonNull
  public final TextView btnReply;

  @NonNull
  public final ImageButton btnReplyEnsure;

  @NonNull
  public final LinearLayout chatInputArea;

  @NonNull
  public final RecyclerView chatRecyclerview;

  @NonNull
  public final CustomCircleProgressBar circleProgressbar;

  @NonNull
  public final EditText etReplyInput;

  @NonNull
  public final FrameLayout flQuestionPage;

  @NonNull
  public final ImageView ivChatHide;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RCImageView ivHandAvatarLeft;

  @NonNull
  public final RCImageView ivHandAvatarRight;

  @NonNull
  public final ImageView ivHandLove;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPartyBg;

  @NonNull
  public final RCImageView ivStarAvatar;

  @NonNull
  public final SuperTextView ivStarName;

  @NonNull
  public final ImageView ivVisitorAdd;

  /**
   * Holds a nested binding rather than a view. Views inside the llPlayContent subtree are reached
   * through this object's own fields.
   */
  @NonNull
  public final PartyMasterBinding llPlayContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final DroppingView loveDroppingView;

  @NonNull
  public final RelativeLayout loveSuccessArea;

  @NonNull
  public final FrameLayout operateArea;

  @NonNull
  public final ViewFlipper operateFlipper;

  /**
   * Holds the same object as rootLayout, because bind passes the cast root view for both. No id
   * lookup backs this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rlToolbar;

  @NonNull
  public final RecyclerView rvQuick;

  @NonNull
  public final RecyclerView rvVisitor;

  @NonNull
  public final com.brisavex.base.view.user.AttentionView tvAttention;

  @NonNull
  public final TextView tvAttentionNum;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvHandNameLeft;

  @NonNull
  public final TextView tvHandNameRight;

  @NonNull
  public final TextView tvHandSuccess;

  @NonNull
  public final TextView tvNewMessage;

  @NonNull
  public final TextView tvRoomNotice;

  @NonNull
  public final TextView tvStartChoose;

  @NonNull
  public final TextView tvVisitorCount;

  @NonNull
  public final View vChatInputShadow;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final SuperLinearLayout visitorArea;

  /**
   * Arguments are matched by position to bind's call. Many parameters share a type (TextView,
   * ImageView, RecyclerView), so swapping two of the same type still compiles but wires the wrong
   * view to a field. The parameter named rootView feeds rootLayout, while rootView1 feeds the
   * public rootView field.
   */
  private ChatRoomBinding(@NonNull ConstraintLayout rootView, @NonNull SuperImageView btnMicrophone,
      @NonNull TextView btnReply, @NonNull ImageButton btnReplyEnsure,
      @NonNull LinearLayout chatInputArea, @NonNull RecyclerView chatRecyclerview,
      @NonNull CustomCircleProgressBar circleProgressbar, @NonNull EditText etReplyInput,
      @NonNull FrameLayout flQuestionPage, @NonNull ImageView ivChatHide, @NonNull ImageView ivClose,
      @NonNull RCImageView ivHandAvatarLeft, @NonNull RCImageView ivHandAvatarRight,
      @NonNull ImageView ivHandLove, @NonNull ImageView ivMore, @NonNull ImageView ivPartyBg,
      @NonNull RCImageView ivStarAvatar, @NonNull SuperTextView ivStarName,
      @NonNull ImageView ivVisitorAdd, @NonNull PartyMasterBinding llPlayContent,
      @NonNull LinearLayout llTitle, @NonNull DroppingView loveDroppingView,
      @NonNull RelativeLayout loveSuccessArea, @NonNull FrameLayout operateArea,
      @NonNull ViewFlipper operateFlipper, @NonNull ConstraintLayout rootView1,
      @NonNull LinearLayout rlToolbar, @NonNull RecyclerView rvQuick, @NonNull RecyclerView rvVisitor,
      @NonNull com.brisavex.base.view.user.AttentionView tvAttention, @NonNull TextView tvAttentionNum,
      @NonNull TextView tvCountDown, @NonNull TextView tvHandNameLeft,
      @NonNull TextView tvHandNameRight, @NonNull TextView tvHandSuccess,
      @NonNull TextView tvNewMessage, @NonNull TextView tvRoomNotice,
      @NonNull TextView tvStartChoose, @NonNull TextView tvVisitorCount,
      @NonNull View vChatInputShadow, @NonNull View vEmpty, @NonNull SuperLinearLayout visitorArea) {
    // Despite its name, the parameter rootView is stored in the private rootLayout, not in the
    // public field called rootView.
    this.rootLayout = rootView;
    this.btnMicrophone = btnMicrophone;
    this.btnReply = btnReply;
    this.btnReplyEnsure = btnReplyEnsure;
    this.chatInputArea = chatInputArea;
    this.chatRecyclerview = chatRecyclerview;
    this.circleProgressbar = circleProgressbar;
    this.etReplyInput = etReplyInput;
    this.flQuestionPage = flQuestionPage;
    this.ivChatHide = ivChatHide;
    this.ivClose = ivClose;
    this.ivHandAvatarLeft = ivHandAvatarLeft;
    this.ivHandAvatarRight = ivHandAvatarRight;
    this.ivHandLove = ivHandLove;
    this.ivMore = ivMore;
    this.ivPartyBg = ivPartyBg;
    this.ivStarAvatar = ivStarAvatar;
    this.ivStarName = ivStarName;
    this.ivVisitorAdd = ivVisitorAdd;
    this.llPlayContent = llPlayContent;
    this.llTitle = llTitle;
    this.loveDroppingView = loveDroppingView;
    this.loveSuccessArea = loveSuccessArea;
    this.operateArea = operateArea;
    this.operateFlipper = operateFlipper;
    this.rootView = rootView1;
    this.rlToolbar = rlToolbar;
    this.rvQuick = rvQuick;
    this.rvVisitor = rvVisitor;
    this.tvAttention = tvAttention;
    this.tvAttentionNum = tvAttentionNum;
    this.tvCountDown = tvCountDown;
    this.tvHandNameLeft = tvHandNameLeft;
    this.tvHandNameRight = tvHandNameRight;
    this.tvHandSuccess = tvHandSuccess;
    this.tvNewMessage = tvNewMessage;
    this.tvRoomNotice = tvRoomNotice;
    this.tvStartChoose = tvStartChoose;
    this.tvVisitorCount = tvVisitorCount;
    this.vChatInputShadow = vChatInputShadow;
    this.vEmpty = vEmpty;
    this.visitorArea = visitorArea;
  }

  /**
   * Returns the root layout given to bind, which is the object the caller inflated or passed in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout whose descendants carry every id listed
   * below. Each lookup uses ViewBindings.findChildViewById, which searches rootView's children for
   * the id. A missing id produces a NullPointerException. A root of another class produces a
   * ClassCastException at the cast further down, provided the earlier lookups all succeeded.
   */
  @NonNull
  public static ChatRoomBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after the block. The return at the
    // end of the block is the only way bind succeeds.
    missingId: {
      // The order of these checks decides which id is reported. For example, if both btnMicrophone
      // and tvVisitorCount are absent, only btnMicrophone's name appears in the exception.
      id = R.id.btnMicrophone;
      // The generic result is cast to the declared local type on assignment. A child that has this
      // id but a different view class therefore fails with a ClassCastException rather than
      // returning null.
      SuperImageView btnMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (btnMicrophone == null) {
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

      id = R.id.chatInputArea;
      LinearLayout chatInputArea = ViewBindings.findChildViewById(rootView, id);
      if (chatInputArea == null) {
        break missingId;
      }

      id = R.id.chatRecyclerview;
      RecyclerView chatRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerview == null) {
        break missingId;
      }

      id = R.id.circleProgressbar;
      CustomCircleProgressBar circleProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressbar == null) {
        break missingId;
      }

      id = R.id.etReplyInput;
      EditText etReplyInput = ViewBindings.findChildViewById(rootView, id);
      if (etReplyInput == null) {
        break missingId;
      }

      id = R.id.flQuestionPage;
      FrameLayout flQuestionPage = ViewBindings.findChildViewById(rootView, id);
      if (flQuestionPage == null) {
        break missingId;
      }

      id = R.id.ivChatHide;
      ImageView ivChatHide = ViewBindings.findChildViewById(rootView, id);
      if (ivChatHide == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHandAvatarLeft;
      RCImageView ivHandAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHandAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ivHandAvatarRight;
      RCImageView ivHandAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHandAvatarRight == null) {
        break missingId;
      }

      id = R.id.ivHandLove;
      ImageView ivHandLove = ViewBindings.findChildViewById(rootView, id);
      if (ivHandLove == null) {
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

      id = R.id.ivStarAvatar;
      RCImageView ivStarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivStarAvatar == null) {
        break missingId;
      }

      id = R.id.ivStarName;
      SuperTextView ivStarName = ViewBindings.findChildViewById(rootView, id);
      if (ivStarName == null) {
        break missingId;
      }

      id = R.id.ivVisitorAdd;
      ImageView ivVisitorAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorAdd == null) {
        break missingId;
      }

      id = R.id.llPlayContent;
      // Fetched as a plain View because it is only passed on to PartyMasterBinding.bind, which
      // does its own lookups inside this subtree. If that call throws, the exception passes
      // through this method unchanged.
      View llPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (llPlayContent == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view.
      PartyMasterBinding binding_llPlayContent = PartyMasterBinding.bind(llPlayContent);

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.loveDroppingView;
      DroppingView loveDroppingView = ViewBindings.findChildViewById(rootView, id);
      if (loveDroppingView == null) {
        break missingId;
      }

      id = R.id.loveSuccessArea;
      RelativeLayout loveSuccessArea = ViewBindings.findChildViewById(rootView, id);
      if (loveSuccessArea == null) {
        break missingId;
      }

      id = R.id.operateArea;
      FrameLayout operateArea = ViewBindings.findChildViewById(rootView, id);
      if (operateArea == null) {
        break missingId;
      }

      id = R.id.operateFlipper;
      ViewFlipper operateFlipper = ViewBindings.findChildViewById(rootView, id);
      if (operateFlipper == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. A missing id earlier in the sequence is
      // therefore reported as a NullPointerException before this cast can fail.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // rlToolbar is looked up after the cast. A missing rlToolbar on a non-ConstraintLayout root
      // shows up as a ClassCastException, not as a missing-view error.
      id = R.id.rlToolbar;
      LinearLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rvQuick;
      RecyclerView rvQuick = ViewBindings.findChildViewById(rootView, id);
      if (rvQuick == null) {
        break missingId;
      }

      id = R.id.rvVisitor;
      RecyclerView rvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (rvVisitor == null) {
        break missingId;
      }

      id = R.id.tvAttention;
      // The fully qualified AttentionView type is used here as it is in the field declaration, so
      // the assignment casts to that class.
      com.brisavex.base.view.user.AttentionView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tvAttentionNum;
      TextView tvAttentionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionNum == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvHandNameLeft;
      TextView tvHandNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvHandNameLeft == null) {
        break missingId;
      }

      id = R.id.tvHandNameRight;
      TextView tvHandNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvHandNameRight == null) {
        break missingId;
      }

      id = R.id.tvHandSuccess;
      TextView tvHandSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvHandSuccess == null) {
        break missingId;
      }

      id = R.id.tvNewMessage;
      TextView tvNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessage == null) {
        break missingId;
      }

      id = R.id.tvRoomNotice;
      TextView tvRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNotice == null) {
        break missingId;
      }

      id = R.id.tvStartChoose;
      TextView tvStartChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvStartChoose == null) {
        break missingId;
      }

      id = R.id.tvVisitorCount;
      TextView tvVisitorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorCount == null) {
        break missingId;
      }

      id = R.id.vChatInputShadow;
      // Typed as plain View, like vEmpty below, so any view class carrying this id is accepted.
      View vChatInputShadow = ViewBindings.findChildViewById(rootView, id);
      if (vChatInputShadow == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Final lookup; once it passes, every local handed to the constructor is non-null.
      id = R.id.visitorArea;
      SuperLinearLayout visitorArea = ViewBindings.findChildViewById(rootView, id);
      if (visitorArea == null) {
        break missingId;
      }

      // The root is cast a second time here. It is the same object as rootView1, so rootLayout and
      // rootView end up identical. The argument order must follow the constructor's parameter list
      // exactly.
      return new ChatRoomBinding((ConstraintLayout) rootView, btnMicrophone, btnReply, btnReplyEnsure,
          chatInputArea, chatRecyclerview, circleProgressbar, etReplyInput, flQuestionPage,
          ivChatHide, ivClose, ivHandAvatarLeft, ivHandAvatarRight, ivHandLove, ivMore, ivPartyBg,
          ivStarAvatar, ivStarName, ivVisitorAdd, binding_llPlayContent, llTitle, loveDroppingView,
          loveSuccessArea, operateArea, operateFlipper, rootView1, rlToolbar, rvQuick, rvVisitor,
          tvAttention, tvAttentionNum, tvCountDown, tvHandNameLeft, tvHandNameRight, tvHandSuccess,
          tvNewMessage, tvRoomNotice, tvStartChoose, tvVisitorCount, vChatInputShadow, vEmpty,
          visitorArea);
    }
    // Reached only through a break. At this point id still holds the resource id of the lookup
    // that failed, and getResourceName turns that number into its full resource name from
    // rootView's resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by that resource name. Callers see
    // this as a NullPointerException rather than a returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
