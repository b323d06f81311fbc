/*
 * Binds the views of layout trend_activity_publish_video to typed fields for the screen that uses
 * them. Both inflate overloads inflate the layout and then call bind; bind can also be called on a
 * tree inflated elsewhere. bind looks up thirteen children by id in a fixed order and stops at the
 * first one that is absent, throwing with that id's resource name. Only when all thirteen are
 * found does it cast the root to FrameLayout and call the private constructor. Every field of a
 * returned binding is therefore non-null and fixed.
 */
package app.trend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.text.DeletableEditText;
import com.brisavex.trend.R;
import com.brisavex.trend.view.PublishToolbar;
import com.brisavex.view.ss.SuperTextView;

/**
 * Exposes its views as public final fields. getRoot satisfies ViewBinding, so shared helpers can
 * attach or inspect the root.
 */
public final class PublishVideoBinding implements ViewBinding {
  /**
   * Private root, reached only through getRoot, whose FrameLayout type relies on bind's cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClose;

  /**
   * btnSend, etContent, ivPhoto and publishToolbar are typed with their concrete library or app
   * classes, so their own methods are usable without casts.
   */
  @NonNull
  public final SuperTextView btnSend;

  @NonNull
  public final DeletableEditText etContent;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivBgTime;

  @NonNull
  public final RCImageView ivPhoto;

  @NonNull
  public final PublishToolbar publishToolbar;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvCheckAuthority;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CardView videoLayout;

  /**
   * Only bind calls this. It assigns fields in parameter order and checks nothing, because bind
   * has already guaranteed each argument is non-null.
   */
  private PublishVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnClose, @NonNull SuperTextView btnSend,
      @NonNull DeletableEditText etContent, @NonNull FrameLayout flTop,
      @NonNull ImageView ivBgTime, @NonNull RCImageView ivPhoto,
      @NonNull PublishToolbar publishToolbar, @NonNull ScrollView scroll,
      @NonNull TextView tvCheckAuthority, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull CardView videoLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.flTop = flTop;
    this.ivBgTime = ivBgTime;
    this.ivPhoto = ivPhoto;
    this.publishToolbar = publishToolbar;
    this.scroll = scroll;
    this.tvCheckAuthority = tvCheckAuthority;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root keeps no container LayoutParams until the caller adds it
   * somewhere.
   */
  @NonNull
  public static PublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here: the parent, if given, only supplies LayoutParams. Because of that,
    // inflate returns the layout root itself rather than the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.trend_activity_publish_video, parent, false);
    // Attaching with a null parent throws NullPointerException at addView. Pass a parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each failed check breaks to the statements after this block with id set to the missing view.
    // Reaching the return inside means all views were found.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      id = R.id.ivBgTime;
      ImageView ivBgTime = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTime == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      RCImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.publishToolbar;
      PublishToolbar publishToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publishToolbar == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvCheckAuthority;
      TextView tvCheckAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAuthority == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      CardView videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Cast only after all lookups succeed. A non-FrameLayout root with all children present
      // throws ClassCastException here.
      return new PublishVideoBinding((FrameLayout) rootView, btnBack, btnClose, btnSend, etContent,
          flTop, ivBgTime, ivPhoto, publishToolbar, scroll, tvCheckAuthority, tvTime, tvTitle,
          videoLayout);
    }
    // For example, if etContent and videoLayout are both absent, the sequence stops at etContent.
    // The message then names the etContent resource, and videoLayout is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
