/*
 * Wraps a view tree inflated from family_activity_creates_one and holds typed references to its
 * required child views, so callers reach them through fields instead of their own lookups. Both
 * inflate overloads end in bind, which resolves each child under the root and either builds the
 * binding or throws with the name of the absent id.
 */
package family.binding;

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

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.family.R;

public final class FamilyCreatesOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final RCImageView avatarView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView nameRangeText;

  @NonNull
  public final TextView nextText;

  private FamilyCreatesOneBinding(@NonNull RelativeLayout rootLayout,
      @NonNull EditText nameEdit, @NonNull RCImageView avatarView,
      @NonNull RelativeLayout contentLayout, @NonNull TitleView titleView,
      @NonNull TextView nameRangeText, @NonNull TextView nextText) {
    this.rootLayout = rootLayout;
    this.nameEdit = nameEdit;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.nameRangeText = nameRangeText;
    this.nextText = nextText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FamilyCreatesOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyCreatesOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to shape the root's layout params, and attaching
    // happens separately below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.family_activity_creates_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyCreatesOneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any break leaves this block with id still set to the id just tried. It skips the return and
    // reaches the exception below.
    missingId: {
      id = R.id.etName;
      // The generic result is cast to EditText on assignment, so a child with this id but another
      // class throws ClassCastException rather than taking the missing-view path.
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RCImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. This cast runs before titleView is looked up, so a root
      // of another type fails here even when later ids are missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvNameRange;
      TextView nameRangeText = ViewBindings.findChildViewById(rootView, id);
      if (nameRangeText == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      return new FamilyCreatesOneBinding((RelativeLayout) rootView, nameEdit, avatarView,
          rootLayout, titleView, nameRangeText, nextText);
    }
    // For example, if only tvNext is absent, id is R.id.tvNext here and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
