/*
 * Holds typed references to a layout with paired left and right panels, a divider and a banner
 * pager. bind resolves twenty-two required children by id, one after another. It either throws
 * naming the first absent id or returns a holder built around the RelativeLayout root. No inflate
 * method is offered, so the caller always supplies an already-inflated tree.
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
import com.brisavex.base.view.pager.CycleViewPager;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperLinearLayout;

public final class VersusBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Left fields from here and their Right counterparts below come in matching pairs: avatar,
   * cover, lock, flag, area, hot, info, name, room id and type. Code filling one side can mirror
   * the other by swapping the prefix.
   */
  @NonNull
  public final RCImageView ivLeftAvatar;

  @NonNull
  public final RCImageView ivLeftCover;

  @NonNull
  public final ImageView ivLeftLock;

  @NonNull
  public final RCImageView ivRightAvatar;

  @NonNull
  public final RCImageView ivRightCover;

  @NonNull
  public final ImageView ivRightLock;

  @NonNull
  public final RelativeLayout leftArea;

  @NonNull
  public final SuperLinearLayout llLeftFlag;

  @NonNull
  public final SuperLinearLayout llRightFlag;

  @NonNull
  public final RelativeLayout rightArea;

  @NonNull
  public final TextView tvLeftHot;

  @NonNull
  public final TextView tvLeftInfo;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLeftRoomId;

  @NonNull
  public final TextView tvLeftType;

  @NonNull
  public final TextView tvRightHot;

  @NonNull
  public final TextView tvRightInfo;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvRightRoomId;

  @NonNull
  public final TextView tvRightType;

  /**
   * Typed as plain View, so any view class at that id satisfies the lookup; only its presence is
   * required.
   */
  @NonNull
  public final View vSplit;

  @NonNull
  public final CycleViewPager vpBanner;

  /**
   * Only bind calls this, after all twenty-two lookups succeeded. The argument order at that call
   * must track this parameter list exactly, because neighbouring parameters such as the TextView
   * pairs share a type and a swap would still compile.
   */
  private VersusBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivLeftAvatar,
      @NonNull RCImageView ivLeftCover, @NonNull ImageView ivLeftLock,
      @NonNull RCImageView ivRightAvatar, @NonNull RCImageView ivRightCover,
      @NonNull ImageView ivRightLock, @NonNull RelativeLayout leftArea,
      @NonNull SuperLinearLayout llLeftFlag, @NonNull SuperLinearLayout llRightFlag,
      @NonNull RelativeLayout rightArea, @NonNull TextView tvLeftHot, @NonNull TextView tvLeftInfo,
      @NonNull TextView tvLeftName, @NonNull TextView tvLeftRoomId, @NonNull TextView tvLeftType,
      @NonNull TextView tvRightHot, @NonNull TextView tvRightInfo, @NonNull TextView tvRightName,
      @NonNull TextView tvRightRoomId, @NonNull TextView tvRightType, @NonNull View vSplit,
      @NonNull CycleViewPager vpBanner) {
    this.rootView = rootView;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivLeftCover = ivLeftCover;
    this.ivLeftLock = ivLeftLock;
    this.ivRightAvatar = ivRightAvatar;
    this.ivRightCover = ivRightCover;
    this.ivRightLock = ivRightLock;
    this.leftArea = leftArea;
    this.llLeftFlag = llLeftFlag;
    this.llRightFlag = llRightFlag;
    this.rightArea = rightArea;
    this.tvLeftHot = tvLeftHot;
    this.tvLeftInfo = tvLeftInfo;
    this.tvLeftName = tvLeftName;
    this.tvLeftRoomId = tvLeftRoomId;
    this.tvLeftType = tvLeftType;
    this.tvRightHot = tvRightHot;
    this.tvRightInfo = tvRightInfo;
    this.tvRightName = tvRightName;
    this.tvRightRoomId = tvRightRoomId;
    this.tvRightType = tvRightType;
    this.vSplit = vSplit;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Fails on the first absent id in the order below. A tree that lacks only vpBanner still runs
   * all twenty-one earlier lookups before reporting it.
   */
  @NonNull
  public static VersusBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Trace: if ivRightLock is absent, id is left at ivRightLock, the break skips leftArea through
    // vpBanner, and the message below names ivRightLock.
    missingId: {
      id = R.id.ivLeftAvatar;
      RCImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.ivLeftCover;
      RCImageView ivLeftCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftCover == null) {
        break missingId;
      }

      id = R.id.ivLeftLock;
      ImageView ivLeftLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLock == null) {
        break missingId;
      }

      id = R.id.ivRightAvatar;
      RCImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.ivRightCover;
      RCImageView ivRightCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRightCover == null) {
        break missingId;
      }

      id = R.id.ivRightLock;
      ImageView ivRightLock = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLock == null) {
        break missingId;
      }

      id = R.id.leftArea;
      RelativeLayout leftArea = ViewBindings.findChildViewById(rootView, id);
      if (leftArea == null) {
        break missingId;
      }

      id = R.id.llLeftFlag;
      SuperLinearLayout llLeftFlag = ViewBindings.findChildViewById(rootView, id);
      if (llLeftFlag == null) {
        break missingId;
      }

      id = R.id.llRightFlag;
      SuperLinearLayout llRightFlag = ViewBindings.findChildViewById(rootView, id);
      if (llRightFlag == null) {
        break missingId;
      }

      id = R.id.rightArea;
      RelativeLayout rightArea = ViewBindings.findChildViewById(rootView, id);
      if (rightArea == null) {
        break missingId;
      }

      id = R.id.tvLeftHot;
      TextView tvLeftHot = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftHot == null) {
        break missingId;
      }

      id = R.id.tvLeftInfo;
      TextView tvLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftInfo == null) {
        break missingId;
      }

      id = R.id.tvLeftName;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tvLeftRoomId;
      TextView tvLeftRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftRoomId == null) {
        break missingId;
      }

      id = R.id.tvLeftType;
      TextView tvLeftType = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftType == null) {
        break missingId;
      }

      id = R.id.tvRightHot;
      TextView tvRightHot = ViewBindings.findChildViewById(rootView, id);
      if (tvRightHot == null) {
        break missingId;
      }

      id = R.id.tvRightInfo;
      TextView tvRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRightInfo == null) {
        break missingId;
      }

      id = R.id.tvRightName;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tvRightRoomId;
      TextView tvRightRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRoomId == null) {
        break missingId;
      }

      id = R.id.tvRightType;
      TextView tvRightType = ViewBindings.findChildViewById(rootView, id);
      if (tvRightType == null) {
        break missingId;
      }

      id = R.id.vSplit;
      // Accepted as any View, matching the field type, so unlike the other lookups this one cannot
      // fail on the view's class.
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      id = R.id.vpBanner;
      // The lookup's generic result is checked against CycleViewPager on assignment, so a
      // different view class at this id throws ClassCastException here rather than reaching the
      // null check. The same holds for every typed lookup above.
      CycleViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a non-RelativeLayout root that has every child
      // fails only at this point with ClassCastException.
      return new VersusBinding((RelativeLayout) rootView, ivLeftAvatar, ivLeftCover, ivLeftLock,
          ivRightAvatar, ivRightCover, ivRightLock, leftArea, llLeftFlag, llRightFlag, rightArea,
          tvLeftHot, tvLeftInfo, tvLeftName, tvLeftRoomId, tvLeftType, tvRightHot, tvRightInfo,
          tvRightName, tvRightRoomId, tvRightType, vSplit, vpBanner);
    }
    // The id left over from the broken-out lookup is turned into its full resource name, so the
    // message names the exact missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
