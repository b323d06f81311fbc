/*
 * Holds typed references to the children of an already inflated card view whose root is a
 * RelativeLayout, so callers reach them without repeated lookups. bind is the only way to build
 * one: it resolves all seven children by id in a fixed order, then either returns a binding with
 * every field set or throws naming the first id it could not find.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.user.UserExpertView;
import com.brisavex.main.R;

public final class Card8Binding implements ViewBinding {
  /**
   * The same object handed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RCImageView blurView;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final TextView tvCard8Text1;

  @NonNull
  public final UserExpertView userExpertView;

  @NonNull
  public final View vCard8Sex;

  @NonNull
  public final View vCard8SexShadow;

  @NonNull
  public final View vCard8Shadow1;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the
   * constructor itself checks nothing.
   */
  private Card8Binding(@NonNull RelativeLayout root, @NonNull RCImageView blurView,
      @NonNull ImageView ivOnline, @NonNull TextView tvCard8Text1,
      @NonNull UserExpertView userExpertView, @NonNull View vCard8Sex,
      @NonNull View vCard8SexShadow, @NonNull View vCard8Shadow1) {
    this.root = root;
    this.blurView = blurView;
    this.ivOnline = ivOnline;
    this.tvCard8Text1 = tvCard8Text1;
    this.userExpertView = userExpertView;
    this.vCard8Sex = vCard8Sex;
    this.vCard8SexShadow = vCard8SexShadow;
    this.vCard8Shadow1 = vCard8Shadow1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static Card8Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed. For example, if blurView and ivOnline are found but
    // tvCard8Text1 is not, the message names tvCard8Text1 and the four later views are never
    // searched for.
    missingId: {
      id = R.id.blurView;
      RCImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.tvCard8Text1;
      TextView tvCard8Text1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCard8Text1 == null) {
        break missingId;
      }

      id = R.id.userExpertView;
      UserExpertView userExpertView = ViewBindings.findChildViewById(rootView, id);
      if (userExpertView == null) {
        break missingId;
      }

      id = R.id.vCard8Sex;
      View vCard8Sex = ViewBindings.findChildViewById(rootView, id);
      if (vCard8Sex == null) {
        break missingId;
      }

      id = R.id.vCard8SexShadow;
      View vCard8SexShadow = ViewBindings.findChildViewById(rootView, id);
      if (vCard8SexShadow == null) {
        break missingId;
      }

      id = R.id.vCard8Shadow1;
      View vCard8Shadow1 = ViewBindings.findChildViewById(rootView, id);
      if (vCard8Shadow1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other view type fails here with
      // a ClassCastException instead of the missing-view error.
      return new Card8Binding((RelativeLayout) rootView, blurView, ivOnline, tvCard8Text1,
          userExpertView, vCard8Sex, vCard8SexShadow, vCard8Shadow1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
