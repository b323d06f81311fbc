/*
 * Holds typed references to the children of a comment list item whose root is a RelativeLayout, so
 * callers read fields instead of repeating id lookups. The constructor is private, so the static
 * bind method is the only way to build an instance. bind resolves fifteen children by id and hands
 * them, with the cast root, to the constructor, which stores each one in a final field. There is
 * no inflate method here, so the caller must supply an already inflated view. A missing child
 * stops binding with a NullPointerException, so a caller gets either a fully populated binding or
 * none.
 */
package app.trend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.text.SelectTextView;
import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.base.view.user.UserTagView;
import com.brisavex.base.view.voice.CommentVoiceView;
import com.brisavex.trend.R;
import com.brisavex.view.ss.SuperLinearLayout;
import com.jaren.lib.view.LikeView;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PersonAvatarView ivAvatar;

  @NonNull
  public final RCImageView ivImage;

  @NonNull
  public final LinearLayout likeArea;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SuperLinearLayout replyRoot;

  /**
   * Only located here; any adapter or layout manager for this nested list must be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView rvReplyList;

  @NonNull
  public final ImageView tvAuthorTag;

  @NonNull
  public final SelectTextView tvComment;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final UserTagView userTagView;

  @NonNull
  public final CommentVoiceView voiceView;

  /**
   * Private, so every instance comes from bind with all fields non-null. Several parameters share
   * a type (four LinearLayouts, three TextViews), so a reordered argument in bind would still
   * compile and silently swap fields.
   */
  private CommentItemBinding(@NonNull RelativeLayout rootView, @NonNull PersonAvatarView ivAvatar,
      @NonNull RCImageView ivImage, @NonNull LinearLayout likeArea, @NonNull LikeView likeView,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llTop,
      @NonNull SuperLinearLayout replyRoot, @NonNull RecyclerView rvReplyList,
      @NonNull ImageView tvAuthorTag, @NonNull SelectTextView tvComment,
      @NonNull TextView tvLikeCount, @NonNull TextView tvReplyCount, @NonNull TextView tvTime,
      @NonNull UserTagView userTagView, @NonNull CommentVoiceView voiceView) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.likeArea = likeArea;
    this.likeView = likeView;
    this.llComment = llComment;
    this.llTop = llTop;
    this.replyRoot = replyRoot;
    this.rvReplyList = rvReplyList;
    this.tvAuthorTag = tvAuthorTag;
    this.tvComment = tvComment;
    this.tvLikeCount = tvLikeCount;
    this.tvReplyCount = tvReplyCount;
    this.tvTime = tvTime;
    this.userTagView = userTagView;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view inflated from the matching layout. rootView must itself be a RelativeLayout,
   * otherwise the cast in the return throws ClassCastException, and that happens only after every
   * lookup has succeeded.
   */
  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below. At that point id still holds the identifier that was last tried.
    missingId: {
      id = R.id.ivAvatar;
      PersonAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivImage;
      RCImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.likeArea;
      LinearLayout likeArea = ViewBindings.findChildViewById(rootView, id);
      if (likeArea == null) {
        break missingId;
      }

      id = R.id.likeView;
      LikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.replyRoot;
      SuperLinearLayout replyRoot = ViewBindings.findChildViewById(rootView, id);
      if (replyRoot == null) {
        break missingId;
      }

      id = R.id.rvReplyList;
      RecyclerView rvReplyList = ViewBindings.findChildViewById(rootView, id);
      if (rvReplyList == null) {
        break missingId;
      }

      id = R.id.tvAuthorTag;
      ImageView tvAuthorTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTag == null) {
        break missingId;
      }

      id = R.id.tvComment;
      SelectTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvReplyCount;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.userTagView;
      UserTagView userTagView = ViewBindings.findChildViewById(rootView, id);
      if (userTagView == null) {
        break missingId;
      }

      id = R.id.voiceView;
      CommentVoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new CommentItemBinding((RelativeLayout) rootView, ivAvatar, ivImage, likeArea,
          likeView, llComment, llTop, replyRoot, rvReplyList, tvAuthorTag, tvComment, tvLikeCount,
          tvReplyCount, tvTime, userTagView, voiceView);
    }
    // For example, if tvTime is absent, id equals R.id.tvTime at the break. getResourceName turns
    // it into the full package:type/entry name that appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
