/*
 * Inflates the match_answer_dialog layout and keeps typed references to its FrameLayout root and
 * eight child views. Both inflate overloads end in bind, which looks up each child by id in a
 * fixed order and then calls the private constructor. bind also works on a view that was inflated
 * elsewhere, and a missing child stops it with an exception that names the id.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.match.R;

/**
 * 问答对话
 */
public final class AnswerDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RCImageView rcAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTitle;

  private AnswerDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnSend,
      @NonNull EditText etInput, @NonNull ImageView ivSex, @NonNull LinearLayout llContent,
      @NonNull RCImageView rcAvatar, @NonNull TextView tvName, @NonNull TextView tvQuestion,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootView;
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.ivSex = ivSex;
    this.llContent = llContent;
    this.rcAvatar = rcAvatar;
    this.tvName = tvName;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  /**
   * This is the view bind received, so when attachToParent is true it is the child that was added,
   * not the parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AnswerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent, and bind
    // would then search the wrong view. The parent is still passed so the root gets matching
    // LayoutParams. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.match_answer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out here and skips the constructor, so control reaches the throw
    // only with id holding the first child not found.
    missingId: {
      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rcAvatar;
      RCImageView rcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rcAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new AnswerDialogBinding((FrameLayout) rootView, btnSend, etInput, ivSex, llContent,
          rcAvatar, tvName, tvQuestion, tvTitle);
    }
    // getResourceName gives the form package:type/entry, so a missing tvTitle is reported under a
    // name ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
