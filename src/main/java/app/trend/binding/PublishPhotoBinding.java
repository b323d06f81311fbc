/*
 * Holds typed references to the nine required child views of the trend_activity_publish_photo
 * layout, together with its FrameLayout root. The inflate overloads inflate the layout and pass
 * the root to bind. bind finds each view by ID in a set order and either returns a fully populated
 * instance or throws, naming the first ID it could not find.
 */
package app.trend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout;
import com.brisavex.base.view.text.DeletableEditText;
import com.brisavex.trend.R;
import com.brisavex.trend.view.PublishToolbar;
import com.brisavex.view.ss.SuperTextView;

public final class PublishPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Taken from the areaPhoto ID, which differs from the field name.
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
  public final FrameLayout flTop;

  @NonNull
  public final PublishToolbar publishToolbar;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvCheckAuthority;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every view has passed its null check, so no field can be null once
   * construction ends.
   */
  private PublishPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull SortableNinePhotoLayout photoArea, @NonNull ImageButton btnBack,
      @NonNull SuperTextView btnSend, @NonNull DeletableEditText etContent,
      @NonNull FrameLayout flTop, @NonNull PublishToolbar publishToolbar,
      @NonNull ScrollView scroll, @NonNull TextView tvCheckAuthority, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.photoArea = photoArea;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.flTop = flTop;
    this.publishToolbar = publishToolbar;
    this.scroll = scroll;
    this.tvCheckAuthority = tvCheckAuthority;
    this.tvTitle = tvTitle;
  }

  /**
   * Gives back the same root that bind cast to FrameLayout, so attaching or removing it moves all
   * the bound views with it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A parent, when given, only supplies layout params, and attaching
    // happens in the addView step below.
    View root = inflater.inflate(R.layout.trend_activity_publish_photo, parent, false);
    // With attachToParent true, a null parent reaches addView, so the caller must supply one in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes first, so a missing view makes bind throw after the root already sits in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static PublishPhotoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the search.
    int id;
    // Each lookup sets id before searching, so when a check breaks out of this block, id names
    // exactly the view that was null.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast is the last point that can
      // fail, when the root is not a FrameLayout.
      return new PublishPhotoBinding((FrameLayout) rootView, photoArea, btnBack, btnSend, etContent,
          flTop, publishToolbar, scroll, tvCheckAuthority, tvTitle);
    }
    // If scroll is absent, for example, the checks stop there, id stays at R.id.scroll, and the
    // message ends in the package:id/scroll resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
