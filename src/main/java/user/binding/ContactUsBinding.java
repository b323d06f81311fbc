/*
 * Binds user_activity_contact_us: a LinearLayout root with seven TextViews and one plain View,
 * each looked up in bind and held in a final public field. Both inflate overloads pass the
 * inflated tree to bind. If the layout is missing any of the eight ids, bind throws a
 * NullPointerException naming that id rather than returning a partly filled binding.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.user.R;

public final class ContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHttp;

  @NonNull
  public final TextView tvIdSelf1;

  /**
   * The field is spelled tvQq1 but is filled from R.id.tvQQ1. Search the layout for tvQQ1, not for
   * the field name.
   */
  @NonNull
  public final TextView tvQq1;

  @NonNull
  public final TextView tvSelf2;

  @NonNull
  public final TextView tvSelf3;

  @NonNull
  public final TextView tvWeXin;

  @NonNull
  public final TextView tvWeXin2;

  @NonNull
  public final View vEmpty;

  private ContactUsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHttp,
      @NonNull TextView tvIdSelf1, @NonNull TextView tvQq1, @NonNull TextView tvSelf2,
      @NonNull TextView tvSelf3, @NonNull TextView tvWeXin, @NonNull TextView tvWeXin2,
      @NonNull View vEmpty) {
    this.rootView = rootView;
    this.tvHttp = tvHttp;
    this.tvIdSelf1 = tvIdSelf1;
    this.tvQq1 = tvQq1;
    this.tvSelf2 = tvSelf2;
    this.tvSelf3 = tvSelf3;
    this.tvWeXin = tvWeXin;
    this.tvWeXin2 = tvWeXin2;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the root as the inflate
    // result. A true flag would make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.user_activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // When all eight views are present, control reaches the return inside the block and the code
    // after it never runs. The throw path is reached only through a break.
    missingId: {
      id = R.id.tvHttp;
      TextView tvHttp = ViewBindings.findChildViewById(rootView, id);
      if (tvHttp == null) {
        break missingId;
      }

      id = R.id.tvIdSelf1;
      TextView tvIdSelf1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIdSelf1 == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so this lookup depends on the layout using exactly tvQQ1.
      id = R.id.tvQQ1;
      TextView tvQq1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQq1 == null) {
        break missingId;
      }

      id = R.id.tvSelf2;
      TextView tvSelf2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf2 == null) {
        break missingId;
      }

      id = R.id.tvSelf3;
      TextView tvSelf3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf3 == null) {
        break missingId;
      }

      id = R.id.tvWeXin;
      TextView tvWeXin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeXin == null) {
        break missingId;
      }

      id = R.id.tvWeXin2;
      TextView tvWeXin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeXin2 == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a different root type throws
      // ClassCastException before any binding is returned.
      return new ContactUsBinding((LinearLayout) rootView, tvHttp, tvIdSelf1, tvQq1, tvSelf2,
          tvSelf3, tvWeXin, tvWeXin2, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
