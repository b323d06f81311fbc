package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

/**
 * Wraps the nim_dialog_masque_evaluate layout in a holder: a FrameLayout root with an EditText, a
 * round-cornered avatar image, a close ImageView, an inner LinearLayout, a RatingBar and two
 * TextViews. The inflate overloads build the tree, attach it to a parent only on request, and call
 * bind. bind checks seven ids in order. It builds the holder only when all are present, and
 * otherwise throws with the resource name of the first missing id. Fields are final and set once
 * from that lookup pass.
 */
public final class MasqueEvaluateDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final RCImageView avatarImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ensureText;

  @NonNull
  public final TextView nameText;

  /**
   * Only bind constructs this, after each of the seven lookups has returned a non-null view.
   */
  private MasqueEvaluateDialogBinding(@NonNull FrameLayout rootView,
      @NonNull EditText contentInput, @NonNull RCImageView avatarImage,
      @NonNull ImageView closeImage, @NonNull LinearLayout contentLayout,
      @NonNull RatingBar ratingBar, @NonNull TextView ensureText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.contentInput = contentInput;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.ratingBar = ratingBar;
    this.ensureText = ensureText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no parent-built layout params and is not attached.
   */
  @NonNull
  public static MasqueEvaluateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasqueEvaluateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflated layout root is always what gets bound. A given parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.nim_dialog_masque_evaluate, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so the parent must be non-null then or this line
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasqueEvaluateDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // The first lookup that returns null breaks out with id still set to that view's id. For
    // example, if etContent and ivAvatar are found but ivClose is missing, the exception names
    // ivClose, and llContent, ratingBar, tvEnsure and tvName are not checked.
    missingId: {
      id = R.id.etContent;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // This lookup also returns null if no view carries this id, which ends binding like the
      // others.
      RCImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView ensureText = ViewBindings.findChildViewById(rootView, id);
      if (ensureText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout.
      return new MasqueEvaluateDialogBinding((FrameLayout) rootView, contentInput, avatarImage,
          closeImage, contentLayout, ratingBar, ensureText, nameText);
    }
    // Turns the numeric id left from the failed lookup into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
