/*
 * Binds a layout with a RelativeLayout root to sixteen typed child views, among them a
 * ChatPlanView, ChatContentView and ChatInputView, a TitleView, two CircleImageViews and a
 * ViewStub. Callers obtain it through inflate or bind. inflate creates the tree and always ends in
 * bind, which checks that every required id is present before constructing the binding. The fields
 * are final, so the references are fixed once bind returns, and getRoot gives back the same root
 * that bind received.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.nim.R;
import com.brisavex.nim.view.ChatContentView;
import com.brisavex.nim.view.ChatInputView;
import com.brisavex.nim.view.ChatPlanView;

/**
 * Binding view for layout {@code R.layout.nim_activity_match_chat}.
 */
public final class MatchChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ChatPlanView chatPlan;

  @NonNull
  public final ChatContentView chatView;

  @NonNull
  public final FrameLayout flFriend;

  @NonNull
  public final FrameLayout flLink;

  @NonNull
  public final FrameLayout flPerfect;

  @NonNull
  public final ChatInputView inputView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCloseFriend;

  @NonNull
  public final ImageView ivClosePerfect;

  @NonNull
  public final CircleImageView ivOther;

  @NonNull
  public final CircleImageView ivSelf;

  /**
   * The stub is held as it was found at bind time; once ViewStub.inflate runs, the stub removes
   * itself from the hierarchy, so this field then points at a detached view and the inflated
   * content must be reached another way.
   */
  @NonNull
  public final ViewStub tipViewStub;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvPerfect;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vEmpty;

  private MatchChatBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ChatPlanView chatPlan, @NonNull ChatContentView chatView,
      @NonNull FrameLayout flFriend, @NonNull FrameLayout flLink, @NonNull FrameLayout flPerfect,
      @NonNull ChatInputView inputView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivCloseFriend, @NonNull ImageView ivClosePerfect,
      @NonNull CircleImageView ivOther, @NonNull CircleImageView ivSelf,
      @NonNull ViewStub tipViewStub, @NonNull TitleView titleView, @NonNull TextView tvMatch,
      @NonNull TextView tvPerfect, @NonNull View vEmpty) {
    this.rootLayout = rootLayout;
    this.chatPlan = chatPlan;
    this.chatView = chatView;
    this.flFriend = flFriend;
    this.flLink = flLink;
    this.flPerfect = flPerfect;
    this.inputView = inputView;
    this.ivBackground = ivBackground;
    this.ivCloseFriend = ivCloseFriend;
    this.ivClosePerfect = ivClosePerfect;
    this.ivOther = ivOther;
    this.ivSelf = ivSelf;
    this.tipViewStub = tipViewStub;
    this.titleView = titleView;
    this.tvMatch = tvMatch;
    this.tvPerfect = tvPerfect;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MatchChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the root's XML layout params are dropped
    // because there is no parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, so the returned
    // root is always the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.nim_activity_match_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchChatBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Views are looked up one after another in field order; the first null ends the block, so
      // later ids are never checked and only one missing id is reported per call.
      id = R.id.chatPlan;
      ChatPlanView chatPlan = ViewBindings.findChildViewById(rootView, id);
      if (chatPlan == null) {
        break missingId;
      }

      id = R.id.chatView;
      ChatContentView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.flFriend;
      FrameLayout flFriend = ViewBindings.findChildViewById(rootView, id);
      if (flFriend == null) {
        break missingId;
      }

      id = R.id.flLink;
      FrameLayout flLink = ViewBindings.findChildViewById(rootView, id);
      if (flLink == null) {
        break missingId;
      }

      id = R.id.flPerfect;
      FrameLayout flPerfect = ViewBindings.findChildViewById(rootView, id);
      if (flPerfect == null) {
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

      id = R.id.ivCloseFriend;
      ImageView ivCloseFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFriend == null) {
        break missingId;
      }

      id = R.id.ivClosePerfect;
      ImageView ivClosePerfect = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePerfect == null) {
        break missingId;
      }

      id = R.id.ivOther;
      CircleImageView ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.ivSelf;
      CircleImageView ivSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivSelf == null) {
        break missingId;
      }

      id = R.id.tipViewStub;
      // A ViewStub that has already been inflated is no longer in the tree, so binding a root
      // whose stub was inflated earlier fails here with the tipViewStub id.
      ViewStub tipViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipViewStub == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvMatch;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tvPerfect;
      TextView tvPerfect = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfect == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException after all sixteen lookups succeed.
      return new MatchChatBinding((RelativeLayout) rootView, chatPlan, chatView, flFriend, flLink,
          flPerfect, inputView, ivBackground, ivCloseFriend, ivClosePerfect, ivOther, ivSelf,
          tipViewStub, titleView, tvMatch, tvPerfect, vEmpty);
    }
    // Reached only through a break, so id holds the id of the first view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
