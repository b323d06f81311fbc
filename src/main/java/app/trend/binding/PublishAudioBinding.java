/*
 * Binds the views of the trend_activity_publish_audio layout to typed public fields, so callers
 * can reach them without doing their own lookups. Both inflate overloads inflate that layout and
 * hand the root to bind, and bind can also be called on a root inflated elsewhere. bind resolves
 * sixteen child views by resource ID in a fixed order and only then calls the private constructor.
 * It throws on the first miss, so a returned instance never holds a null view. All fields are
 * final and set once, which ties each instance to the one view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.text.DeletableEditText;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.trend.R;
import com.brisavex.trend.view.PublishToolbar;
import com.brisavex.view.ss.SuperTextView;

/**
 * Because this implements ViewBinding, code that only knows the interface can still get the root
 * through getRoot.
 */
public final class PublishAudioBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the supplied root to FrameLayout, so
   * a layout whose root is any other type fails with ClassCastException after all child lookups
   * have passed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnDeleteMusic;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final SuperTextView btnSend;

  @NonNull
  public final DeletableEditText etContent;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final RCImageView ivPhoto;

  @NonNull
  public final PublishToolbar publishToolbar;

  @NonNull
  public final FrameLayout rlMusic;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TrendVoiceView soundPlayView;

  @NonNull
  public final TextView tvCheckAuthority;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private PublishAudioBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnDeleteMusic, @NonNull ImageView btnPlay,
      @NonNull SuperTextView btnSend, @NonNull DeletableEditText etContent,
      @NonNull FrameLayout flTop, @NonNull RCImageView ivAvatar, @NonNull RCImageView ivPhoto,
      @NonNull PublishToolbar publishToolbar, @NonNull FrameLayout rlMusic,
      @NonNull ScrollView scroll, @NonNull TrendVoiceView soundPlayView,
      @NonNull TextView tvCheckAuthority, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDeleteMusic = btnDeleteMusic;
    this.btnPlay = btnPlay;
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.flTop = flTop;
    this.ivAvatar = ivAvatar;
    this.ivPhoto = ivPhoto;
    this.publishToolbar = publishToolbar;
    this.rlMusic = rlMusic;
    this.scroll = scroll;
    this.soundPlayView = soundPlayView;
    this.tvCheckAuthority = tvCheckAuthority;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the very object bind received, so it is the view to add to a window or container and
   * the ancestor under which every field was found.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static PublishAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.trend_activity_publish_audio, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails, the root has already been added to the
    // parent when the exception leaves.
    return bind(root);
  }

  @NonNull
  public static PublishAudioBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the search.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw below. id is reassigned before each lookup, so it still holds the ID that came back
    // null.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDeleteMusic;
      ImageButton btnDeleteMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteMusic == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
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

      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.rlMusic;
      FrameLayout rlMusic = ViewBindings.findChildViewById(rootView, id);
      if (rlMusic == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.soundPlayView;
      TrendVoiceView soundPlayView = ViewBindings.findChildViewById(rootView, id);
      if (soundPlayView == null) {
        break missingId;
      }

      id = R.id.tvCheckAuthority;
      TextView tvCheckAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAuthority == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PublishAudioBinding((FrameLayout) rootView, btnBack, btnDeleteMusic, btnPlay,
          btnSend, etContent, flTop, ivAvatar, ivPhoto, publishToolbar, rlMusic, scroll,
          soundPlayView, tvCheckAuthority, tvInfo, tvName, tvTitle);
    }
    // For example, if btnSend is absent, id is left at R.id.btnSend and the message ends with that
    // ID's full resource name in package:id/btnSend form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
