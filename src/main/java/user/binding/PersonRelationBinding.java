/*
 * Binds the person-relation fragment layout, whose root is a NestedScrollView, to typed fields.
 * inflate builds the tree from the layout resource and passes it to bind. bind looks up thirty
 * required children by ID, stopping at the first absent one, and reuses the root itself for
 * nestedScroll. The private constructor is reached only when every lookup succeeded, so each
 * public field holds a view. Only the three-argument inflate is defined, so callers always supply
 * a parent, or null, and an attach flag.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.loveparty.view.FamilyActiveLvView;
import com.brisavex.user.R;

/**
 * Implements ViewBinding so getRoot hands the NestedScrollView to code that handles bindings
 * generically.
 */
public final class PersonRelationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * ciAvatar and ciAvatar1 to ciAvatar3 are four separate lookups, and all are required, so a
   * layout with fewer of them fails to bind.
   */
  @NonNull
  public final CircleImageView ciAvatar;

  @NonNull
  public final CircleImageView ciAvatar1;

  @NonNull
  public final CircleImageView ciAvatar2;

  @NonNull
  public final CircleImageView ciAvatar3;

  @NonNull
  public final FrameLayout flCloud;

  @NonNull
  public final FrameLayout flFamily;

  @NonNull
  public final FrameLayout flGuard;

  @NonNull
  public final FrameLayout flLove;

  @NonNull
  public final FrameLayout flMaster;

  /**
   * Not a child lookup but the root view itself, so it duplicates getRoot.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final FamilyActiveLvView itemActiveValue;

  /**
   * The lookup is generic, so the layout must declare this exact widget type; a different view
   * class under this ID fails at assignment with ClassCastException, not with the missing-view
   * error.
   */
  @NonNull
  public final RCImageView itemAvatar;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemStarContainer;

  @NonNull
  public final CircleImageView ivGuard;

  @NonNull
  public final ImageView ivGuardTip;

  @NonNull
  public final CircleImageView ivLove;

  @NonNull
  public final ImageView ivLoveTip;

  @NonNull
  public final CircleImageView ivMaster;

  @NonNull
  public final ImageView ivMasterTip;

  /**
   * ivNoGuard, ivNoLove and ivNoMaster are separate views from ivGuard, ivLove and ivMaster, and
   * bind requires both views of each pair to be present.
   */
  @NonNull
  public final ImageView ivNoGuard;

  @NonNull
  public final ImageView ivNoLove;

  @NonNull
  public final ImageView ivNoMaster;

  @NonNull
  public final RelativeLayout rlFamily;

  @NonNull
  public final TextView tvCloudNumber;

  @NonNull
  public final TextView tvCloudTitle;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvNoFamily1;

  @NonNull
  public final TextView tvNoFamily2;

  /**
   * The thirty-two parameters follow the field order; many share a type, so swapping two
   * CircleImageView or TextView arguments would still compile and bind the wrong views.
   */
  private PersonRelationBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView ciAvatar, @NonNull CircleImageView ciAvatar1,
      @NonNull CircleImageView ciAvatar2, @NonNull CircleImageView ciAvatar3,
      @NonNull FrameLayout flCloud, @NonNull FrameLayout flFamily, @NonNull FrameLayout flGuard,
      @NonNull FrameLayout flLove, @NonNull FrameLayout flMaster,
      @NonNull NestedScrollView nestedScroll, @NonNull FamilyActiveLvView itemActiveValue,
      @NonNull RCImageView itemAvatar, @NonNull TextView itemContent, @NonNull TextView itemCount,
      @NonNull TextView itemName, @NonNull TextView itemStarContainer,
      @NonNull CircleImageView ivGuard, @NonNull ImageView ivGuardTip,
      @NonNull CircleImageView ivLove, @NonNull ImageView ivLoveTip,
      @NonNull CircleImageView ivMaster, @NonNull ImageView ivMasterTip,
      @NonNull ImageView ivNoGuard, @NonNull ImageView ivNoLove, @NonNull ImageView ivNoMaster,
      @NonNull RelativeLayout rlFamily, @NonNull TextView tvCloudNumber,
      @NonNull TextView tvCloudTitle, @NonNull TextView tvHistory, @NonNull TextView tvNoFamily1,
      @NonNull TextView tvNoFamily2) {
    this.rootView = rootView;
    this.ciAvatar = ciAvatar;
    this.ciAvatar1 = ciAvatar1;
    this.ciAvatar2 = ciAvatar2;
    this.ciAvatar3 = ciAvatar3;
    this.flCloud = flCloud;
    this.flFamily = flFamily;
    this.flGuard = flGuard;
    this.flLove = flLove;
    this.flMaster = flMaster;
    this.nestedScroll = nestedScroll;
    this.itemActiveValue = itemActiveValue;
    this.itemAvatar = itemAvatar;
    this.itemContent = itemContent;
    this.itemCount = itemCount;
    this.itemName = itemName;
    this.itemStarContainer = itemStarContainer;
    this.ivGuard = ivGuard;
    this.ivGuardTip = ivGuardTip;
    this.ivLove = ivLove;
    this.ivLoveTip = ivLoveTip;
    this.ivMaster = ivMaster;
    this.ivMasterTip = ivMasterTip;
    this.ivNoGuard = ivNoGuard;
    this.ivNoLove = ivNoLove;
    this.ivNoMaster = ivNoMaster;
    this.rlFamily = rlFamily;
    this.tvCloudNumber = tvCloudNumber;
    this.tvCloudTitle = tvCloudTitle;
    this.tvHistory = tvHistory;
    this.tvNoFamily1 = tvNoFamily1;
    this.tvNoFamily2 = tvNoFamily2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout parameters only, always passing false so the new root is
    // returned; any attachment follows by hand.
    View root = inflater.inflate(R.layout.usr_fragment_person_relation, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException; attachment also comes before bind, so a missing view throws with the
    // root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonRelationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run in field order. For example, if only itemCount is absent, the twelve lookups
    // before it succeed and the nestedScroll cast has already run. id then holds R.id.itemCount,
    // and the seventeen lookups after it are skipped.
    missingId: {
      id = R.id.ciAvatar;
      CircleImageView ciAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ciAvatar == null) {
        break missingId;
      }

      id = R.id.ciAvatar1;
      CircleImageView ciAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ciAvatar1 == null) {
        break missingId;
      }

      id = R.id.ciAvatar2;
      CircleImageView ciAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ciAvatar2 == null) {
        break missingId;
      }

      id = R.id.ciAvatar3;
      CircleImageView ciAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ciAvatar3 == null) {
        break missingId;
      }

      id = R.id.flCloud;
      FrameLayout flCloud = ViewBindings.findChildViewById(rootView, id);
      if (flCloud == null) {
        break missingId;
      }

      id = R.id.flFamily;
      FrameLayout flFamily = ViewBindings.findChildViewById(rootView, id);
      if (flFamily == null) {
        break missingId;
      }

      id = R.id.flGuard;
      FrameLayout flGuard = ViewBindings.findChildViewById(rootView, id);
      if (flGuard == null) {
        break missingId;
      }

      id = R.id.flLove;
      FrameLayout flLove = ViewBindings.findChildViewById(rootView, id);
      if (flLove == null) {
        break missingId;
      }

      id = R.id.flMaster;
      FrameLayout flMaster = ViewBindings.findChildViewById(rootView, id);
      if (flMaster == null) {
        break missingId;
      }

      // Taken by cast instead of by ID, because findChildViewById searches only the root's
      // children and would not return the root. The cast runs after the first nine lookups, so a
      // root that is not a NestedScrollView throws ClassCastException here even if a later child
      // is also missing.
      NestedScrollView nestedScroll = (NestedScrollView) rootView;

      id = R.id.itemActiveValue;
      FamilyActiveLvView itemActiveValue = ViewBindings.findChildViewById(rootView, id);
      if (itemActiveValue == null) {
        break missingId;
      }

      id = R.id.itemAvatar;
      RCImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.itemContent;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.itemCount;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemStarContainer;
      TextView itemStarContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemStarContainer == null) {
        break missingId;
      }

      id = R.id.ivGuard;
      CircleImageView ivGuard = ViewBindings.findChildViewById(rootView, id);
      if (ivGuard == null) {
        break missingId;
      }

      id = R.id.ivGuardTip;
      ImageView ivGuardTip = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardTip == null) {
        break missingId;
      }

      id = R.id.ivLove;
      CircleImageView ivLove = ViewBindings.findChildViewById(rootView, id);
      if (ivLove == null) {
        break missingId;
      }

      id = R.id.ivLoveTip;
      ImageView ivLoveTip = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveTip == null) {
        break missingId;
      }

      id = R.id.ivMaster;
      CircleImageView ivMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivMaster == null) {
        break missingId;
      }

      id = R.id.ivMasterTip;
      ImageView ivMasterTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterTip == null) {
        break missingId;
      }

      id = R.id.ivNoGuard;
      ImageView ivNoGuard = ViewBindings.findChildViewById(rootView, id);
      if (ivNoGuard == null) {
        break missingId;
      }

      id = R.id.ivNoLove;
      ImageView ivNoLove = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLove == null) {
        break missingId;
      }

      id = R.id.ivNoMaster;
      ImageView ivNoMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivNoMaster == null) {
        break missingId;
      }

      id = R.id.rlFamily;
      RelativeLayout rlFamily = ViewBindings.findChildViewById(rootView, id);
      if (rlFamily == null) {
        break missingId;
      }

      id = R.id.tvCloudNumber;
      TextView tvCloudNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNumber == null) {
        break missingId;
      }

      id = R.id.tvCloudTitle;
      TextView tvCloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudTitle == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvNoFamily1;
      TextView tvNoFamily1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFamily1 == null) {
        break missingId;
      }

      id = R.id.tvNoFamily2;
      TextView tvNoFamily2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFamily2 == null) {
        break missingId;
      }

      // Casts rootView a second time; it is the same object already held in nestedScroll, so both
      // constructor arguments refer to one view.
      return new PersonRelationBinding((NestedScrollView) rootView, ciAvatar, ciAvatar1, ciAvatar2,
          ciAvatar3, flCloud, flFamily, flGuard, flLove, flMaster, nestedScroll, itemActiveValue,
          itemAvatar, itemContent, itemCount, itemName, itemStarContainer, ivGuard, ivGuardTip,
          ivLove, ivLoveTip, ivMaster, ivMasterTip, ivNoGuard, ivNoLove, ivNoMaster, rlFamily,
          tvCloudNumber, tvCloudTitle, tvHistory, tvNoFamily1, tvNoFamily2);
    }
    // getResourceName turns the failed ID into its package:id/name form for the message; an ID
    // unknown to the root's resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
