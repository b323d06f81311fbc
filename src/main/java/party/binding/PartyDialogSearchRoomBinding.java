/*
 * Gives typed access to the views of the party_dialog_search_room layout, whose root is a
 * LinearLayout. inflate builds the tree and delegates to bind. bind looks up eight required
 * children by id, in field order, and passes them to the private constructor. A missing child
 * stops binding at the first gap with a NullPointerException naming that id, so a returned binding
 * never holds a null field.
 */
package party.binding;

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
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperTextView;

public final class PartyDialogSearchRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView btnSearch;

  @NonNull
  public final FrameLayout contentArea;

  /**
   * Typed as EditText, so the view with this id must be an EditText or a subclass; another class
   * with this id makes bind fail with ClassCastException.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRoomNo;

  @NonNull
  public final TextView tvTip;

  /**
   * Arguments arrive from bind in declaration order. tvNickname, tvRoomNo and tvTip are all
   * TextViews, so swapping two of them would compile and bind the wrong view.
   */
  private PartyDialogSearchRoomBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView btnSearch, @NonNull FrameLayout contentArea,
      @NonNull EditText etInput, @NonNull RCImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull TextView tvNickname, @NonNull TextView tvRoomNo, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.contentArea = contentArea;
    this.etInput = etInput;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.tvNickname = tvNickname;
    this.tvRoomNo = tvRoomNo;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyDialogSearchRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and attachToParent is
    // false, so the tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyDialogSearchRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root only; attaching is done separately below, so
    // the inflater returns the root and not the parent.
    View root = inflater.inflate(R.layout.party_dialog_search_room, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyDialogSearchRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was just not found, and
    // the lookups after it are skipped.
    missingId: {
      id = R.id.btnSearch;
      SuperTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.contentArea;
      FrameLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // ivAvatar goes through the same cast to the variable's type as the other views. A view with
      // this id but not an RCImageView throws ClassCastException rather than yielding null.
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvRoomNo;
      TextView tvRoomNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNo == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; all eight children are already
      // found by the time it runs.
      return new PartyDialogSearchRoomBinding((LinearLayout) rootView, btnSearch, contentArea,
          etInput, ivAvatar, ivClose, tvNickname, tvRoomNo, tvTip);
    }
    // Reached only by a break, so id is the first of the eight ids, in lookup order, that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
