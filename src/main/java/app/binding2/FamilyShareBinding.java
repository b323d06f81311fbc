/*
 * Binds an already inflated family-share layout. bind looks up seventeen required children by id
 * under the root and also stores the root itself, cast to FrameLayout, as contentFrame. All of
 * them end up in final public fields. There is no inflate method. The lookups run top to bottom,
 * and the first absent id stops the process with a NullPointerException that names it. The order
 * of the lookups in bind therefore decides which missing view is reported.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;
import com.brisavex.nim.view.PropagandaSmallView;

public final class FamilyShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnActivate;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RCImageView ivFamilyAvatar;

  @NonNull
  public final RCImageView ivFamilyBg;

  @NonNull
  public final RCImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llInviteArea;

  @NonNull
  public final RelativeLayout rlFamilyArea;

  @NonNull
  public final RelativeLayout rlShareArea;

  @NonNull
  public final PropagandaSmallView sharePropagandaView;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvFamilyTag;

  @NonNull
  public final TextView tvFamilyTitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInviteMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * bind passes the same object as both rootView and contentFrame, so getRoot() and contentFrame
   * always refer to one view.
   */
  private FamilyShareBinding(@NonNull FrameLayout rootView, @NonNull Button btnActivate,
      @NonNull FrameLayout contentFrame, @NonNull RCImageView ivFamilyAvatar,
      @NonNull RCImageView ivFamilyBg, @NonNull RCImageView ivIcon,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llInviteArea,
      @NonNull RelativeLayout rlFamilyArea, @NonNull RelativeLayout rlShareArea,
      @NonNull PropagandaSmallView sharePropagandaView, @NonNull TextView tvDetail,
      @NonNull TextView tvFamilyName, @NonNull TextView tvFamilyTag,
      @NonNull TextView tvFamilyTitle, @NonNull TextView tvInfo, @NonNull TextView tvInviteMsg,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.contentFrame = contentFrame;
    this.ivFamilyAvatar = ivFamilyAvatar;
    this.ivFamilyBg = ivFamilyBg;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.llInviteArea = llInviteArea;
    this.rlFamilyArea = rlFamilyArea;
    this.rlShareArea = rlShareArea;
    this.sharePropagandaView = sharePropagandaView;
    this.tvDetail = tvDetail;
    this.tvFamilyName = tvFamilyName;
    this.tvFamilyTag = tvFamilyTag;
    this.tvFamilyTitle = tvFamilyTitle;
    this.tvInfo = tvInfo;
    this.tvInviteMsg = tvInviteMsg;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, with btnActivate first and vLine last. If both ivIcon and tvTitle
   * are absent, only ivIcon is reported. The root must be a FrameLayout, because it is cast twice:
   * once early, for contentFrame, and once in the constructor call. A different root type
   * therefore throws ClassCastException as soon as btnActivate has been found, before any other
   * lookup.
   */
  @NonNull
  public static FamilyShareBinding bind(@NonNull View rootView) {
    // id of the first required view that is missing
    int id;
    // A break out of this block jumps past the return to the throw, and id always holds the
    // failing view's id by then.
    missingId: {
      Button btnActivate = ViewBindings.findChildViewById(rootView, R.id.btnActivate);
      if (btnActivate == null) {
        id = R.id.btnActivate;
        break missingId;
      }

      // the root view itself is also exposed as a field
      FrameLayout contentFrame = (FrameLayout) rootView;

      RCImageView ivFamilyAvatar = ViewBindings.findChildViewById(rootView, R.id.ivFamilyAvatar);
      if (ivFamilyAvatar == null) {
        id = R.id.ivFamilyAvatar;
        break missingId;
      }

      RCImageView ivFamilyBg = ViewBindings.findChildViewById(rootView, R.id.ivFamilyBg);
      if (ivFamilyBg == null) {
        id = R.id.ivFamilyBg;
        break missingId;
      }

      RCImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (ivIcon == null) {
        id = R.id.ivIcon;
        break missingId;
      }

      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.llContent);
      if (llContent == null) {
        id = R.id.llContent;
        break missingId;
      }

      LinearLayout llInviteArea = ViewBindings.findChildViewById(rootView, R.id.llInviteArea);
      if (llInviteArea == null) {
        id = R.id.llInviteArea;
        break missingId;
      }

      RelativeLayout rlFamilyArea = ViewBindings.findChildViewById(rootView, R.id.rlFamilyArea);
      if (rlFamilyArea == null) {
        id = R.id.rlFamilyArea;
        break missingId;
      }

      RelativeLayout rlShareArea = ViewBindings.findChildViewById(rootView, R.id.rlShareArea);
      if (rlShareArea == null) {
        id = R.id.rlShareArea;
        break missingId;
      }

      // The lookup result is typed by the variable it is assigned to. A view with this id but of
      // another class would fail with ClassCastException, not with the missing-view error.
      PropagandaSmallView sharePropagandaView = ViewBindings.findChildViewById(rootView, R.id.sharePropagandaView);
      if (sharePropagandaView == null) {
        id = R.id.sharePropagandaView;
        break missingId;
      }

      TextView tvDetail = ViewBindings.findChildViewById(rootView, R.id.tvDetail);
      if (tvDetail == null) {
        id = R.id.tvDetail;
        break missingId;
      }

      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, R.id.tvFamilyName);
      if (tvFamilyName == null) {
        id = R.id.tvFamilyName;
        break missingId;
      }

      TextView tvFamilyTag = ViewBindings.findChildViewById(rootView, R.id.tvFamilyTag);
      if (tvFamilyTag == null) {
        id = R.id.tvFamilyTag;
        break missingId;
      }

      TextView tvFamilyTitle = ViewBindings.findChildViewById(rootView, R.id.tvFamilyTitle);
      if (tvFamilyTitle == null) {
        id = R.id.tvFamilyTitle;
        break missingId;
      }

      TextView tvInfo = ViewBindings.findChildViewById(rootView, R.id.tvInfo);
      if (tvInfo == null) {
        id = R.id.tvInfo;
        break missingId;
      }

      TextView tvInviteMsg = ViewBindings.findChildViewById(rootView, R.id.tvInviteMsg);
      if (tvInviteMsg == null) {
        id = R.id.tvInviteMsg;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      // vLine is declared as a plain View, so a view of any class with this id is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, R.id.vLine);
      if (vLine == null) {
        id = R.id.vLine;
        break missingId;
      }

      // The root appears twice in this argument list: once as the private rootView and once as
      // contentFrame.
      return new FamilyShareBinding((FrameLayout) rootView, btnActivate, contentFrame, ivFamilyAvatar,
          ivFamilyBg, ivIcon, llContent, llInviteArea, rlFamilyArea, rlShareArea,
          sharePropagandaView, tvDetail, tvFamilyName, tvFamilyTag, tvFamilyTitle, tvInfo, tvInviteMsg,
          tvTitle, vLine);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which is then
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
