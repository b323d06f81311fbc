/*
 * Exposes the views of one room entry, rooted at a RelativeLayout, as final fields. bind is the
 * only factory here, so it needs a tree that was already inflated and receives its root. It then
 * looks up ten required children by id in field order. If a child is absent, it throws a
 * NullPointerException naming the first one missing.
 */
package party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperLinearLayout;
import com.brisavex.view.ss.SuperView;

/**
 * getRoot is the only method ViewBinding requires; the ten public final fields carry everything
 * else.
 */
public final class RoomItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ivAvatar and ivCover share the RCImageView type, so the constructor's argument order alone
   * decides which view lands in which field.
   */
  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final SuperLinearLayout llFlag;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final SuperView vClickStroke;

  /**
   * Stores what bind found; no null checks happen here, because bind reaches this call only after
   * all ten lookups succeed.
   */
  private RoomItemBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivAvatar,
      @NonNull RCImageView ivCover, @NonNull ImageView ivLock, @NonNull SuperLinearLayout llFlag,
      @NonNull TextView tvHot, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvRoomId, @NonNull TextView tvType, @NonNull SuperView vClickStroke) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.llFlag = llFlag;
    this.tvHot = tvHot;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvRoomId = tvRoomId;
    this.tvType = tvType;
    this.vClickStroke = vClickStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each call repeats all ten lookups and returns a new instance; nothing is cached between calls.
   */
  @NonNull
  public static RoomItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null and breaks out, id still
    // names that view for the message below.
    missingId: {
      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.llFlag;
      SuperLinearLayout llFlag = ViewBindings.findChildViewById(rootView, id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRoomId;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Checked last, so a missing vClickStroke is reported only when all nine views before it
      // were found.
      id = R.id.vClickStroke;
      SuperView vClickStroke = ViewBindings.findChildViewById(rootView, id);
      if (vClickStroke == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; any other class throws ClassCastException here
      // after all children passed.
      return new RoomItemBinding((RelativeLayout) rootView, ivAvatar, ivCover, ivLock, llFlag,
          tvHot, tvInfo, tvName, tvRoomId, tvType, vClickStroke);
    }
    // Reached only through a break, so id holds the first missing id in field order. For example,
    // with ivAvatar present and ivCover absent, the message names ivCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
