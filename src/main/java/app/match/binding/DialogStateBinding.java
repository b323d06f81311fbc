/*
 * Binds the views of the match_dialog_state layout, whose root is a LinearLayout, to typed final
 * fields that callers use instead of their own lookups. Either inflate method builds the tree from
 * that layout and passes the root to bind. bind resolves twenty child ids one by one and builds
 * the binding only when all of them are found. A lookup that comes back null makes bind throw with
 * the name of that id instead. The fields stay fixed after construction, so one binding serves one
 * inflated tree for its whole life.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.match.R;

public final class DialogStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAccountState;

  @NonNull
  public final FrameLayout flOpen;

  @NonNull
  public final FrameLayout flSessionState;

  @NonNull
  public final FrameLayout flTagState;

  @NonNull
  public final ImageView ivAccountState;

  @NonNull
  public final ImageView ivRecommendBg;

  @NonNull
  public final ImageView ivSessionState;

  @NonNull
  public final ImageView ivTagState;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RCImageView rcAvatar;

  @NonNull
  public final Switch swCheck;

  @NonNull
  public final TextView tvAccountState;

  @NonNull
  public final TextView tvSessionState;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTagState;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null
   * there. The constructor stores the views and does no further work.
   */
  private DialogStateBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAccountState,
      @NonNull FrameLayout flOpen, @NonNull FrameLayout flSessionState,
      @NonNull FrameLayout flTagState, @NonNull ImageView ivAccountState,
      @NonNull ImageView ivRecommendBg, @NonNull ImageView ivSessionState,
      @NonNull ImageView ivTagState, @NonNull LinearLayout llContent, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llState, @NonNull LinearLayout llTip, @NonNull RCImageView rcAvatar,
      @NonNull Switch swCheck, @NonNull TextView tvAccountState, @NonNull TextView tvSessionState,
      @NonNull TextView tvState, @NonNull TextView tvTagState, @NonNull View vBottom,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.flAccountState = flAccountState;
    this.flOpen = flOpen;
    this.flSessionState = flSessionState;
    this.flTagState = flTagState;
    this.ivAccountState = ivAccountState;
    this.ivRecommendBg = ivRecommendBg;
    this.ivSessionState = ivSessionState;
    this.ivTagState = ivTagState;
    this.llContent = llContent;
    this.llEdit = llEdit;
    this.llState = llState;
    this.llTip = llTip;
    this.rcAvatar = rcAvatar;
    this.swCheck = swCheck;
    this.tvAccountState = tvAccountState;
    this.tvSessionState = tvSessionState;
    this.tvState = tvState;
    this.tvTagState = tvTagState;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given a container's
    // layout parameters; the caller places getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout parameters and
    // the inflated root, not the parent, comes back for bind. Attaching, when wanted, is done
    // separately just below.
    View root = inflater.inflate(R.layout.match_dialog_state, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The labelled block lets each failed lookup leave with one break while id still holds the id
    // just tried. For example, if llEdit and vTop were both missing, the llEdit check breaks
    // first, so vTop is never looked up and only llEdit is reported.
    missingId: {
      id = R.id.flAccountState;
      FrameLayout flAccountState = ViewBindings.findChildViewById(rootView, id);
      if (flAccountState == null) {
        break missingId;
      }

      id = R.id.flOpen;
      FrameLayout flOpen = ViewBindings.findChildViewById(rootView, id);
      if (flOpen == null) {
        break missingId;
      }

      id = R.id.flSessionState;
      FrameLayout flSessionState = ViewBindings.findChildViewById(rootView, id);
      if (flSessionState == null) {
        break missingId;
      }

      id = R.id.flTagState;
      FrameLayout flTagState = ViewBindings.findChildViewById(rootView, id);
      if (flTagState == null) {
        break missingId;
      }

      id = R.id.ivAccountState;
      ImageView ivAccountState = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountState == null) {
        break missingId;
      }

      id = R.id.ivRecommendBg;
      ImageView ivRecommendBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendBg == null) {
        break missingId;
      }

      id = R.id.ivSessionState;
      ImageView ivSessionState = ViewBindings.findChildViewById(rootView, id);
      if (ivSessionState == null) {
        break missingId;
      }

      id = R.id.ivTagState;
      ImageView ivTagState = ViewBindings.findChildViewById(rootView, id);
      if (ivTagState == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llState;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rcAvatar;
      RCImageView rcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rcAvatar == null) {
        break missingId;
      }

      id = R.id.swCheck;
      // The generic lookup takes its type from this assignment. A view found under this id that is
      // not a Switch therefore fails with a ClassCastException here, not with the missing-view
      // error.
      Switch swCheck = ViewBindings.findChildViewById(rootView, id);
      if (swCheck == null) {
        break missingId;
      }

      id = R.id.tvAccountState;
      TextView tvAccountState = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountState == null) {
        break missingId;
      }

      id = R.id.tvSessionState;
      TextView tvSessionState = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionState == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTagState;
      TextView tvTagState = ViewBindings.findChildViewById(rootView, id);
      if (tvTagState == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Every lookup has succeeded by now. A layout whose top element is not a LinearLayout fails
      // at this cast with a ClassCastException.
      return new DialogStateBinding((LinearLayout) rootView, flAccountState, flOpen,
          flSessionState, flTagState, ivAccountState, ivRecommendBg, ivSessionState, ivTagState,
          llContent, llEdit, llState, llTip, rcAvatar, swCheck, tvAccountState, tvSessionState,
          tvState, tvTagState, vBottom, vTop);
    }
    // getResourceName gives the full package:type/entry name for the id left by the failed lookup,
    // so the message names the absent view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
