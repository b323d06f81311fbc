/*
 * Wraps the nim_dialog_chat_violation layout in a holder: a LinearLayout root with an ImageButton,
 * an inner LinearLayout, six numbered TextViews and a title TextView. The inflate overloads create
 * the view tree, attach it only on request, and pass it to bind. bind checks nine ids in order. It
 * builds the holder only when every one is present, and otherwise throws with the resource name of
 * the first id that was absent. Each field is final and set once from that single lookup pass.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

public final class ChatViolationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final TextView startTime1Text;

  @NonNull
  public final TextView startTime2Text;

  @NonNull
  public final TextView startTime3Text;

  @NonNull
  public final TextView startTime4Text;

  @NonNull
  public final TextView startTime5Text;

  @NonNull
  public final TextView startTime6Text;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so a holder exists only after bind has confirmed all nine child views; callers go
   * through bind or inflate.
   */
  private ChatViolationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull LinearLayout startLayout,
      @NonNull TextView startTime1Text, @NonNull TextView startTime2Text,
      @NonNull TextView startTime3Text, @NonNull TextView startTime4Text,
      @NonNull TextView startTime5Text, @NonNull TextView startTime6Text,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.startLayout = startLayout;
    this.startTime1Text = startTime1Text;
    this.startTime2Text = startTime2Text;
    this.startTime3Text = startTime3Text;
    this.startTime4Text = startTime4Text;
    this.startTime5Text = startTime5Text;
    this.startTime6Text = startTime6Text;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the inflated root stays unattached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ChatViolationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatViolationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the result is the layout root itself. Any given parent
    // is used only to build layout params.
    View root = inflater.inflate(R.layout.nim_dialog_chat_violation, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so parent must be non-null in that case or this
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViolationDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // The checks run in a fixed order, and the first null result breaks out with id unchanged. For
    // example, if btnClose, llStart and tvStartTime1 through tvStartTime3 are found but
    // tvStartTime4 is not, the error names tvStartTime4, and tvStartTime5, tvStartTime6 and
    // tvTitle are never looked up. Only one missing id is reported even when several are absent.
    missingId: {
      id = R.id.btnClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.llStart;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.tvStartTime1;
      TextView startTime1Text = ViewBindings.findChildViewById(rootView, id);
      if (startTime1Text == null) {
        break missingId;
      }

      id = R.id.tvStartTime2;
      TextView startTime2Text = ViewBindings.findChildViewById(rootView, id);
      if (startTime2Text == null) {
        break missingId;
      }

      id = R.id.tvStartTime3;
      TextView startTime3Text = ViewBindings.findChildViewById(rootView, id);
      if (startTime3Text == null) {
        break missingId;
      }

      id = R.id.tvStartTime4;
      TextView startTime4Text = ViewBindings.findChildViewById(rootView, id);
      if (startTime4Text == null) {
        break missingId;
      }

      id = R.id.tvStartTime5;
      TextView startTime5Text = ViewBindings.findChildViewById(rootView, id);
      if (startTime5Text == null) {
        break missingId;
      }

      id = R.id.tvStartTime6;
      TextView startTime6Text = ViewBindings.findChildViewById(rootView, id);
      if (startTime6Text == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ChatViolationDialogBinding((LinearLayout) rootView, closeButton, startLayout,
          startTime1Text, startTime2Text, startTime3Text, startTime4Text, startTime5Text,
          startTime6Text, titleText);
    }
    // Converts the id of the first missing view to its resource name so the message says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
