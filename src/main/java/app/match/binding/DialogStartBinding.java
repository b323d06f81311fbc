/*
 * Wraps the match_dialog_start layout, whose root is a FrameLayout, and holds its eleven child
 * views as typed final fields. The inflate methods create the layout and pass its root to bind,
 * and bind can also be called directly on a root inflated elsewhere. bind looks up each child by
 * id and, only when all are present, builds the instance through the private constructor.
 * Otherwise it throws a NullPointerException carrying the resource name of the first absent id.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.text.TypeTextView;
import com.brisavex.base.view.user.DressPhotoView;
import com.brisavex.match.R;

public final class DialogStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView ivDressBg;

  @NonNull
  public final ImageView ivMatchClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RCImageView ivSex;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RCImageView rcAvatar;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TypeTextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DressPhotoView viDress;

  /**
   * Private so that bind is the only way to create an instance, and bind reaches it only after all
   * eleven lookups returned a view.
   */
  private DialogStartBinding(@NonNull FrameLayout rootView, @NonNull RCImageView ivDressBg,
      @NonNull ImageView ivMatchClose, @NonNull ImageView ivNext, @NonNull RCImageView ivSex,
      @NonNull ImageView ivVoice, @NonNull RCImageView rcAvatar, @NonNull TextView tvAnswer,
      @NonNull TypeTextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull DressPhotoView viDress) {
    this.rootView = rootView;
    this.ivDressBg = ivDressBg;
    this.ivMatchClose = ivMatchClose;
    this.ivNext = ivNext;
    this.ivSex = ivSex;
    this.ivVoice = ivVoice;
    this.rcAvatar = rcAvatar;
    this.tvAnswer = tvAnswer;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viDress = viDress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the dialog root, which bind casts
    // to FrameLayout. The optional attach happens next through addView.
    View root = inflater.inflate(R.layout.match_dialog_start, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any missing view breaks out of this block to the error path after it; finishing every lookup
    // leads to the return instead.
    missingId: {
      // Views are checked in field order, so with ivSex and viDress both missing, id holds
      // R.id.ivSex when the break occurs and that id is reported.
      id = R.id.ivDressBg;
      RCImageView ivDressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDressBg == null) {
        break missingId;
      }

      id = R.id.ivMatchClose;
      ImageView ivMatchClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchClose == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivSex;
      RCImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.rcAvatar;
      RCImageView rcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rcAvatar == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TypeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viDress;
      DressPhotoView viDress = ViewBindings.findChildViewById(rootView, id);
      if (viDress == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a FrameLayout and throws
      // ClassCastException if it is not.
      return new DialogStartBinding((FrameLayout) rootView, ivDressBg, ivMatchClose, ivNext, ivSex,
          ivVoice, rcAvatar, tvAnswer, tvContent, tvName, tvTitle, viDress);
    }
    // id here is always the lookup that failed. getResourceName gives a package:type/entry name,
    // which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
