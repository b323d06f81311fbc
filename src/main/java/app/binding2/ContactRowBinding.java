/*
 * Holds typed references to the views of one contact row so callers look them up only once. There
 * is no inflate method: bind takes a view that is already built, looks up five required children
 * by id, and returns a binding that holds them. If any child is absent, bind throws a
 * NullPointerException naming the first missing id. getRoot returns that same root, cast to
 * LinearLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.nim.R;

public final class ContactRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llItemContent;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvName;

  private ContactRowBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayout llItemContent, @NonNull TextView tvID, @NonNull TextView tvInvite,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llItemContent = llItemContent;
    this.tvID = tvID;
    this.tvInvite = tvInvite;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run in a fixed order, and the first absent id wins: if tvID and tvName are both
   * missing, only tvID is named. The root must be a LinearLayout; otherwise the cast in the return
   * throws ClassCastException, but only after all five lookups have succeeded.
   */
  @NonNull
  public static ContactRowBinding bind(@NonNull View rootView) {
    // id of the first required view that is missing
    int id;
    // Any break out of this labeled block skips the return below. The code after the block
    // therefore runs only on failure, and by then id has always been assigned.
    missingId: {
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
      if (ivAvatar == null) {
        id = R.id.ivAvatar;
        break missingId;
      }

      LinearLayout llItemContent = ViewBindings.findChildViewById(rootView, R.id.llItemContent);
      if (llItemContent == null) {
        id = R.id.llItemContent;
        break missingId;
      }

      TextView tvID = ViewBindings.findChildViewById(rootView, R.id.tvID);
      if (tvID == null) {
        id = R.id.tvID;
        break missingId;
      }

      TextView tvInvite = ViewBindings.findChildViewById(rootView, R.id.tvInvite);
      if (tvInvite == null) {
        id = R.id.tvInvite;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      return new ContactRowBinding((LinearLayout) rootView, ivAvatar, llItemContent, tvID, tvInvite,
          tvName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
