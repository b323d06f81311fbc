/*
 * Holds typed references to every required view in the settings-screen layout and builds them from
 * an inflated view tree. Either inflate method creates the tree from the layout resource and hands
 * it to bind. bind looks up each required child by ID and stops at the first one it cannot find.
 * Only bind calls the private constructor, so every public field of a returned instance refers to
 * a view that was present, and callers reach the child views through the fields with no further
 * lookups.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.KVCombinationView;
import com.brisavex.base.view.user.AssetsOverView;
import com.brisavex.user.R;

/**
 * Implements ViewBinding so shared code can ask for the root through getRoot without knowing this
 * class.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The FrameLayout cast in bind runs only after every child lookup succeeds, so a root of another
   * type ends in ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from R.id.assetOverview; the field name and the resource ID differ, so search the
   * layout for assetOverview, not assetsOverview.
   */
  @NonNull
  public final AssetsOverView assetsOverview;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final KVCombinationView kvAccount;

  @NonNull
  public final KVCombinationView kvDevTool;

  @NonNull
  public final KVCombinationView kvInfo1;

  @NonNull
  public final KVCombinationView kvInfo2;

  @NonNull
  public final KVCombinationView kvInvite;

  @NonNull
  public final KVCombinationView kvMasterHome;

  @NonNull
  public final KVCombinationView kvMyUnion;

  @NonNull
  public final KVCombinationView kvPermissions;

  @NonNull
  public final KVCombinationView kvTeenager;

  @NonNull
  public final KVCombinationView kvUpdate;

  @NonNull
  public final KVCombinationView kvVersionBack;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvWechat;

  /**
   * Private, and bind is its only caller; it stores the views unchanged and checks nothing itself,
   * relying on bind having already rejected every null lookup.
   */
  private ActivitySettingBinding(@NonNull FrameLayout rootView,
      @NonNull AssetsOverView assetsOverview, @NonNull ImageButton btnBack,
      @NonNull KVCombinationView kvAccount, @NonNull KVCombinationView kvDevTool,
      @NonNull KVCombinationView kvInfo1, @NonNull KVCombinationView kvInfo2,
      @NonNull KVCombinationView kvInvite, @NonNull KVCombinationView kvMasterHome,
      @NonNull KVCombinationView kvMyUnion, @NonNull KVCombinationView kvPermissions,
      @NonNull KVCombinationView kvTeenager, @NonNull KVCombinationView kvUpdate,
      @NonNull KVCombinationView kvVersionBack, @NonNull TextView tvCode,
      @NonNull TextView tvPrivacy, @NonNull TextView tvProtocol, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.assetsOverview = assetsOverview;
    this.btnBack = btnBack;
    this.kvAccount = kvAccount;
    this.kvDevTool = kvDevTool;
    this.kvInfo1 = kvInfo1;
    this.kvInfo2 = kvInfo2;
    this.kvInvite = kvInvite;
    this.kvMasterHome = kvMasterHome;
    this.kvMyUnion = kvMyUnion;
    this.kvPermissions = kvPermissions;
    this.kvTeenager = kvTeenager;
    this.kvUpdate = kvUpdate;
    this.kvVersionBack = kvVersionBack;
    this.tvCode = tvCode;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not resolved against a container,
    // and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes are applied with that parent's layout
    // parameters, but always passes false so inflate returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.usr_activity_setting, parent, false);
    // Attachment is done by hand after inflation; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Each step sets id before its lookup so a break carries the failing ID. For example, if only
    // kvDevTool is absent, the assetOverview, btnBack and kvAccount lookups succeed, id equals
    // R.id.kvDevTool, the thirteen later lookups never run, and the error names that ID.
    missingId: {
      id = R.id.assetOverview;
      AssetsOverView assetsOverview = ViewBindings.findChildViewById(rootView, id);
      if (assetsOverview == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.kvAccount;
      KVCombinationView kvAccount = ViewBindings.findChildViewById(rootView, id);
      if (kvAccount == null) {
        break missingId;
      }

      id = R.id.kvDevTool;
      KVCombinationView kvDevTool = ViewBindings.findChildViewById(rootView, id);
      if (kvDevTool == null) {
        break missingId;
      }

      id = R.id.kvInfo1;
      KVCombinationView kvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (kvInfo1 == null) {
        break missingId;
      }

      id = R.id.kvInfo2;
      KVCombinationView kvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (kvInfo2 == null) {
        break missingId;
      }

      id = R.id.kvInvite;
      KVCombinationView kvInvite = ViewBindings.findChildViewById(rootView, id);
      if (kvInvite == null) {
        break missingId;
      }

      id = R.id.kvMasterHome;
      KVCombinationView kvMasterHome = ViewBindings.findChildViewById(rootView, id);
      if (kvMasterHome == null) {
        break missingId;
      }

      id = R.id.kvMyUnion;
      KVCombinationView kvMyUnion = ViewBindings.findChildViewById(rootView, id);
      if (kvMyUnion == null) {
        break missingId;
      }

      id = R.id.kvPermissions;
      KVCombinationView kvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (kvPermissions == null) {
        break missingId;
      }

      id = R.id.kvTeenager;
      KVCombinationView kvTeenager = ViewBindings.findChildViewById(rootView, id);
      if (kvTeenager == null) {
        break missingId;
      }

      id = R.id.kvUpdate;
      KVCombinationView kvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (kvUpdate == null) {
        break missingId;
      }

      id = R.id.kvVersionBack;
      KVCombinationView kvVersionBack = ViewBindings.findChildViewById(rootView, id);
      if (kvVersionBack == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the cast here is the only check on
      // the root's type.
      return new ActivitySettingBinding((FrameLayout) rootView, assetsOverview, btnBack,
          kvAccount, kvDevTool, kvInfo1, kvInfo2, kvInvite, kvMasterHome, kvMyUnion,
          kvPermissions, kvTeenager, kvUpdate, kvVersionBack, tvCode, tvPrivacy, tvProtocol,
          tvWechat);
    }
    // getResourceName yields the entry name in the form package:id/name, so the message names the
    // layout ID rather than a raw integer; it throws Resources.NotFoundException if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
