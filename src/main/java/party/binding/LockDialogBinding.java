/*
 * Gives typed access to the views of the mask_dialog_lock layout: a note EditText and four
 * TextViews on a FrameLayout root. inflate builds the layout and passes its root to bind, while
 * bind alone serves a view tree built elsewhere. bind looks up every child by id and throws on the
 * first one absent, so any returned binding holds all five views.
 */
package party.binding;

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

import com.brisavex.party.R;

public final class LockDialogBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot; bind casts the given view to FrameLayout, so a
   * root of another type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private LockDialogBinding(@NonNull FrameLayout root, @NonNull EditText etNote,
      @NonNull TextView tvCancle, @NonNull TextView tvOk, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.root = root;
    this.etNote = etNote;
    this.tvCancle = tvCancle;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent rather
    // than the layout root; adding the view by hand keeps root as bind expects, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.mask_dialog_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view being sought, so
    // the error below names it; for example, if etNote is found but tvCancle is not, the message
    // ends with the full resource name of tvCancle.
    missingId: {
      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new LockDialogBinding((FrameLayout) rootView, etNote, tvCancle, tvOk, tvTitle,
          tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
