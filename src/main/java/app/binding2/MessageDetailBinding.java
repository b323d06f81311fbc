/*
 * Binds a LinearLayout root and three views inside it, two text views and a plain View, to named
 * fields. bind casts the root first, then finds the three children by ID. It returns a binding
 * only when all of them exist and otherwise throws with the resource name of the first one
 * missing.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

public final class MessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detail;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final View line;

  @NonNull
  public final TextView text;

  private MessageDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView detail,
      @NonNull LinearLayout detailLayout, @NonNull View line, @NonNull TextView text) {
    this.rootView = rootView;
    this.detail = detail;
    this.detailLayout = detailLayout;
    this.line = line;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when children are also missing.
      LinearLayout detailLayout = (LinearLayout) rootView;

      id = R.id.tvMsgDetail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.tvMsgText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.vMsgLine;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new MessageDetailBinding(detailLayout, detail, detailLayout, line, text);
    }
    // Reached only by a break, with id left at the failed lookup; for example, vMsgLine when both
    // text views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
