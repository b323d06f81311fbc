/*
 * Gives typed access to the views of the mask_dialog_more layout: an ImageButton, two FlowLayout
 * containers and fifteen TextViews on a LinearLayout root. inflate builds the layout and hands its
 * root to bind, and bind can also be called directly on a tree inflated elsewhere. bind resolves
 * the eighteen children one by one in a fixed order and throws on the first missing one, so a
 * returned binding never holds a null field. The class only looks views up; it sets no text,
 * listeners or visibility.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.party.R;
import com.nex3z.flowlayout.FlowLayout;

public final class MoreDialogBinding implements ViewBinding {
  /**
   * Layout root; bind casts the given view to LinearLayout, so binding a tree whose root is
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Typed as FlowLayout, so the view under this id must be that class; findChildViewById returns a
   * generic type, and a view of another class fails with ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final FlowLayout llDialogMore;

  @NonNull
  public final FlowLayout llSetting;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCoupleList;

  @NonNull
  public final TextView tvManagerList;

  @NonNull
  public final TextView tvMaskRule;

  @NonNull
  public final TextView tvMoreTitle;

  @NonNull
  public final TextView tvRoomBgSetting;

  @NonNull
  public final TextView tvRoomData;

  @NonNull
  public final TextView tvRoomFeedback;

  @NonNull
  public final TextView tvRoomNotice;

  @NonNull
  public final TextView tvRoomRefresh;

  @NonNull
  public final TextView tvRoomReport;

  @NonNull
  public final TextView tvRoomSetting;

  @NonNull
  public final TextView tvRoomShare;

  @NonNull
  public final TextView tvScreenRecord;

  @NonNull
  public final TextView tvSettingTitle;

  /**
   * Private so instances come only from bind, which has already checked each argument for null
   * before calling it.
   */
  private MoreDialogBinding(@NonNull LinearLayout root, @NonNull ImageButton btnClose,
      @NonNull FlowLayout llDialogMore, @NonNull FlowLayout llSetting, @NonNull TextView tvClose,
      @NonNull TextView tvCoupleList, @NonNull TextView tvManagerList,
      @NonNull TextView tvMaskRule, @NonNull TextView tvMoreTitle,
      @NonNull TextView tvRoomBgSetting, @NonNull TextView tvRoomData,
      @NonNull TextView tvRoomFeedback, @NonNull TextView tvRoomNotice,
      @NonNull TextView tvRoomRefresh, @NonNull TextView tvRoomReport,
      @NonNull TextView tvRoomSetting, @NonNull TextView tvRoomShare,
      @NonNull TextView tvScreenRecord, @NonNull TextView tvSettingTitle) {
    this.root = root;
    this.btnClose = btnClose;
    this.llDialogMore = llDialogMore;
    this.llSetting = llSetting;
    this.tvClose = tvClose;
    this.tvCoupleList = tvCoupleList;
    this.tvManagerList = tvManagerList;
    this.tvMaskRule = tvMaskRule;
    this.tvMoreTitle = tvMoreTitle;
    this.tvRoomBgSetting = tvRoomBgSetting;
    this.tvRoomData = tvRoomData;
    this.tvRoomFeedback = tvRoomFeedback;
    this.tvRoomNotice = tvRoomNotice;
    this.tvRoomRefresh = tvRoomRefresh;
    this.tvRoomReport = tvRoomReport;
    this.tvRoomSetting = tvRoomSetting;
    this.tvRoomShare = tvRoomShare;
    this.tvScreenRecord = tvScreenRecord;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view passed to bind, never the parent it may have been added to.
    return root;
  }

  @NonNull
  public static MoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attachToRoot is false
    // so the call returns the layout root itself; the root is then added by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mask_dialog_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit: a break skips the constructor and
    // leaves id holding the id that was not found.
    missingId: {
      // Lookup order decides which id is reported when several are missing; if both btnClose and
      // tvSettingTitle are absent, the error names btnClose because it is checked first.
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.llDialogMore;
      FlowLayout llDialogMore = ViewBindings.findChildViewById(rootView, id);
      if (llDialogMore == null) {
        break missingId;
      }

      id = R.id.llSetting;
      FlowLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCoupleList;
      TextView tvCoupleList = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupleList == null) {
        break missingId;
      }

      id = R.id.tvManagerList;
      TextView tvManagerList = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerList == null) {
        break missingId;
      }

      id = R.id.tvMaskRule;
      TextView tvMaskRule = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskRule == null) {
        break missingId;
      }

      id = R.id.tvMoreTitle;
      TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      id = R.id.tvRoomBgSetting;
      TextView tvRoomBgSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomBgSetting == null) {
        break missingId;
      }

      id = R.id.tvRoomData;
      TextView tvRoomData = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomData == null) {
        break missingId;
      }

      id = R.id.tvRoomFeedback;
      TextView tvRoomFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomFeedback == null) {
        break missingId;
      }

      id = R.id.tvRoomNotice;
      TextView tvRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNotice == null) {
        break missingId;
      }

      id = R.id.tvRoomRefresh;
      TextView tvRoomRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomRefresh == null) {
        break missingId;
      }

      id = R.id.tvRoomReport;
      TextView tvRoomReport = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomReport == null) {
        break missingId;
      }

      id = R.id.tvRoomSetting;
      TextView tvRoomSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSetting == null) {
        break missingId;
      }

      id = R.id.tvRoomShare;
      TextView tvRoomShare = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomShare == null) {
        break missingId;
      }

      id = R.id.tvScreenRecord;
      TextView tvScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenRecord == null) {
        break missingId;
      }

      id = R.id.tvSettingTitle;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded; the cast of rootView is the last check
      // and throws if the root is not a LinearLayout.
      return new MoreDialogBinding((LinearLayout) rootView, btnClose, llDialogMore, llSetting,
          tvClose, tvCoupleList, tvManagerList, tvMaskRule, tvMoreTitle, tvRoomBgSetting,
          tvRoomData, tvRoomFeedback, tvRoomNotice, tvRoomRefresh, tvRoomReport, tvRoomSetting,
          tvRoomShare, tvScreenRecord, tvSettingTitle);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing tvRoomShare
    // yields a message ending in id/tvRoomShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
