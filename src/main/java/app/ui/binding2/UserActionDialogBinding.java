/*
 * Binds the user-action dialog layout to final fields: a FrameLayout root with one LinearLayout
 * group and thirteen text views named for actions such as copy, reply, report, mute and cancel.
 * inflate builds the tree from the dialog layout and delegates to bind. bind resolves each id in
 * order and either returns a binding holding all fourteen children or throws on the first missing
 * one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;

public final class UserActionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llSetGroup;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvDelFriend;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvExportImage;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSetNote;

  /**
   * Thirteen TextView parameters in a row mean a reordering compiles silently. The call in bind
   * must list them in exactly this order.
   */
  private UserActionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llSetGroup, @NonNull TextView tvBlack, @NonNull TextView tvCancel,
      @NonNull TextView tvCopy, @NonNull TextView tvDel, @NonNull TextView tvDelFriend,
      @NonNull TextView tvEdit, @NonNull TextView tvExportImage, @NonNull TextView tvGroupName,
      @NonNull TextView tvHide, @NonNull TextView tvMute, @NonNull TextView tvReply,
      @NonNull TextView tvReport, @NonNull TextView tvSetNote) {
    this.rootView = rootView;
    this.llSetGroup = llSetGroup;
    this.tvBlack = tvBlack;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvDel = tvDel;
    this.tvDelFriend = tvDelFriend;
    this.tvEdit = tvEdit;
    this.tvExportImage = tvExportImage;
    this.tvGroupName = tvGroupName;
    this.tvHide = tvHide;
    this.tvMute = tvMute;
    this.tvReply = tvReply;
    this.tvReport = tvReport;
    this.tvSetNote = tvSetNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches the view itself. The addView
    // below does that, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActionDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.llSetGroup;
      // Each lookup searches the descendants of rootView, so these views may sit at any depth
      // under the FrameLayout. An id carried only by rootView itself would not match.
      LinearLayout llSetGroup = ViewBindings.findChildViewById(rootView, id);
      if (llSetGroup == null) {
        break missingId;
      }

      id = R.id.tvBlack;
      TextView tvBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDel;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tvDelFriend;
      TextView tvDelFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvDelFriend == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvExportImage;
      TextView tvExportImage = ViewBindings.findChildViewById(rootView, id);
      if (tvExportImage == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvHide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tvMute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvSetNote;
      TextView tvSetNote = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNote == null) {
        break missingId;
      }

      // The FrameLayout cast relies on the layout's root type. A different root throws
      // ClassCastException after all fourteen lookups succeed.
      return new UserActionDialogBinding((FrameLayout) rootView, llSetGroup, tvBlack, tvCancel,
          tvCopy, tvDel, tvDelFriend, tvEdit, tvExportImage, tvGroupName, tvHide, tvMute, tvReply,
          tvReport, tvSetNote);
    }
    // Example: a layout variant without tvExportImage passes the first seven checks and breaks at
    // the eighth. The exception message then ends with id/tvExportImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
