/*
 * Binds the view_floating layout to typed references. It holds the FrameLayout root plus two
 * groups of views named party and wave, each with a close image, an RCImageView, a root container
 * and a shadow area, and the wave group also has a title. inflate creates the layout and passes
 * the root to bind, which looks up nine children in order and throws on the first missing one. The
 * root is stored twice: once as the private rootView returned by getRoot, and once as the public
 * container field.
 */
package app.ui.binding2;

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
import com.brisavex.base.R;

public final class PartyWaveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView; bind does not look it up by id but takes it
   * from the cast root, so callers can reach the root through a public field as well as through
   * getRoot.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView partyClose;

  @NonNull
  public final RCImageView partyImage;

  @NonNull
  public final ImageView waveClose;

  @NonNull
  public final RCImageView waveImage;

  @NonNull
  public final FrameLayout partyRoot;

  @NonNull
  public final LinearLayout waveRoot;

  @NonNull
  public final FrameLayout partyShadow;

  @NonNull
  public final TextView waveTitle;

  @NonNull
  public final FrameLayout waveShadow;

  private PartyWaveBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView partyClose, @NonNull RCImageView partyImage, @NonNull ImageView waveClose,
      @NonNull RCImageView waveImage, @NonNull FrameLayout partyRoot,
      @NonNull LinearLayout waveRoot, @NonNull FrameLayout partyShadow,
      @NonNull TextView waveTitle, @NonNull FrameLayout waveShadow) {
    this.rootView = rootView;
    this.container = container;
    this.partyClose = partyClose;
    this.partyImage = partyImage;
    this.waveClose = waveClose;
    this.waveImage = waveImage;
    this.partyRoot = partyRoot;
    this.waveRoot = waveRoot;
    this.partyShadow = partyShadow;
    this.waveTitle = waveTitle;
    this.waveShadow = waveShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only a three-argument inflate exists here, so callers pass null and false explicitly to skip
   * attachment; passing true requires a non-null parent because addView is called on it.
   */
  @NonNull
  public static PartyWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent, when given, can still supply layout params before the
    // optional addView below.
    View root = inflater.inflate(R.layout.view_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyWaveBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, reporting its id.
    int id;
    // Nine id lookups run in this block. container needs no lookup because it is the root view
    // itself, assigned after all children are found.
    missingId: {
      id = R.id.ivPartyClose;
      ImageView partyClose = ViewBindings.findChildViewById(rootView, id);
      if (partyClose == null) {
        break missingId;
      }

      id = R.id.ivPartyImg;
      RCImageView partyImage = ViewBindings.findChildViewById(rootView, id);
      if (partyImage == null) {
        break missingId;
      }

      id = R.id.ivWaveClose;
      ImageView waveClose = ViewBindings.findChildViewById(rootView, id);
      if (waveClose == null) {
        break missingId;
      }

      id = R.id.ivWaveImg;
      RCImageView waveImage = ViewBindings.findChildViewById(rootView, id);
      if (waveImage == null) {
        break missingId;
      }

      id = R.id.llPartyRoot;
      FrameLayout partyRoot = ViewBindings.findChildViewById(rootView, id);
      if (partyRoot == null) {
        break missingId;
      }

      id = R.id.llWaveRoot;
      LinearLayout waveRoot = ViewBindings.findChildViewById(rootView, id);
      if (waveRoot == null) {
        break missingId;
      }

      id = R.id.partyShadowArea;
      FrameLayout partyShadow = ViewBindings.findChildViewById(rootView, id);
      if (partyShadow == null) {
        break missingId;
      }

      id = R.id.tvWaveTitle;
      TextView waveTitle = ViewBindings.findChildViewById(rootView, id);
      if (waveTitle == null) {
        break missingId;
      }

      id = R.id.waveShadowArea;
      FrameLayout waveShadow = ViewBindings.findChildViewById(rootView, id);
      if (waveShadow == null) {
        break missingId;
      }

      // Same cast as the rootView argument below, so container and getRoot yield one object; a
      // root that is not a FrameLayout throws ClassCastException here before construction.
      FrameLayout container = (FrameLayout) rootView;

      return new PartyWaveBinding((FrameLayout) rootView, container, partyClose, partyImage,
          waveClose, waveImage, partyRoot, waveRoot, partyShadow, waveTitle, waveShadow);
    }
    // Reached only by a break, when id holds the first child not found; the resource name makes
    // the message identify that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
