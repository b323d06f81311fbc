/*
 * Binds a layout whose root is a FrameLayout to twenty public views: a Button, several FrameLayout
 * and LinearLayout containers, RCImageView and ImageView images, and TextViews. bind looks the IDs
 * up in declaration order. After the fourth lookup, it casts the root itself to FrameLayout as
 * contentRoot instead of searching for it. The binding is built only when every lookup returns
 * non-null, and the same root object ends up both in the private rootView field and in the public
 * contentRoot field. A missing view stops the remaining lookups and throws with that view's
 * resource name.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

public final class VipRenewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnVipRenew;

  @NonNull
  public final FrameLayout flExtendCardArea;

  @NonNull
  public final FrameLayout flReport;

  @NonNull
  public final RelativeLayout friendCardArea;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so it is the same object getRoot
   * returns, and changes through either reference affect one view.
   */
  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final RCImageView ivDressBg;

  @NonNull
  public final RCImageView ivFriendAvatar;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final RCImageView ivVipBanner;

  @NonNull
  public final LinearLayout llFriendContent;

  @NonNull
  public final LinearLayout llVipRenewArea;

  @NonNull
  public final TextView tvCommonLove;

  @NonNull
  public final TextView tvCommonNothing;

  @NonNull
  public final TextView tvCommonWant;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFriendName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvVipOutDate;

  /**
   * Receives the root twice, once as rootView and once as contentRoot; bind passes the same
   * reference for both.
   */
  private VipRenewBinding(@NonNull FrameLayout rootView, @NonNull Button btnVipRenew,
      @NonNull FrameLayout flExtendCardArea, @NonNull FrameLayout flReport,
      @NonNull RelativeLayout friendCardArea, @NonNull FrameLayout contentRoot,
      @NonNull RCImageView ivDressBg, @NonNull RCImageView ivFriendAvatar,
      @NonNull ImageView ivNew, @NonNull ImageView ivReport,
      @NonNull RCImageView ivVipBanner, @NonNull LinearLayout llFriendContent,
      @NonNull LinearLayout llVipRenewArea, @NonNull TextView tvCommonLove,
      @NonNull TextView tvCommonNothing, @NonNull TextView tvCommonWant, @NonNull TextView tvContent,
      @NonNull TextView tvFriendName, @NonNull TextView tvName, @NonNull TextView tvReport,
      @NonNull TextView tvVipOutDate) {
    this.rootView = rootView;
    this.btnVipRenew = btnVipRenew;
    this.flExtendCardArea = flExtendCardArea;
    this.flReport = flReport;
    this.friendCardArea = friendCardArea;
    this.contentRoot = contentRoot;
    this.ivDressBg = ivDressBg;
    this.ivFriendAvatar = ivFriendAvatar;
    this.ivNew = ivNew;
    this.ivReport = ivReport;
    this.ivVipBanner = ivVipBanner;
    this.llFriendContent = llFriendContent;
    this.llVipRenewArea = llVipRenewArea;
    this.tvCommonLove = tvCommonLove;
    this.tvCommonNothing = tvCommonNothing;
    this.tvCommonWant = tvCommonWant;
    this.tvContent = tvContent;
    this.tvFriendName = tvFriendName;
    this.tvName = tvName;
    this.tvReport = tvReport;
    this.tvVipOutDate = tvVipOutDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRenewBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a break leaves it naming the missing view. For example,
    // if ivNew is absent, the lookups before it succeed and the exception names R.id.ivNew.
    int id;
    missingId: {
      id = R.id.btnVipRenew;
      Button btnVipRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnVipRenew == null) {
        break missingId;
      }

      id = R.id.flExtendCardArea;
      FrameLayout flExtendCardArea = ViewBindings.findChildViewById(rootView, id);
      if (flExtendCardArea == null) {
        break missingId;
      }

      id = R.id.flReport;
      FrameLayout flReport = ViewBindings.findChildViewById(rootView, id);
      if (flReport == null) {
        break missingId;
      }

      id = R.id.friendCardArea;
      RelativeLayout friendCardArea = ViewBindings.findChildViewById(rootView, id);
      if (friendCardArea == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a FrameLayout throws ClassCastException
      // here, after the first four lookups pass and before ivDressBg is tried. If one of those
      // four is missing, its NullPointerException comes first.
      FrameLayout contentRoot = (FrameLayout) rootView;

      id = R.id.ivDressBg;
      // The result is assigned to RCImageView, so a view with this ID of another class fails with
      // ClassCastException instead of reaching the null check; the same holds for ivFriendAvatar
      // and ivVipBanner.
      RCImageView ivDressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDressBg == null) {
        break missingId;
      }

      id = R.id.ivFriendAvatar;
      RCImageView ivFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendAvatar == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.ivVipBanner;
      RCImageView ivVipBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBanner == null) {
        break missingId;
      }

      id = R.id.llFriendContent;
      LinearLayout llFriendContent = ViewBindings.findChildViewById(rootView, id);
      if (llFriendContent == null) {
        break missingId;
      }

      id = R.id.llVipRenewArea;
      LinearLayout llVipRenewArea = ViewBindings.findChildViewById(rootView, id);
      if (llVipRenewArea == null) {
        break missingId;
      }

      id = R.id.tvCommonLove;
      TextView tvCommonLove = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonLove == null) {
        break missingId;
      }

      id = R.id.tvCommonNothing;
      TextView tvCommonNothing = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonNothing == null) {
        break missingId;
      }

      id = R.id.tvCommonWant;
      TextView tvCommonWant = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonWant == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFriendName;
      TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvVipOutDate;
      TextView tvVipOutDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOutDate == null) {
        break missingId;
      }

      // contentRoot fills both the root and the contentRoot arguments, so the root is cast only
      // once.
      return new VipRenewBinding(contentRoot, btnVipRenew, flExtendCardArea, flReport,
          friendCardArea, contentRoot, ivDressBg, ivFriendAvatar, ivNew, ivReport, ivVipBanner,
          llFriendContent, llVipRenewArea, tvCommonLove, tvCommonNothing, tvCommonWant, tvContent,
          tvFriendName, tvName, tvReport, tvVipOutDate);
    }
    // Since contentRoot has no lookup, the message always names one of the nineteen looked-up IDs
    // and never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
