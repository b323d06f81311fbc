/*
 * Binds the session tip dialog layout, rooted in a RelativeLayout, to a page indicator, a close
 * icon and a FixedViewPager. inflate creates the layout and hands its root to bind. bind finds the
 * three children in order and throws on the first missing id. The fields are final, so a binding
 * keeps pointing at the views of the one layout it was built from.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.pager.FixedViewPager;
import com.brisavex.match.R;
import com.rd.PageIndicatorView;

public final class SessionTipBinding implements ViewBinding {
@NonNull
private final RelativeLayout root;

@NonNull
public final PageIndicatorView indicatorView;

@NonNull
public final ImageView closeIcon;

@NonNull
public final FixedViewPager viewPager;

private SessionTipBinding(@NonNull RelativeLayout root, @NonNull PageIndicatorView indicatorView,
    @NonNull ImageView closeIcon, @NonNull FixedViewPager viewPager) {
  this.root = root;
  this.indicatorView = indicatorView;
  this.closeIcon = closeIcon;
  this.viewPager = viewPager;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return root;
}

@NonNull
public static SessionTipBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates standalone: there is no parent, nothing is attached and no container layout params
  // are applied.
  return inflate(inflater, null, false);
}

@NonNull
public static SessionTipBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attaching is left to the next step, so the returned view is the dialog root that bind expects,
  // even when a parent is supplied.
  View root = inflater.inflate(R.layout.match_dialog_session_tip, parent, false);
  // parent must be non-null when attachToParent is true.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SessionTipBinding bind(@NonNull View rootView) {
  // When a view is missing, id still holds the id that was looked up last.
  int id;
  // For example, if indicatorView is present but ivMatchClose is not, the error names ivMatchClose
  // and viewPager is never searched.
  missingId: {
    id = R.id.indicatorView;
    PageIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
    if (indicatorView == null) {
      break missingId;
    }

    id = R.id.ivMatchClose;
    ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
    if (closeIcon == null) {
      break missingId;
    }

    id = R.id.viewPager;
    FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      break missingId;
    }

    // rootView must be a RelativeLayout itself, or this cast throws ClassCastException.
    return new SessionTipBinding((RelativeLayout) rootView, indicatorView, closeIcon, viewPager);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
