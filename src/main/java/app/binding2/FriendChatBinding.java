/*
 * Holds typed references to the views of the nim_activity_friend_chat layout so callers need no id
 * lookups of their own. Either inflate overload builds the view tree from that layout and passes
 * its root to bind, and bind can also be called directly on a tree that was inflated elsewhere.
 * bind resolves all 29 child ids in a fixed order and only then calls the private constructor, so
 * a returned instance has every final field set. If any id is absent, bind throws a
 * NullPointerException naming that id and returns no partial binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.image.GifImageView;
import com.brisavex.base.view.user.FriendRelationsLevelView;
import com.brisavex.nim.R;
import com.brisavex.nim.view.ChatContentView;
import com.brisavex.nim.view.ChatInputView;
import com.brisavex.nim.view.ChatPlanView;
import com.brisavex.nim.view.LightYearView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete class.
 */
public final class FriendChatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object given to bind, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChatPlanView chatPlan;

  @NonNull
  public final ChatContentView chatView;

  @NonNull
  public final FrameLayout flPerfect;

  @NonNull
  public final ChatInputView inputView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivChatAnim;

  @NonNull
  public final ImageView ivChatIcon;

  @NonNull
  public final ImageView ivClosePerfect;

  @NonNull
  public final RCImageView ivMarketCover;

  @NonNull
  public final ImageView ivMarketType;

  @NonNull
  public final GifImageView ivWaveAnim;

  @NonNull
  public final LightYearView lightYearView;

  @NonNull
  public final LinearLayout llWaveStatus;

  @NonNull
  public final LinearLayout marketHeaderArea;

  @NonNull
  public final LinearLayout marketOrderArea;

  @NonNull
  public final LinearLayout msgArea;

  @NonNull
  public final FriendRelationsLevelView relationView;

  /**
   * Refers to the stub itself, not to the layout it may later inflate; inflating a ViewStub
   * replaces it in its parent, so after that this field no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub tipViewStub;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvChatSubTitle;

  @NonNull
  public final TextView tvChatTitle;

  @NonNull
  public final TextView tvMarketBuy;

  @NonNull
  public final TextView tvMarketOrder;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TextView tvMarketTel;

  @NonNull
  public final TextView tvMarketType;

  @NonNull
  public final TextView tvPerfect;

  /**
   * Typed as plain View, so the lookup in bind accepts a view of any class under this id, unlike
   * the typed fields, where a mismatch fails with ClassCastException.
   */
  @NonNull
  public final View vBackgroundTrans;

  @NonNull
  public final View vEmpty;

  /**
   * Private so that only bind creates instances, and only after each argument has been checked for
   * null.
   */
  private FriendChatBinding(@NonNull RelativeLayout rootView, @NonNull ChatPlanView chatPlan,
      @NonNull ChatContentView chatView, @NonNull FrameLayout flPerfect,
      @NonNull ChatInputView inputView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivChatAnim, @NonNull ImageView ivChatIcon,
      @NonNull ImageView ivClosePerfect, @NonNull RCImageView ivMarketCover,
      @NonNull ImageView ivMarketType, @NonNull GifImageView ivWaveAnim,
      @NonNull LightYearView lightYearView, @NonNull LinearLayout llWaveStatus,
      @NonNull LinearLayout marketHeaderArea, @NonNull LinearLayout marketOrderArea,
      @NonNull LinearLayout msgArea, @NonNull FriendRelationsLevelView relationView,
      @NonNull ViewStub tipViewStub, @NonNull TitleView titleView,
      @NonNull TextView tvChatSubTitle, @NonNull TextView tvChatTitle,
      @NonNull TextView tvMarketBuy, @NonNull TextView tvMarketOrder,
      @NonNull TextView tvMarketPrice, @NonNull TextView tvMarketTel,
      @NonNull TextView tvMarketType, @NonNull TextView tvPerfect, @NonNull View vBackgroundTrans,
      @NonNull View vEmpty) {
    this.rootView = rootView;
    this.chatPlan = chatPlan;
    this.chatView = chatView;
    this.flPerfect = flPerfect;
    this.inputView = inputView;
    this.ivBackground = ivBackground;
    this.ivChatAnim = ivChatAnim;
    this.ivChatIcon = ivChatIcon;
    this.ivClosePerfect = ivClosePerfect;
    this.ivMarketCover = ivMarketCover;
    this.ivMarketType = ivMarketType;
    this.ivWaveAnim = ivWaveAnim;
    this.lightYearView = lightYearView;
    this.llWaveStatus = llWaveStatus;
    this.marketHeaderArea = marketHeaderArea;
    this.marketOrderArea = marketOrderArea;
    this.msgArea = msgArea;
    this.relationView = relationView;
    this.tipViewStub = tipViewStub;
    this.titleView = titleView;
    this.tvChatSubTitle = tvChatSubTitle;
    this.tvChatTitle = tvChatTitle;
    this.tvMarketBuy = tvMarketBuy;
    this.tvMarketOrder = tvMarketOrder;
    this.tvMarketPrice = tvMarketPrice;
    this.tvMarketTel = tvMarketTel;
    this.tvMarketType = tvMarketType;
    this.tvPerfect = tvPerfect;
    this.vBackgroundTrans = vBackgroundTrans;
    this.vEmpty = vEmpty;
  }

  /**
   * Returns the concrete RelativeLayout rather than View, so callers can use RelativeLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater cannot build layout parameters for the root from a
   * container, and the returned root is attached nowhere until the caller adds it.
   */
  @NonNull
  public static FriendChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters for the root from that container,
   * while attachment happens only through the explicit addView below. When attachToParent is true,
   * parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FriendChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.nim_activity_friend_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a RelativeLayout containing every required
   * id. Lookups run in field order and stop at the first miss, so if both chatView and vEmpty are
   * absent, the exception names chatView only.
   */
  @NonNull
  public static FriendChatBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last attempted id after a break.
    int id;
    // Each step stores its id before searching; a null result breaks out of this block, skipping
    // the constructor and falling through to the error path with id still set to the failed
    // lookup.
    missingId: {
      id = R.id.chatPlan;
      // findChildViewById returns null when nothing under rootView has the id, and the result is
      // cast to the declared type, so a view of another class under this id fails with
      // ClassCastException instead of breaking out.
      ChatPlanView chatPlan = ViewBindings.findChildViewById(rootView, id);
      if (chatPlan == null) {
        break missingId;
      }

      id = R.id.chatView;
      ChatContentView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.flPerfect;
      FrameLayout flPerfect = ViewBindings.findChildViewById(rootView, id);
      if (flPerfect == null) {
        break missingId;
      }

      id = R.id.inputView;
      ChatInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivChatAnim;
      ImageView ivChatAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivChatAnim == null) {
        break missingId;
      }

      id = R.id.ivChatIcon;
      ImageView ivChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatIcon == null) {
        break missingId;
      }

      id = R.id.ivClosePerfect;
      ImageView ivClosePerfect = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePerfect == null) {
        break missingId;
      }

      id = R.id.ivMarketCover;
      RCImageView ivMarketCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketCover == null) {
        break missingId;
      }

      id = R.id.ivMarketType;
      ImageView ivMarketType = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketType == null) {
        break missingId;
      }

      id = R.id.ivWaveAnim;
      GifImageView ivWaveAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveAnim == null) {
        break missingId;
      }

      id = R.id.lightYearView;
      LightYearView lightYearView = ViewBindings.findChildViewById(rootView, id);
      if (lightYearView == null) {
        break missingId;
      }

      id = R.id.llWaveStatus;
      LinearLayout llWaveStatus = ViewBindings.findChildViewById(rootView, id);
      if (llWaveStatus == null) {
        break missingId;
      }

      id = R.id.marketHeaderArea;
      LinearLayout marketHeaderArea = ViewBindings.findChildViewById(rootView, id);
      if (marketHeaderArea == null) {
        break missingId;
      }

      id = R.id.marketOrderArea;
      LinearLayout marketOrderArea = ViewBindings.findChildViewById(rootView, id);
      if (marketOrderArea == null) {
        break missingId;
      }

      id = R.id.msgArea;
      LinearLayout msgArea = ViewBindings.findChildViewById(rootView, id);
      if (msgArea == null) {
        break missingId;
      }

      id = R.id.relationView;
      FriendRelationsLevelView relationView = ViewBindings.findChildViewById(rootView, id);
      if (relationView == null) {
        break missingId;
      }

      // Succeeds only while the stub is still in the tree, which holds until the stub is inflated,
      // since inflating removes it from its parent.
      id = R.id.tipViewStub;
      ViewStub tipViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipViewStub == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvChatSubTitle;
      TextView tvChatSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSubTitle == null) {
        break missingId;
      }

      id = R.id.tvChatTitle;
      TextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.tvMarketBuy;
      TextView tvMarketBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketBuy == null) {
        break missingId;
      }

      id = R.id.tvMarketOrder;
      TextView tvMarketOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketOrder == null) {
        break missingId;
      }

      id = R.id.tvMarketPrice;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tvMarketTel;
      TextView tvMarketTel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTel == null) {
        break missingId;
      }

      id = R.id.tvMarketType;
      TextView tvMarketType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketType == null) {
        break missingId;
      }

      id = R.id.tvPerfect;
      TextView tvPerfect = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfect == null) {
        break missingId;
      }

      id = R.id.vBackgroundTrans;
      View vBackgroundTrans = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundTrans == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast of rootView is the one check the
      // labeled block does not cover and fails with ClassCastException if the root is not a
      // RelativeLayout.
      return new FriendChatBinding((RelativeLayout) rootView, chatPlan, chatView, flPerfect,
          inputView, ivBackground, ivChatAnim, ivChatIcon, ivClosePerfect, ivMarketCover,
          ivMarketType, ivWaveAnim, lightYearView, llWaveStatus, marketHeaderArea, marketOrderArea,
          msgArea, relationView, tipViewStub, titleView, tvChatSubTitle, tvChatTitle, tvMarketBuy,
          tvMarketOrder, tvMarketPrice, tvMarketTel, tvMarketType, tvPerfect, vBackgroundTrans,
          vEmpty);
    }
    // Turns the numeric id back into its full resource name in package:type/entry form, so the
    // message names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the only place the missing id is reported; nothing is logged and no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
