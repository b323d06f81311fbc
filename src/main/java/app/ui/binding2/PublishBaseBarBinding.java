/*
 * Gives typed access to the children of the view_publish_base_bar layout: five image buttons, a
 * checkbox, an emoji picker, a bottom container and a counter text. inflate creates the layout
 * under an optional parent and passes its root to bind. bind resolves each child by id in a fixed
 * order and throws, naming the first one absent. The root must be a LinearLayout and is exposed
 * twice, through getRoot and the rootLayout field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;
import com.brisavex.view.publish.EmojiPickerView;
import com.brisavex.view.ss.SuperLinearLayout;

public final class PublishBaseBarBinding implements ViewBinding {
  /**
   * Same object as rootLayout; both are set from the one view bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAlbum;

  @NonNull
  public final ImageButton btnAt;

  @NonNull
  public final ImageButton btnAudio;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final ImageButton btnMusic;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EmojiPickerView emojiPickerView;

  @NonNull
  public final SuperLinearLayout llBottom;

  /**
   * Refers to the root rather than a child, so no id lookup backs it and it cannot be reported
   * missing.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvNumber;

  private PublishBaseBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAlbum,
      @NonNull ImageButton btnAt, @NonNull ImageButton btnAudio, @NonNull ImageButton btnEmoji,
      @NonNull ImageButton btnMusic, @NonNull CheckBox checkbox, @NonNull EmojiPickerView emojiPickerView,
      @NonNull SuperLinearLayout llBottom, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.btnAt = btnAt;
    this.btnAudio = btnAudio;
    this.btnEmoji = btnEmoji;
    this.btnMusic = btnMusic;
    this.checkbox = checkbox;
    this.emojiPickerView = emojiPickerView;
    this.llBottom = llBottom;
    this.rootLayout = rootLayout;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishBaseBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without adding it; addView below then attaches it when asked. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_publish_base_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishBaseBarBinding bind(@NonNull View rootView) {
    // On the first missing child, falls through to report its resource name.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are absent: only the first
      // failure in this sequence reaches the message.
      id = R.id.btnAlbum;
      ImageButton btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btnAt;
      ImageButton btnAt = ViewBindings.findChildViewById(rootView, id);
      if (btnAt == null) {
        break missingId;
      }

      id = R.id.btnAudio;
      ImageButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnEmoji;
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btnMusic;
      ImageButton btnMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnMusic == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.emojiPickerView;
      EmojiPickerView emojiPickerView = ViewBindings.findChildViewById(rootView, id);
      if (emojiPickerView == null) {
        break missingId;
      }

      id = R.id.llBottom;
      SuperLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // This cast runs before tvNumber is looked up, so a root that is not a LinearLayout throws
      // ClassCastException even when tvNumber is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new PublishBaseBarBinding((LinearLayout) rootView, btnAlbum, btnAt, btnAudio,
          btnEmoji, btnMusic, checkbox, emojiPickerView, llBottom, rootLayout, tvNumber);
    }
    // id still holds the failed lookup's value, for instance R.id.emojiPickerView if every button
    // and the checkbox were found but the picker was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
