/*
 * Wraps an already inflated scene layout whose root is a FrameLayout and exposes its scene image
 * and tip views as fields. The only entry point is bind, which looks up five child views by id,
 * stops at the first one it cannot find, and throws with that id's resource name. When all five
 * are found, it passes them to the private constructor. No inflate method is offered, so callers
 * must inflate or obtain the layout themselves before binding.
 */
package app.match.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.text.TypeTextView;
import com.brisavex.match.R;

public final class MatchSceneBinding implements ViewBinding {
@NonNull
private final FrameLayout root;

@NonNull
public final ImageView sceneImage;

@NonNull
public final RelativeLayout tipArea;

@NonNull
public final TypeTextView tipText1;

@NonNull
public final TypeTextView tipText2;

@NonNull
public final ImageView tipImage;

/**
 * The two ImageView parameters come before the layout and the texts, unlike the field order, so
 * bind must keep this argument order or the scene and tip images would be swapped without a
 * compile error.
 */
private MatchSceneBinding(@NonNull FrameLayout root, @NonNull ImageView sceneImage,
    @NonNull ImageView tipImage, @NonNull RelativeLayout tipArea, @NonNull TypeTextView tipText1,
    @NonNull TypeTextView tipText2) {
  this.root = root;
  this.sceneImage = sceneImage;
  this.tipImage = tipImage;
  this.tipArea = tipArea;
  this.tipText1 = tipText1;
  this.tipText2 = tipText2;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return root;
}

@NonNull
public static MatchSceneBinding bind(@NonNull View rootView) {
  // When a view is missing, id still holds the id that was looked up last.
  int id;
  // The lookups run in a fixed order and leave the block at the first null, so later ids are never
  // searched; if ivTipGuji is missing, the message names it and tipArea is not checked.
  missingId: {
    id = R.id.ivMatchScene;
    ImageView sceneImage = ViewBindings.findChildViewById(rootView, id);
    if (sceneImage == null) {
      break missingId;
    }

    id = R.id.ivTipGuji;
    ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
    if (tipImage == null) {
      break missingId;
    }

    id = R.id.tipArea;
    RelativeLayout tipArea = ViewBindings.findChildViewById(rootView, id);
    if (tipArea == null) {
      break missingId;
    }

    id = R.id.tvTipGuji1;
    TypeTextView tipText1 = ViewBindings.findChildViewById(rootView, id);
    if (tipText1 == null) {
      break missingId;
    }

    id = R.id.tvTipGuji2;
    TypeTextView tipText2 = ViewBindings.findChildViewById(rootView, id);
    if (tipText2 == null) {
      break missingId;
    }

    // rootView itself must be a FrameLayout; any other root type throws ClassCastException here,
    // after every child lookup has passed.
    return new MatchSceneBinding((FrameLayout) rootView, sceneImage, tipImage, tipArea, tipText1,
        tipText2);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
