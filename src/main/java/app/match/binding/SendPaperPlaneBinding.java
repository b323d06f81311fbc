/*
 * Inflates the match_activity_send_paper_plane layout and keeps typed references to its
 * RelativeLayout root and to its child views. These include an input field, two BarrageViews, a
 * RecyclerView and a ViewFlipper. Both inflate overloads inflate without attaching, optionally add
 * the root to the parent, and hand it to bind. bind checks each id in order, then passes the views
 * to the private constructor, whose parameter order matches.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.BarrageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.image.FrameImageView;
import com.brisavex.match.R;
import com.brisavex.view.ss.SuperImageView;
import com.brisavex.view.ss.SuperTextView;

/**
 * 发送纸飞机页面
 */
public final class SendPaperPlaneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final EditText etInput;

  /**
   * This and sampleBarrageView share a type, so only their ids and the argument order in bind keep
   * them apart.
   */
  @NonNull
  public final BarrageView flyingBarrageView;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final SuperImageView ivBarrageSwitch;

  @NonNull
  public final FrameImageView ivFlying;

  @NonNull
  public final RCImageView ivReplyAvatar;

  /**
   * Only the RecyclerView itself is held here; this class sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvReplyUser;

  @NonNull
  public final BarrageView sampleBarrageView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final SuperTextView tvChooseUser;

  @NonNull
  public final TextView tvFlyingTime;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyName;

  @NonNull
  public final TextView tvReplyTime;

  @NonNull
  public final SuperTextView tvSeeOther;

  @NonNull
  public final SuperTextView tvThrowOut;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Arguments are positional and several share a type: two BarrageViews, two RCImageViews, three
   * SuperTextViews and seven TextViews. Reordering parameters without reordering the call in bind
   * would swap views without any compile error.
   */
  private SendPaperPlaneBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull BarrageView flyingBarrageView, @NonNull RCImageView ivAvatar,
      @NonNull SuperImageView ivBarrageSwitch, @NonNull FrameImageView ivFlying, @NonNull RCImageView ivReplyAvatar,
      @NonNull RecyclerView rvReplyUser, @NonNull BarrageView sampleBarrageView,
      @NonNull TitleView titleView, @NonNull SuperTextView tvChooseUser,
      @NonNull TextView tvFlyingTime, @NonNull TextView tvNickname,
      @NonNull TextView tvReplyContent, @NonNull TextView tvReplyName,
      @NonNull TextView tvReplyTime, @NonNull SuperTextView tvSeeOther,
      @NonNull SuperTextView tvThrowOut, @NonNull TextView tvTimes,
      @NonNull ViewFlipper viewFlipper) {
    this.rootLayout = rootView;
    this.etInput = etInput;
    this.flyingBarrageView = flyingBarrageView;
    this.ivAvatar = ivAvatar;
    this.ivBarrageSwitch = ivBarrageSwitch;
    this.ivFlying = ivFlying;
    this.ivReplyAvatar = ivReplyAvatar;
    this.rvReplyUser = rvReplyUser;
    this.sampleBarrageView = sampleBarrageView;
    this.titleView = titleView;
    this.tvChooseUser = tvChooseUser;
    this.tvFlyingTime = tvFlyingTime;
    this.tvNickname = tvNickname;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyName = tvReplyName;
    this.tvReplyTime = tvReplyTime;
    this.tvSeeOther = tvSeeOther;
    this.tvThrowOut = tvThrowOut;
    this.tvTimes = tvTimes;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SendPaperPlaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendPaperPlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the new root rather than the parent. When
    // attachToParent is true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.match_activity_send_paper_plane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendPaperPlaneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup breaks to the code after this block with id still set, so the exception names
    // the first missing view in the order below.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flyingBarrageView;
      // The lookup skips the root itself and searches its descendants. A view is found by id even
      // if it is hidden.
      BarrageView flyingBarrageView = ViewBindings.findChildViewById(rootView, id);
      if (flyingBarrageView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBarrageSwitch;
      SuperImageView ivBarrageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivBarrageSwitch == null) {
        break missingId;
      }

      id = R.id.ivFlying;
      FrameImageView ivFlying = ViewBindings.findChildViewById(rootView, id);
      if (ivFlying == null) {
        break missingId;
      }

      id = R.id.ivReplyAvatar;
      RCImageView ivReplyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyAvatar == null) {
        break missingId;
      }

      id = R.id.rvReplyUser;
      RecyclerView rvReplyUser = ViewBindings.findChildViewById(rootView, id);
      if (rvReplyUser == null) {
        break missingId;
      }

      id = R.id.sampleBarrageView;
      BarrageView sampleBarrageView = ViewBindings.findChildViewById(rootView, id);
      if (sampleBarrageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvChooseUser;
      SuperTextView tvChooseUser = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseUser == null) {
        break missingId;
      }

      id = R.id.tvFlyingTime;
      TextView tvFlyingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFlyingTime == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvReplyContent;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tvReplyName;
      TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      id = R.id.tvReplyTime;
      TextView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      id = R.id.tvSeeOther;
      SuperTextView tvSeeOther = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeOther == null) {
        break missingId;
      }

      id = R.id.tvThrowOut;
      SuperTextView tvThrowOut = ViewBindings.findChildViewById(rootView, id);
      if (tvThrowOut == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      // Views inside a ViewFlipper child that is not currently shown are still found, because
      // lookup by id does not depend on which child is shown.
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here even
      // after every child was found.
      return new SendPaperPlaneBinding((RelativeLayout) rootView, etInput, flyingBarrageView,
          ivAvatar, ivBarrageSwitch, ivFlying, ivReplyAvatar, rvReplyUser, sampleBarrageView, titleView,
          tvChooseUser, tvFlyingTime, tvNickname, tvReplyContent, tvReplyName, tvReplyTime,
          tvSeeOther, tvThrowOut, tvTimes, viewFlipper);
    }
    // getResourceName returns a name like package:id/viewFlipper, so the message names the id in
    // the layout rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
