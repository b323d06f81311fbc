/*
 * Binds a trend card item layout, rooted in a FrameLayout, to two RCImageView fields, two TextView
 * labels and a ViewAnimator. Only the three-argument inflate is offered, so callers must state the
 * parent and whether to attach. It delegates to bind, which looks up the five children in a fixed
 * order and throws on the first missing one with its resource name.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.match.R;

public final class ViewCardItemTrendBinding implements ViewBinding {
@NonNull
private final FrameLayout root;

@NonNull
public final ViewAnimator animator;

@NonNull
public final RCImageView photoImage;

@NonNull
public final TextView textLabel;

@NonNull
public final TextView voiceLabel;

@NonNull
public final RCImageView videoImage;

/**
 * photoImage and videoImage share a type, and so do textLabel and voiceLabel, so bind must keep
 * this argument order or the pairs would be swapped without a compile error.
 */
private ViewCardItemTrendBinding(@NonNull FrameLayout root, @NonNull RCImageView photoImage,
    @NonNull RCImageView videoImage, @NonNull TextView textLabel, @NonNull TextView voiceLabel,
    @NonNull ViewAnimator animator) {
  this.root = root;
  this.photoImage = photoImage;
  this.videoImage = videoImage;
  this.textLabel = textLabel;
  this.voiceLabel = voiceLabel;
  this.animator = animator;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return root;
}

/**
 * There is no one-argument overload; to inflate standalone, pass a null parent with attachToParent
 * false.
 */
@NonNull
public static ViewCardItemTrendBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent supplies only layout params here, so the card's own root is returned and later
  // bound; attachToParent true requires a non-null parent.
  View root = inflater.inflate(R.layout.match_view_card_item_trend, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ViewCardItemTrendBinding bind(@NonNull View rootView) {
  // When a view is missing, id still holds the id that was looked up last.
  int id;
  // The order is ivPhoto, ivVideo, tvText, tvVoice, viewAnimRoot, so a missing viewAnimRoot is
  // reported only after the other four have been found.
  missingId: {
    id = R.id.ivPhoto;
    RCImageView photoImage = ViewBindings.findChildViewById(rootView, id);
    if (photoImage == null) {
      break missingId;
    }

    id = R.id.ivVideo;
    RCImageView videoImage = ViewBindings.findChildViewById(rootView, id);
    if (videoImage == null) {
      break missingId;
    }

    id = R.id.tvText;
    TextView textLabel = ViewBindings.findChildViewById(rootView, id);
    if (textLabel == null) {
      break missingId;
    }

    id = R.id.tvVoice;
    TextView voiceLabel = ViewBindings.findChildViewById(rootView, id);
    if (voiceLabel == null) {
      break missingId;
    }

    id = R.id.viewAnimRoot;
    ViewAnimator animator = ViewBindings.findChildViewById(rootView, id);
    if (animator == null) {
      break missingId;
    }

    // The root must itself be a FrameLayout, or this cast throws ClassCastException.
    return new ViewCardItemTrendBinding((FrameLayout) rootView, photoImage, videoImage, textLabel,
        voiceLabel, animator);
  }
  // Reached only by a break, with id holding the child that was not found.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
