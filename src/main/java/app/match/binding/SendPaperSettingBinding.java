/*
 * Binds the send-paper setting dialog layout, rooted in a RelativeLayout, to six child views: two
 * SuperFrameLayout areas, two ImageView icons, a title TextView and a plain View. inflate builds
 * the layout and passes its root to bind. bind searches the six ids in a fixed order and throws on
 * the first missing one, naming it by its resource name. A binding therefore exists only when
 * every field holds a view.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.match.R;
import com.brisavex.view.ss.SuperFrameLayout;

public final class SendPaperSettingBinding implements ViewBinding {
@NonNull
private final RelativeLayout root;

@NonNull
public final SuperFrameLayout rejectArea;

@NonNull
public final ImageView rejectIcon;

@NonNull
public final TextView titleText;

/**
 * Typed as plain View, so this field accepts whatever view the layout declares under vGlide; a
 * caller that needs a subtype must cast it.
 */
@NonNull
public final View glideView;

@NonNull
public final SuperFrameLayout wantArea;

@NonNull
public final ImageView wantIcon;

/**
 * The reject and want icons share a type, and so do the reject and want areas. A swapped argument
 * in bind would compile but would cross the reject and want views.
 */
private SendPaperSettingBinding(@NonNull RelativeLayout root, @NonNull ImageView rejectIcon,
    @NonNull ImageView wantIcon, @NonNull SuperFrameLayout rejectArea,
    @NonNull TextView titleText, @NonNull View glideView, @NonNull SuperFrameLayout wantArea) {
  this.root = root;
  this.rejectIcon = rejectIcon;
  this.wantIcon = wantIcon;
  this.rejectArea = rejectArea;
  this.titleText = titleText;
  this.glideView = glideView;
  this.wantArea = wantArea;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return root;
}

@NonNull
public static SendPaperSettingBinding inflate(@NonNull LayoutInflater inflater) {
  // No parent is given, so the root is not attached and takes no layout params from a container.
  return inflate(inflater, null, false);
}

@NonNull
public static SendPaperSettingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.match_dialog_send_paper_setting, parent, false);
  // The view is added only after inflation, so bind still gets the layout's own root; a true flag
  // requires a non-null parent.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SendPaperSettingBinding bind(@NonNull View rootView) {
  // When a view is missing, id still holds the id that was looked up last.
  int id;
  // The order is ivReject, ivWant, rejectArea, tvTitle, vGlide, wantArea, and only the first
  // absent id among them is reported.
  missingId: {
    id = R.id.ivReject;
    ImageView rejectIcon = ViewBindings.findChildViewById(rootView, id);
    if (rejectIcon == null) {
      break missingId;
    }

    id = R.id.ivWant;
    ImageView wantIcon = ViewBindings.findChildViewById(rootView, id);
    if (wantIcon == null) {
      break missingId;
    }

    id = R.id.rejectArea;
    SuperFrameLayout rejectArea = ViewBindings.findChildViewById(rootView, id);
    if (rejectArea == null) {
      break missingId;
    }

    id = R.id.tvTitle;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    id = R.id.vGlide;
    // The requested type is View, so this check tests only that vGlide exists, not what kind of
    // view it is.
    View glideView = ViewBindings.findChildViewById(rootView, id);
    if (glideView == null) {
      break missingId;
    }

    id = R.id.wantArea;
    SuperFrameLayout wantArea = ViewBindings.findChildViewById(rootView, id);
    if (wantArea == null) {
      break missingId;
    }

    // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
    return new SendPaperSettingBinding((RelativeLayout) rootView, rejectIcon, wantIcon,
        rejectArea, titleText, glideView, wantArea);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
