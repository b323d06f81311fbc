/*
 * Wraps the nim_dialog_person_card_forward layout in a holder: a FrameLayout root with an
 * EditText, two avatar images and four TextViews, one pair of avatar and name text for each of two
 * people. The inflate overloads create the tree, attach it only when asked, and pass it to bind.
 * bind checks seven ids in declaration order. It returns a holder only if every view is present,
 * and otherwise throws naming the first missing id. All fields are final and assigned once in the
 * private constructor.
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

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

public final class PersonCardForwardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final RCImageView forwardAvatarImage;

  @NonNull
  public final RCImageView targetAvatarImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView forwardNameText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView targetNameText;

  private PersonCardForwardDialogBinding(@NonNull FrameLayout rootView,
      @NonNull EditText inputText, @NonNull RCImageView forwardAvatarImage,
      @NonNull RCImageView targetAvatarImage, @NonNull TextView cancelText,
      @NonNull TextView forwardNameText, @NonNull TextView sendText,
      @NonNull TextView targetNameText) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.forwardAvatarImage = forwardAvatarImage;
    this.targetAvatarImage = targetAvatarImage;
    this.cancelText = cancelText;
    this.forwardNameText = forwardNameText;
    this.sendText = sendText;
    this.targetNameText = targetNameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root gets no parent-derived layout params and is left
   * unattached.
   */
  @NonNull
  public static PersonCardForwardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonCardForwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. Attaching, when
    // requested, is done on the following line.
    View root = inflater.inflate(R.layout.nim_dialog_person_card_forward, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonCardForwardDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Each missing view breaks out of this block with id still holding its id. For example, if
    // etInput and ivForwardAvatar exist but ivTargetAvatar does not, the message names
    // ivTargetAvatar, and the four text views after it are never looked up.
    missingId: {
      id = R.id.etInput;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.ivForwardAvatar;
      RCImageView forwardAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (forwardAvatarImage == null) {
        break missingId;
      }

      id = R.id.ivTargetAvatar;
      RCImageView targetAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (targetAvatarImage == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvForwardName;
      TextView forwardNameText = ViewBindings.findChildViewById(rootView, id);
      if (forwardNameText == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tvTargetName;
      TextView targetNameText = ViewBindings.findChildViewById(rootView, id);
      if (targetNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout.
      return new PersonCardForwardDialogBinding((FrameLayout) rootView, inputText,
          forwardAvatarImage, targetAvatarImage, cancelText, forwardNameText, sendText,
          targetNameText);
    }
    // Looks up the resource name of the first missing id so the exception text names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
