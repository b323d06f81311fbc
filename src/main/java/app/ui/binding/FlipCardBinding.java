/*
 * Binds the views of a flip card layout: a front container, cover and photo images, a level tag,
 * and name, number and time texts. inflate creates the layout from its resource, and bind resolves
 * the seven required children, throwing on the first that is absent. getRoot returns the
 * FrameLayout root holding them. The fields are final and set once in the private constructor, so
 * each binding stays tied to the view tree it was built from.
 */
package app.ui.binding;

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
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperRelativeLayout;
import com.brisavex.view.ss.SuperTextView;

public final class FlipCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperRelativeLayout cardFront;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RCImageView dressPhoto;

  @NonNull
  public final ImageView levelTag;

  @NonNull
  public final TextView dressName;

  @NonNull
  public final SuperTextView numText;

  @NonNull
  public final SuperTextView timeText;

  private FlipCardBinding(@NonNull FrameLayout rootView, @NonNull SuperRelativeLayout cardFront,
      @NonNull ImageView coverImage, @NonNull RCImageView dressPhoto, @NonNull ImageView levelTag,
      @NonNull TextView dressName, @NonNull SuperTextView numText, @NonNull SuperTextView timeText) {
    this.rootView = rootView;
    this.cardFront = cardFront;
    this.coverImage = coverImage;
    this.dressPhoto = dressPhoto;
    this.levelTag = levelTag;
    this.dressName = dressName;
    this.numText = numText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can lend layout parameters, then added only when
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dress_view_flip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      // The children are checked in the order written, so if clCardFront and tvTime are both
      // missing, only clCardFront is named in the exception.
      id = R.id.clCardFront;
      SuperRelativeLayout cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }

      // coverImage is filled from the ID ivCradCover; the field name and the ID differ, so look
      // for this ID, not the field name, in the layout.
      id = R.id.ivCradCover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ivDressPhoto;
      // RCImageView comes from the com.gcssloop widget library, so the layout must declare that
      // class under ivDressPhoto.
      RCImageView dressPhoto = ViewBindings.findChildViewById(rootView, id);
      if (dressPhoto == null) {
        break missingId;
      }

      id = R.id.ivLevelTag;
      ImageView levelTag = ViewBindings.findChildViewById(rootView, id);
      if (levelTag == null) {
        break missingId;
      }

      id = R.id.tvDressName;
      TextView dressName = ViewBindings.findChildViewById(rootView, id);
      if (dressName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      SuperTextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      SuperTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FlipCardBinding((FrameLayout) rootView, cardFront, coverImage, dressPhoto,
          levelTag, dressName, numText, timeText);
    }
    // id holds the ID of the lookup that failed, and getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
