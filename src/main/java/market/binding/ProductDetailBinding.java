/*
 * Gives typed, non-null handles to 21 descendants of the market_activity_product_detail layout, so
 * callers need no findViewById calls or casts. Both inflate overloads end in bind, and bind does
 * every lookup. bind either returns a fully filled instance or throws, so no instance ever has a
 * missing field. The one-argument inflate uses no parent, while the three-argument form lets the
 * caller give a container and optionally attach to it. An instance holds only final references and
 * does not change after construction.
 */
package market.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brisavex.base.view.user.AttentionView;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.market.R;

public final class ProductDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final FrameLayout btnChat;

  @NonNull
  public final FrameLayout btnModify;

  @NonNull
  public final LinearLayout gameSectionArea;

  @NonNull
  public final RCImageView ivUserAvatar;

  @NonNull
  public final LinearLayout operateArea;

  @NonNull
  public final FrameLayout photoArea;

  @NonNull
  public final LinearLayout productInfoArea;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAcceptTime;

  @NonNull
  public final ImageView tvActive;

  @NonNull
  public final AttentionView tvAttention;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGameSection;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPvNum;

  @NonNull
  public final TextView tvSexAndAge;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TrendVoiceView voiceArea;

  /**
   * Private so that only bind creates instances, after every reference has been checked for null.
   * Many parameters share a type, such as thirteen TextViews, so the argument order in bind must
   * match this list exactly: a swap would still compile but would wire fields to the wrong views.
   */
  private ProductDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBuy,
      @NonNull FrameLayout btnChat, @NonNull FrameLayout btnModify,
      @NonNull LinearLayout gameSectionArea, @NonNull RCImageView ivUserAvatar,
      @NonNull LinearLayout operateArea, @NonNull FrameLayout photoArea,
      @NonNull LinearLayout productInfoArea, @NonNull TitleView titleView,
      @NonNull TextView tvAcceptTime, @NonNull ImageView tvActive,
      @NonNull AttentionView tvAttention, @NonNull TextView tvContent,
      @NonNull TextView tvGameSection, @NonNull TextView tvOrderNum, @NonNull TextView tvPrice,
      @NonNull TextView tvPvNum, @NonNull TextView tvSexAndAge, @NonNull TextView tvTypeName,
      @NonNull TextView tvUserName, @NonNull TrendVoiceView voiceArea) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnChat = btnChat;
    this.btnModify = btnModify;
    this.gameSectionArea = gameSectionArea;
    this.ivUserAvatar = ivUserAvatar;
    this.operateArea = operateArea;
    this.photoArea = photoArea;
    this.productInfoArea = productInfoArea;
    this.titleView = titleView;
    this.tvAcceptTime = tvAcceptTime;
    this.tvActive = tvActive;
    this.tvAttention = tvAttention;
    this.tvContent = tvContent;
    this.tvGameSection = tvGameSection;
    this.tvOrderNum = tvOrderNum;
    this.tvPrice = tvPrice;
    this.tvPvNum = tvPvNum;
    this.tvSexAndAge = tvSexAndAge;
    this.tvTypeName = tvTypeName;
    this.tvUserName = tvUserName;
    this.voiceArea = voiceArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very view that was passed to bind, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the root from, so
    // the root's layout_* attributes in the XML are dropped; use the three-argument form when the
    // target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build LayoutParams from the parent while
    // still returning the inflated root. With true it would return the parent instead, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.market_activity_product_detail, parent, false);
    // Attaching is done by hand after inflation. A caller passing true must also pass a non-null
    // parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached, so the returned instance looks the same
    // either way.
    return bind(root);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control falls
    // through to the throw below with id still holding the id being searched. findChildViewById
    // searches the root's descendants, not the root itself.
    missingId: {
      // Example: if btnBuy and btnChat are found but btnModify is not, the block is left at that
      // check and the exception names btnModify; the ids after it are never looked up.
      id = R.id.btnBuy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnChat;
      FrameLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnModify;
      FrameLayout btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.gameSectionArea;
      LinearLayout gameSectionArea = ViewBindings.findChildViewById(rootView, id);
      if (gameSectionArea == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      RCImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.operateArea;
      LinearLayout operateArea = ViewBindings.findChildViewById(rootView, id);
      if (operateArea == null) {
        break missingId;
      }

      id = R.id.photoArea;
      FrameLayout photoArea = ViewBindings.findChildViewById(rootView, id);
      if (photoArea == null) {
        break missingId;
      }

      id = R.id.productInfoArea;
      LinearLayout productInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (productInfoArea == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAcceptTime;
      TextView tvAcceptTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptTime == null) {
        break missingId;
      }

      id = R.id.tvActive;
      ImageView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tvAttention;
      AttentionView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGameSection;
      TextView tvGameSection = ViewBindings.findChildViewById(rootView, id);
      if (tvGameSection == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPvNum;
      TextView tvPvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPvNum == null) {
        break missingId;
      }

      id = R.id.tvSexAndAge;
      TextView tvSexAndAge = ViewBindings.findChildViewById(rootView, id);
      if (tvSexAndAge == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.voiceArea;
      TrendVoiceView voiceArea = ViewBindings.findChildViewById(rootView, id);
      if (voiceArea == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout, the type of the rootView field.
      return new ProductDetailBinding((RelativeLayout) rootView, btnBuy, btnChat, btnModify,
          gameSectionArea, ivUserAvatar, operateArea, photoArea, productInfoArea, titleView,
          tvAcceptTime, tvActive, tvAttention, tvContent, tvGameSection, tvOrderNum, tvPrice,
          tvPvNum, tvSexAndAge, tvTypeName, tvUserName, voiceArea);
    }
    // getResourceName gives the qualified package:type/entry form, so a missing price text yields
    // a message ending in "id/tvPrice". This resource lookup runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract. Binding an unrelated view
    // fails here at once rather than with a null dereference later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
