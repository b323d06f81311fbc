/*
 * Gives typed access to the ivAvatar, levelView, tvName, tvRankIndex and tvValue views of one
 * layout. There is no inflate method, so the caller inflates the layout and passes its root to
 * bind. bind resolves all five children before building the binding and throws on the first one
 * that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.user.UserLevelView;
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

public final class RankUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SuperTextView tvRankIndex;

  @NonNull
  public final TextView tvValue;

  private RankUserBinding(@NonNull FrameLayout rootView, @NonNull RCImageView ivAvatar,
      @NonNull UserLevelView levelView, @NonNull TextView tvName,
      @NonNull SuperTextView tvRankIndex, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.levelView = levelView;
    this.tvName = tvName;
    this.tvRankIndex = tvRankIndex;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, and later lookups are skipped after a break; a
    // layout lacking levelView therefore reports R.id.levelView.
    missingId: {
      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.levelView;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRankIndex;
      SuperTextView tvRankIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRankIndex == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root must be a FrameLayout or the
      // cast throws.
      return new RankUserBinding((FrameLayout) rootView, ivAvatar, levelView, tvName, tvRankIndex,
          tvValue);
    }
    // getResourceName yields the package:type/name form of the id, giving a readable name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
