/*
 * Gathers eight children of a LinearLayout root into final fields, so callers read them directly
 * instead of repeating id lookups. Only bind creates instances. It checks the ids in a fixed
 * order, stops at the first one that is not found and throws with that id's resource name;
 * otherwise it hands every view to the private constructor. There is no inflate method here, so
 * the caller supplies a root view that already exists.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.masque.R;
import com.jaren.lib.view.LikeView;

public final class LikeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id baseLikeView; the field name differs from the id, so search the layout by
   * the id when changing it.
   */
  @NonNull
  public final LikeView likeView;

  @NonNull
  public final RCImageView avatarImage;

  /**
   * Bound from the id ivTopImg, which has the same RCImageView type as avatarImage. Each field is
   * tied to its own id, not to its type.
   */
  @NonNull
  public final RCImageView topImage;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView masterText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views exactly as bind found them, with no checks of its own; the non-null fields
   * depend on bind.
   */
  private LikeCardBinding(@NonNull LinearLayout rootView, @NonNull LikeView likeView,
      @NonNull RCImageView avatarImage, @NonNull RCImageView topImage,
      @NonNull TextView likeCountText, @NonNull TextView masterText,
      @NonNull TextView contentText, @NonNull TextView nicknameText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.likeView = likeView;
    this.avatarImage = avatarImage;
    this.topImage = topImage;
    this.likeCountText = likeCountText;
    this.masterText = masterText;
    this.contentText = contentText;
    this.nicknameText = nicknameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a LinearLayout containing every listed id. A missing child
   * makes this throw instead of returning a partial binding.
   */
  @NonNull
  public static LikeCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If the first five ids are found but tvContent is not, the block is left with id equal to
    // R.id.tvContent, and tvNickname and tvTitle are never checked.
    missingId: {
      id = R.id.baseLikeView;
      LikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RCImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivTopImg;
      RCImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tvBaseLikeCount;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.tvBaseMaster;
      TextView masterText = ViewBindings.findChildViewById(rootView, id);
      if (masterText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all eight views were found, so a root of another type passes
      // every lookup and fails here with ClassCastException.
      return new LikeCardBinding((LinearLayout) rootView, likeView, avatarImage, topImage,
          likeCountText, masterText, contentText, nicknameText, titleText);
    }
    // Reached only via a break; the resource name puts the readable id into the message instead of
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
