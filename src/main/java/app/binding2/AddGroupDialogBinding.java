/*
 * Wraps the views of the nim_dialog_add_group layout in a holder with typed fields: a FrameLayout
 * root, an EditText, two SuperTextView controls and a title TextView. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each required child by id. It then either
 * builds the holder or throws an exception that names the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperTextView;

public final class AddGroupDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final SuperTextView cancelText;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final SuperTextView ensureText;

  private AddGroupDialogBinding(@NonNull FrameLayout rootView, @NonNull EditText inputText,
      @NonNull SuperTextView cancelText, @NonNull TextView dialogTitleText,
      @NonNull SuperTextView ensureText) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.cancelText = cancelText;
    this.dialogTitleText = dialogTitleText;
    this.ensureText = ensureText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null, so the inflated root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static AddGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and then added by hand. The parent still
    // supplies layout params, and the inflated root itself is what gets bound. If attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.nim_dialog_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddGroupDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. For example,
    // if etInput is found but tvCancel is not, the exception names tvCancel, and the later ids are
    // never checked.
    missingId: {
      id = R.id.etInput;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      SuperTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      SuperTextView ensureText = ViewBindings.findChildViewById(rootView, id);
      if (ensureText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new AddGroupDialogBinding((FrameLayout) rootView, inputText, cancelText,
          dialogTitleText, ensureText);
    }
    // This point is reached only through a break, so id is the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
