/*
 * Exposes the views of the trend_activity_publish_cp_show layout as typed fields, reached either
 * by inflating through one of the inflate overloads or by calling bind on an existing root. The
 * inflate overloads funnel into bind, which looks up fourteen child views in a fixed order. It
 * builds the instance only when all are present, and otherwise throws with the name of the first
 * missing ID. Two of the views, etContent and etTitle, share the DeletableEditText type, and the
 * photo grid field is bound from the areaPhoto ID rather than an ID matching its name.
 */
package app.trend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout;
import com.brisavex.base.view.text.DeletableEditText;
import com.brisavex.trend.R;
import com.brisavex.trend.view.PublishToolbar;
import com.brisavex.view.ss.SuperTextView;

public final class PublishCpShowBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because of the cast in bind, the layout root must be a FrameLayout or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from R.id.areaPhoto, so searching the layout for a photoArea ID will not find the view
   * this field holds.
   */
  @NonNull
  public final SortableNinePhotoLayout photoArea;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final SuperTextView btnSend;

  @NonNull
  public final DeletableEditText etContent;

  @NonNull
  public final DeletableEditText etTitle;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final RCImageView ivMasterAvatar;

  @NonNull
  public final LinearLayout masterArea;

  @NonNull
  public final PublishToolbar publishToolbar;

  @NonNull
  public final TextView tvCheckAuthority;

  @NonNull
  public final TextView tvMasterArrow;

  @NonNull
  public final TextView tvMasterName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSize;

  /**
   * Reached only from bind, which has already rejected every null view, so each field assigned
   * here is non-null for the life of the object.
   */
  private PublishCpShowBinding(@NonNull FrameLayout rootView,
      @NonNull SortableNinePhotoLayout photoArea, @NonNull ImageButton btnBack,
      @NonNull SuperTextView btnSend, @NonNull DeletableEditText etContent,
      @NonNull DeletableEditText etTitle, @NonNull FrameLayout flTop,
      @NonNull RCImageView ivMasterAvatar, @NonNull LinearLayout masterArea,
      @NonNull PublishToolbar publishToolbar, @NonNull TextView tvCheckAuthority,
      @NonNull TextView tvMasterArrow, @NonNull TextView tvMasterName, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSize) {
    this.rootView = rootView;
    this.photoArea = photoArea;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.flTop = flTop;
    this.ivMasterAvatar = ivMasterAvatar;
    this.masterArea = masterArea;
    this.publishToolbar = publishToolbar;
    this.tvCheckAuthority = tvCheckAuthority;
    this.tvMasterArrow = tvMasterArrow;
    this.tvMasterName = tvMasterName;
    this.tvTitle = tvTitle;
    this.tvTitleSize = tvTitleSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishCpShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout params and is not attached,
    // so the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishCpShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent is used only to build layout params, and
    // attaching is left to the addView call, so bind receives the root view rather than the
    // parent.
    View root = inflater.inflate(R.layout.trend_activity_publish_cp_show, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishCpShowBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the search.
    int id;
    // Each failed check breaks out of this block, skipping the return, and at that moment id names
    // the lookup that came back null.
    missingId: {
      id = R.id.areaPhoto;
      // The lookup returns the declared type through an unchecked generic cast. A view of another
      // type under this ID therefore throws ClassCastException on assignment instead of taking the
      // missing-view path.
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
      SuperTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etContent;
      DeletableEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTitle;
      DeletableEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivMasterAvatar;
      RCImageView ivMasterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterAvatar == null) {
        break missingId;
      }

      id = R.id.masterArea;
      LinearLayout masterArea = ViewBindings.findChildViewById(rootView, id);
      if (masterArea == null) {
        break missingId;
      }

      id = R.id.publishToolbar;
      PublishToolbar publishToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publishToolbar == null) {
        break missingId;
      }

      id = R.id.tvCheckAuthority;
      TextView tvCheckAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAuthority == null) {
        break missingId;
      }

      id = R.id.tvMasterArrow;
      TextView tvMasterArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterArrow == null) {
        break missingId;
      }

      id = R.id.tvMasterName;
      TextView tvMasterName = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleSize;
      TextView tvTitleSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSize == null) {
        break missingId;
      }

      return new PublishCpShowBinding((FrameLayout) rootView, photoArea, btnBack, btnSend,
          etContent, etTitle, flTop, ivMasterAvatar, masterArea, publishToolbar, tvCheckAuthority,
          tvMasterArrow, tvMasterName, tvTitle, tvTitleSize);
    }
    // Turns the failing int ID into its resource name for the message. A missing tvTitleSize, for
    // instance, leaves id at R.id.tvTitleSize, and the text ends in its package:id/tvTitleSize
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
