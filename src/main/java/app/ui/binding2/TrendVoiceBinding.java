/*
 * Binds the playback row of the view_trend_voice layout: two image buttons, two images, a content
 * container and a length text. inflate requires a parent, inflates the layout into it and binds
 * the parent, so getRoot yields the caller's view. bind looks up the six ids in order and stops at
 * the first miss, reporting that id's resource name in a NullPointerException. A binding therefore
 * exists only when all six views are present.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;

public final class TrendVoiceBinding implements ViewBinding {
  /**
   * The view bind searched; when created through inflate this is parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnPlayDelete;

  @NonNull
  public final ImageButton btnPlayInit;

  @NonNull
  public final ImageView ivPlayStart;

  @NonNull
  public final ImageView ivPlayWave;

  @NonNull
  public final LinearLayout llPlayContent;

  @NonNull
  public final TextView tvPlayLength;

  private TrendVoiceBinding(@NonNull View rootView, @NonNull ImageButton btnPlayDelete,
      @NonNull ImageButton btnPlayInit, @NonNull ImageView ivPlayStart,
      @NonNull ImageView ivPlayWave, @NonNull LinearLayout llPlayContent,
      @NonNull TextView tvPlayLength) {
    this.rootView = rootView;
    this.btnPlayDelete = btnPlayDelete;
    this.btnPlayInit = btnPlayInit;
    this.ivPlayStart = ivPlayStart;
    this.ivPlayWave = ivPlayWave;
    this.llPlayContent = llPlayContent;
    this.tvPlayLength = tvPlayLength;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the argument name when parent is null, before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated content goes under parent immediately, because the two-argument inflate
    // attaches whenever its root argument is non-null.
    inflater.inflate(R.layout.view_trend_voice, parent);
    // Binding parent works because its descendants now include the new views; if parent already
    // held a view with one of these ids, the lookup may return that view instead.
    return bind(parent);
  }

  @NonNull
  public static TrendVoiceBinding bind(@NonNull View rootView) {
    // On the first missing child, falls through to report its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing id in place.
      id = R.id.btnPlayDelete;
      ImageButton btnPlayDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayDelete == null) {
        break missingId;
      }

      id = R.id.btnPlayInit;
      ImageButton btnPlayInit = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayInit == null) {
        break missingId;
      }

      id = R.id.ivPlayStart;
      ImageView ivPlayStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayStart == null) {
        break missingId;
      }

      id = R.id.ivPlayWave;
      ImageView ivPlayWave = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayWave == null) {
        break missingId;
      }

      id = R.id.llPlayContent;
      LinearLayout llPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (llPlayContent == null) {
        break missingId;
      }

      id = R.id.tvPlayLength;
      TextView tvPlayLength = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayLength == null) {
        break missingId;
      }

      return new TrendVoiceBinding(rootView, btnPlayDelete, btnPlayInit, ivPlayStart, ivPlayWave,
          llPlayContent, tvPlayLength);
    }
    // If btnPlayDelete and btnPlayInit resolve but ivPlayStart does not, id equals
    // R.id.ivPlayStart here and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
