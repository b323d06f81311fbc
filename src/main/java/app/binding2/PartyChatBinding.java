/*
 * Holds typed references to twenty-four child views of one layout, plus its RelativeLayout root.
 * Inflate creates the tree and passes it to bind; bind can also be called directly on a tree that
 * was inflated elsewhere. bind resolves every id in a fixed order. It then either builds the
 * binding or throws on the first absent view, so one failure hides any later missing ids.
 * Instances share no state, and all fields are final.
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
import com.brisavex.nim.R;
import com.brisavex.nim.view.ChatContentView;
import com.brisavex.nim.view.ChatInputView;
import com.brisavex.nim.view.ChatPlanView;

public final class PartyChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ChatPlanView chatPlan;

  @NonNull
  public final ChatContentView chatView;

  @NonNull
  public final FrameLayout flFriend;

  @NonNull
  public final FrameLayout flPerfect;

  @NonNull
  public final ChatInputView inputView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCloseFriend;

  @NonNull
  public final ImageView ivClosePerfect;

  @NonNull
  public final RCImageView ivMarketCover;

  @NonNull
  public final ImageView ivMarketType;

  @NonNull
  public final LinearLayout llTopTip;

  @NonNull
  public final LinearLayout marketHeaderArea;

  @NonNull
  public final LinearLayout marketOrderArea;

  @NonNull
  public final LinearLayout msgArea;

  /**
   * A ViewStub replaces itself in its parent when it is inflated, so this field keeps pointing at
   * the stub, not at the view the stub produces.
   */
  @NonNull
  public final ViewStub tipViewStub;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAdd;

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
   * Declared as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vEmpty;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no field is ever null.
   */
  private PartyChatBinding(@NonNull RelativeLayout rootLayout, @NonNull ChatPlanView chatPlan,
      @NonNull ChatContentView chatView, @NonNull FrameLayout flFriend,
      @NonNull FrameLayout flPerfect, @NonNull ChatInputView inputView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivCloseFriend,
      @NonNull ImageView ivClosePerfect, @NonNull RCImageView ivMarketCover,
      @NonNull ImageView ivMarketType, @NonNull LinearLayout llTopTip,
      @NonNull LinearLayout marketHeaderArea, @NonNull LinearLayout marketOrderArea,
      @NonNull LinearLayout msgArea, @NonNull ViewStub tipViewStub, @NonNull TitleView titleView,
      @NonNull TextView tvAdd, @NonNull TextView tvMarketBuy, @NonNull TextView tvMarketOrder,
      @NonNull TextView tvMarketPrice, @NonNull TextView tvMarketTel, @NonNull TextView tvMarketType,
      @NonNull TextView tvPerfect, @NonNull View vEmpty) {
    this.rootLayout = rootLayout;
    this.chatPlan = chatPlan;
    this.chatView = chatView;
    this.flFriend = flFriend;
    this.flPerfect = flPerfect;
    this.inputView = inputView;
    this.ivBackground = ivBackground;
    this.ivCloseFriend = ivCloseFriend;
    this.ivClosePerfect = ivClosePerfect;
    this.ivMarketCover = ivMarketCover;
    this.ivMarketType = ivMarketType;
    this.llTopTip = llTopTip;
    this.marketHeaderArea = marketHeaderArea;
    this.marketOrderArea = marketOrderArea;
    this.msgArea = msgArea;
    this.tipViewStub = tipViewStub;
    this.titleView = titleView;
    this.tvAdd = tvAdd;
    this.tvMarketBuy = tvMarketBuy;
    this.tvMarketOrder = tvMarketOrder;
    this.tvMarketPrice = tvMarketPrice;
    this.tvMarketTel = tvMarketTel;
    this.tvMarketType = tvMarketType;
    this.tvPerfect = tvPerfect;
    this.vEmpty = vEmpty;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PartyChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand keeps one code path for both cases.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.nim_activity_party_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static PartyChatBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chatPlan;
      // findChildViewById is generic, so this assignment casts the result. A view with this id but
      // another class throws ClassCastException here instead of producing null.
      ChatPlanView chatPlan = ViewBindings.findChildViewById(rootView, id);
      if (chatPlan == null) {
        break missingId;
      }

      id = R.id.chatView;
      ChatContentView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.flFriend;
      FrameLayout flFriend = ViewBindings.findChildViewById(rootView, id);
      if (flFriend == null) {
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

      id = R.id.ivCloseFriend;
      ImageView ivCloseFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFriend == null) {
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

      id = R.id.llTopTip;
      LinearLayout llTopTip = ViewBindings.findChildViewById(rootView, id);
      if (llTopTip == null) {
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

      id = R.id.tipViewStub;
      // bind expects the stub not yet inflated. An inflated ViewStub removes itself from its
      // parent, so this id would then resolve to whatever view, if any, still carries it.
      ViewStub tipViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipViewStub == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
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

      // This is the last lookup; the constructor is reached only after all twenty-four lookups
      // return a view.
      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // child has already been found.
      return new PartyChatBinding((RelativeLayout) rootView, chatPlan, chatView, flFriend,
          flPerfect, inputView, ivBackground, ivCloseFriend, ivClosePerfect, ivMarketCover,
          ivMarketType, llTopTip, marketHeaderArea, marketOrderArea, msgArea, tipViewStub,
          titleView, tvAdd, tvMarketBuy, tvMarketOrder, tvMarketPrice, tvMarketTel, tvMarketType,
          tvPerfect, vEmpty);
    }
    // The id left in the variable is the one whose lookup failed. getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
