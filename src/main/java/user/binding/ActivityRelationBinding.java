/*
 * Binds the views of the user_activity_relation layout to typed public fields, so callers reach
 * each child without repeated lookups. Callers either go through one of the inflate overloads,
 * which both finish by calling bind on the inflated root, or pass an already inflated root
 * straight to bind. bind looks up every required child by ID and calls the private constructor
 * only when all of them were found. The fields are final and set once, so a binding stays tied to
 * the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.user.R;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class ActivityRelationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnCloudMap;

  @NonNull
  public final FrameLayout btnGuard;

  @NonNull
  public final FrameLayout btnLove;

  @NonNull
  public final FrameLayout btnMentor;

  /**
   * The field type comes from the third-party widget library. If the layout puts a different class
   * at this ID, assigning the lookup result in bind fails with a ClassCastException rather than a
   * missing-view error.
   */
  @NonNull
  public final RCImageView ivCloud1;

  @NonNull
  public final RCImageView ivCloud2;

  @NonNull
  public final RCImageView ivCloud3;

  @NonNull
  public final ImageView ivCloudEmpty1;

  @NonNull
  public final ImageView ivCloudEmpty2;

  @NonNull
  public final ImageView ivCloudEmpty3;

  @NonNull
  public final RCImageView ivGuard;

  @NonNull
  public final ImageView ivGuardEmpty;

  @NonNull
  public final RCImageView ivLove;

  @NonNull
  public final ImageView ivLoveEmpty;

  @NonNull
  public final RCImageView ivMentor;

  @NonNull
  public final ImageView ivMentorEmpty;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvCloudBubble;

  @NonNull
  public final TextView tvGuardBubble;

  @NonNull
  public final TextView tvGuardName;

  @NonNull
  public final TextView tvLoveBubble;

  @NonNull
  public final TextView tvLoveName;

  @NonNull
  public final TextView tvMentorBubble;

  @NonNull
  public final TextView tvMentorName;

  /**
   * Declared as a plain View, so any view class at this ID is accepted without a cast failure.
   */
  @NonNull
  public final View vEmpty;

  /**
   * Stores the arguments without checking them again, because bind has already rejected nulls. The
   * parameter order must match the argument order in bind's return statement, since many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityRelationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnCloudMap, @NonNull FrameLayout btnGuard,
      @NonNull FrameLayout btnLove, @NonNull FrameLayout btnMentor, @NonNull RCImageView ivCloud1,
      @NonNull RCImageView ivCloud2, @NonNull RCImageView ivCloud3,
      @NonNull ImageView ivCloudEmpty1, @NonNull ImageView ivCloudEmpty2,
      @NonNull ImageView ivCloudEmpty3, @NonNull RCImageView ivGuard,
      @NonNull ImageView ivGuardEmpty, @NonNull RCImageView ivLove, @NonNull ImageView ivLoveEmpty,
      @NonNull RCImageView ivMentor, @NonNull ImageView ivMentorEmpty,
      @NonNull TitleView titleView, @NonNull TextView tvCloudBubble,
      @NonNull TextView tvGuardBubble, @NonNull TextView tvGuardName,
      @NonNull TextView tvLoveBubble, @NonNull TextView tvLoveName, @NonNull TextView tvMentorBubble,
      @NonNull TextView tvMentorName, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.btnCloudMap = btnCloudMap;
    this.btnGuard = btnGuard;
    this.btnLove = btnLove;
    this.btnMentor = btnMentor;
    this.ivCloud1 = ivCloud1;
    this.ivCloud2 = ivCloud2;
    this.ivCloud3 = ivCloud3;
    this.ivCloudEmpty1 = ivCloudEmpty1;
    this.ivCloudEmpty2 = ivCloudEmpty2;
    this.ivCloudEmpty3 = ivCloudEmpty3;
    this.ivGuard = ivGuard;
    this.ivGuardEmpty = ivGuardEmpty;
    this.ivLove = ivLove;
    this.ivLoveEmpty = ivLoveEmpty;
    this.ivMentor = ivMentor;
    this.ivMentorEmpty = ivMentorEmpty;
    this.titleView = titleView;
    this.tvCloudBubble = tvCloudBubble;
    this.tvGuardBubble = tvGuardBubble;
    this.tvGuardName = tvGuardName;
    this.tvLoveBubble = tvLoveBubble;
    this.tvLoveName = tvLoveName;
    this.tvMentorBubble = tvMentorBubble;
    this.tvMentorName = tvMentorName;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance that was passed to bind, not a copy or a new lookup.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes have no parent to resolve
   * against and the view is attached to nothing.
   */
  @NonNull
  public static ActivityRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params for the
    // root. It also makes the call return the inflated view itself; with attachToRoot true it
    // would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.user_activity_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException that names the first missing ID. It also casts rootView to
   * RelativeLayout, so a root of another type fails with a ClassCastException, but only after all
   * children are found.
   */
  @NonNull
  public static ActivityRelationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path,
    // while id still holds the ID that failed. For example, if btnCloudMap is found but btnGuard
    // is not, id equals R.id.btnGuard when the block exits, and the message names that resource.
    missingId: {
      // Each ID is written to id before its lookup, so the error path always reports the lookup
      // that just failed.
      id = R.id.btnCloudMap;
      FrameLayout btnCloudMap = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudMap == null) {
        break missingId;
      }

      id = R.id.btnGuard;
      FrameLayout btnGuard = ViewBindings.findChildViewById(rootView, id);
      if (btnGuard == null) {
        break missingId;
      }

      id = R.id.btnLove;
      FrameLayout btnLove = ViewBindings.findChildViewById(rootView, id);
      if (btnLove == null) {
        break missingId;
      }

      id = R.id.btnMentor;
      FrameLayout btnMentor = ViewBindings.findChildViewById(rootView, id);
      if (btnMentor == null) {
        break missingId;
      }

      id = R.id.ivCloud1;
      RCImageView ivCloud1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud1 == null) {
        break missingId;
      }

      id = R.id.ivCloud2;
      RCImageView ivCloud2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud2 == null) {
        break missingId;
      }

      id = R.id.ivCloud3;
      RCImageView ivCloud3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud3 == null) {
        break missingId;
      }

      id = R.id.ivCloudEmpty1;
      ImageView ivCloudEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudEmpty1 == null) {
        break missingId;
      }

      id = R.id.ivCloudEmpty2;
      ImageView ivCloudEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudEmpty2 == null) {
        break missingId;
      }

      id = R.id.ivCloudEmpty3;
      ImageView ivCloudEmpty3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudEmpty3 == null) {
        break missingId;
      }

      id = R.id.ivGuard;
      RCImageView ivGuard = ViewBindings.findChildViewById(rootView, id);
      if (ivGuard == null) {
        break missingId;
      }

      id = R.id.ivGuardEmpty;
      ImageView ivGuardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardEmpty == null) {
        break missingId;
      }

      id = R.id.ivLove;
      RCImageView ivLove = ViewBindings.findChildViewById(rootView, id);
      if (ivLove == null) {
        break missingId;
      }

      id = R.id.ivLoveEmpty;
      ImageView ivLoveEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveEmpty == null) {
        break missingId;
      }

      id = R.id.ivMentor;
      RCImageView ivMentor = ViewBindings.findChildViewById(rootView, id);
      if (ivMentor == null) {
        break missingId;
      }

      id = R.id.ivMentorEmpty;
      ImageView ivMentorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivMentorEmpty == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvCloudBubble;
      TextView tvCloudBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudBubble == null) {
        break missingId;
      }

      id = R.id.tvGuardBubble;
      TextView tvGuardBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardBubble == null) {
        break missingId;
      }

      id = R.id.tvGuardName;
      TextView tvGuardName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardName == null) {
        break missingId;
      }

      id = R.id.tvLoveBubble;
      TextView tvLoveBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveBubble == null) {
        break missingId;
      }

      id = R.id.tvLoveName;
      TextView tvLoveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveName == null) {
        break missingId;
      }

      id = R.id.tvMentorBubble;
      TextView tvMentorBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvMentorBubble == null) {
        break missingId;
      }

      id = R.id.tvMentorName;
      TextView tvMentorName = ViewBindings.findChildViewById(rootView, id);
      if (tvMentorName == null) {
        break missingId;
      }

      // This is the last of twenty-five lookups; getting past this check means every field has a
      // non-null view.
      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has succeeded.
      return new ActivityRelationBinding((RelativeLayout) rootView, btnCloudMap, btnGuard, btnLove,
          btnMentor, ivCloud1, ivCloud2, ivCloud3, ivCloudEmpty1, ivCloudEmpty2, ivCloudEmpty3,
          ivGuard, ivGuardEmpty, ivLove, ivLoveEmpty, ivMentor, ivMentorEmpty, titleView,
          tvCloudBubble, tvGuardBubble, tvGuardName, tvLoveBubble, tvLoveName, tvMentorBubble,
          tvMentorName, vEmpty);
    }
    // Turns the int ID into its full resource name for the message. This lookup can itself throw
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown on purpose so that a layout missing a required view fails when bind
    // runs, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
