/*
 * Wraps an item view whose root is a RelativeLayout, collecting an ImageView, a LinearLayout, two
 * TextViews and a SuperTextView into final fields. bind looks each one up under the root in
 * declaration order and builds the binding only when all five are present. Otherwise it throws,
 * naming the first missing ID. Callers read the public fields and use getRoot for the
 * RelativeLayout itself.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperTextView;

public final class GiftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final SuperTextView tvGiftValue;

  @NonNull
  public final TextView tvName;

  private GiftItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llContent, @NonNull TextView tvGiftName,
      @NonNull SuperTextView tvGiftValue, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llContent = llContent;
    this.tvGiftName = tvGiftName;
    this.tvGiftValue = tvGiftValue;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the throw after the block can report which view was absent,
    // e.g. R.id.tvGiftValue if the first three were found and it was not.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftValue;
      // The lookup result is assigned to a SuperTextView, so a view with this ID of another class
      // fails with ClassCastException instead of reaching the null check.
      SuperTextView tvGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new GiftItemBinding((RelativeLayout) rootView, ivAvatar, llContent, tvGiftName,
          tvGiftValue, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
