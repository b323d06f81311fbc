/*
 * Binds the views of the party_dialog_meeting_choose_love layout, whose root is a RelativeLayout.
 * inflate builds the tree and bind collects its five required children by id into final fields. If
 * any child is absent, bind throws a NullPointerException naming the first missing id, checked in
 * the order btnSure, ivClose, progressBar, seatArea, tvRestTime.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.party.R;
import com.brisavex.view.ss.SuperTextView;

public final class PartyDialogMeetingChooseLoveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so the layout element with this id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GridLayout seatArea;

  @NonNull
  public final SuperTextView tvRestTime;

  /**
   * All five arguments come from bind already checked for null; the constructor only stores them.
   */
  private PartyDialogMeetingChooseLoveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSure, @NonNull ImageView ivClose, @NonNull ProgressBar progressBar,
      @NonNull GridLayout seatArea, @NonNull SuperTextView tvRestTime) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.seatArea = seatArea;
    this.tvRestTime = tvRestTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyDialogMeetingChooseLoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyDialogMeetingChooseLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater give the root layout
    // params suited to that parent, while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.party_dialog_meeting_choose_love, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyDialogMeetingChooseLoveBinding bind(@NonNull View rootView) {
    int id;
    // After a failed lookup, id still holds the failing id. For example, with btnSure, ivClose and
    // progressBar found but seatArea missing, id is R.id.seatArea when the break leaves the block.
    missingId: {
      id = R.id.btnSure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seatArea;
      GridLayout seatArea = ViewBindings.findChildViewById(rootView, id);
      if (seatArea == null) {
        break missingId;
      }

      id = R.id.tvRestTime;
      SuperTextView tvRestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRestTime == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException after all
      // children were found.
      return new PartyDialogMeetingChooseLoveBinding((RelativeLayout) rootView, btnSure, ivClose,
          progressBar, seatArea, tvRestTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the message carries the resource name of the first missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
