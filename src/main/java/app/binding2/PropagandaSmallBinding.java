/*
 * Binds the small propaganda card layout, whose root is a CardView, exposing that root plus eleven
 * descendants: background and mask images, a source block and a target block each with avatar,
 * name and tag, and several text views. Both inflate overloads feed bind, which stops at the first
 * missing id and throws, so any binding it returns has every field set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

public final class PropagandaSmallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RCImageView bgImageView;

  @NonNull
  public final TextView checkmore;

  /**
   * bind passes the same CardView here and as the private root, so this field equals getRoot().
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final RCImageView maskImageView;

  @NonNull
  public final TextView propaganda;

  @NonNull
  public final TextView propagandaContent;

  @NonNull
  public final RCImageView sourceAvatar;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final TextView sourceTag;

  @NonNull
  public final RCImageView targetAvatar;

  @NonNull
  public final TextView targetName;

  @NonNull
  public final TextView targetTag;

  private PropagandaSmallBinding(@NonNull CardView rootView, @NonNull RCImageView bgImageView,
      @NonNull TextView checkmore, @NonNull CardView rootCard, @NonNull RCImageView maskImageView,
      @NonNull TextView propaganda, @NonNull TextView propagandaContent,
      @NonNull RCImageView sourceAvatar, @NonNull TextView sourceName, @NonNull TextView sourceTag,
      @NonNull RCImageView targetAvatar, @NonNull TextView targetName,
      @NonNull TextView targetTag) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.checkmore = checkmore;
    this.rootCard = rootCard;
    this.maskImageView = maskImageView;
    this.propaganda = propaganda;
    this.propagandaContent = propagandaContent;
    this.sourceAvatar = sourceAvatar;
    this.sourceName = sourceName;
    this.sourceTag = sourceTag;
    this.targetAvatar = targetAvatar;
    this.targetName = targetName;
    this.targetTag = targetTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PropagandaSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropagandaSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and addView attaches the root when asked. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.nim_view_propaganda_samll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropagandaSmallBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and stop at the first null; id holds the id being searched, so
    // the error names that view.
    int id;
    missingId: {
      id = R.id.bg_imageView;
      RCImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.checkmore;
      TextView checkmore = ViewBindings.findChildViewById(rootView, id);
      if (checkmore == null) {
        break missingId;
      }

      // The cast sits between lookups. With a non-CardView root, a missing bg_imageView or
      // checkmore is still reported as a missing view, while any later missing view is hidden
      // behind the ClassCastException thrown here.
      CardView rootCard = (CardView) rootView;

      id = R.id.mask_imageview;
      RCImageView maskImageView = ViewBindings.findChildViewById(rootView, id);
      if (maskImageView == null) {
        break missingId;
      }

      id = R.id.propaganda;
      TextView propaganda = ViewBindings.findChildViewById(rootView, id);
      if (propaganda == null) {
        break missingId;
      }

      id = R.id.propaganda_content;
      TextView propagandaContent = ViewBindings.findChildViewById(rootView, id);
      if (propagandaContent == null) {
        break missingId;
      }

      id = R.id.source_avatar;
      RCImageView sourceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sourceAvatar == null) {
        break missingId;
      }

      id = R.id.source_name;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.source_tag;
      TextView sourceTag = ViewBindings.findChildViewById(rootView, id);
      if (sourceTag == null) {
        break missingId;
      }

      id = R.id.target_avatar;
      RCImageView targetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (targetAvatar == null) {
        break missingId;
      }

      id = R.id.target_name;
      TextView targetName = ViewBindings.findChildViewById(rootView, id);
      if (targetName == null) {
        break missingId;
      }

      id = R.id.target_tag;
      TextView targetTag = ViewBindings.findChildViewById(rootView, id);
      if (targetTag == null) {
        break missingId;
      }

      // The arguments must match the parameter order exactly. Several neighbouring parameters
      // share a type, RCImageView or TextView, so swapping two would still compile and silently
      // mix up the views.
      return new PropagandaSmallBinding(rootCard, bgImageView, checkmore,
          rootCard, maskImageView, propaganda, propagandaContent, sourceAvatar,
          sourceName, sourceTag, targetAvatar, targetName, targetTag);
    }
    // The missing id is turned into its resource name and appended to a fixed message before
    // throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
