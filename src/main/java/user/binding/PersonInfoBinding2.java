/*
 * Binds the usr_fragment_person_info layout, whose root is a NestedScrollView, to sixteen typed
 * fields. One field is the root itself, exposed again as scrollView. Another, myTagArea, is a
 * nested LoveTagsBinding built over an included subtree. Only the three-argument inflate is
 * provided; it inflates without attaching, optionally adds the root to the parent, and calls bind.
 * bind resolves fifteen children by id in a fixed order and throws a NullPointerException naming
 * the first one missing. It constructs the binding only when every lookup succeeds.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.user.R;
import com.nex3z.flowlayout.FlowLayout;

public final class PersonInfoBinding2 implements ViewBinding {
  /**
   * The same object as scrollView; getRoot returns this one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flGift;

  @NonNull
  public final FlowLayout flowLayout;

  /**
   * Not looked up by id: bind fills it by casting the root, so it and getRoot always return the
   * same NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * ivReceive1 to ivReceive5 are five fixed slots, each required separately, so the layout must
   * contain all five ids.
   */
  @NonNull
  public final ImageView ivReceive1;

  @NonNull
  public final ImageView ivReceive2;

  @NonNull
  public final ImageView ivReceive3;

  @NonNull
  public final ImageView ivReceive4;

  @NonNull
  public final ImageView ivReceive5;

  /**
   * Typed as FrameLayout, like llMyMedal, whatever the prefix suggests, so code using it gets
   * FrameLayout methods only.
   */
  @NonNull
  public final FrameLayout llMedal;

  @NonNull
  public final FrameLayout llMyMedal;

  /**
   * Holds the nested binding rather than a view. Its inner views are reached through myTagArea's
   * own fields, and its root view through myTagArea.getRoot().
   */
  @NonNull
  public final LoveTagsBinding myTagArea;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvMedalNumber;

  @NonNull
  public final TextView tvMedalTip;

  @NonNull
  public final TextView tvNoMedal;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private, so instances come only from bind, with each argument already checked for presence and
   * scrollView equal to rootView.
   */
  private PersonInfoBinding2(@NonNull NestedScrollView rootView, @NonNull FrameLayout flGift,
      @NonNull FlowLayout flowLayout, @NonNull NestedScrollView scrollView,
      @NonNull ImageView ivReceive1, @NonNull ImageView ivReceive2, @NonNull ImageView ivReceive3,
      @NonNull ImageView ivReceive4, @NonNull ImageView ivReceive5, @NonNull FrameLayout llMedal,
      @NonNull FrameLayout llMyMedal, @NonNull LoveTagsBinding myTagArea,
      @NonNull TextView tvHistory, @NonNull TextView tvMedalNumber, @NonNull TextView tvMedalTip,
      @NonNull TextView tvNoMedal, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.flGift = flGift;
    this.flowLayout = flowLayout;
    this.scrollView = scrollView;
    this.ivReceive1 = ivReceive1;
    this.ivReceive2 = ivReceive2;
    this.ivReceive3 = ivReceive3;
    this.ivReceive4 = ivReceive4;
    this.ivReceive5 = ivReceive5;
    this.llMedal = llMedal;
    this.llMyMedal = llMyMedal;
    this.myTagArea = myTagArea;
    this.tvHistory = tvHistory;
    this.tvMedalNumber = tvMedalNumber;
    this.tvMedalTip = tvMedalTip;
    this.tvNoMedal = tvNoMedal;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies LayoutParams. The root is attached
    // manually below so that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.usr_fragment_person_info, parent, false);
    // attachToParent set to true needs a non-null parent, as addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonInfoBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.flGift;
      FrameLayout flGift = ViewBindings.findChildViewById(rootView, id);
      if (flGift == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a NestedScrollView raises a
      // ClassCastException here, even if children further down are also missing. findChildViewById
      // searches below the root, so the root itself could not be found by id anyway.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.ivReceive1;
      ImageView ivReceive1 = ViewBindings.findChildViewById(rootView, id);
      if (ivReceive1 == null) {
        break missingId;
      }

      id = R.id.ivReceive2;
      ImageView ivReceive2 = ViewBindings.findChildViewById(rootView, id);
      if (ivReceive2 == null) {
        break missingId;
      }

      id = R.id.ivReceive3;
      ImageView ivReceive3 = ViewBindings.findChildViewById(rootView, id);
      if (ivReceive3 == null) {
        break missingId;
      }

      id = R.id.ivReceive4;
      ImageView ivReceive4 = ViewBindings.findChildViewById(rootView, id);
      if (ivReceive4 == null) {
        break missingId;
      }

      id = R.id.ivReceive5;
      ImageView ivReceive5 = ViewBindings.findChildViewById(rootView, id);
      if (ivReceive5 == null) {
        break missingId;
      }

      id = R.id.llMedal;
      FrameLayout llMedal = ViewBindings.findChildViewById(rootView, id);
      if (llMedal == null) {
        break missingId;
      }

      id = R.id.llMyMedal;
      FrameLayout llMyMedal = ViewBindings.findChildViewById(rootView, id);
      if (llMyMedal == null) {
        break missingId;
      }

      id = R.id.myTagArea;
      // Fetched as a plain View, because only its presence is checked here; the subtree's own
      // children are resolved by LoveTagsBinding.bind on the next line.
      View myTagArea = ViewBindings.findChildViewById(rootView, id);
      if (myTagArea == null) {
        break missingId;
      }
      // Runs before tvHistory and the later text views are checked, so any failure inside
      // LoveTagsBinding.bind surfaces ahead of a missing text view further down this list.
      LoveTagsBinding binding_myTagArea = LoveTagsBinding.bind(myTagArea);

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvMedalNumber;
      TextView tvMedalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalNumber == null) {
        break missingId;
      }

      id = R.id.tvMedalTip;
      TextView tvMedalTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalTip == null) {
        break missingId;
      }

      id = R.id.tvNoMedal;
      TextView tvNoMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMedal == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // scrollView and the first constructor argument are the same object, cast twice from
      // rootView.
      return new PersonInfoBinding2((NestedScrollView) rootView, flGift, flowLayout, scrollView,
          ivReceive1, ivReceive2, ivReceive3, ivReceive4, ivReceive5, llMedal, llMyMedal,
          binding_myTagArea, tvHistory, tvMedalNumber, tvMedalTip, tvNoMedal, tvNumber);
    }
    // Reached only through a break, so id names the first child not found. Later ids in the order
    // are never checked once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
