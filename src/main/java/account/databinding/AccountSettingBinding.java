/*
 * Holds typed references to the views of the acc_activity_account_setting layout so callers reach
 * them without repeated id lookups. The inflate overloads turn the layout resource into a view
 * tree and hand its root to bind. bind resolves every required child by id and then either builds
 * the holder or throws, naming the first id it could not find. Callers inflate or bind once, then
 * use getRoot() as the displayed view and the public fields to attach behavior.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;
import com.brisavex.base.view.KVCombinationView;

public final class AccountSettingBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot(). bind casts the view it is given to LinearLayout, so
   * any other root type fails with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KVCombinationView kvBlack;

  @NonNull
  public final KVCombinationView kvCache;

  @NonNull
  public final KVCombinationView kvChatPlan;

  @NonNull
  public final KVCombinationView kvClearChatLog;

  @NonNull
  public final KVCombinationView kvMatchSwitch;

  @NonNull
  public final KVCombinationView kvPartyInvite;

  @NonNull
  public final KVCombinationView kvPassword;

  @NonNull
  public final KVCombinationView kvPhone;

  @NonNull
  public final KVCombinationView kvThird;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final KVCombinationView vSettingBg;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AccountSettingBinding(@NonNull LinearLayout rootView, @NonNull KVCombinationView kvBlack,
      @NonNull KVCombinationView kvCache, @NonNull KVCombinationView kvChatPlan,
      @NonNull KVCombinationView kvClearChatLog, @NonNull KVCombinationView kvMatchSwitch,
      @NonNull KVCombinationView kvPartyInvite, @NonNull KVCombinationView kvPassword,
      @NonNull KVCombinationView kvPhone, @NonNull KVCombinationView kvThird,
      @NonNull TextView tvExit, @NonNull TextView tvLogOut,
      @NonNull KVCombinationView vSettingBg) {
    this.rootView = rootView;
    this.kvBlack = kvBlack;
    this.kvCache = kvCache;
    this.kvChatPlan = kvChatPlan;
    this.kvClearChatLog = kvClearChatLog;
    this.kvMatchSwitch = kvMatchSwitch;
    this.kvPartyInvite = kvPartyInvite;
    this.kvPassword = kvPassword;
    this.kvPhone = kvPhone;
    this.kvThird = kvThird;
    this.tvExit = tvExit;
    this.tvLogOut = tvLogOut;
    this.vSettingBg = vSettingBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs. The parent is still used to build layout parameters, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.acc_activity_account_setting, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a caller asking to attach must supply a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that on breaking out the error can name the exact
    // view that was absent.
    int id;
    // Labeled block: each failed lookup breaks to the code after it. Passing every check ends in
    // the return inside the block, so the throw below runs only on a miss.
    missingId: {
      id = R.id.kvBlack;
      // Searches the root's descendants by id. Checks run in field order and stop at the first
      // miss, so later ids are never examined.
      KVCombinationView kvBlack = ViewBindings.findChildViewById(rootView, id);
      if (kvBlack == null) {
        break missingId;
      }

      id = R.id.kvCache;
      KVCombinationView kvCache = ViewBindings.findChildViewById(rootView, id);
      if (kvCache == null) {
        break missingId;
      }

      id = R.id.kvChatPlan;
      KVCombinationView kvChatPlan = ViewBindings.findChildViewById(rootView, id);
      if (kvChatPlan == null) {
        break missingId;
      }

      id = R.id.kvClearChatLog;
      KVCombinationView kvClearChatLog = ViewBindings.findChildViewById(rootView, id);
      if (kvClearChatLog == null) {
        break missingId;
      }

      id = R.id.kvMatchSwitch;
      KVCombinationView kvMatchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (kvMatchSwitch == null) {
        break missingId;
      }

      id = R.id.kvPartyInvite;
      KVCombinationView kvPartyInvite = ViewBindings.findChildViewById(rootView, id);
      if (kvPartyInvite == null) {
        break missingId;
      }

      id = R.id.kvPassword;
      KVCombinationView kvPassword = ViewBindings.findChildViewById(rootView, id);
      if (kvPassword == null) {
        break missingId;
      }

      id = R.id.kvPhone;
      KVCombinationView kvPhone = ViewBindings.findChildViewById(rootView, id);
      if (kvPhone == null) {
        break missingId;
      }

      id = R.id.kvThird;
      KVCombinationView kvThird = ViewBindings.findChildViewById(rootView, id);
      if (kvThird == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvLogOut;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.vSettingBg;
      KVCombinationView vSettingBg = ViewBindings.findChildViewById(rootView, id);
      if (vSettingBg == null) {
        break missingId;
      }

      return new AccountSettingBinding((LinearLayout) rootView, kvBlack, kvCache, kvChatPlan,
          kvClearChatLog, kvMatchSwitch, kvPartyInvite, kvPassword, kvPhone, kvThird, tvExit,
          tvLogOut, vSettingBg);
    }
    // Example: if kvBlack and kvCache resolve but kvChatPlan does not, id still equals
    // R.id.kvChatPlan, and the message reads like "Missing required view with ID:
    // <package>:id/kvChatPlan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
