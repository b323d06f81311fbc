/*
 * Gives the task detail screen one typed field for each of sixteen required views under a
 * RelativeLayout root. Both inflate methods inflate the task detail layout and pass the root to
 * bind, which can also be called on a root the caller inflated elsewhere. bind checks the ids one
 * after another, throws on the first view it cannot find, and otherwise hands all of them to the
 * private constructor. The resulting object is immutable and exposes its root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.masque.R;
import com.brisavex.view.ss.SuperImageView;

public final class TaskDetailActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPass;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final SuperImageView ivCheckResult;

  @NonNull
  public final RCImageView ivUserAvatar;

  @NonNull
  public final LinearLayout operateArea;

  @NonNull
  public final SortableNinePhotoLayout photoArea;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAllTask;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSexAndAge;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskName;

  /**
   * Declared and looked up as an ImageView, so callers must treat it as an image view; bind fails
   * with a ClassCastException if the layout puts another view type under this id.
   */
  @NonNull
  public final ImageView tvTaskUnread;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vLine;

  @NonNull
  public final TrendVoiceView voiceArea;

  /**
   * Takes the views in the same order bind finds them; since many parameters share the TextView
   * type, swapping two of them would still compile yet wire the wrong views to the fields.
   */
  private TaskDetailActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPass,
      @NonNull TextView btnReject, @NonNull SuperImageView ivCheckResult,
      @NonNull RCImageView ivUserAvatar, @NonNull LinearLayout operateArea,
      @NonNull SortableNinePhotoLayout photoArea, @NonNull TitleView titleView,
      @NonNull TextView tvAllTask, @NonNull TextView tvContent, @NonNull TextView tvSexAndAge,
      @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskName, @NonNull ImageView tvTaskUnread,
      @NonNull TextView tvUserName, @NonNull View vLine, @NonNull TrendVoiceView voiceArea) {
    this.rootView = rootView;
    this.btnPass = btnPass;
    this.btnReject = btnReject;
    this.ivCheckResult = ivCheckResult;
    this.ivUserAvatar = ivUserAvatar;
    this.operateArea = operateArea;
    this.photoArea = photoArea;
    this.titleView = titleView;
    this.tvAllTask = tvAllTask;
    this.tvContent = tvContent;
    this.tvSexAndAge = tvSexAndAge;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskName = tvTaskName;
    this.tvTaskUnread = tvTaskUnread;
    this.tvUserName = tvUserName;
    this.vLine = vLine;
    this.voiceArea = voiceArea;
  }

  /**
   * Narrows the return type to the RelativeLayout that bind casts the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, nothing attached, and the caller places the
   * returned root.
   */
  @NonNull
  public static TaskDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Every id that bind looks up has to exist in this layout, or every call through inflate ends
    // in the missing-view exception.
    View root = inflater.inflate(R.layout.masque_activity_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null result from any lookup ends the labelled block early and control falls through to the
   * throw, so no partly filled binding is ever returned.
   */
  @NonNull
  public static TaskDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnPass;
      TextView btnPass = ViewBindings.findChildViewById(rootView, id);
      if (btnPass == null) {
        break missingId;
      }

      id = R.id.btnReject;
      TextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.ivCheckResult;
      SuperImageView ivCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckResult == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      RCImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.operateArea;
      LinearLayout operateArea = ViewBindings.findChildViewById(rootView, id);
      if (operateArea == null) {
        break missingId;
      }

      id = R.id.photoArea;
      SortableNinePhotoLayout photoArea = ViewBindings.findChildViewById(rootView, id);
      if (photoArea == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAllTask;
      TextView tvAllTask = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTask == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSexAndAge;
      TextView tvSexAndAge = ViewBindings.findChildViewById(rootView, id);
      if (tvSexAndAge == null) {
        break missingId;
      }

      id = R.id.tvTaskDesc;
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTaskUnread;
      ImageView tvTaskUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskUnread == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Bound as a plain View, so any element type under this id satisfies the lookup.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.voiceArea;
      TrendVoiceView voiceArea = ViewBindings.findChildViewById(rootView, id);
      if (voiceArea == null) {
        break missingId;
      }

      // Every local is non-null by this point; the cast to RelativeLayout is the last check and
      // throws ClassCastException for any other root type.
      return new TaskDetailActivityBinding((RelativeLayout) rootView, btnPass, btnReject,
          ivCheckResult, ivUserAvatar, operateArea, photoArea, titleView, tvAllTask, tvContent,
          tvSexAndAge, tvTaskDesc, tvTaskName, tvTaskUnread, tvUserName, vLine, voiceArea);
    }
    // If btnPass is missing, the first lookup breaks out with id equal to R.id.btnPass and no
    // later lookup runs, so the message names btnPass even when other views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
