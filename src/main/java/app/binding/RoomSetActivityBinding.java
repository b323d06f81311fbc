/*
 * Binds the room settings layout to typed fields, one per required child view, under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind, and bind
 * looks up each child id in field order, then either builds the instance with all of them or
 * throws naming the first one absent. The fields are public and final, so callers use the views
 * directly but cannot replace them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.masque.R;
import com.brisavex.nim.view.ImageContainerView;

public final class RoomSetActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout announceArea;

  @NonNull
  public final ImageContainerView icContainer;

  @NonNull
  public final TextView llExitDismiss;

  @NonNull
  public final LinearLayout rlMember;

  @NonNull
  public final Switch swMessage;

  @NonNull
  public final Switch swTop;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAnnounce;

  @NonNull
  public final TextView tvCpManage;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvMoreMember;

  @NonNull
  public final TextView tvReport;

  private RoomSetActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout announceArea, @NonNull ImageContainerView icContainer,
      @NonNull TextView llExitDismiss, @NonNull LinearLayout rlMember, @NonNull Switch swMessage,
      @NonNull Switch swTop, @NonNull TitleView titleView, @NonNull TextView tvAnnounce,
      @NonNull TextView tvCpManage, @NonNull TextView tvMemberCount, @NonNull TextView tvMoreMember,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.announceArea = announceArea;
    this.icContainer = icContainer;
    this.llExitDismiss = llExitDismiss;
    this.rlMember = rlMember;
    this.swMessage = swMessage;
    this.swTop = swTop;
    this.titleView = titleView;
    this.tvAnnounce = tvAnnounce;
    this.tvCpManage = tvCpManage;
    this.tvMemberCount = tvMemberCount;
    this.tvMoreMember = tvMoreMember;
    this.tvReport = tvReport;
  }

  /**
   * Returns the root handed to bind, narrowed to LinearLayout; because bind casts to this type, a
   * layout with another root type cannot be bound.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and without attaching, so the root gets no layout params
   * from a parent until the caller adds it to one.
   */
  @NonNull
  public static RoomSetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps inflation the same in both cases;
    // only whether the root joins parent differs.
    View root = inflater.inflate(R.layout.masque_activity_room_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSetActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.announceArea;
      // Each local's type must match the element in the layout, because findChildViewById returns
      // its result through an unchecked generic cast, so a mismatch shows up only as a
      // ClassCastException at this assignment.
      FrameLayout announceArea = ViewBindings.findChildViewById(rootView, id);
      if (announceArea == null) {
        break missingId;
      }

      id = R.id.icContainer;
      ImageContainerView icContainer = ViewBindings.findChildViewById(rootView, id);
      if (icContainer == null) {
        break missingId;
      }

      id = R.id.llExitDismiss;
      TextView llExitDismiss = ViewBindings.findChildViewById(rootView, id);
      if (llExitDismiss == null) {
        break missingId;
      }

      id = R.id.rlMember;
      LinearLayout rlMember = ViewBindings.findChildViewById(rootView, id);
      if (rlMember == null) {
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

      id = R.id.tvCpManage;
      TextView tvCpManage = ViewBindings.findChildViewById(rootView, id);
      if (tvCpManage == null) {
        break missingId;
      }

      id = R.id.tvMemberCount;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tvMoreMember;
      TextView tvMoreMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreMember == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new RoomSetActivityBinding((LinearLayout) rootView, announceArea, icContainer,
          llExitDismiss, rlMember, swMessage, swTop, titleView, tvAnnounce, tvCpManage,
          tvMemberCount, tvMoreMember, tvReport);
    }
    // The label and this String share the name missingId without clashing, since Java keeps labels
    // apart from variable names. When only tvReport is absent, every earlier lookup succeeds and
    // the message ends with the resource name of tvReport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
