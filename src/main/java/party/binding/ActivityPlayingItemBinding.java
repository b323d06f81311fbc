/*
 * Wraps the view tree inflated from the mask_activity_playing_item layout and exposes its root
 * FrameLayout plus nine named children as final fields. Callers either use inflate, which creates
 * the tree and then hands it to bind, or call bind on a view they already have. bind looks up
 * every child by id in a fixed order and builds the object only when all are found; otherwise it
 * throws, naming the first id that was not found.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.mask.view.MaskLoadingView;
import com.brisavex.party.R;

/**
 * Every field is set once in the constructor and never reassigned, so each reference stays the
 * same for the life of the instance.
 */
public final class ActivityPlayingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGuideArrow;

  @NonNull
  public final ImageView ivGuideHand;

  @NonNull
  public final LinearLayout llGuideArea;

  @NonNull
  public final MaskLoadingView loadingView;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * The four stubs are stored as ViewStub references; the fields keep pointing at the stub objects
   * and are not updated to any view a stub later inflates.
   */
  @NonNull
  public final ViewStub viewStubForCP;

  @NonNull
  public final ViewStub viewStubForInteract;

  @NonNull
  public final ViewStub viewStubForMeeting;

  @NonNull
  public final ViewStub viewStubForUnion;

  /**
   * Private, so bind is the only way to build an instance, and only after all nine lookups have
   * succeeded.
   */
  private ActivityPlayingItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGuideArrow,
      @NonNull ImageView ivGuideHand, @NonNull LinearLayout llGuideArea,
      @NonNull MaskLoadingView loadingView, @NonNull ViewFlipper viewFlipper,
      @NonNull ViewStub viewStubForCP, @NonNull ViewStub viewStubForInteract,
      @NonNull ViewStub viewStubForMeeting, @NonNull ViewStub viewStubForUnion) {
    this.rootView = rootView;
    this.ivGuideArrow = ivGuideArrow;
    this.ivGuideHand = ivGuideHand;
    this.llGuideArea = llGuideArea;
    this.loadingView = loadingView;
    this.viewFlipper = viewFlipper;
    this.viewStubForCP = viewStubForCP;
    this.viewStubForInteract = viewStubForInteract;
    this.viewStubForMeeting = viewStubForMeeting;
    this.viewStubForUnion = viewStubForUnion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that the inflater returns the layout's own root rather than
    // the parent, which is what bind needs. Attaching is then done by hand. If attachToParent is
    // true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.mask_activity_playing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayingItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return. id still holds the
    // id that failed, so if loadingView is missing the message names R.id.loadingView.
    missingId: {
      id = R.id.ivGuideArrow;
      ImageView ivGuideArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideArrow == null) {
        break missingId;
      }

      id = R.id.ivGuideHand;
      ImageView ivGuideHand = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideHand == null) {
        break missingId;
      }

      id = R.id.llGuideArea;
      LinearLayout llGuideArea = ViewBindings.findChildViewById(rootView, id);
      if (llGuideArea == null) {
        break missingId;
      }

      id = R.id.loadingView;
      MaskLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.viewStubForCP;
      ViewStub viewStubForCP = ViewBindings.findChildViewById(rootView, id);
      if (viewStubForCP == null) {
        break missingId;
      }

      id = R.id.viewStubForInteract;
      ViewStub viewStubForInteract = ViewBindings.findChildViewById(rootView, id);
      if (viewStubForInteract == null) {
        break missingId;
      }

      id = R.id.viewStubForMeeting;
      ViewStub viewStubForMeeting = ViewBindings.findChildViewById(rootView, id);
      if (viewStubForMeeting == null) {
        break missingId;
      }

      id = R.id.viewStubForUnion;
      ViewStub viewStubForUnion = ViewBindings.findChildViewById(rootView, id);
      if (viewStubForUnion == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPlayingItemBinding((FrameLayout) rootView, ivGuideArrow, ivGuideHand,
          llGuideArea, loadingView, viewFlipper, viewStubForCP, viewStubForInteract,
          viewStubForMeeting, viewStubForUnion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
