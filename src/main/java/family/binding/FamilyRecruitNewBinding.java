/*
 * Maps the activity_family_recruit_new layout onto typed fields: a FrameLayout root holding an
 * announcement input, a title bar, a publish view and several rows. The inflate overloads inflate
 * the layout and call bind. bind looks up seven children in order and returns an instance only
 * when all are present; otherwise it throws a NullPointerException naming the missing one. No
 * field other than rootView refers to the root.
 */
package family.binding;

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
import com.brisavex.family.R;
import com.brisavex.view.ss.SuperTextView;

public final class FamilyRecruitNewBinding implements ViewBinding {
  /**
   * The layout root. It is not also exposed as a public field, so getRoot is the only way to reach
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final EditText etAnnouncement;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final SuperTextView tvPublish;

  /**
   * Private, so only bind can create an instance, after all lookups succeed.
   */
  private FamilyRecruitNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkbox,
      @NonNull EditText etAnnouncement, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llSend, @NonNull TitleView titleView, @NonNull TextView tvNumber,
      @NonNull SuperTextView tvPublish) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.etAnnouncement = etAnnouncement;
    this.llEmpty = llEmpty;
    this.llSend = llSend;
    this.titleView = titleView;
    this.tvNumber = tvNumber;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyRecruitNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRecruitNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs. The manual
    // addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_family_recruit_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRecruitNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup records its id first. If checkbox is absent, the block exits at once with id
      // equal to R.id.checkbox, and nothing later is searched.
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.etAnnouncement;
      EditText etAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (etAnnouncement == null) {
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

      id = R.id.tvPublish;
      SuperTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      // The root cast comes last, after all seven lookups, so a root that is not a FrameLayout
      // fails with ClassCastException only when every child is present.
      return new FamilyRecruitNewBinding((FrameLayout) rootView, checkbox, etAnnouncement, llEmpty,
          llSend, titleView, tvNumber, tvPublish);
    }
    // getResourceName converts the stored id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
