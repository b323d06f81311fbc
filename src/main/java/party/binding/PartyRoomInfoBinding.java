/*
 * Collects eleven child views of a RelativeLayout-rooted room information layout into non-null
 * public fields. bind walks the IDs in a fixed sequence under the given root and breaks out at the
 * first one with no matching view. In that case it throws NullPointerException carrying that
 * resource name. Otherwise it narrows the root and hands everything to the private constructor,
 * which is the only place the fields are assigned.
 */
package party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.base.view.voice.RippleView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperTextView;

public final class PartyRoomInfoBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which keeps its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout gvGuests;

  @NonNull
  public final PersonAvatarView ivMasterAvatar;

  @NonNull
  public final RCImageView ivMasterMicro;

  @NonNull
  public final LinearLayout llMasterInfo;

  @NonNull
  public final RippleView masterRippleView;

  @NonNull
  public final SuperTextView tvMasterDropLine;

  @NonNull
  public final TextView tvMasterName;

  @NonNull
  public final TextView tvMasterNo;

  @NonNull
  public final TextView tvRoomHot;

  @NonNull
  public final SuperTextView tvRoomMagic;

  @NonNull
  public final TextView tvRoomNotice;

  private PartyRoomInfoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout gvGuests,
      @NonNull PersonAvatarView ivMasterAvatar, @NonNull RCImageView ivMasterMicro,
      @NonNull LinearLayout llMasterInfo, @NonNull RippleView masterRippleView,
      @NonNull SuperTextView tvMasterDropLine, @NonNull TextView tvMasterName,
      @NonNull TextView tvMasterNo, @NonNull TextView tvRoomHot, @NonNull SuperTextView tvRoomMagic,
      @NonNull TextView tvRoomNotice) {
    this.rootView = rootView;
    this.gvGuests = gvGuests;
    this.ivMasterAvatar = ivMasterAvatar;
    this.ivMasterMicro = ivMasterMicro;
    this.llMasterInfo = llMasterInfo;
    this.masterRippleView = masterRippleView;
    this.tvMasterDropLine = tvMasterDropLine;
    this.tvMasterName = tvMasterName;
    this.tvMasterNo = tvMasterNo;
    this.tvRoomHot = tvRoomHot;
    this.tvRoomMagic = tvRoomMagic;
    this.tvRoomNotice = tvRoomNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyRoomInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // The failing child is identified by the last value written to id, so each assignment has to
    // precede its own lookup; e.g. if only tvRoomHot is missing, the first eight steps pass and id
    // is left as R.id.tvRoomHot.
    missingId: {
      id = R.id.gvGuests;
      FrameLayout gvGuests = ViewBindings.findChildViewById(rootView, id);
      if (gvGuests == null) {
        break missingId;
      }

      id = R.id.ivMasterAvatar;
      PersonAvatarView ivMasterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterAvatar == null) {
        break missingId;
      }

      id = R.id.ivMasterMicro;
      RCImageView ivMasterMicro = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterMicro == null) {
        break missingId;
      }

      id = R.id.llMasterInfo;
      // The returned view is cast to the declared type on assignment, so a view with ID
      // llMasterInfo that is not a LinearLayout throws ClassCastException instead of breaking out.
      LinearLayout llMasterInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMasterInfo == null) {
        break missingId;
      }

      id = R.id.masterRippleView;
      RippleView masterRippleView = ViewBindings.findChildViewById(rootView, id);
      if (masterRippleView == null) {
        break missingId;
      }

      id = R.id.tvMasterDropLine;
      SuperTextView tvMasterDropLine = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterDropLine == null) {
        break missingId;
      }

      id = R.id.tvMasterName;
      TextView tvMasterName = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterName == null) {
        break missingId;
      }

      id = R.id.tvMasterNo;
      TextView tvMasterNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterNo == null) {
        break missingId;
      }

      id = R.id.tvRoomHot;
      TextView tvRoomHot = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHot == null) {
        break missingId;
      }

      id = R.id.tvRoomMagic;
      // tvRoomMagic and tvMasterDropLine are declared as SuperTextView rather than TextView, so
      // the views in the layout with these IDs have to be of that type.
      SuperTextView tvRoomMagic = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMagic == null) {
        break missingId;
      }

      id = R.id.tvRoomNotice;
      TextView tvRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNotice == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new PartyRoomInfoBinding((RelativeLayout) rootView, gvGuests, ivMasterAvatar,
          ivMasterMicro, llMasterInfo, masterRippleView, tvMasterDropLine, tvMasterName, tvMasterNo,
          tvRoomHot, tvRoomMagic, tvRoomNotice);
    }
    // Resolves the stored ID to its full resource name, which becomes the suffix of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
