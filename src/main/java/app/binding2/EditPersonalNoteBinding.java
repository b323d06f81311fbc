/*
 * Binds the nim_activity_edit_personal_note layout to a holder of seven child views under a
 * FrameLayout root, including an EditText, an ImageView, two LinearLayouts and a SuperTextView.
 * The inflate overloads only create and optionally attach the tree. All checking happens in bind,
 * which can also be given any tree of this layout directly. A holder exists only after all seven
 * lookups succeed.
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

import com.brisavex.base.view.TitleView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperTextView;

public final class EditPersonalNoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final SuperTextView tvNickname;

  @NonNull
  public final TextView tvNumber;

  /**
   * Stores the references as given; checks are left to bind, its only caller.
   */
  private EditPersonalNoteBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkbox,
      @NonNull EditText etInput, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llSend,
      @NonNull TitleView titleView, @NonNull SuperTextView tvNickname, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.etInput = etInput;
    this.llEmpty = llEmpty;
    this.llSend = llSend;
    this.titleView = titleView;
    this.tvNickname = tvNickname;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPersonalNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPersonalNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root layout attributes are resolved against parent when one is given, even though the
    // inflater itself never attaches the view.
    View root = inflater.inflate(R.layout.nim_activity_edit_personal_note, parent, false);
    // Calls addView on parent, so parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPersonalNoteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing child stops the search at once. With checkbox absent, id stays at checkbox and the
    // six later lookups are skipped.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llSend;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      SuperTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast expects the layout's root to be a
      // FrameLayout.
      return new EditPersonalNoteBinding((FrameLayout) rootView, checkbox, etInput, llEmpty, llSend,
          titleView, tvNickname, tvNumber);
    }
    // Turns the numeric id into its resource name so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
