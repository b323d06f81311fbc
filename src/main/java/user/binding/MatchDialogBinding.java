/*
 * Binds the usr_dialog_match layout, whose root is a FrameLayout, to fourteen typed fields for its
 * required children. The inflate overloads differ only in whether a parent is given. Both inflate
 * without attaching, optionally add the root to the parent themselves, then delegate to bind. bind
 * resolves every child by id in a fixed order and builds the binding through the private
 * constructor only when all fourteen are found. Otherwise it throws a NullPointerException naming
 * the first absent id, so a partly bound instance can never exist.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.user.DressPhotoView;
import com.brisavex.user.R;

public final class MatchDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView ivDressBg;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llAddOrChat;

  @NonNull
  public final RCImageView rcAvatar;

  @NonNull
  public final TextView tvAddFriend;

  @NonNull
  public final TextView tvAddOrChat;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReleationTag;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final View v1;

  @NonNull
  public final DressPhotoView viDress;

  /**
   * Private, so the only way to obtain an instance is through bind, which supplies every argument
   * already checked for null.
   */
  private MatchDialogBinding(@NonNull FrameLayout rootView, @NonNull RCImageView ivDressBg,
      @NonNull ImageView ivSex, @NonNull ImageView ivVoice, @NonNull LinearLayout llAddOrChat,
      @NonNull RCImageView rcAvatar, @NonNull TextView tvAddFriend, @NonNull TextView tvAddOrChat,
      @NonNull TextView tvAttention, @NonNull TextView tvName, @NonNull TextView tvReleationTag,
      @NonNull TextView tvSendGift, @NonNull TextView tvSign, @NonNull View v1,
      @NonNull DressPhotoView viDress) {
    this.rootView = rootView;
    this.ivDressBg = ivDressBg;
    this.ivSex = ivSex;
    this.ivVoice = ivVoice;
    this.llAddOrChat = llAddOrChat;
    this.rcAvatar = rcAvatar;
    this.tvAddFriend = tvAddFriend;
    this.tvAddOrChat = tvAddOrChat;
    this.tvAttention = tvAttention;
    this.tvName = tvName;
    this.tvReleationTag = tvReleationTag;
    this.tvSendGift = tvSendGift;
    this.tvSign = tvSign;
    this.v1 = v1;
    this.viDress = viDress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not turned into LayoutParams
    // until it is added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when a parent exists, so the parent only shapes the
    // LayoutParams. The root is then added below by hand, which keeps the value passed to bind the
    // layout root itself.
    View root = inflater.inflate(R.layout.usr_dialog_match, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in the order of the fields. If, say, both tvSign and viDress are absent, only
      // tvSign is named, because the break happens at its check.
      id = R.id.ivDressBg;
      RCImageView ivDressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDressBg == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.llAddOrChat;
      LinearLayout llAddOrChat = ViewBindings.findChildViewById(rootView, id);
      if (llAddOrChat == null) {
        break missingId;
      }

      id = R.id.rcAvatar;
      RCImageView rcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rcAvatar == null) {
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

      id = R.id.tvAttention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReleationTag;
      TextView tvReleationTag = ViewBindings.findChildViewById(rootView, id);
      if (tvReleationTag == null) {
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

      id = R.id.v1;
      // Typed as plain View, so any view with this id satisfies the check; only its presence is
      // verified.
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.viDress;
      DressPhotoView viDress = ViewBindings.findChildViewById(rootView, id);
      if (viDress == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all fourteen children are found. A missing child
      // is therefore reported by name before a wrong root type could raise a ClassCastException.
      return new MatchDialogBinding((FrameLayout) rootView, ivDressBg, ivSex, ivVoice, llAddOrChat,
          rcAvatar, tvAddFriend, tvAddOrChat, tvAttention, tvName, tvReleationTag, tvSendGift,
          tvSign, v1, viDress);
    }
    // Reached only via a break, so id still holds the identifier that failed to resolve.
    // getResourceName renders it as package:type/name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
