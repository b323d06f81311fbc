/*
 * Gives typed access to an EditText, a TitleView and a count-hint TextView in a layout rooted in a
 * RelativeLayout. The one-argument inflate forwards to the three-argument one with no parent; that
 * one inflates detached and passes the root to bind. bind checks the three ids in turn and throws
 * for the first one absent, so a returned binding has no null fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;
import com.brisavex.base.view.TitleView;

public final class InputInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvCountHint;

  private InputInfoBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull TitleView titleView, @NonNull TextView tvCountHint) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.titleView = titleView;
    this.tvCountHint = tvCountHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, as from the one-argument overload, attachToParent is false, so addView
    // is never reached.
    View root = inflater.inflate(R.layout.activity_input_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order: etInput, then titleView, then tvCountHint. If titleView is
    // missing, id holds its id when the block is left and the message names titleView, even if
    // tvCountHint is also missing.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvCountHint;
      TextView tvCountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountHint == null) {
        break missingId;
      }

      return new InputInfoBinding((RelativeLayout) rootView, etInput, titleView, tvCountHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
