/*
 * Collects six children of a LinearLayout root: an avatar image, a RatingBar and four text views,
 * one of them a SuperTextView. They are held in final fields for direct access. bind looks up each
 * id in a fixed order and stops at the first that is absent, throwing with its resource name. When
 * every id is present, bind passes the views to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.masque.R;
import com.brisavex.view.ss.SuperTextView;

public final class RatingCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView avatarImage;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final SuperTextView operateText;

  @NonNull
  public final TextView titleText;

  private RatingCardBinding(@NonNull LinearLayout rootView, @NonNull RCImageView avatarImage,
      @NonNull RatingBar ratingBar, @NonNull TextView descText, @NonNull TextView nicknameText,
      @NonNull SuperTextView operateText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.ratingBar = ratingBar;
    this.descText = descText;
    this.nicknameText = nicknameText;
    this.operateText = operateText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a LinearLayout containing all six ids; a missing one aborts
   * with an exception rather than a null field.
   */
  @NonNull
  public static RatingCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With ivAvatar and ratingBar found but tvDesc missing, the message reports tvDesc even if
    // tvNickname or later ids are also absent, because the later ones are never looked up.
    missingId: {
      id = R.id.ivAvatar;
      RCImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tvOperate;
      SuperTextView operateText = ViewBindings.findChildViewById(rootView, id);
      if (operateText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only once all six lookups succeeded; the cast assumes the root is a LinearLayout.
      return new RatingCardBinding((LinearLayout) rootView, avatarImage, ratingBar, descText,
          nicknameText, operateText, titleText);
    }
    // Reached only through a break; getResourceName gives the readable name of whichever id was
    // stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
