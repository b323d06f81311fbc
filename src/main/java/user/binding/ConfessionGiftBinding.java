/*
 * Binds the user_activity_confession_gift layout: a LinearLayout root with twelve required
 * children of EditText, TextView, image, layout and plain View types. inflate creates the tree and
 * passes it to bind. bind resolves each child by id in a fixed order and builds the binding only
 * when all twelve are present. Callers then reach the views through the final public fields, and
 * getRoot returns the same root that was bound.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.user.R;
import com.brisavex.view.ss.SuperTextView;

public final class ConfessionGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * etNote is typed TextView while etContent is EditText. The layout element for etNote may be any
   * TextView subclass, but through this field only TextView methods are reachable without a cast.
   */
  @NonNull
  public final TextView etNote;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final LinearLayout llChooseRing;

  @NonNull
  public final LinearLayout llConfessionBg;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final SuperTextView sbSend;

  @NonNull
  public final SuperTextView tvChooseGift;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vEmpty;

  private ConfessionGiftBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TextView etNote, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivRing, @NonNull LinearLayout llChooseRing,
      @NonNull LinearLayout llConfessionBg, @NonNull RelativeLayout rl,
      @NonNull SuperTextView sbSend, @NonNull SuperTextView tvChooseGift,
      @NonNull TextView tvName, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etNote = etNote;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivRing = ivRing;
    this.llChooseRing = llChooseRing;
    this.llConfessionBg = llConfessionBg;
    this.rl = rl;
    this.sbSend = sbSend;
    this.tvChooseGift = tvChooseGift;
    this.tvName = tvName;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfessionGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfessionGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to resolve the root's layout params. Attaching happens
    // separately through addView, so the returned binding always wraps the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.user_activity_confession_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfessionGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // If ivBack and sbSend are both absent, checking stops at ivBack, fourth in order, and the
    // message names only ivBack. After ivBack is restored, the next run reports sbSend.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etNote;
      TextView etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // findChildViewById returns a generic view that is cast to CircleImageView on assignment.
      // The layout must declare that class or a subclass under this id, or bind throws
      // ClassCastException.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.llChooseRing;
      LinearLayout llChooseRing = ViewBindings.findChildViewById(rootView, id);
      if (llChooseRing == null) {
        break missingId;
      }

      id = R.id.llConfessionBg;
      LinearLayout llConfessionBg = ViewBindings.findChildViewById(rootView, id);
      if (llConfessionBg == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.sbSend;
      SuperTextView sbSend = ViewBindings.findChildViewById(rootView, id);
      if (sbSend == null) {
        break missingId;
      }

      id = R.id.tvChooseGift;
      SuperTextView tvChooseGift = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseGift == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root and twelve children are passed to the private constructor in its parameter order.
      // A new view needs a field, a lookup here and a constructor parameter, all kept in the same
      // order.
      return new ConfessionGiftBinding((LinearLayout) rootView, etContent, etNote, ivAvatar,
          ivBack, ivRing, llChooseRing, llConfessionBg, rl, sbSend, tvChooseGift, tvName, vEmpty);
    }
    // id here is the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
