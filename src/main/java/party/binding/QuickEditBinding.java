/*
 * Gives typed access to the views of the mask_activity_quick_edit layout: an ImageView, an
 * EditText, a LinearLayout, a TitleView and a TextView on a FrameLayout root. inflate builds the
 * layout and passes its root to bind; bind can also wrap a tree inflated elsewhere. bind checks
 * the five ids in order and throws on the first one absent, so every field of a returned binding
 * is set.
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

import com.brisavex.base.view.TitleView;
import com.brisavex.party.R;

public final class QuickEditBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind casts the given view to FrameLayout, so another root
   * type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Typed as TitleView, so the layout must use that class for this id, or the generic lookup fails
   * with ClassCastException at assignment.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvNumber;

  private QuickEditBinding(@NonNull FrameLayout root, @NonNull ImageView checkbox,
      @NonNull EditText etInput, @NonNull LinearLayout llEmpty, @NonNull TitleView titleView,
      @NonNull TextView tvNumber) {
    this.root = root;
    this.checkbox = checkbox;
    this.etInput = etInput;
    this.llEmpty = llEmpty;
    this.titleView = titleView;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuickEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of the parent, so bind
    // receives the view whose children it searches; a true attachToParent then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mask_activity_quick_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets which id is reported; if checkbox and tvNumber are both missing, the
      // error names checkbox.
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

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new QuickEditBinding((FrameLayout) rootView, checkbox, etInput, llEmpty, titleView,
          tvNumber);
    }
    // Reached only through a break, with id naming the first view not found, such as the full
    // resource name of etInput when only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
