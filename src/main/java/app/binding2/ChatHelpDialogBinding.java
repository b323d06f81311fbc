/*
 * Wraps the nim_dialog_chat_help layout in a holder: a LinearLayout root holding an EditText, an
 * inner LinearLayout and four TextViews. The inflate overloads produce the tree and hand it to
 * bind. bind fetches each of the six required children by id. It returns a holder only if all are
 * present, and otherwise throws naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

public final class ChatHelpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView tipText;

  private ChatHelpDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText noteInput,
      @NonNull LinearLayout contentLayout, @NonNull TextView cancelText, @NonNull TextView helpText,
      @NonNull TextView okText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.noteInput = noteInput;
    this.contentLayout = contentLayout;
    this.cancelText = cancelText;
    this.helpText = helpText;
    this.okText = okText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params come from a parent and the view is not attached.
   */
  @NonNull
  public static ChatHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. When requested, attaching happens on the next line
    // instead, so the inflated root is what gets bound either way. A parent passed here still
    // supplies layout params.
    View root = inflater.inflate(R.layout.nim_dialog_chat_help, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHelpDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Each missing child breaks out of this block with id set to its id. For example, if etNote
    // and ll1 exist but tvCancel does not, the exception names tvCancel, and tvHelp, tvOk and
    // tvTip are not looked up.
    missingId: {
      id = R.id.etNote;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new ChatHelpDialogBinding((LinearLayout) rootView, noteInput, contentLayout,
          cancelText, helpText, okText, tipText);
    }
    // Resolves the id of the first missing view to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
