/*
 * Holds typed references to the views of the product info header, rooted at a LinearLayout. The
 * inflate overloads build the tree from market_view_product_info_header and hand it to bind. bind
 * looks up twenty-four child views by ID in a fixed order and passes them with the root to the
 * private constructor. Every field is final and set once, so a binding always points at the tree
 * it was bound to. A missing view aborts binding with a NullPointerException naming it.
 */
package market.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.user.AttentionView;
import com.brisavex.base.view.user.UserExpertView;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.market.R;
import com.brisavex.view.ss.SuperImageView;

public final class ProductInfoHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout dealInfoArea1;

  @NonNull
  public final LinearLayout dealInfoArea2;

  @NonNull
  public final FrameLayout flStepText;

  @NonNull
  public final SuperImageView ivPaidStatus;

  @NonNull
  public final SuperImageView ivShippedStatus;

  @NonNull
  public final SuperImageView ivSuccessStatus;

  @NonNull
  public final RCImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llCommentTitle;

  @NonNull
  public final LinearLayout llStepCheck;

  @NonNull
  public final FrameLayout photoArea;

  @NonNull
  public final LinearLayout productInfoArea;

  /**
   * Typed as AttentionView whatever its prefix suggests; the view the layout declares under this
   * ID must be of that class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AttentionView tvAttention;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDealNo;

  @NonNull
  public final TextView tvDealPrice;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvNewest;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPvNum;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWantNum;

  @NonNull
  public final UserExpertView userExpertView;

  @NonNull
  public final TrendVoiceView voiceArea;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   * Parameters follow the field order, so adding a view means changing the fields, this signature,
   * bind and the call at its end together.
   */
  private ProductInfoHeaderBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout dealInfoArea1, @NonNull LinearLayout dealInfoArea2,
      @NonNull FrameLayout flStepText, @NonNull SuperImageView ivPaidStatus,
      @NonNull SuperImageView ivShippedStatus, @NonNull SuperImageView ivSuccessStatus,
      @NonNull RCImageView ivUserAvatar, @NonNull LinearLayout llCommentTitle,
      @NonNull LinearLayout llStepCheck, @NonNull FrameLayout photoArea,
      @NonNull LinearLayout productInfoArea, @NonNull AttentionView tvAttention,
      @NonNull TextView tvCommentCount, @NonNull TextView tvContent, @NonNull TextView tvDealNo,
      @NonNull TextView tvDealPrice, @NonNull TextView tvHot, @NonNull TextView tvNewest,
      @NonNull TextView tvPrice, @NonNull TextView tvPvNum, @NonNull TextView tvUserName,
      @NonNull TextView tvWantNum, @NonNull UserExpertView userExpertView,
      @NonNull TrendVoiceView voiceArea) {
    this.root = root;
    this.dealInfoArea1 = dealInfoArea1;
    this.dealInfoArea2 = dealInfoArea2;
    this.flStepText = flStepText;
    this.ivPaidStatus = ivPaidStatus;
    this.ivShippedStatus = ivShippedStatus;
    this.ivSuccessStatus = ivSuccessStatus;
    this.ivUserAvatar = ivUserAvatar;
    this.llCommentTitle = llCommentTitle;
    this.llStepCheck = llStepCheck;
    this.photoArea = photoArea;
    this.productInfoArea = productInfoArea;
    this.tvAttention = tvAttention;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvDealNo = tvDealNo;
    this.tvDealPrice = tvDealPrice;
    this.tvHot = tvHot;
    this.tvNewest = tvNewest;
    this.tvPrice = tvPrice;
    this.tvPvNum = tvPvNum;
    this.tvUserName = tvUserName;
    this.tvWantNum = tvWantNum;
    this.userExpertView = userExpertView;
    this.voiceArea = voiceArea;
  }

  /**
   * Returns the same LinearLayout that bind was called with.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the root gets no parent-based
   * LayoutParams during inflation and is not attached anywhere.
   */
  @NonNull
  public static ProductInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent build LayoutParams from the
    // root's layout attributes, while inflate still returns the header root itself rather than the
    // parent it would return when attaching.
    View root = inflater.inflate(R.layout.market_view_product_info_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so both paths check the same views.
    return bind(root);
  }

  @NonNull
  public static ProductInfoHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so a failure reports that ID; with two views missing,
    // only the earlier one in this order is named.
    int id;
    // Breaking out of this labeled block skips the remaining lookups and the constructor call and
    // lands on the throw below.
    missingId: {
      id = R.id.dealInfoArea1;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when none has the ID.
      LinearLayout dealInfoArea1 = ViewBindings.findChildViewById(rootView, id);
      if (dealInfoArea1 == null) {
        break missingId;
      }

      id = R.id.dealInfoArea2;
      LinearLayout dealInfoArea2 = ViewBindings.findChildViewById(rootView, id);
      if (dealInfoArea2 == null) {
        break missingId;
      }

      id = R.id.flStepText;
      FrameLayout flStepText = ViewBindings.findChildViewById(rootView, id);
      if (flStepText == null) {
        break missingId;
      }

      id = R.id.ivPaidStatus;
      SuperImageView ivPaidStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPaidStatus == null) {
        break missingId;
      }

      id = R.id.ivShippedStatus;
      SuperImageView ivShippedStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivShippedStatus == null) {
        break missingId;
      }

      id = R.id.ivSuccessStatus;
      SuperImageView ivSuccessStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessStatus == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      RCImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.llCommentTitle;
      LinearLayout llCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCommentTitle == null) {
        break missingId;
      }

      id = R.id.llStepCheck;
      LinearLayout llStepCheck = ViewBindings.findChildViewById(rootView, id);
      if (llStepCheck == null) {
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

      id = R.id.tvAttention;
      AttentionView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDealNo;
      TextView tvDealNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDealNo == null) {
        break missingId;
      }

      id = R.id.tvDealPrice;
      TextView tvDealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDealPrice == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvNewest;
      TextView tvNewest = ViewBindings.findChildViewById(rootView, id);
      if (tvNewest == null) {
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

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWantNum;
      TextView tvWantNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWantNum == null) {
        break missingId;
      }

      id = R.id.userExpertView;
      UserExpertView userExpertView = ViewBindings.findChildViewById(rootView, id);
      if (userExpertView == null) {
        break missingId;
      }

      id = R.id.voiceArea;
      TrendVoiceView voiceArea = ViewBindings.findChildViewById(rootView, id);
      if (voiceArea == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException, even after all lookups succeeded.
      return new ProductInfoHeaderBinding((LinearLayout) rootView, dealInfoArea1, dealInfoArea2,
          flStepText, ivPaidStatus, ivShippedStatus, ivSuccessStatus, ivUserAvatar, llCommentTitle,
          llStepCheck, photoArea, productInfoArea, tvAttention, tvCommentCount, tvContent, tvDealNo,
          tvDealPrice, tvHot, tvNewest, tvPrice, tvPvNum, tvUserName, tvWantNum, userExpertView,
          voiceArea);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing tvPrice
    // is reported by name instead of by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound header.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
