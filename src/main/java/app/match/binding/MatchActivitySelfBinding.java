/*
 * Inflates the match_activity_self layout and keeps typed references to its RelativeLayout root
 * and to every child view the class exposes, including a ViewStub and several custom views. Both
 * inflate overloads inflate without attaching, add the root to the parent if asked, and pass it to
 * bind. bind resolves each id in a fixed order and builds the instance through the private
 * constructor. Instances are built only by bind, and each field is assigned once there and never
 * changes.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.user.DressPhotoView;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.match.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 * 匹配自己页面
 */
public final class MatchActivitySelfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RCImageView blurView;

  @NonNull
  public final RCImageView blurViewName;

  @NonNull
  public final ImageButton btnEditInfo;

  @NonNull
  public final LinearLayout cardTrendArea;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flCopy;

  @NonNull
  public final FrameLayout flInfo;

  @NonNull
  public final FrameLayout flSelf;

  @NonNull
  public final FlowLayout flTags;

  @NonNull
  public final ImageView ivBackSelf;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final RCImageView ivDressBg;

  @NonNull
  public final RCImageView ivPersonSex;

  @NonNull
  public final ImageView ivSettingUnread;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llMatchStatus;

  /**
   * This holds the stub as it was at bind time. After ViewStub.inflate() the stub leaves the tree
   * and its layout takes its place, so this reference is detached from then on, and a second
   * inflate on it throws IllegalStateException.
   */
  @NonNull
  public final ViewStub tipViewStub;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTagEmpty1;

  @NonNull
  public final TextView tvTagEmpty2;

  @NonNull
  public final TextView tvTrendEmpty1;

  @NonNull
  public final TextView tvTrendEmpty2;

  @NonNull
  public final TextView tvVoiceEmpty1;

  @NonNull
  public final TextView tvVoiceEmpty2;

  /**
   * This is typed as plain View, so its lookup accepts any view type that has this id.
   */
  @NonNull
  public final View vEmpty;

  @NonNull
  public final DressPhotoView viDress;

  @NonNull
  public final TrendVoiceView voiceView;

  /**
   * Arguments are matched by position, and many neighbours share a type, such as the ten TextViews
   * or the two BarrageView-like pairs of RCImageViews. If the order here or in bind changes, two
   * views can swap without any compile error.
   */
  private MatchActivitySelfBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView blurView,
      @NonNull RCImageView blurViewName, @NonNull ImageButton btnEditInfo,
      @NonNull LinearLayout cardTrendArea, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flCopy, @NonNull FrameLayout flInfo, @NonNull FrameLayout flSelf,
      @NonNull FlowLayout flTags, @NonNull ImageView ivBackSelf, @NonNull ImageView ivBg,
      @NonNull ImageView ivBg2, @NonNull RCImageView ivDressBg, @NonNull RCImageView ivPersonSex,
      @NonNull ImageView ivSettingUnread, @NonNull LinearLayout llCard,
      @NonNull LinearLayout llMatchStatus, @NonNull ViewStub tipViewStub,
      @NonNull TextView tvPersonName, @NonNull TextView tvPreview, @NonNull TextView tvSign,
      @NonNull TextView tvState, @NonNull TextView tvTagEmpty1, @NonNull TextView tvTagEmpty2,
      @NonNull TextView tvTrendEmpty1, @NonNull TextView tvTrendEmpty2,
      @NonNull TextView tvVoiceEmpty1, @NonNull TextView tvVoiceEmpty2, @NonNull View vEmpty,
      @NonNull DressPhotoView viDress, @NonNull TrendVoiceView voiceView) {
    this.rootLayout = rootView;
    this.blurView = blurView;
    this.blurViewName = blurViewName;
    this.btnEditInfo = btnEditInfo;
    this.cardTrendArea = cardTrendArea;
    this.flContent = flContent;
    this.flCopy = flCopy;
    this.flInfo = flInfo;
    this.flSelf = flSelf;
    this.flTags = flTags;
    this.ivBackSelf = ivBackSelf;
    this.ivBg = ivBg;
    this.ivBg2 = ivBg2;
    this.ivDressBg = ivDressBg;
    this.ivPersonSex = ivPersonSex;
    this.ivSettingUnread = ivSettingUnread;
    this.llCard = llCard;
    this.llMatchStatus = llMatchStatus;
    this.tipViewStub = tipViewStub;
    this.tvPersonName = tvPersonName;
    this.tvPreview = tvPreview;
    this.tvSign = tvSign;
    this.tvState = tvState;
    this.tvTagEmpty1 = tvTagEmpty1;
    this.tvTagEmpty2 = tvTagEmpty2;
    this.tvTrendEmpty1 = tvTrendEmpty1;
    this.tvTrendEmpty2 = tvTrendEmpty2;
    this.tvVoiceEmpty1 = tvVoiceEmpty1;
    this.tvVoiceEmpty2 = tvVoiceEmpty2;
    this.vEmpty = vEmpty;
    this.viDress = viDress;
    this.voiceView = voiceView;
  }

  /**
   * This returns the root that bind received. Its type is RelativeLayout because bind casts the
   * view to that type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MatchActivitySelfBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams until the root is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchActivitySelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true as attachToRoot would make the inflater return the parent, which bind would
    // then search. So the root is inflated unattached and added by hand, and parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.match_activity_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchActivitySelfBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null result at any step jumps past the return to the throw below, leaving id set to that
    // step's id. The order of steps decides which id is reported when several are missing.
    missingId: {
      id = R.id.blurView;
      // findChildViewById searches only the root's descendants and skips the root itself, so a
      // root that carries one of these ids does not satisfy the lookup.
      RCImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.blurViewName;
      RCImageView blurViewName = ViewBindings.findChildViewById(rootView, id);
      if (blurViewName == null) {
        break missingId;
      }

      id = R.id.btnEditInfo;
      ImageButton btnEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnEditInfo == null) {
        break missingId;
      }

      id = R.id.cardTrendArea;
      LinearLayout cardTrendArea = ViewBindings.findChildViewById(rootView, id);
      if (cardTrendArea == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flCopy;
      FrameLayout flCopy = ViewBindings.findChildViewById(rootView, id);
      if (flCopy == null) {
        break missingId;
      }

      id = R.id.flInfo;
      FrameLayout flInfo = ViewBindings.findChildViewById(rootView, id);
      if (flInfo == null) {
        break missingId;
      }

      id = R.id.flSelf;
      FrameLayout flSelf = ViewBindings.findChildViewById(rootView, id);
      if (flSelf == null) {
        break missingId;
      }

      id = R.id.flTags;
      FlowLayout flTags = ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
        break missingId;
      }

      id = R.id.ivBackSelf;
      ImageView ivBackSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSelf == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBg2;
      ImageView ivBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.ivDressBg;
      RCImageView ivDressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDressBg == null) {
        break missingId;
      }

      id = R.id.ivPersonSex;
      RCImageView ivPersonSex = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonSex == null) {
        break missingId;
      }

      id = R.id.ivSettingUnread;
      ImageView ivSettingUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingUnread == null) {
        break missingId;
      }

      id = R.id.llCard;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.llMatchStatus;
      LinearLayout llMatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (llMatchStatus == null) {
        break missingId;
      }

      id = R.id.tipViewStub;
      // The stub must still be in the tree at this point. Once it has been inflated it is gone, so
      // a later bind on the same root fails here unless another view carries this id.
      ViewStub tipViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipViewStub == null) {
        break missingId;
      }

      id = R.id.tvPersonName;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTagEmpty1;
      TextView tvTagEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTagEmpty1 == null) {
        break missingId;
      }

      id = R.id.tvTagEmpty2;
      TextView tvTagEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTagEmpty2 == null) {
        break missingId;
      }

      id = R.id.tvTrendEmpty1;
      TextView tvTrendEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendEmpty1 == null) {
        break missingId;
      }

      id = R.id.tvTrendEmpty2;
      TextView tvTrendEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendEmpty2 == null) {
        break missingId;
      }

      id = R.id.tvVoiceEmpty1;
      TextView tvVoiceEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceEmpty1 == null) {
        break missingId;
      }

      id = R.id.tvVoiceEmpty2;
      TextView tvVoiceEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceEmpty2 == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.viDress;
      DressPhotoView viDress = ViewBindings.findChildViewById(rootView, id);
      if (viDress == null) {
        break missingId;
      }

      id = R.id.voiceView;
      TrendVoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // The cast requires the root of match_activity_self to be a RelativeLayout; any other type
      // throws ClassCastException even when every child was found.
      return new MatchActivitySelfBinding((RelativeLayout) rootView, blurView, blurViewName,
          btnEditInfo, cardTrendArea, flContent, flCopy, flInfo, flSelf, flTags, ivBackSelf, ivBg,
          ivBg2, ivDressBg, ivPersonSex, ivSettingUnread, llCard, llMatchStatus, tipViewStub,
          tvPersonName, tvPreview, tvSign, tvState, tvTagEmpty1, tvTagEmpty2, tvTrendEmpty1,
          tvTrendEmpty2, tvVoiceEmpty1, tvVoiceEmpty2, vEmpty, viDress, voiceView);
    }
    // The resource name, for example one ending in id/voiceView, tells a maintainer which layout
    // entry is missing or has the wrong id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
