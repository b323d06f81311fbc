/*
 * Inflates the masque_dialog_task_preview layout, or accepts an existing root, and binds eleven of
 * its children into final fields. These include images, a SortableNinePhotoLayout, text views, a
 * plain View and a TrendVoiceView. Both inflate overloads end in bind. bind searches the ids in a
 * fixed order, throws naming the first one that is missing, and otherwise constructs the binding
 * around the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.masque.R;
import com.brisavex.view.ss.SuperImageView;

public final class TaskPreviewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperImageView checkResultImage;

  @NonNull
  public final ImageView closeImage;

  /**
   * Bound from the id ivUserAvatar, not ivAvatar; the field name does not match the id.
   */
  @NonNull
  public final RCImageView avatarImage;

  @NonNull
  public final SortableNinePhotoLayout photoLayout;

  @NonNull
  public final TextView contentText;

  /**
   * Found under the id tvSexAndAge; a single TextView is bound for that id.
   */
  @NonNull
  public final TextView sexAgeText;

  @NonNull
  public final TextView taskDescText;

  @NonNull
  public final TextView taskNameText;

  @NonNull
  public final TextView userNameText;

  /**
   * Bound from vLine as a plain View, so only View-level properties are available through this
   * field.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TrendVoiceView voiceArea;

  /**
   * Assigns all eleven fields unchecked; their non-null guarantee comes only from bind.
   */
  private TaskPreviewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SuperImageView checkResultImage, @NonNull ImageView closeImage,
      @NonNull RCImageView avatarImage, @NonNull SortableNinePhotoLayout photoLayout,
      @NonNull TextView contentText, @NonNull TextView sexAgeText, @NonNull TextView taskDescText,
      @NonNull TextView taskNameText, @NonNull TextView userNameText, @NonNull View dividerLine,
      @NonNull TrendVoiceView voiceArea) {
    this.rootView = rootView;
    this.checkResultImage = checkResultImage;
    this.closeImage = closeImage;
    this.avatarImage = avatarImage;
    this.photoLayout = photoLayout;
    this.contentText = contentText;
    this.sexAgeText = sexAgeText;
    this.taskDescText = taskDescText;
    this.taskNameText = taskNameText;
    this.userNameText = userNameText;
    this.dividerLine = dividerLine;
    this.voiceArea = voiceArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attachToRoot argument makes inflate return the new root rather than the parent,
    // which bind needs. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.masque_dialog_task_preview, parent, false);
    // Attaching is done here instead of by inflate. Passing true with a null parent fails at
    // addView before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static TaskPreviewDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The check order decides the reported id. If ivCheckResult, ivClose and ivUserAvatar are
    // found but photoArea is not, id holds R.id.photoArea at the break, and the seven later ids
    // are never searched.
    missingId: {
      id = R.id.ivCheckResult;
      SuperImageView checkResultImage = ViewBindings.findChildViewById(rootView, id);
      if (checkResultImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      RCImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.photoArea;
      SortableNinePhotoLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvSexAndAge;
      TextView sexAgeText = ViewBindings.findChildViewById(rootView, id);
      if (sexAgeText == null) {
        break missingId;
      }

      id = R.id.tvTaskDesc;
      TextView taskDescText = ViewBindings.findChildViewById(rootView, id);
      if (taskDescText == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView taskNameText = ViewBindings.findChildViewById(rootView, id);
      if (taskNameText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.vLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.voiceArea;
      TrendVoiceView voiceArea = ViewBindings.findChildViewById(rootView, id);
      if (voiceArea == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast assumes the root is a
      // LinearLayout and fails after the lookups if it is not.
      return new TaskPreviewDialogBinding((LinearLayout) rootView, checkResultImage, closeImage,
          avatarImage, photoLayout, contentText, sexAgeText, taskDescText, taskNameText,
          userNameText, dividerLine, voiceArea);
    }
    // Reached only through a break; the resource name makes the exception identify the missing
    // view by name rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
