/*
 * Binds the nim_activity_p2p_chat_setting layout. After inflation, bind finds twenty-five required
 * views by id: an avatar, three Switches, a set of FrameLayout rows, TextViews, a UserTagView and
 * others. It passes them to the private constructor, which stores each in a public final field.
 * Every inflate call ends in bind, so the same checks run whether the tree was just built or
 * supplied by a caller. If any id is absent, nothing is constructed and a NullPointerException
 * names the first missing id in lookup order; the root must be a LinearLayout.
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

import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.base.view.user.UserTagView;
import com.brisavex.nim.R;

public final class P2pChatSettingBinding implements ViewBinding {
  /**
   * Kept private and returned typed as LinearLayout by getRoot, so callers can use LinearLayout
   * methods without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PersonAvatarView avatarView;

  /**
   * The three Switch fields are plain views; the binding sets no listeners and reads no checked
   * state, so any listener must be attached by the holder of the binding.
   */
  @NonNull
  public final Switch btnSwitchBlack;

  @NonNull
  public final Switch btnSwitchDisturb;

  @NonNull
  public final Switch btnSwitchTop;

  @NonNull
  public final FrameLayout flConfession;

  @NonNull
  public final FrameLayout flInfo;

  @NonNull
  public final FrameLayout flRelation;

  @NonNull
  public final ImageView ivAdd;

  /**
   * ivArrow is bound as a TextView, so text setters apply to it and image setters do not exist on
   * it.
   */
  @NonNull
  public final TextView ivArrow;

  @NonNull
  public final LinearLayout llAdd;

  /**
   * llBackground and the other ll-prefixed rows from here to llTop are FrameLayouts, while llAdd
   * above is a LinearLayout; the field type decides which layout API is usable.
   */
  @NonNull
  public final FrameLayout llBackground;

  @NonNull
  public final FrameLayout llBlack;

  @NonNull
  public final FrameLayout llDisturb;

  @NonNull
  public final FrameLayout llGroup;

  @NonNull
  public final FrameLayout llNickname;

  @NonNull
  public final FrameLayout llReport;

  @NonNull
  public final FrameLayout llTop;

  /**
   * notifySettingArea is required like every other view, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final LinearLayout notifySettingArea;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRelationDesc;

  @NonNull
  public final TextView tvRelationTitle;

  /**
   * userTagView is checked last; it appears in an error only when all twenty-four other views were
   * found.
   */
  @NonNull
  public final UserTagView userTagView;

  /**
   * Parameters arrive in the same order bind looks the views up; only bind calls this, once every
   * lookup returned non-null.
   */
  private P2pChatSettingBinding(@NonNull LinearLayout rootView,
      @NonNull PersonAvatarView avatarView, @NonNull Switch btnSwitchBlack,
      @NonNull Switch btnSwitchDisturb, @NonNull Switch btnSwitchTop,
      @NonNull FrameLayout flConfession, @NonNull FrameLayout flInfo,
      @NonNull FrameLayout flRelation, @NonNull ImageView ivAdd, @NonNull TextView ivArrow,
      @NonNull LinearLayout llAdd, @NonNull FrameLayout llBackground, @NonNull FrameLayout llBlack,
      @NonNull FrameLayout llDisturb, @NonNull FrameLayout llGroup,
      @NonNull FrameLayout llNickname, @NonNull FrameLayout llReport, @NonNull FrameLayout llTop,
      @NonNull LinearLayout notifySettingArea, @NonNull TextView tvBackground,
      @NonNull TextView tvGroupName, @NonNull TextView tvId, @NonNull TextView tvNickname,
      @NonNull TextView tvRelationDesc, @NonNull TextView tvRelationTitle,
      @NonNull UserTagView userTagView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnSwitchBlack = btnSwitchBlack;
    this.btnSwitchDisturb = btnSwitchDisturb;
    this.btnSwitchTop = btnSwitchTop;
    this.flConfession = flConfession;
    this.flInfo = flInfo;
    this.flRelation = flRelation;
    this.ivAdd = ivAdd;
    this.ivArrow = ivArrow;
    this.llAdd = llAdd;
    this.llBackground = llBackground;
    this.llBlack = llBlack;
    this.llDisturb = llDisturb;
    this.llGroup = llGroup;
    this.llNickname = llNickname;
    this.llReport = llReport;
    this.llTop = llTop;
    this.notifySettingArea = notifySettingArea;
    this.tvBackground = tvBackground;
    this.tvGroupName = tvGroupName;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
    this.tvRelationDesc = tvRelationDesc;
    this.tvRelationTitle = tvRelationTitle;
    this.userTagView = userTagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving placement of the root to the caller.
   */
  @NonNull
  public static P2pChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create the root's LayoutParams from the parent
    // without adding it; a null parent leaves the root without such params.
    View root = inflater.inflate(R.layout.nim_activity_p2p_chat_setting, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so callers that
    // attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pChatSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces twenty-five nested ifs: every failed lookup breaks out with id
    // still holding the id just searched for. For example, if flInfo is absent, id equals the
    // flInfo id and all later lookups are skipped.
    missingId: {
      id = R.id.avatarView;
      // ViewBindings.findChildViewById returns null rather than throwing when the id is not found
      // under rootView, which is what each null check relies on.
      PersonAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnSwitchBlack;
      Switch btnSwitchBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchBlack == null) {
        break missingId;
      }

      id = R.id.btnSwitchDisturb;
      Switch btnSwitchDisturb = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchDisturb == null) {
        break missingId;
      }

      id = R.id.btnSwitchTop;
      Switch btnSwitchTop = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchTop == null) {
        break missingId;
      }

      id = R.id.flConfession;
      FrameLayout flConfession = ViewBindings.findChildViewById(rootView, id);
      if (flConfession == null) {
        break missingId;
      }

      id = R.id.flInfo;
      FrameLayout flInfo = ViewBindings.findChildViewById(rootView, id);
      if (flInfo == null) {
        break missingId;
      }

      id = R.id.flRelation;
      FrameLayout flRelation = ViewBindings.findChildViewById(rootView, id);
      if (flRelation == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      TextView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.llBackground;
      FrameLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.llBlack;
      FrameLayout llBlack = ViewBindings.findChildViewById(rootView, id);
      if (llBlack == null) {
        break missingId;
      }

      id = R.id.llDisturb;
      FrameLayout llDisturb = ViewBindings.findChildViewById(rootView, id);
      if (llDisturb == null) {
        break missingId;
      }

      id = R.id.llGroup;
      FrameLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.llNickname;
      FrameLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.llReport;
      FrameLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.llTop;
      FrameLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.notifySettingArea;
      LinearLayout notifySettingArea = ViewBindings.findChildViewById(rootView, id);
      if (notifySettingArea == null) {
        break missingId;
      }

      id = R.id.tvBackground;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvRelationDesc;
      TextView tvRelationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationDesc == null) {
        break missingId;
      }

      id = R.id.tvRelationTitle;
      TextView tvRelationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationTitle == null) {
        break missingId;
      }

      id = R.id.userTagView;
      UserTagView userTagView = ViewBindings.findChildViewById(rootView, id);
      if (userTagView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; it runs only after all
      // lookups pass.
      return new P2pChatSettingBinding((LinearLayout) rootView, avatarView, btnSwitchBlack,
          btnSwitchDisturb, btnSwitchTop, flConfession, flInfo, flRelation, ivAdd, ivArrow, llAdd,
          llBackground, llBlack, llDisturb, llGroup, llNickname, llReport, llTop, notifySettingArea,
          tvBackground, tvGroupName, tvId, tvNickname, tvRelationDesc, tvRelationTitle,
          userTagView);
    }
    // getResourceName yields the full resource name, so the message shows which id the layout
    // lacks rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
