/*
 * Keeps typed references to seven views of one inflated screen layout, including a
 * CustomCircleProgressBar, an image, a RelativeLayout and four text views. The inflate overloads
 * inflate the layout and pass the tree to bind, which looks up every child by id in declaration
 * order and casts the root to LinearLayout. If any lookup returns null, bind throws with that
 * view's resource name instead of returning, so callers that receive a binding can use each public
 * field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.jack.customcircleprogressbar.CustomCircleProgressBar;

public final class VerifyFaceResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCircleProgressBar circleProgressbar;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final RelativeLayout rlPro;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so a binding only exists after bind has found all seven children.
   */
  private VerifyFaceResultBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCircleProgressBar circleProgressbar, @NonNull ImageView ivResult,
      @NonNull RelativeLayout rlPro, @NonNull TextView tvOK, @NonNull TextView tvPro,
      @NonNull TextView tvResult, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.circleProgressbar = circleProgressbar;
    this.ivResult = ivResult;
    this.rlPro = rlPro;
    this.tvOK = tvOK;
    this.tvPro = tvPro;
    this.tvResult = tvResult;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyFaceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes are not converted into layout params; the
    // caller must attach the view before they take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyFaceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false yields layout params from that parent
    // without adding the view; the addView below adds it, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fund_activity_verify_face_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyFaceResultBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error message.
    int id;
    // Each step stores the id before searching, so a break leaves id holding the first id whose
    // lookup returned null, and the children after it are never searched.
    missingId: {
      id = R.id.circleProgressbar;
      // The lookup's generic return is cast unchecked, so a view of another class under this id
      // throws ClassCastException on assignment rather than returning null.
      CustomCircleProgressBar circleProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressbar == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.rlPro;
      RelativeLayout rlPro = ViewBindings.findChildViewById(rootView, id);
      if (rlPro == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.tvPro;
      TextView tvPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException if the inflated root is of
      // another type.
      return new VerifyFaceResultBinding((LinearLayout) rootView, circleProgressbar, ivResult,
          rlPro, tvOK, tvPro, tvResult, tvTip);
    }
    // Turning the id into a resource name lets the exception message identify the missing view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
