/*
 * Binds the layout it inflates to seven typed fields: an EditText, an ImageView, a LinearLayout,
 * an RCImageView and three TextViews. inflate creates the tree with the inflater, adds it to the
 * parent itself when asked, then delegates to bind. bind resolves all seven ids in order and
 * either returns a binding whose fields never change or throws. Instances come only from these
 * static methods because the constructor is private.
 */
package app.binding2;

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
import com.brisavex.nim.R;

/**
 * Binding view for layout {@code R.layout.nim_apply_friend_dialog}.
 */
public final class ApplyFriendDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The lookup in bind assigns to an RCImageView, so the view with this id must be that class or a
   * subclass; otherwise the assignment fails with ClassCastException instead of reaching the
   * missing-view branch.
   */
  @NonNull
  public final RCImageView rcAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSend;

  private ApplyFriendDialogBinding(@NonNull FrameLayout rootLayout, @NonNull EditText etInput,
      @NonNull ImageView ivSex, @NonNull LinearLayout llContent, @NonNull RCImageView rcAvatar,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvSend) {
    this.rootLayout = rootLayout;
    this.etInput = etInput;
    this.ivSex = ivSex;
    this.llContent = llContent;
    this.rcAvatar = rcAvatar;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ApplyFriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params, so the root's own layout params from
    // the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyFriendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the parent's layout params while
    // still returning the inflated root rather than the parent; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nim_apply_friend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyFriendDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after break, the message names the exact view
      // that was null; for example, if etInput and ivSex exist but llContent does not, id holds
      // R.id.llContent.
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

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new ApplyFriendDialogBinding((FrameLayout) rootView, etInput, ivSex, llContent,
          rcAvatar, tvName, tvNumber, tvSend);
    }
    // getResourceName yields the full package:type/name form, and a NullPointerException is thrown
    // to signal a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
