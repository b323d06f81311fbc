/*
 * Binds the power-limit dialog layout to typed fields: a LinearLayout root holding a close button,
 * a top image, three container layouts and five text views. The inflate overloads create the view
 * tree from the dialog layout and hand it to bind; bind can also be called on a view inflated
 * elsewhere. bind resolves each child in turn and returns a complete binding only when all ten are
 * found. Otherwise it throws, naming the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.R;

public final class PowerLimitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name differs from its resource id: closeButton is looked up as R.id.ivClose.
   * Renaming the id in the layout therefore means updating bind, not this field.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RCImageView ivTopImg;

  /**
   * firstLayout, secondLayout and timeLayout are looked up as ids ll1, ll2 and llTime. Keep that
   * mapping in bind when editing either the fields or the layout.
   */
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private PowerLimitDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull RCImageView ivTopImg,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout timeLayout, @NonNull TextView tvContent, @NonNull TextView tvLimit,
      @NonNull TextView tvService, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivTopImg = ivTopImg;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.timeLayout = timeLayout;
    this.tvContent = tvContent;
    this.tvLimit = tvLimit;
    this.tvService = tvService;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the view itself, while parent still
    // supplies layout params. Attaching happens below, which is why attachToParent set to true
    // calls for a non-null parent.
    View root = inflater.inflate(R.layout.dialog_power_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerLimitDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Check order decides which id the error names. With both ivClose and tvTitle absent, the
      // message cites ivClose, because the block exits at the first null.
      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivTopImg;
      RCImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Eight of them share just two types,
      // LinearLayout and TextView, so a swap would compile yet bind the wrong view.
      return new PowerLimitDialogBinding((LinearLayout) rootView, closeButton, ivTopImg, firstLayout,
          secondLayout, timeLayout, tvContent, tvLimit, tvService, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
