/*
 * Binds the view_item_gift_avatar layout, holding its FrameLayout root and three children: an
 * RCImageView, a SuperTextView and a SuperFrameLayout. The one-argument inflate delegates with no
 * parent. The three-argument inflate creates the layout and attaches it only on request. Both end
 * in bind, which checks each child in turn and fails on the first one not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.R;
import com.brisavex.view.ss.SuperFrameLayout;
import com.brisavex.view.ss.SuperTextView;

public final class GiftAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView avatar;

  @NonNull
  public final SuperTextView order;

  @NonNull
  public final SuperFrameLayout checkShadow;

  private GiftAvatarBinding(@NonNull FrameLayout rootView, @NonNull RCImageView avatar,
      @NonNull SuperTextView order, @NonNull SuperFrameLayout checkShadow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.order = order;
    this.checkShadow = checkShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and attachToParent false, the root gets no layout params from a parent and
   * never reaches parent.addView, so the caller must attach it.
   */
  @NonNull
  public static GiftAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so its layout params apply, while attachment is left to the flag
    // check below.
    View root = inflater.inflate(R.layout.view_item_gift_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAvatarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, reporting its id.
    int id;
    // Lookups run avatar, then order, then checkShadow; if both order and checkShadow are absent,
    // only the order id is reported because the block is left at the first null.
    missingId: {
      id = R.id.ivAvatar;
      RCImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      SuperTextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.vCheckShadow;
      SuperFrameLayout checkShadow = ViewBindings.findChildViewById(rootView, id);
      if (checkShadow == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout, otherwise ClassCastException is
      // thrown instead of a binding.
      return new GiftAvatarBinding((FrameLayout) rootView, avatar, order, checkShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
