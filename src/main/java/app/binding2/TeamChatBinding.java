/*
 * Gives typed access to the views of the nim_activity_team_chat layout: a ChatContentView, a
 * ChatInputView, a TitleView, a member RecyclerView with its count text, announcement and tip
 * areas, and several image and plain views. inflate builds the tree from that layout and hands it
 * to bind. bind resolves eighteen child IDs in a fixed order and either builds the binding or
 * throws naming the first ID that was not found. The RelativeLayout root is held privately and
 * returned by getRoot, and every public field is final and non-null once construction succeeds.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.nim.R;
import com.brisavex.nim.view.ChatContentView;
import com.brisavex.nim.view.ChatInputView;

public final class TeamChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout announceArea;

  @NonNull
  public final RelativeLayout chatTipArea;

  @NonNull
  public final ChatContentView chatView;

  @NonNull
  public final ChatInputView inputView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivChatTipCircle;

  @NonNull
  public final ImageView ivChatTipContent;

  @NonNull
  public final ImageView ivChatTipIcon;

  @NonNull
  public final ImageView ivFamily;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivTrendUnread;

  @NonNull
  public final LinearLayout memberArea;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAnnounce;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final View vBackgroundTrans;

  @NonNull
  public final View vEmpty;

  private TeamChatBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout announceArea,
      @NonNull RelativeLayout chatTipArea, @NonNull ChatContentView chatView,
      @NonNull ChatInputView inputView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivChatTipCircle, @NonNull ImageView ivChatTipContent,
      @NonNull ImageView ivChatTipIcon, @NonNull ImageView ivFamily, @NonNull ImageView ivMessage,
      @NonNull ImageView ivTrendUnread, @NonNull LinearLayout memberArea,
      @NonNull RecyclerView rvMember, @NonNull TitleView titleView, @NonNull TextView tvAnnounce,
      @NonNull TextView tvMemberCount, @NonNull View vBackgroundTrans, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.announceArea = announceArea;
    this.chatTipArea = chatTipArea;
    this.chatView = chatView;
    this.inputView = inputView;
    this.ivBackground = ivBackground;
    this.ivChatTipCircle = ivChatTipCircle;
    this.ivChatTipContent = ivChatTipContent;
    this.ivChatTipIcon = ivChatTipIcon;
    this.ivFamily = ivFamily;
    this.ivMessage = ivMessage;
    this.ivTrendUnread = ivTrendUnread;
    this.memberArea = memberArea;
    this.rvMember = rvMember;
    this.titleView = titleView;
    this.tvAnnounce = tvAnnounce;
    this.tvMemberCount = tvMemberCount;
    this.vBackgroundTrans = vBackgroundTrans;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToParent false, so the returned root is not attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachToRoot, because with true LayoutInflater returns the
    // parent instead of the layout's root, and bind would then search from the wrong view. Passing
    // parent still lets the root's layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.nim_activity_team_chat, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflated trees pass the same presence checks as trees
    // handed straight to bind.
    return bind(root);
  }

  @NonNull
  public static TeamChatBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a break leaves it naming the missing view. If chatView
    // is absent, announceArea and chatTipArea resolve first, id is R.id.chatView at the break, the
    // exception names it, and the remaining fifteen IDs are never tried.
    int id;
    missingId: {
      id = R.id.announceArea;
      LinearLayout announceArea = ViewBindings.findChildViewById(rootView, id);
      if (announceArea == null) {
        break missingId;
      }

      id = R.id.chatTipArea;
      RelativeLayout chatTipArea = ViewBindings.findChildViewById(rootView, id);
      if (chatTipArea == null) {
        break missingId;
      }

      id = R.id.chatView;
      // The result is assigned to ChatContentView, so a view with this ID of another class fails
      // with ClassCastException instead of reaching the null check; the same holds for the other
      // custom types below.
      ChatContentView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.inputView;
      ChatInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivChatTipCircle;
      ImageView ivChatTipCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivChatTipCircle == null) {
        break missingId;
      }

      id = R.id.ivChatTipContent;
      ImageView ivChatTipContent = ViewBindings.findChildViewById(rootView, id);
      if (ivChatTipContent == null) {
        break missingId;
      }

      id = R.id.ivChatTipIcon;
      ImageView ivChatTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatTipIcon == null) {
        break missingId;
      }

      id = R.id.ivFamily;
      ImageView ivFamily = ViewBindings.findChildViewById(rootView, id);
      if (ivFamily == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivTrendUnread;
      ImageView ivTrendUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendUnread == null) {
        break missingId;
      }

      id = R.id.memberArea;
      LinearLayout memberArea = ViewBindings.findChildViewById(rootView, id);
      if (memberArea == null) {
        break missingId;
      }

      id = R.id.rvMember;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAnnounce;
      TextView tvAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounce == null) {
        break missingId;
      }

      id = R.id.tvMemberCount;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.vBackgroundTrans;
      // vBackgroundTrans and vEmpty are typed as plain View, so for these two only presence is
      // checked, not class.
      View vBackgroundTrans = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundTrans == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new TeamChatBinding((RelativeLayout) rootView, announceArea, chatTipArea, chatView,
          inputView, ivBackground, ivChatTipCircle, ivChatTipContent, ivChatTipIcon, ivFamily,
          ivMessage, ivTrendUnread, memberArea, rvMember, titleView, tvAnnounce, tvMemberCount,
          vBackgroundTrans, vEmpty);
    }
    // Reached only through a break; the message carries the readable resource name of the ID held
    // in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
