/*
 * Binds activity_level_detail, whose root is a RelativeLayout rather than the LinearLayout used by
 * the other bindings here. It has six required children, including custom CircleBar, RCImageView,
 * LvView and TitleView widgets. bind resolves each child once, in the order the fields are
 * declared, and throws on the first absent id; inflate only builds the tree and delegates to bind.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.user.LvView;
import com.brisavex.user.R;
import com.brisavex.user.view.CircleBar;

public final class LevelDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleBar clBar;

  @NonNull
  public final RCImageView ivUser;

  @NonNull
  public final LvView lvView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final View vEmpty;

  private LevelDetailBinding(@NonNull RelativeLayout rootView, @NonNull CircleBar clBar,
      @NonNull RCImageView ivUser, @NonNull LvView lvView, @NonNull TitleView titleView,
      @NonNull TextView tvRange, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.clBar = clBar;
    this.ivUser = ivUser;
    this.lvView = lvView;
    this.titleView = titleView;
    this.tvRange = tvRange;
    this.vEmpty = vEmpty;
  }

  /**
   * getRoot is narrowed to RelativeLayout, so callers get that type without a cast while still
   * meeting the ViewBinding method that returns View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the root is added to it only through
    // the explicit addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_level_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clBar;
      CircleBar clBar = ViewBindings.findChildViewById(rootView, id);
      if (clBar == null) {
        break missingId;
      }

      id = R.id.ivUser;
      // The layout element under ivUser must be an RCImageView or a subclass, otherwise the
      // assignment throws ClassCastException.
      RCImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.lvView;
      LvView lvView = ViewBindings.findChildViewById(rootView, id);
      if (lvView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvRange;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Unlike the other bindings, the cast here is to RelativeLayout. Passing a view whose root
      // is a LinearLayout throws ClassCastException even when all six children are found.
      return new LevelDetailBinding((RelativeLayout) rootView, clBar, ivUser, lvView, titleView,
          tvRange, vEmpty);
    }
    // The resource name is looked up only on the failure path, so a successful bind never queries
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
