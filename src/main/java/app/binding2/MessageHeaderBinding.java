/*
 * Resolves the message header layout, a LinearLayout root holding a nested family section plus
 * banner, close, notification and text views, into typed final fields. Callers either use the two
 * inflate overloads, which both end in bind, or pass an existing root straight to bind. The family
 * section is wrapped in its own ItemFamilyBinding, so its inner views are reached through
 * familyArea rather than through fields here.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

public final class MessageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds a nested binding built from the familyArea child view, not a view itself.
   */
  @NonNull
  public final ItemFamilyBinding familyArea;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final FrameLayout flPerfect;

  @NonNull
  public final RCImageView ivBanner;

  @NonNull
  public final ImageView ivClose;

  /**
   * Despite its iv prefix, this holds a TextView, and bind looks it up as a TextView.
   */
  @NonNull
  public final TextView ivClosePerfect;

  @NonNull
  public final LinearLayout superLayoutNotify;

  @NonNull
  public final TextView tvCloseNotification;

  @NonNull
  public final TextView tvDialogueSize;

  @NonNull
  public final TextView tvPerfect;

  @NonNull
  public final TextView tvSetNotification;

  private MessageHeaderBinding(@NonNull LinearLayout rootView, @NonNull ItemFamilyBinding familyArea,
      @NonNull FrameLayout flBanner, @NonNull FrameLayout flPerfect, @NonNull RCImageView ivBanner,
      @NonNull ImageView ivClose, @NonNull TextView ivClosePerfect,
      @NonNull LinearLayout superLayoutNotify, @NonNull TextView tvCloseNotification,
      @NonNull TextView tvDialogueSize, @NonNull TextView tvPerfect,
      @NonNull TextView tvSetNotification) {
    this.rootView = rootView;
    this.familyArea = familyArea;
    this.flBanner = flBanner;
    this.flPerfect = flPerfect;
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.ivClosePerfect = ivClosePerfect;
    this.superLayoutNotify = superLayoutNotify;
    this.tvCloseNotification = tvCloseNotification;
    this.tvDialogueSize = tvDialogueSize;
    this.tvPerfect = tvPerfect;
    this.tvSetNotification = tvSetNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // This variant has no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams from parent,
    // while the root is added by hand, so the returned binding always wraps the layout root and
    // never the parent. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.nim_view_message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHeaderBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so after a break it names the first missing view in this
    // fixed order.
    int id;
    missingId: {
      id = R.id.familyArea;
      View familyArea = ViewBindings.findChildViewById(rootView, id);
      if (familyArea == null) {
        break missingId;
      }
      // If ItemFamilyBinding.bind throws, the remaining lookups never run, so a fault inside the
      // family section is reported before any missing header views.
      ItemFamilyBinding buildingFamilyView = ItemFamilyBinding.bind(familyArea);

      id = R.id.flBanner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.flPerfect;
      FrameLayout flPerfect = ViewBindings.findChildViewById(rootView, id);
      if (flPerfect == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      RCImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivClosePerfect;
      TextView ivClosePerfect = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePerfect == null) {
        break missingId;
      }

      id = R.id.superLayoutNotify;
      LinearLayout superLayoutNotify = ViewBindings.findChildViewById(rootView, id);
      if (superLayoutNotify == null) {
        break missingId;
      }

      id = R.id.tvCloseNotification;
      TextView tvCloseNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseNotification == null) {
        break missingId;
      }

      id = R.id.tvDialogueSize;
      TextView tvDialogueSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogueSize == null) {
        break missingId;
      }

      id = R.id.tvPerfect;
      TextView tvPerfect = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfect == null) {
        break missingId;
      }

      id = R.id.tvSetNotification;
      TextView tvSetNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNotification == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has passed, so a wrong root
      // type shows up as ClassCastException only when all child ids are present.
      return new MessageHeaderBinding((LinearLayout) rootView, buildingFamilyView, flBanner,
          flPerfect, ivBanner, ivClose, ivClosePerfect, superLayoutNotify, tvCloseNotification,
          tvDialogueSize, tvPerfect, tvSetNotification);
    }
    // The failing id is converted to its resource name, which goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
