/*
 * Maps the eleven required child views of the trend_activity_publish_new layout onto typed final
 * fields. An instance is built either by inflating the layout through the inflate overloads or by
 * calling bind on a root inflated elsewhere. Every route ends in bind, which checks each lookup in
 * order and constructs the instance only when none is null, so callers can use the fields without
 * null checks. The text inputs here are plain EditText fields and btnSend is a plain TextView.
 */
package app.trend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout;
import com.brisavex.trend.R;
import com.brisavex.trend.view.PublishToolbar;

public final class PublishNewBinding implements ViewBinding {
  /**
   * Comes back unchanged from getRoot. The cast in bind requires the layout root itself to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SortableNinePhotoLayout photoArea;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final NestedScrollView nsScroll;

  @NonNull
  public final PublishToolbar publishToolbar;

  @NonNull
  public final EditText tvIntroduce;

  @NonNull
  public final EditText tvMeet;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound as a plain View, so whatever view type carries the v1 ID is accepted; bind fails only if
   * that ID is absent.
   */
  @NonNull
  public final View v1;

  /**
   * bind is the sole caller and has already null-checked each parameter, and each one is stored
   * once in a final field.
   */
  private PublishNewBinding(@NonNull FrameLayout rootView,
      @NonNull SortableNinePhotoLayout photoArea, @NonNull ImageButton btnBack,
      @NonNull TextView btnSend, @NonNull FrameLayout flTop, @NonNull NestedScrollView nsScroll,
      @NonNull PublishToolbar publishToolbar, @NonNull EditText tvIntroduce,
      @NonNull EditText tvMeet, @NonNull EditText tvName, @NonNull TextView tvTitle,
      @NonNull View v1) {
    this.rootView = rootView;
    this.photoArea = photoArea;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.flTop = flTop;
    this.nsScroll = nsScroll;
    this.publishToolbar = publishToolbar;
    this.tvIntroduce = tvIntroduce;
    this.tvMeet = tvMeet;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the new root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root itself, while a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.trend_activity_publish_new, parent, false);
    // Calls addView on parent with no null check, so attachToParent true must come with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishNewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the search.
    int id;
    // If the root is not a ViewGroup, every lookup returns null, so bind then fails on the first
    // ID, areaPhoto, before any other check.
    missingId: {
      id = R.id.areaPhoto;
      SortableNinePhotoLayout photoArea = ViewBindings.findChildViewById(rootView, id);
      if (photoArea == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.nsScroll;
      NestedScrollView nsScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsScroll == null) {
        break missingId;
      }

      id = R.id.publishToolbar;
      PublishToolbar publishToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publishToolbar == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      EditText tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvMeet;
      EditText tvMeet = ViewBindings.findChildViewById(rootView, id);
      if (tvMeet == null) {
        break missingId;
      }

      id = R.id.tvName;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      return new PublishNewBinding((FrameLayout) rootView, photoArea, btnBack, btnSend, flTop,
          nsScroll, publishToolbar, tvIntroduce, tvMeet, tvName, tvTitle, v1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Ends the failed path. If tvMeet is absent, for example, id stays at R.id.tvMeet and the
    // exception text ends with its package:id/tvMeet resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
