/*
 * Holds typed references to the child views of a party room screen whose root is a
 * ConstraintLayout, so callers look each view up once instead of searching by id every time. The
 * static bind method takes an already inflated root, finds each required child by resource id in a
 * fixed order, wraps the llPlayContent child in its own PartyRoomInfoBinding, and hands everything
 * to the private constructor. Because that constructor is private and only bind calls it, every
 * instance has non-null fields that stay fixed for its lifetime. getRoot hands back the same root
 * object that bind received.
 */
package binding;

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
import com.brisavex.party.R;
import com.brisavex.party.view.ScreenRecorderFloatingView;
import com.brisavex.view.ss.SuperImageView;
import com.brisavex.view.ss.SuperLinearLayout;
import com.brisavex.view.ss.SuperTextView;
import party.binding.PartyRoomInfoBinding;

/**
 * 派对房间布局的视图绑定
 */
public final class PartyRoomBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same cast root for both this field and rootLayout, so
     * the two always refer to one object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field, this is assigned once in the constructor from the view bind found
     * under the matching R.id, so callers may read it directly without null checks: bind never
     * builds an instance with a missing view.
     */
    @NonNull
    public final ImageButton btnBomb; //炸弹

    @NonNull
    public final Button btnExitRoom;

    @NonNull
    public final ImageButton btnGift; // 礼物按钮

    @NonNull
    public final ImageButton btnMagic; // 道具按钮

    @NonNull
    public final ImageButton btnMasterApply;

    @NonNull
    public final ImageButton btnMessage; // 消息按钮

    /**
     * Looked up with the SuperImageView type, so a layout that puts a different view class under
     * R.id.btnMicrophone fails inside bind with a ClassCastException rather than with the
     * missing-view error.
     */
    @NonNull
    public final SuperImageView btnMicrophone;

    @NonNull
    public final TextView btnRecommendRoom;

    @NonNull
    public final TextView btnReply;

    @NonNull
    public final ImageButton btnReplyEnsure;

    @NonNull
    public final Button btnSwitchOther;

    @NonNull
    public final LinearLayout chatInputArea;

    /**
     * bind only locates this list; no adapter or layout manager is attached here, so the screen
     * code must configure it before items can show. The same holds for rvQuick and rvVisitor.
     */
    @NonNull
    public final RecyclerView chatRecyclerview;

    @NonNull
    public final EditText etReplyInput;

    @NonNull
    public final FrameLayout flMasterApply;

    @NonNull
    public final FrameLayout flQuestionPage;

    @NonNull
    public final FrameLayout flRankingFirst;

    @NonNull
    public final FrameLayout flRankingSecond;

    @NonNull
    public final FrameLayout flRankingThird;

    @NonNull
    public final ScreenRecorderFloatingView fvScreenRecorder;

    @NonNull
    public final RCImageView ivChatAvatar;

    @NonNull
    public final ImageView ivChatHide;

    @NonNull
    public final RCImageView ivChatTriangle;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RCImageView ivCloseAvatar;

    @NonNull
    public final ImageView ivCloseLevel;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivMsgUnread;

    @NonNull
    public final ImageView ivPartyBg;

    /**
     * Typed as a FrameLayout, so whatever sits under R.id.ivRankingEmpty in the layout must be a
     * FrameLayout or a subclass for bind to succeed.
     */
    @NonNull
    public final FrameLayout ivRankingEmpty;

    @NonNull
    public final RCImageView ivStarAvatar;

    @NonNull
    public final SuperTextView ivStarName;

    @NonNull
    public final ImageView ivVisitorAdd;

    @NonNull
    public final LinearLayout llCloseArea;

    /**
     * Holds a nested binding rather than a View: bind finds the child under R.id.llPlayContent and
     * passes it to PartyRoomInfoBinding.bind, so the views inside that section are reached through
     * this object.
     */
    @NonNull
    public final PartyRoomInfoBinding llPlayContent;

    @NonNull
    public final SuperLinearLayout llRecentContent;

    @NonNull
    public final LinearLayout llRecentPopup;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * Not found by id: bind casts the root passed to it, so this is the same object getRoot
     * returns and refers to the whole screen rather than a child.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout rlToolbar;

    @NonNull
    public final RecyclerView rvQuick;

    @NonNull
    public final RecyclerView rvVisitor;

    @NonNull
    public final AttentionView tvAttention;

    @NonNull
    public final TextView tvAttentionNum;

    @NonNull
    public final TextView tvChatContent;

    @NonNull
    public final TextView tvCloseName;

    @NonNull
    public final TextView tvMasterApplyUnread;

    @NonNull
    public final TextView tvNewMessage;

    @NonNull
    public final TextView tvVisitorCount;

    /**
     * Declared as a plain View, so any view class under this id is accepted and no narrower cast
     * can fail; vEmpty is handled the same way.
     */
    @NonNull
    public final View vChatInputShadow;

    @NonNull
    public final View vEmpty;

    @NonNull
    public final SuperLinearLayout visitorArea;

    private PartyRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnBomb,
            @NonNull Button btnExitRoom,
            @NonNull ImageButton btnGift,
            @NonNull ImageButton btnMagic,
            @NonNull ImageButton btnMasterApply,
            @NonNull ImageButton btnMessage,
            @NonNull SuperImageView btnMicrophone,
            @NonNull TextView btnRecommendRoom,
            @NonNull TextView btnReply,
            @NonNull ImageButton btnReplyEnsure,
            @NonNull Button btnSwitchOther,
            @NonNull LinearLayout chatInputArea,
            @NonNull RecyclerView chatRecyclerview,
            @NonNull EditText etReplyInput,
            @NonNull FrameLayout flMasterApply,
            @NonNull FrameLayout flQuestionPage,
            @NonNull FrameLayout flRankingFirst,
            @NonNull FrameLayout flRankingSecond,
            @NonNull FrameLayout flRankingThird,
            @NonNull ScreenRecorderFloatingView fvScreenRecorder,
            @NonNull RCImageView ivChatAvatar,
            @NonNull ImageView ivChatHide,
            @NonNull RCImageView ivChatTriangle,
            @NonNull ImageView ivClose,
            @NonNull RCImageView ivCloseAvatar,
            @NonNull ImageView ivCloseLevel,
            @NonNull ImageView ivMore,
            @NonNull ImageView ivMsgUnread,
            @NonNull ImageView ivPartyBg,
            @NonNull FrameLayout ivRankingEmpty,
            @NonNull RCImageView ivStarAvatar,
            @NonNull SuperTextView ivStarName,
            @NonNull ImageView ivVisitorAdd,
            @NonNull LinearLayout llCloseArea,
            @NonNull PartyRoomInfoBinding llPlayContent,
            @NonNull SuperLinearLayout llRecentContent,
            @NonNull LinearLayout llRecentPopup,
            @NonNull LinearLayout llTitle,
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout rlToolbar,
            @NonNull RecyclerView rvQuick,
            @NonNull RecyclerView rvVisitor,
            @NonNull AttentionView tvAttention,
            @NonNull TextView tvAttentionNum,
            @NonNull TextView tvChatContent,
            @NonNull TextView tvCloseName,
            @NonNull TextView tvMasterApplyUnread,
            @NonNull TextView tvNewMessage,
            @NonNull TextView tvVisitorCount,
            @NonNull View vChatInputShadow,
            @NonNull View vEmpty,
            @NonNull SuperLinearLayout visitorArea) {
        // Plain assignments with no reads between them, so their order has no effect; only the
        // parameter order matters to callers.
        this.rootView = rootView;
        this.btnBomb = btnBomb;
        this.btnExitRoom = btnExitRoom;
        this.btnGift = btnGift;
        this.btnMagic = btnMagic;
        this.btnMasterApply = btnMasterApply;
        this.btnMessage = btnMessage;
        this.btnMicrophone = btnMicrophone;
        this.btnRecommendRoom = btnRecommendRoom;
        this.btnReply = btnReply;
        this.btnReplyEnsure = btnReplyEnsure;
        this.btnSwitchOther = btnSwitchOther;
        this.chatInputArea = chatInputArea;
        this.chatRecyclerview = chatRecyclerview;
        this.etReplyInput = etReplyInput;
        this.flMasterApply = flMasterApply;
        this.flQuestionPage = flQuestionPage;
        this.flRankingFirst = flRankingFirst;
        this.flRankingSecond = flRankingSecond;
        this.flRankingThird = flRankingThird;
        this.fvScreenRecorder = fvScreenRecorder;
        this.ivChatAvatar = ivChatAvatar;
        this.ivChatHide = ivChatHide;
        this.ivChatTriangle = ivChatTriangle;
        this.ivClose = ivClose;
        this.ivCloseAvatar = ivCloseAvatar;
        this.ivCloseLevel = ivCloseLevel;
        this.ivMore = ivMore;
        this.ivMsgUnread = ivMsgUnread;
        this.ivPartyBg = ivPartyBg;
        this.ivRankingEmpty = ivRankingEmpty;
        this.ivStarAvatar = ivStarAvatar;
        this.ivStarName = ivStarName;
        this.ivVisitorAdd = ivVisitorAdd;
        this.llCloseArea = llCloseArea;
        this.llPlayContent = llPlayContent;
        this.llRecentContent = llRecentContent;
        this.llRecentPopup = llRecentPopup;
        this.llTitle = llTitle;
        this.rootLayout = rootLayout;
        this.rlToolbar = rlToolbar;
        this.rvQuick = rvQuick;
        this.rvVisitor = rvVisitor;
        this.tvAttention = tvAttention;
        this.tvAttentionNum = tvAttentionNum;
        this.tvChatContent = tvChatContent;
        this.tvCloseName = tvCloseName;
        this.tvMasterApplyUnread = tvMasterApplyUnread;
        this.tvNewMessage = tvNewMessage;
        this.tvVisitorCount = tvVisitorCount;
        this.vChatInputShadow = vChatInputShadow;
        this.vEmpty = vEmpty;
        this.visitorArea = visitorArea;
    }

    /**
     * Satisfies the ViewBinding contract; the result is typed as ConstraintLayout because bind
     * only ever constructs with a root cast to that type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind, not a copy, so attaching it to a window or container
        // attaches every view this binding refers to.
        return rootView;
    }

    /**
     * Preconditions: rootView must already be inflated, must be a ConstraintLayout, and must
     * contain every id looked up below; otherwise this throws instead of returning. A call does no
     * inflation and changes no view, it only finds and stores references.
     */
    @NonNull
    public static PartyRoomBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing one aborts with its resource name.
        int id;
        // The labeled block gives a single failure exit: any break skips the constructor call and
        // lands on the error code after the block, while the return at the end of the block is the
        // only normal way out.
        missingId: {
            // id is set before each lookup so it always names the view being searched for when a
            // break happens. For example, if btnBomb and btnExitRoom are found but btnGift is not,
            // id still holds R.id.btnGift and the error names btnGift.
            id = R.id.btnBomb;
            // findChildViewById is generic, so the declared local type decides the cast. A view of
            // the wrong class under this id throws ClassCastException at this assignment rather
            // than producing null.
            ImageButton btnBomb = ViewBindings.findChildViewById(rootView, id);
            if (btnBomb == null) {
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

            id = R.id.btnMagic;
            ImageButton btnMagic = ViewBindings.findChildViewById(rootView, id);
            if (btnMagic == null) {
                break missingId;
            }

            id = R.id.btnMasterApply;
            ImageButton btnMasterApply = ViewBindings.findChildViewById(rootView, id);
            if (btnMasterApply == null) {
                break missingId;
            }

            id = R.id.btnMessage;
            ImageButton btnMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnMessage == null) {
                break missingId;
            }

            id = R.id.btnMicrophone;
            SuperImageView btnMicrophone = ViewBindings.findChildViewById(rootView, id);
            if (btnMicrophone == null) {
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

            id = R.id.btnSwitchOther;
            Button btnSwitchOther = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchOther == null) {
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

            id = R.id.flRankingFirst;
            FrameLayout flRankingFirst = ViewBindings.findChildViewById(rootView, id);
            if (flRankingFirst == null) {
                break missingId;
            }

            id = R.id.flRankingSecond;
            FrameLayout flRankingSecond = ViewBindings.findChildViewById(rootView, id);
            if (flRankingSecond == null) {
                break missingId;
            }

            id = R.id.flRankingThird;
            FrameLayout flRankingThird = ViewBindings.findChildViewById(rootView, id);
            if (flRankingThird == null) {
                break missingId;
            }

            id = R.id.fvScreenRecorder;
            ScreenRecorderFloatingView fvScreenRecorder = ViewBindings.findChildViewById(rootView, id);
            if (fvScreenRecorder == null) {
                break missingId;
            }

            id = R.id.ivChatAvatar;
            RCImageView ivChatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivChatAvatar == null) {
                break missingId;
            }

            id = R.id.ivChatHide;
            ImageView ivChatHide = ViewBindings.findChildViewById(rootView, id);
            if (ivChatHide == null) {
                break missingId;
            }

            id = R.id.ivChatTriangle;
            RCImageView ivChatTriangle = ViewBindings.findChildViewById(rootView, id);
            if (ivChatTriangle == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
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

            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ivMsgUnread;
            ImageView ivMsgUnread = ViewBindings.findChildViewById(rootView, id);
            if (ivMsgUnread == null) {
                break missingId;
            }

            id = R.id.ivPartyBg;
            ImageView ivPartyBg = ViewBindings.findChildViewById(rootView, id);
            if (ivPartyBg == null) {
                break missingId;
            }

            id = R.id.ivRankingEmpty;
            FrameLayout ivRankingEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingEmpty == null) {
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

            id = R.id.llCloseArea;
            LinearLayout llCloseArea = ViewBindings.findChildViewById(rootView, id);
            if (llCloseArea == null) {
                break missingId;
            }

            id = R.id.llPlayContent;
            // Fetched as a plain View because it is not stored directly; only the nested binding
            // built from it reaches the constructor.
            View llPlayContent = ViewBindings.findChildViewById(rootView, id);
            if (llPlayContent == null) {
                break missingId;
            }
            // Runs right after the null check, so the nested bind always receives a non-null view.
            // Anything it throws propagates out of this method before the later ids are checked.
            PartyRoomInfoBinding binding_llPlayContent = PartyRoomInfoBinding.bind(llPlayContent);

            id = R.id.llRecentContent;
            SuperLinearLayout llRecentContent = ViewBindings.findChildViewById(rootView, id);
            if (llRecentContent == null) {
                break missingId;
            }

            id = R.id.llRecentPopup;
            LinearLayout llRecentPopup = ViewBindings.findChildViewById(rootView, id);
            if (llRecentPopup == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            // No lookup or null check here, only a cast, and it comes after the llTitle check. A
            // root that is not a ConstraintLayout therefore throws ClassCastException only when
            // every earlier lookup succeeded; if btnBomb is also missing, the missing-view error
            // is thrown first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Although this local is named with rl, it is found and cast as a LinearLayout, so the
            // layout must use that class, or a subclass of it, under R.id.rlToolbar.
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
            AttentionView tvAttention = ViewBindings.findChildViewById(rootView, id);
            if (tvAttention == null) {
                break missingId;
            }

            id = R.id.tvAttentionNum;
            TextView tvAttentionNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAttentionNum == null) {
                break missingId;
            }

            id = R.id.tvChatContent;
            TextView tvChatContent = ViewBindings.findChildViewById(rootView, id);
            if (tvChatContent == null) {
                break missingId;
            }

            id = R.id.tvCloseName;
            TextView tvCloseName = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseName == null) {
                break missingId;
            }

            id = R.id.tvMasterApplyUnread;
            TextView tvMasterApplyUnread = ViewBindings.findChildViewById(rootView, id);
            if (tvMasterApplyUnread == null) {
                break missingId;
            }

            id = R.id.tvNewMessage;
            TextView tvNewMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvNewMessage == null) {
                break missingId;
            }

            id = R.id.tvVisitorCount;
            TextView tvVisitorCount = ViewBindings.findChildViewById(rootView, id);
            if (tvVisitorCount == null) {
                break missingId;
            }

            id = R.id.vChatInputShadow;
            // Found as a plain View, so this lookup can fail only by being absent, never by a
            // class mismatch.
            View vChatInputShadow = ViewBindings.findChildViewById(rootView, id);
            if (vChatInputShadow == null) {
                break missingId;
            }

            id = R.id.vEmpty;
            View vEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vEmpty == null) {
                break missingId;
            }

            // Last lookup; getting past this check means every required child exists, so the
            // constructor below never receives null.
            id = R.id.visitorArea;
            SuperLinearLayout visitorArea = ViewBindings.findChildViewById(rootView, id);
            if (visitorArea == null) {
                break missingId;
            }

            // Arguments are matched to constructor parameters by position only. Many neighbours
            // share a type, such as the TextViews or ImageButtons, so swapping two of them would
            // still compile but bind each field to the wrong view. rootLayout is passed twice,
            // filling both rootView and the rootLayout field.
            return new PartyRoomBinding(rootLayout, btnBomb, btnExitRoom, btnGift,
                    btnMagic, btnMasterApply, btnMessage, btnMicrophone, btnRecommendRoom, btnReply,
                    btnReplyEnsure, btnSwitchOther, chatInputArea, chatRecyclerview, etReplyInput,
                    flMasterApply, flQuestionPage, flRankingFirst, flRankingSecond, flRankingThird,
                    fvScreenRecorder, ivChatAvatar, ivChatHide, ivChatTriangle, ivClose, ivCloseAvatar,
                    ivCloseLevel, ivMore, ivMsgUnread, ivPartyBg, ivRankingEmpty, ivStarAvatar,
                    ivStarName, ivVisitorAdd, llCloseArea, binding_llPlayContent, llRecentContent,
                    llRecentPopup, llTitle, rootLayout, rlToolbar, rvQuick, rvVisitor, tvAttention,
                    tvAttentionNum, tvChatContent, tvCloseName, tvMasterApplyUnread, tvNewMessage,
                    tvVisitorCount, vChatInputShadow, vEmpty, visitorArea);
        }
        // Reached only through a break, with id holding the lookup that failed. getResourceName
        // turns the numeric id into its package:type/entry name, for example one ending in
        // id/btnGift, so the message names the view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, keeps the @NonNull return promise and makes a
        // layout mismatch surface at bind time instead of at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
