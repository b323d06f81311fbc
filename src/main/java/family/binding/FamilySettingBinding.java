/*
 * Binds a settings layout rooted at a LinearLayout, exposing its rows, two switches, a title bar
 * and a tip text as typed fields. Both inflate overloads funnel into the three-argument one, which
 * inflates, optionally attaches, and calls bind. bind resolves fourteen children by id in a fixed
 * order and constructs the binding only when every lookup succeeds. Otherwise it throws, naming
 * the first id that was missing. Each field's type comes from the type its lookup requests, not
 * from the id it is read under.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.family.R;

/**
 * A view binding for the fixed layout {@code family_activity_setting.xml} identified by the
 * {@code com.brisavex.family.R.layout.family_activity_setting} resource identifier.
 */
public final class FamilySettingBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. bind sets it by casting the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView announcement;

  @NonNull
  public final TextView familyExit;

  @NonNull
  public final FrameLayout newLayout;

  @NonNull
  public final TextView familyFaq;

  @NonNull
  public final TextView familyManager;

  @NonNull
  public final TextView familyReport;

  @NonNull
  public final TextView familyTransfer;

  @NonNull
  public final TextView familyUpdate;

  @NonNull
  public final RelativeLayout familyVisitor;

  @NonNull
  public final RelativeLayout joinFamily;

  @NonNull
  public final Switch joinSwitch;

  @NonNull
  public final Switch visitorSwitch;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView newTip;

  /**
   * Private, so only bind creates instances, and only after all fourteen lookups return non-null
   * views.
   */
  private FamilySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView announcement,
      @NonNull TextView familyExit, @NonNull FrameLayout newLayout, @NonNull TextView familyFaq,
      @NonNull TextView familyManager, @NonNull TextView familyReport,
      @NonNull TextView familyTransfer, @NonNull TextView familyUpdate,
      @NonNull RelativeLayout familyVisitor, @NonNull RelativeLayout joinFamily,
      @NonNull Switch joinSwitch, @NonNull Switch visitorSwitch, @NonNull TitleView titleView,
      @NonNull TextView newTip) {
    this.rootView = rootView;
    this.announcement = announcement;
    this.familyExit = familyExit;
    this.newLayout = newLayout;
    this.familyFaq = familyFaq;
    this.familyManager = familyManager;
    this.familyReport = familyReport;
    this.familyTransfer = familyTransfer;
    this.familyUpdate = familyUpdate;
    this.familyVisitor = familyVisitor;
    this.joinFamily = joinFamily;
    this.joinSwitch = joinSwitch;
    this.visitorSwitch = visitorSwitch;
    this.titleView = titleView;
    this.newTip = newTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree with no parent, so the root receives no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent only shapes layout params, and the explicit addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.family_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw after the root has already been added to parent when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static FamilySettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks out of this block to the throw, leaving id at the view
    // that was not found.
    missingId: {
      id = R.id.etAnnouncement;
      // The result of the generic lookup is assigned to the declared type. A view of an
      // incompatible class under this id raises ClassCastException instead of the missing-view
      // exception.
      TextView announcement = ViewBindings.findChildViewById(rootView, id);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.etFamilyExit;
      TextView familyExit = ViewBindings.findChildViewById(rootView, id);
      if (familyExit == null) {
        break missingId;
      }

      id = R.id.llNew;
      FrameLayout newLayout = ViewBindings.findChildViewById(rootView, id);
      if (newLayout == null) {
        break missingId;
      }

      id = R.id.rlFamilyFAQ;
      TextView familyFaq = ViewBindings.findChildViewById(rootView, id);
      if (familyFaq == null) {
        break missingId;
      }

      id = R.id.rlFamilyManager;
      TextView familyManager = ViewBindings.findChildViewById(rootView, id);
      if (familyManager == null) {
        break missingId;
      }

      id = R.id.rlFamilyReport;
      TextView familyReport = ViewBindings.findChildViewById(rootView, id);
      if (familyReport == null) {
        break missingId;
      }

      id = R.id.rlFamilyTransfer;
      TextView familyTransfer = ViewBindings.findChildViewById(rootView, id);
      if (familyTransfer == null) {
        break missingId;
      }

      id = R.id.rlFamilyUpdate;
      TextView familyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (familyUpdate == null) {
        break missingId;
      }

      id = R.id.rlFamilyVisitor;
      RelativeLayout familyVisitor = ViewBindings.findChildViewById(rootView, id);
      if (familyVisitor == null) {
        break missingId;
      }

      id = R.id.rlJoinFamily;
      RelativeLayout joinFamily = ViewBindings.findChildViewById(rootView, id);
      if (joinFamily == null) {
        break missingId;
      }

      id = R.id.swtJoin;
      Switch joinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (joinSwitch == null) {
        break missingId;
      }

      id = R.id.swtVisitor;
      Switch visitorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (visitorSwitch == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvNewTip;
      TextView newTip = ViewBindings.findChildViewById(rootView, id);
      if (newTip == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when the supplied root is another type.
      return new FamilySettingBinding((LinearLayout) rootView, announcement, familyExit, newLayout,
          familyFaq, familyManager, familyReport, familyTransfer, familyUpdate, familyVisitor,
          joinFamily, joinSwitch, visitorSwitch, titleView, newTip);
    }
    // Example: if swtJoin is absent, the ten lookups before it succeed and id stays at
    // R.id.swtJoin. getResourceName turns it into the full name that ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
