/*
 * Binds the views of one fixed layout, rooted at a RelativeLayout, to typed final fields so
 * callers reach its images, seek bar, tag view, title and text views without repeated id lookups.
 * Either inflate overload creates the view tree and hands it to bind. bind looks up each required
 * child by id and builds the instance only when every one is present. The container field and the
 * private root both point at the same root view, and getRoot returns that root.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.family.R;
import com.brisavex.family.view.tagview.FamilyTagView;

/**
 * A view binding for the fixed layout {@code family_activity_creates_three.xml} identified by the
 * {@code com.brisavex.family.R.layout.family_activity_creates_three} resource identifier.
 */
public final class FamilyCreateThreeBinding implements ViewBinding {
  /**
   * Root view handed to bind. getRoot exposes it as the layout's top-level view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView avatarImage;

  @NonNull
  public final ImageView colorImage;

  @NonNull
  public final LinearLayout layoutOne;

  /**
   * Not looked up by id. bind fills it by casting the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FamilyTagView tagView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nextText;

  private FamilyCreateThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull RCImageView avatarImage, @NonNull ImageView colorImage,
      @NonNull LinearLayout layoutOne, @NonNull RelativeLayout container,
      @NonNull SeekBar seekBar, @NonNull FamilyTagView tagView, @NonNull TitleView titleView,
      @NonNull TextView infoText, @NonNull TextView nameText, @NonNull TextView nextText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.colorImage = colorImage;
    this.layoutOne = layoutOne;
    this.container = container;
    this.seekBar = seekBar;
    this.tagView = tagView;
    this.titleView = titleView;
    this.infoText = infoText;
    this.nameText = nameText;
    this.nextText = nextText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyCreateThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree is detached and its root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyCreateThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can build layout params that match it. Attaching is
    // left to the addView call below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.family_activity_creates_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing required child throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FamilyCreateThreeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id still set to the
    // view that was missing. The return inside is reached only when all nine lookups succeed.
    missingId: {
      id = R.id.ivAvatar;
      RCImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivColor;
      ImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      // The root itself serves as the container, so this cast throws ClassCastException if bind is
      // given a root that is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.seekbar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tagview;
      FamilyTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      return new FamilyCreateThreeBinding((RelativeLayout) rootView, avatarImage, colorImage,
          layoutOne, container, seekBar, tagView, titleView, infoText, nameText, nextText);
    }
    // For example, when ivColor is missing, id still holds R.id.ivColor. getResourceName turns it
    // into its full package:type/entry name, and the exception message ends with that name.
    // Lookups run in a fixed order, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
