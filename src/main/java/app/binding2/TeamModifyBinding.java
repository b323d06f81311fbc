/*
 * Binds a layout rooted at a FrameLayout to seven typed views: an ImageView with id checkbox, two
 * EditTexts, two LinearLayouts, a TitleView and a TextView. Both inflate overloads end in bind,
 * which resolves the ids in declaration order. It stops at the first missing one and throws with
 * its resource name; otherwise it casts the root and returns the binding. The constructor is
 * private, so bind is the single place where the required-view checks happen.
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

/**
 * Binding view for layout {@code R.layout.nim_activity_team_modify}.
 */
public final class TeamModifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * The field is an ImageView, so the lookup accepts any ImageView or subclass registered under
   * this id.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final EditText etAnnounce;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvNumber;

  private TeamModifyBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView checkbox,
      @NonNull EditText etAnnounce, @NonNull EditText etName, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llSend, @NonNull TitleView titleView, @NonNull TextView tvNumber) {
    this.rootLayout = rootLayout;
    this.checkbox = checkbox;
    this.etAnnounce = etAnnounce;
    this.etName = etName;
    this.llEmpty = llEmpty;
    this.llSend = llSend;
    this.titleView = titleView;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TeamModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root keeps no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below instead of by the inflater, keeping the return value the
    // inflated root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.nim_activity_team_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamModifyBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for error reporting: if both checkbox and tvNumber are missing, the
      // message names checkbox because the block exits on the first null.
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.etAnnounce;
      EditText etAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (etAnnounce == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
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

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new TeamModifyBinding((FrameLayout) rootView, checkbox, etAnnounce, etName, llEmpty,
          llSend, titleView, tvNumber);
    }
    // id still holds the failed lookup's id here, because every assignment precedes its lookup and
    // break skips all later ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
