/*
 * Binds a publishing screen under a FrameLayout root holding these children: a LinearLayout, a
 * SortableNinePhotoLayout, an image button, a SuperTextView, a DeletableEditText, an inner
 * FrameLayout, a PublishToolbar, two text views and a VotePublishListView. The inflate overloads
 * build the tree from a layout resource and pass it to bind. bind resolves ten children by id in
 * field order and feeds them to the private constructor. Either every field is set, or binding
 * throws a NullPointerException naming the first missing id.
 */
package app.trend.binding;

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

import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout;
import com.brisavex.base.view.text.DeletableEditText;
import com.brisavex.trend.R;
import com.brisavex.trend.view.PublishToolbar;
import com.brisavex.trend.view.VotePublishListView;
import com.brisavex.view.ss.SuperTextView;

public final class VotePublishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout areaContent;

  @NonNull
  public final SortableNinePhotoLayout areaPhoto;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final SuperTextView btnSend;

  @NonNull
  public final DeletableEditText etContent;

  /**
   * A FrameLayout child found by id, distinct from the FrameLayout root; getRoot returns the root,
   * not this view.
   */
  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final PublishToolbar publishToolbar;

  @NonNull
  public final TextView tvCheckAuthority;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VotePublishListView voteListView;

  /**
   * Two TextViews and two FrameLayouts (root and flTop) share types, so a swapped argument would
   * compile. The order must match the call in bind.
   */
  private VotePublishBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout areaContent,
      @NonNull SortableNinePhotoLayout areaPhoto, @NonNull ImageView btnBack,
      @NonNull SuperTextView btnSend, @NonNull DeletableEditText etContent,
      @NonNull FrameLayout flTop, @NonNull PublishToolbar publishToolbar,
      @NonNull TextView tvCheckAuthority, @NonNull TextView tvTitle,
      @NonNull VotePublishListView voteListView) {
    this.rootView = rootView;
    this.areaContent = areaContent;
    this.areaPhoto = areaPhoto;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.flTop = flTop;
    this.publishToolbar = publishToolbar;
    this.tvCheckAuthority = tvCheckAuthority;
    this.tvTitle = tvTitle;
    this.voteListView = voteListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root has no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static VotePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static VotePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params here. Attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.trend_activity_vote_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown while the root
    // may already sit inside parent.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout for the cast at the end.
   */
  @NonNull
  public static VotePublishBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.areaContent;
      LinearLayout areaContent = ViewBindings.findChildViewById(rootView, id);
      if (areaContent == null) {
        break missingId;
      }

      id = R.id.areaPhoto;
      SortableNinePhotoLayout areaPhoto = ViewBindings.findChildViewById(rootView, id);
      if (areaPhoto == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.voteListView;
      VotePublishListView voteListView = ViewBindings.findChildViewById(rootView, id);
      if (voteListView == null) {
        break missingId;
      }

      // Reached only after all ten lookups have succeeded.
      return new VotePublishBinding((FrameLayout) rootView, areaContent, areaPhoto, btnBack,
          btnSend, etContent, flTop, publishToolbar, tvCheckAuthority, tvTitle, voteListView);
    }
    // For example, with voteListView missing, id is R.id.voteListView. It is the last lookup, so
    // this error appears only after the nine before it have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
