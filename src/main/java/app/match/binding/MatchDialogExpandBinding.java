/*
 * Holds typed references to the views of the match_dialog_expand layout, whose root is a
 * FrameLayout. inflate creates the tree and hands its root to bind, which finds twenty child views
 * by id in alphabetical order. If any one is absent, bind throws a NullPointerException naming
 * that id and builds nothing; otherwise it passes all the views to the private constructor. The
 * binding only stores references: nothing here sets adapters, listeners or content on the views.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.brisavex.base.view.user.DressPhotoView;
import com.brisavex.base.view.user.UserExpertView;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.match.R;
import com.lihang.ShadowLayout;

public final class MatchDialogExpandBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field from here on is final and non-null, since bind constructs the binding only
   * after each lookup returned a view.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final RCImageView ivDressBg;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMatchClose;

  @NonNull
  public final ImageView ivMatchLike;

  @NonNull
  public final RCImageView ivSex;

  @NonNull
  public final RCImageView rcAvatar;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Holds just the RecyclerView reference; no adapter or layout manager is attached in this class.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ShadowLayout shLike;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignTip;

  @NonNull
  public final UserExpertView userExpertView;

  @NonNull
  public final TrendVoiceView userVoiceView;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final DressPhotoView viDress;

  /**
   * Only bind calls this constructor, and the argument order must match the field list exactly
   * because several arguments share a type, such as the three RCImageView values.
   */
  private MatchDialogExpandBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout flBottom,
      @NonNull RCImageView ivDressBg, @NonNull ImageView ivHead, @NonNull ImageView ivMatchClose,
      @NonNull ImageView ivMatchLike, @NonNull RCImageView ivSex, @NonNull RCImageView rcAvatar,
      @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvContent,
      @NonNull ShadowLayout shLike, @NonNull TextView tvInvite, @NonNull TextView tvName,
      @NonNull TextView tvSign, @NonNull TextView tvSignTip, @NonNull UserExpertView userExpertView,
      @NonNull TrendVoiceView userVoiceView, @NonNull View v2, @NonNull View v3,
      @NonNull DressPhotoView viDress) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flBottom = flBottom;
    this.ivDressBg = ivDressBg;
    this.ivHead = ivHead;
    this.ivMatchClose = ivMatchClose;
    this.ivMatchLike = ivMatchLike;
    this.ivSex = ivSex;
    this.rcAvatar = rcAvatar;
    this.rlContent = rlContent;
    this.rvContent = rvContent;
    this.shLike = shLike;
    this.tvInvite = tvInvite;
    this.tvName = tvName;
    this.tvSign = tvSign;
    this.tvSignTip = tvSignTip;
    this.userExpertView = userExpertView;
    this.userVoiceView = userVoiceView;
    this.v2 = v2;
    this.v3 = v3;
    this.viDress = viDress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root given to bind; for a dialog this is the view to set as its content.
    return rootView;
  }

  @NonNull
  public static MatchDialogExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach, so no layout
    // params from a parent are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchDialogExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned value is the inflated root and not the
    // parent; this keeps bind's cast to FrameLayout valid.
    View root = inflater.inflate(R.layout.match_dialog_expand, parent, false);
    if (attachToParent) {
      // Attachment happens only on request and needs a non-null parent, since a null one would
      // make this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchDialogExpandBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception after the block names the id that failed.
    int id;
    // The lookups run in this order and the first null breaks out; with v2 and v3 both missing,
    // only v2 would be reported.
    missingId: {
      id = R.id.appBarLayout;
      // Looks only among the root's descendants, so the root's own id is not matched here.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ivDressBg;
      RCImageView ivDressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDressBg == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivMatchClose;
      ImageView ivMatchClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchClose == null) {
        break missingId;
      }

      id = R.id.ivMatchLike;
      ImageView ivMatchLike = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchLike == null) {
        break missingId;
      }

      id = R.id.ivSex;
      RCImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.rcAvatar;
      RCImageView rcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rcAvatar == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rvContent;
      // A null here means the layout has no view with this id under the root; a view with the id
      // but a different class would fail with ClassCastException on assignment instead.
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.shLike;
      ShadowLayout shLike = ViewBindings.findChildViewById(rootView, id);
      if (shLike == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvSignTip;
      TextView tvSignTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTip == null) {
        break missingId;
      }

      id = R.id.userExpertView;
      UserExpertView userExpertView = ViewBindings.findChildViewById(rootView, id);
      if (userExpertView == null) {
        break missingId;
      }

      id = R.id.userVoiceView;
      TrendVoiceView userVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceView == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.viDress;
      DressPhotoView viDress = ViewBindings.findChildViewById(rootView, id);
      if (viDress == null) {
        break missingId;
      }

      // Reached only when all twenty views were found; the cast assumes the layout's top element
      // is a FrameLayout.
      return new MatchDialogExpandBinding((FrameLayout) rootView, appBarLayout, flBottom, ivDressBg,
          ivHead, ivMatchClose, ivMatchLike, ivSex, rcAvatar, rlContent, rvContent, shLike,
          tvInvite, tvName, tvSign, tvSignTip, userExpertView, userVoiceView, v2, v3, viDress);
    }
    // getResourceName turns the numeric id into its readable name, for example
    // package:id/userVoiceView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so a layout and binding that disagree fail at once during
    // bind, not later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
