/*
 * Binds the four child views of a FrameLayout-rooted item layout to public final fields. Callers
 * pass an already inflated root to bind, which finds each child by ID. It throws
 * NullPointerException naming the first child that is absent, and otherwise returns the filled
 * instance.
 */
package party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperTextView;

public final class MagicItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final SuperTextView tvMagicSize;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  private MagicItemBinding(@NonNull FrameLayout rootView, @NonNull RCImageView ivAvatar,
      @NonNull SuperTextView tvMagicSize, @NonNull TextView tvName, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvMagicSize = tvMagicSize;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // id is updated ahead of each lookup, so after a break it still holds the ID that was not
    // found; the order of the checks decides which ID is named when several are absent.
    missingId: {
      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvMagicSize;
      SuperTextView tvMagicSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicSize == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the FrameLayout cast requires the
      // root passed in to be that layout's FrameLayout.
      return new MagicItemBinding((FrameLayout) rootView, ivAvatar, tvMagicSize, tvName, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
