/*
 * Holds typed references to the thirteen required children of the usr_activity_idcard_preview
 * layout, plus its FrameLayout root. Both inflate overloads inflate the layout and pass the root
 * to bind. bind can also be called directly on a root inflated elsewhere. It looks up each child
 * by id, stops at the first one that is absent, and otherwise hands all of them to the private
 * constructor. The fields are final and set once, so a binding always points at the tree it was
 * built from; a new tree needs a new bind call.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.user.DressPhotoView;
import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.user.R;

public final class IdCardPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final DressPhotoView dressPhotoView;

  @NonNull
  public final PersonAvatarView ivPersonAvatar;

  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final LinearLayout llPhotoArea;

  @NonNull
  public final LinearLayout llShareContainer;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMoment;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvQzone;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvWechat;

  /**
   * Private, so every instance comes from bind, and every field holds a view that bind has already
   * found to be non-null.
   */
  private IdCardPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull DressPhotoView dressPhotoView, @NonNull PersonAvatarView ivPersonAvatar,
      @NonNull ImageView ivQRCode, @NonNull LinearLayout llPhotoArea,
      @NonNull LinearLayout llShareContainer, @NonNull TextView tvId, @NonNull TextView tvMoment,
      @NonNull TextView tvName, @NonNull TextView tvQQ, @NonNull TextView tvQzone,
      @NonNull TextView tvSave, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dressPhotoView = dressPhotoView;
    this.ivPersonAvatar = ivPersonAvatar;
    this.ivQRCode = ivQRCode;
    this.llPhotoArea = llPhotoArea;
    this.llShareContainer = llShareContainer;
    this.tvId = tvId;
    this.tvMoment = tvMoment;
    this.tvName = tvName;
    this.tvQQ = tvQQ;
    this.tvQzone = tvQzone;
    this.tvSave = tvSave;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no parent-generated
    // LayoutParams until whoever adds it to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while still giving false for attachToRoot lets the parent build
    // LayoutParams from the root's XML attributes. Attaching is done separately below, so the
    // returned root is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.usr_activity_idcard_preview, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdCardPreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Children are checked in this fixed order, so when several are absent the error names the
      // earliest one. For example, with both tvQQ and tvSave missing, tvQQ is reported.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.dressPhotoView;
      DressPhotoView dressPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (dressPhotoView == null) {
        break missingId;
      }

      id = R.id.ivPersonAvatar;
      PersonAvatarView ivPersonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonAvatar == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.llPhotoArea;
      LinearLayout llPhotoArea = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoArea == null) {
        break missingId;
      }

      id = R.id.llShareContainer;
      LinearLayout llShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShareContainer == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvMoment;
      TextView tvMoment = ViewBindings.findChildViewById(rootView, id);
      if (tvMoment == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQQ;
      TextView tvQQ = ViewBindings.findChildViewById(rootView, id);
      if (tvQQ == null) {
        break missingId;
      }

      id = R.id.tvQzone;
      TextView tvQzone = ViewBindings.findChildViewById(rootView, id);
      if (tvQzone == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed. A missing child is therefore
      // reported before a wrong root type would surface as a ClassCastException.
      return new IdCardPreviewBinding((FrameLayout) rootView, btnBack, dressPhotoView,
          ivPersonAvatar, ivQRCode, llPhotoArea, llShareContainer, tvId, tvMoment, tvName, tvQQ,
          tvQzone, tvSave, tvWechat);
    }
    // Only reached through a break, so id holds the identifier that was not found. getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
