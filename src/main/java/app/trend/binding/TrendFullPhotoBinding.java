/*
 * Turns the inflated full-photo layout into one object whose final fields hold its views, so
 * screens reach each view through a field instead of looking it up by id. The two inflate methods
 * create the layout and pass its root to bind. bind looks each id up under that root in a fixed
 * order and calls the private constructor only when all twenty-three views were found. Once built,
 * the binding keeps no other state and never changes its fields, and getRoot hands back the
 * FrameLayout that every bound view sits under.
 */
package app.trend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brisavex.base.view.text.DeletableEditText;
import com.brisavex.base.view.voice.CommentVoiceView;
import com.brisavex.trend.R;
import com.brisavex.trend.view.PublishToolbar;
import com.jaren.lib.view.LikeView;
import com.rd.PageIndicatorView;

/**
 * Binds the views of R.layout.trend_activity_full_photo (the full-screen photo viewer of a trend
 * with its comment panel), whose root is a FrameLayout. Every view is required; bind returns a
 * complete binding or throws.
 */
public final class TrendFullPhotoBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; bind casts the view it was handed to FrameLayout, so a
   * root of another class fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final View audioContainer;

  @NonNull
  public final View btnClose;

  @NonNull
  public final View btnRemoveAudio;

  @NonNull
  public final View btnRemoveImage;

  @NonNull
  public final View btnReply;

  @NonNull
  public final View btnSubmit;

  @NonNull
  public final DeletableEditText etInput;

  @NonNull
  public final View imageContainer;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final View llContent;

  @NonNull
  public final View llDetail;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final PublishToolbar publishToolbar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentLabel;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CommentVoiceView voiceView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; the parameters
   * follow the same order as the fields and as bind's lookups.
   */
  private TrendFullPhotoBinding(@NonNull FrameLayout root, @NonNull View audioContainer,
      @NonNull View btnClose, @NonNull View btnRemoveAudio, @NonNull View btnRemoveImage,
      @NonNull View btnReply, @NonNull View btnSubmit, @NonNull DeletableEditText etInput,
      @NonNull View imageContainer, @NonNull ImageView ivImage, @NonNull LikeView likeView,
      @NonNull View llContent, @NonNull View llDetail, @NonNull PageIndicatorView pageIndicator,
      @NonNull PublishToolbar publishToolbar, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContent, @NonNull TextView tvComment,
      @NonNull TextView tvCommentLabel, @NonNull TextView tvLikeCount, @NonNull TextView tvShare,
      @NonNull View vEmpty, @NonNull ViewPager viewPager, @NonNull CommentVoiceView voiceView) {
    this.root = root;
    this.audioContainer = audioContainer;
    this.btnClose = btnClose;
    this.btnRemoveAudio = btnRemoveAudio;
    this.btnRemoveImage = btnRemoveImage;
    this.btnReply = btnReply;
    this.btnSubmit = btnSubmit;
    this.etInput = etInput;
    this.imageContainer = imageContainer;
    this.ivImage = ivImage;
    this.likeView = likeView;
    this.llContent = llContent;
    this.llDetail = llDetail;
    this.pageIndicator = pageIndicator;
    this.publishToolbar = publishToolbar;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.tvComment = tvComment;
    this.tvCommentLabel = tvCommentLabel;
    this.tvLikeCount = tvLikeCount;
    this.tvShare = tvShare;
    this.vEmpty = vEmpty;
    this.viewPager = viewPager;
    this.voiceView = voiceView;
  }

  /**
   * Returns the same root view that bind received, so adding it to a window or parent shows every
   * view these fields point at.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrendFullPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot() in the
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendFullPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; with true
    // the inflater would return parent instead. The parent still supplies the layout params for
    // the root, and the root is added to it by hand only when attachToParent is set.
    View root = inflater.inflate(R.layout.trend_activity_full_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendFullPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below while id still
    // holds the resource that was not found. Because lookups run in field order, only the first
    // absent view is reported, e.g. a layout lacking both btnReply and tvShare names btnReply
    // alone.
    missingId: {
      id = R.id.audioContainer;
      View audioContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioContainer == null) {
        break missingId;
      }

      id = R.id.btnClose;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRemoveAudio;
      View btnRemoveAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAudio == null) {
        break missingId;
      }

      id = R.id.btnRemoveImage;
      View btnRemoveImage = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveImage == null) {
        break missingId;
      }

      id = R.id.btnReply;
      View btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      View btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etInput;
      // findChildViewById is generic, so its result is cast to the declared type here; a view of
      // another class under this id fails with a ClassCastException rather than the missing-view
      // error.
      DeletableEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      View imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.likeView;
      LikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.llContent;
      View llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llDetail;
      View llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.publishToolbar;
      PublishToolbar publishToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publishToolbar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentLabel;
      TextView tvCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLabel == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.voiceView;
      CommentVoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; this is the sole place a binding is built, so
      // a returned binding never has an empty field.
      return new TrendFullPhotoBinding((FrameLayout) rootView, audioContainer, btnClose,
          btnRemoveAudio, btnRemoveImage, btnReply, btnSubmit, etInput, imageContainer, ivImage,
          likeView, llContent, llDetail, pageIndicator, publishToolbar, refreshLayout, rvContent,
          tvComment, tvCommentLabel, tvLikeCount, tvShare, vEmpty, viewPager, voiceView);
    }
    // getResourceName gives the id's full name in the package:type/entry form, e.g. one ending in
    // id/voiceView, and the message carries it so the absent view can be found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
