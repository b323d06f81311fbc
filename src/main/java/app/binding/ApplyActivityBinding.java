/*
 * Holds typed references to the views of the apply screen layout so callers can use them without
 * repeated ID lookups. Both inflate overloads build the view tree from the layout resource and
 * pass it to bind. bind looks up each of the eighteen child views by ID, in a fixed order. It then
 * either constructs the binding or throws, naming the first view it could not find. Every
 * reference is final, so a binding never changes after construction, and getRoot hands back the
 * top LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.masque.R;
import com.brisavex.view.ss.SuperTextView;

public final class ApplyActivityBinding implements ViewBinding {
  /**
   * The layout's top view, which is the same object that was passed to bind. It is reached only
   * through getRoot, as the ViewBinding contract requires.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout ageArea;

  @NonNull
  public final LinearLayout cityArea;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final LinearLayout protocolArea;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final LinearLayout sexArea;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final SuperTextView tvApply;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPrivacy1;

  @NonNull
  public final TextView tvSex;

  /**
   * Private, so bind is the only way to create an instance, and bind reaches this call only once
   * every lookup has returned a non-null view.
   */
  private ApplyActivityBinding(@NonNull LinearLayout root, @NonNull LinearLayout ageArea,
      @NonNull LinearLayout cityArea, @NonNull ImageView ivAgree, @NonNull ImageView ivBack,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivService,
      @NonNull LinearLayout protocolArea, @NonNull RelativeLayout rlTitle,
      @NonNull LinearLayout sexArea, @NonNull TextView tvAge, @NonNull SuperTextView tvApply,
      @NonNull TextView tvCity, @NonNull TextView tvDiscountPrice, @NonNull TextView tvInfo,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPrivacy, @NonNull TextView tvPrivacy1,
      @NonNull TextView tvSex) {
    this.root = root;
    this.ageArea = ageArea;
    this.cityArea = cityArea;
    this.ivAgree = ivAgree;
    this.ivBack = ivBack;
    this.ivQuestion = ivQuestion;
    this.ivService = ivService;
    this.protocolArea = protocolArea;
    this.rlTitle = rlTitle;
    this.sexArea = sexArea;
    this.tvAge = tvAge;
    this.tvApply = tvApply;
    this.tvCity = tvCity;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvInfo = tvInfo;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacy1 = tvPrivacy1;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent; the caller adds it to a window or container itself.
   */
  @NonNull
  public static ApplyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static ApplyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from that parent type,
    // while false keeps the inflater from attaching it; attaching is done separately just below.
    View root = inflater.inflate(R.layout.masque_activity_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all eighteen IDs below, or this throws instead of
   * returning a partly filled binding.
   */
  @NonNull
  public static ApplyActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this labeled block. At that point id still holds the ID that
    // failed, so the code after the block can report it without keeping per-view flags.
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming that lookup; reordering
      // these two lines would report the previous view instead.
      id = R.id.ageArea;
      // Searches the views under rootView for this ID and returns null if none matches. The result
      // is cast to the declared type, so a view of another class with this ID fails with a
      // ClassCastException rather than a null.
      LinearLayout ageArea = ViewBindings.findChildViewById(rootView, id);
      if (ageArea == null) {
        break missingId;
      }

      id = R.id.cityArea;
      LinearLayout cityArea = ViewBindings.findChildViewById(rootView, id);
      if (cityArea == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ivService;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.protocolArea;
      LinearLayout protocolArea = ViewBindings.findChildViewById(rootView, id);
      if (protocolArea == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sexArea;
      LinearLayout sexArea = ViewBindings.findChildViewById(rootView, id);
      if (sexArea == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvApply;
      SuperTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvPrivacy1;
      TextView tvPrivacy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy1 == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root class throws
      // ClassCastException here, after all the lookups have already succeeded.
      return new ApplyActivityBinding((LinearLayout) rootView, ageArea, cityArea, ivAgree, ivBack,
          ivQuestion, ivService, protocolArea, rlTitle, sexArea, tvAge, tvApply, tvCity,
          tvDiscountPrice, tvInfo, tvOriginPrice, tvPrivacy, tvPrivacy1, tvSex);
    }
    // Turns the numeric ID of the first missing view into its full resource name. For example, if
    // both tvAge and tvSex are absent, only the tvAge name is reported, because the lookups stop
    // at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
