/*
 * Binds a member-trend layout whose FrameLayout root holds a close icon, five circular avatars, a
 * member row and a go label. bind looks up the eight child views under the root in field order and
 * stops at the first one not found, throwing NullPointerException with that view's resource name.
 * When all are found, the root is cast to FrameLayout and the binding keeps references to every
 * view for callers to use directly.
 */
package app.trend.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.trend.R;

public final class MemberTrendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleImageView ivMemberAvatar1;

  @NonNull
  public final CircleImageView ivMemberAvatar2;

  @NonNull
  public final CircleImageView ivMemberAvatar3;

  @NonNull
  public final CircleImageView ivMemberAvatar4;

  @NonNull
  public final CircleImageView ivMemberAvatar5;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final TextView tvGo;

  private MemberTrendBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull CircleImageView ivMemberAvatar1, @NonNull CircleImageView ivMemberAvatar2,
      @NonNull CircleImageView ivMemberAvatar3, @NonNull CircleImageView ivMemberAvatar4,
      @NonNull CircleImageView ivMemberAvatar5, @NonNull LinearLayout llMember,
      @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMemberAvatar1 = ivMemberAvatar1;
    this.ivMemberAvatar2 = ivMemberAvatar2;
    this.ivMemberAvatar3 = ivMemberAvatar3;
    this.ivMemberAvatar4 = ivMemberAvatar4;
    this.ivMemberAvatar5 = ivMemberAvatar5;
    this.llMember = llMember;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberTrendBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the shared error path below, skipping
    // construction.
    missingId: {
      // id is updated before each lookup, so the error path reports exactly the view that failed.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMemberAvatar1;
      CircleImageView ivMemberAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivMemberAvatar2;
      CircleImageView ivMemberAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivMemberAvatar3;
      CircleImageView ivMemberAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivMemberAvatar4;
      CircleImageView ivMemberAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar4 == null) {
        break missingId;
      }

      id = R.id.ivMemberAvatar5;
      CircleImageView ivMemberAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar5 == null) {
        break missingId;
      }

      id = R.id.llMember;
      LinearLayout llMember = ViewBindings.findChildViewById(rootView, id);
      if (llMember == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new MemberTrendBinding((FrameLayout) rootView, ivClose, ivMemberAvatar1,
          ivMemberAvatar2, ivMemberAvatar3, ivMemberAvatar4, ivMemberAvatar5, llMember, tvGo);
    }
    // getResourceName turns the numeric id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
