/*
 * Inflates or wraps the home_view_card_item_trend layout, rooted at a FrameLayout, and keeps typed
 * references to five children: two RCImageViews, two TextViews and a ViewAnimator. inflate
 * produces the tree and passes it to bind, which returns a fully populated binding or throws
 * naming the first child id it could not find.
 */
package app.home.binding;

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
import com.brisavex.main.R;

public final class TrendCardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RCImageView ivPhoto;

  @NonNull
  public final RCImageView ivVideo;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final ViewAnimator viewAnimRoot;

  private TrendCardItemBinding(@NonNull FrameLayout root, @NonNull RCImageView ivPhoto,
      @NonNull RCImageView ivVideo, @NonNull TextView tvText, @NonNull TextView tvVoice,
      @NonNull ViewAnimator viewAnimRoot) {
    this.root = root;
    this.ivPhoto = ivPhoto;
    this.ivVideo = ivVideo;
    this.tvText = tvText;
    this.tvVoice = tvVoice;
    this.viewAnimRoot = viewAnimRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * The layout is inflated against parent without attaching, then added by hand only when
   * attachToParent is true, so a true flag needs a non-null parent; binding happens after
   * attachment, so a failed bind leaves the view already added.
   */
  @NonNull
  public static TrendCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_view_card_item_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendCardItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // id is set before each lookup, so a null result leaves it on that child when the block is
    // exited; for example, ivPhoto and ivVideo found but tvText missing reports tvText.
    missingId: {
      id = R.id.ivPhoto;
      RCImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      RCImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.viewAnimRoot;
      ViewAnimator viewAnimRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimRoot == null) {
        break missingId;
      }

      // The cast assumes the FrameLayout root; other root types fail with ClassCastException.
      return new TrendCardItemBinding((FrameLayout) rootView, ivPhoto, ivVideo, tvText, tvVoice,
          viewAnimRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
