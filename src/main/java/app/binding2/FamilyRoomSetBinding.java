/*
 * Binds the views of the nim_activity_family_room_set layout: a LinearLayout root holding 32
 * required children, namely text views, frame and linear layouts, Switch toggles, an
 * ImageContainerView and a TitleView. inflate produces the root and passes it to bind. bind checks
 * each id in a fixed order, stops at the first one that is absent and throws; otherwise it passes
 * all references to the private constructor in the same order. Callers then read the final public
 * fields, which do not change after construction.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.nim.R;
import com.brisavex.nim.view.ImageContainerView;

public final class FamilyRoomSetBinding implements ViewBinding {
  /**
   * The same object callers get from getRoot; it is private, so it is reached only through that
   * method.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the lookup in bind accepts any TextView or subclass under this id.
   * The layout must match the field type, not the name.
   */
  @NonNull
  public final TextView etMember;

  @NonNull
  public final ImageContainerView icContainer;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Some ll-prefixed fields are FrameLayout and others are TextView. Each type is fixed by its
   * lookup in bind, so changing a view's class in the layout means changing it here too.
   */
  @NonNull
  public final FrameLayout llBackground;

  @NonNull
  public final FrameLayout llBan;

  @NonNull
  public final TextView llDescription;

  @NonNull
  public final TextView llExitDismiss;

  @NonNull
  public final TextView llFamilyGrade;

  @NonNull
  public final FrameLayout llFamilyMessage;

  @NonNull
  public final FrameLayout llJoin;

  @NonNull
  public final FrameLayout llName;

  @NonNull
  public final TextView llNamingTitle;

  @NonNull
  public final FrameLayout llNew;

  @NonNull
  public final TextView llReport;

  @NonNull
  public final FrameLayout llTeamAnnounce;

  @NonNull
  public final TextView llTransfer;

  @NonNull
  public final FrameLayout llVisitor;

  @NonNull
  public final LinearLayout notifySettingArea;

  @NonNull
  public final LinearLayout rlMember;

  /**
   * The five toggles are typed as android.widget.Switch, so a layout that puts a non-Switch class
   * under these ids fails the cast in bind.
   */
  @NonNull
  public final Switch swBan;

  @NonNull
  public final Switch swMessage;

  @NonNull
  public final Switch swTop;

  @NonNull
  public final Switch swtJoin;

  @NonNull
  public final Switch swtVisitor;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAnnounce;

  @NonNull
  public final TextView tvAnnounceTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView tvNewTip;

  @NonNull
  public final TextView tvTeamAnnounce;

  @NonNull
  public final TextView tvUnreadCount;

  private FamilyRoomSetBinding(@NonNull LinearLayout rootView, @NonNull TextView etMember,
      @NonNull ImageContainerView icContainer, @NonNull ImageView ivAdd,
      @NonNull FrameLayout llBackground, @NonNull FrameLayout llBan,
      @NonNull TextView llDescription, @NonNull TextView llExitDismiss,
      @NonNull TextView llFamilyGrade, @NonNull FrameLayout llFamilyMessage,
      @NonNull FrameLayout llJoin, @NonNull FrameLayout llName, @NonNull TextView llNamingTitle,
      @NonNull FrameLayout llNew, @NonNull TextView llReport, @NonNull FrameLayout llTeamAnnounce,
      @NonNull TextView llTransfer, @NonNull FrameLayout llVisitor,
      @NonNull LinearLayout notifySettingArea, @NonNull LinearLayout rlMember, @NonNull Switch swBan,
      @NonNull Switch swMessage, @NonNull Switch swTop, @NonNull Switch swtJoin,
      @NonNull Switch swtVisitor, @NonNull TitleView titleView, @NonNull TextView tvAnnounce,
      @NonNull TextView tvAnnounceTip, @NonNull TextView tvName, @NonNull TextView tvNameTip,
      @NonNull TextView tvNewTip, @NonNull TextView tvTeamAnnounce,
      @NonNull TextView tvUnreadCount) {
    // Only stores references and checks nothing. The non-null guarantee on every field comes from
    // bind having tested each lookup first.
    this.rootView = rootView;
    this.etMember = etMember;
    this.icContainer = icContainer;
    this.ivAdd = ivAdd;
    this.llBackground = llBackground;
    this.llBan = llBan;
    this.llDescription = llDescription;
    this.llExitDismiss = llExitDismiss;
    this.llFamilyGrade = llFamilyGrade;
    this.llFamilyMessage = llFamilyMessage;
    this.llJoin = llJoin;
    this.llName = llName;
    this.llNamingTitle = llNamingTitle;
    this.llNew = llNew;
    this.llReport = llReport;
    this.llTeamAnnounce = llTeamAnnounce;
    this.llTransfer = llTransfer;
    this.llVisitor = llVisitor;
    this.notifySettingArea = notifySettingArea;
    this.rlMember = rlMember;
    this.swBan = swBan;
    this.swMessage = swMessage;
    this.swTop = swTop;
    this.swtJoin = swtJoin;
    this.swtVisitor = swtVisitor;
    this.titleView = titleView;
    this.tvAnnounce = tvAnnounce;
    this.tvAnnounceTip = tvAnnounceTip;
    this.tvName = tvName;
    this.tvNameTip = tvNameTip;
    this.tvNewTip = tvNewTip;
    this.tvTeamAnnounce = tvTeamAnnounce;
    this.tvUnreadCount = tvUnreadCount;
  }

  /**
   * Returns the narrower LinearLayout type, which the ViewBinding interface allows as a covariant
   * return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyRoomSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root-level layout parameters from the XML are not applied, and
    // the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRoomSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so that layout parameters are generated for it. attachToRoot is false
    // so that the returned view is the layout root bind needs. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nim_activity_family_room_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRoomSetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to that lookup.
    missingId: {
      id = R.id.etMember;
      // findChildViewById searches below rootView, skipping rootView itself. It yields null when
      // the id is absent or when rootView is not a ViewGroup.
      TextView etMember = ViewBindings.findChildViewById(rootView, id);
      if (etMember == null) {
        // Later lookups are skipped, so only the first missing id is reported even if several are
        // absent.
        break missingId;
      }

      id = R.id.icContainer;
      ImageContainerView icContainer = ViewBindings.findChildViewById(rootView, id);
      if (icContainer == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.llBackground;
      FrameLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.llBan;
      FrameLayout llBan = ViewBindings.findChildViewById(rootView, id);
      if (llBan == null) {
        break missingId;
      }

      id = R.id.llDescription;
      TextView llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.llExitDismiss;
      TextView llExitDismiss = ViewBindings.findChildViewById(rootView, id);
      if (llExitDismiss == null) {
        break missingId;
      }

      id = R.id.llFamilyGrade;
      TextView llFamilyGrade = ViewBindings.findChildViewById(rootView, id);
      if (llFamilyGrade == null) {
        break missingId;
      }

      id = R.id.llFamilyMessage;
      FrameLayout llFamilyMessage = ViewBindings.findChildViewById(rootView, id);
      if (llFamilyMessage == null) {
        break missingId;
      }

      id = R.id.llJoin;
      FrameLayout llJoin = ViewBindings.findChildViewById(rootView, id);
      if (llJoin == null) {
        break missingId;
      }

      id = R.id.llName;
      FrameLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llNamingTitle;
      TextView llNamingTitle = ViewBindings.findChildViewById(rootView, id);
      if (llNamingTitle == null) {
        break missingId;
      }

      id = R.id.llNew;
      FrameLayout llNew = ViewBindings.findChildViewById(rootView, id);
      if (llNew == null) {
        break missingId;
      }

      id = R.id.llReport;
      TextView llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.llTeamAnnounce;
      FrameLayout llTeamAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (llTeamAnnounce == null) {
        break missingId;
      }

      id = R.id.llTransfer;
      TextView llTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llTransfer == null) {
        break missingId;
      }

      id = R.id.llVisitor;
      FrameLayout llVisitor = ViewBindings.findChildViewById(rootView, id);
      if (llVisitor == null) {
        break missingId;
      }

      id = R.id.notifySettingArea;
      LinearLayout notifySettingArea = ViewBindings.findChildViewById(rootView, id);
      if (notifySettingArea == null) {
        break missingId;
      }

      id = R.id.rlMember;
      LinearLayout rlMember = ViewBindings.findChildViewById(rootView, id);
      if (rlMember == null) {
        break missingId;
      }

      // Assigning to a Switch inserts a cast, so a view with this id but another class throws
      // ClassCastException instead of reaching the missing-id path.
      id = R.id.swBan;
      Switch swBan = ViewBindings.findChildViewById(rootView, id);
      if (swBan == null) {
        break missingId;
      }

      id = R.id.swMessage;
      Switch swMessage = ViewBindings.findChildViewById(rootView, id);
      if (swMessage == null) {
        break missingId;
      }

      id = R.id.swTop;
      Switch swTop = ViewBindings.findChildViewById(rootView, id);
      if (swTop == null) {
        break missingId;
      }

      id = R.id.swtJoin;
      Switch swtJoin = ViewBindings.findChildViewById(rootView, id);
      if (swtJoin == null) {
        break missingId;
      }

      id = R.id.swtVisitor;
      Switch swtVisitor = ViewBindings.findChildViewById(rootView, id);
      if (swtVisitor == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAnnounce;
      TextView tvAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounce == null) {
        break missingId;
      }

      id = R.id.tvAnnounceTip;
      TextView tvAnnounceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounceTip == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tvNewTip;
      TextView tvNewTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTip == null) {
        break missingId;
      }

      id = R.id.tvTeamAnnounce;
      TextView tvTeamAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamAnnounce == null) {
        break missingId;
      }

      // Last lookup; reaching the line after it means all 32 children were found.
      id = R.id.tvUnreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order. The
      // root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new FamilyRoomSetBinding((LinearLayout) rootView, etMember, icContainer, ivAdd,
          llBackground, llBan, llDescription, llExitDismiss, llFamilyGrade, llFamilyMessage, llJoin,
          llName, llNamingTitle, llNew, llReport, llTeamAnnounce, llTransfer, llVisitor,
          notifySettingArea, rlMember, swBan, swMessage, swTop, swtJoin, swtVisitor, titleView,
          tvAnnounce, tvAnnounceTip, tvName, tvNameTip, tvNewTip, tvTeamAnnounce, tvUnreadCount);
    }
    // For example, if every view through llVisitor is found but notifySettingArea is not, id
    // equals R.id.notifySettingArea and the message ends with package:id/notifySettingArea.
    String missingId = rootView.getResources().getResourceName(id);
    // inflate calls bind without catching, so this exception escapes inflate as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
