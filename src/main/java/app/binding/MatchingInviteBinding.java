/*
 * Binds seven children of a RelativeLayout root into final fields: two avatar images, an image, a
 * container and three text views. The static bind method looks up each id in a fixed order. It
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the first id it could not find. No inflate method is offered, so the root must be created
 * elsewhere and passed in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.masque.R;
import com.brisavex.view.ss.SuperImageView;

public final class MatchingInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Paired with avatar2Image; the two come from ids ivAvatar1 and ivAvatar2 and are checked in
   * that order.
   */
  @NonNull
  public final SuperImageView avatar1Image;

  @NonNull
  public final SuperImageView avatar2Image;

  @NonNull
  public final ImageView matchingImage;

  /**
   * Only the container itself is bound; any views placed inside it have no fields here and must be
   * reached through this layout.
   */
  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final TextView invite1Text;

  @NonNull
  public final TextView invite2Text;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns fields without checking; every non-null guarantee comes from the lookups in bind.
   */
  private MatchingInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperImageView avatar1Image, @NonNull SuperImageView avatar2Image,
      @NonNull ImageView matchingImage, @NonNull LinearLayout numberLayout,
      @NonNull TextView invite1Text, @NonNull TextView invite2Text, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatar1Image = avatar1Image;
    this.avatar2Image = avatar2Image;
    this.matchingImage = matchingImage;
    this.numberLayout = numberLayout;
    this.invite1Text = invite1Text;
    this.invite2Text = invite2Text;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a RelativeLayout holding all seven ids, since the success path
   * casts it and any missing id throws.
   */
  @NonNull
  public static MatchingInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first missing id in check order is the one reported. For example, with ivAvatar1,
    // ivAvatar2 and ivMatching found but llNumber missing, id holds R.id.llNumber at the break,
    // and the three text views are never searched.
    missingId: {
      id = R.id.ivAvatar1;
      SuperImageView avatar1Image = ViewBindings.findChildViewById(rootView, id);
      if (avatar1Image == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      SuperImageView avatar2Image = ViewBindings.findChildViewById(rootView, id);
      if (avatar2Image == null) {
        break missingId;
      }

      id = R.id.ivMatching;
      ImageView matchingImage = ViewBindings.findChildViewById(rootView, id);
      if (matchingImage == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.tvInvite1;
      TextView invite1Text = ViewBindings.findChildViewById(rootView, id);
      if (invite1Text == null) {
        break missingId;
      }

      id = R.id.tvInvite2;
      TextView invite2Text = ViewBindings.findChildViewById(rootView, id);
      if (invite2Text == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup succeeded, so a wrong root type
      // surfaces here as a ClassCastException.
      return new MatchingInviteBinding((RelativeLayout) rootView, avatar1Image, avatar2Image,
          matchingImage, numberLayout, invite1Text, invite2Text, titleText);
    }
    // Reached only through a break; converting the id to its resource name makes the failure
    // message identify the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
