/*
 * Binds the task submission screen layout, whose RelativeLayout root holds nine children. These
 * include a text input, a photo grid, a voice view, a toolbar and a send button. Either inflate
 * overload builds the tree from the layout resource and forwards it to bind. bind resolves every
 * child by ID in order and either constructs the immutable binding or throws, naming the first ID
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout;
import com.brisavex.base.view.text.DeletableEditText;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.masque.R;
import com.brisavex.view.publish.PublishBaseBar;
import com.brisavex.view.ss.SuperTextView;

public final class TaskCommitActivityBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same view object that bind received.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SuperTextView btnSend;

  @NonNull
  public final DeletableEditText etContent;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final SortableNinePhotoLayout photoArea;

  @NonNull
  public final PublishBaseBar publishToolbar;

  @NonNull
  public final TrendVoiceView soundPlayView;

  @NonNull
  public final TextView tvAddAudio;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all nine references non-null.
   */
  private TaskCommitActivityBinding(@NonNull RelativeLayout root, @NonNull SuperTextView btnSend,
      @NonNull DeletableEditText etContent, @NonNull FrameLayout flTop, @NonNull ImageButton ivBack,
      @NonNull SortableNinePhotoLayout photoArea, @NonNull PublishBaseBar publishToolbar,
      @NonNull TrendVoiceView soundPlayView, @NonNull TextView tvAddAudio,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.flTop = flTop;
    this.ivBack = ivBack;
    this.photoArea = photoArea;
    this.publishToolbar = publishToolbar;
    this.soundPlayView = soundPlayView;
    this.tvAddAudio = tvAddAudio;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attach; the caller must add getRoot to a window or container
   * itself.
   */
  @NonNull
  public static TaskCommitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it with no check.
   */
  @NonNull
  public static TaskCommitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching gives the root layout params suited to that
    // parent, and lets the binding take the new root instead of the parent.
    View root = inflater.inflate(R.layout.masque_activity_task_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains each of the IDs below; the first one missing
   * ends the lookups and causes an exception.
   */
  @NonNull
  public static TaskCommitActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a break, id still holds the ID whose lookup returned null, and that value is used for the
    // error after the block.
    missingId: {
      // Setting id before the lookup is what makes the error message name the right view; moving
      // it after the null check would report the wrong ID.
      id = R.id.btnSend;
      SuperTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etContent;
      // The lookup result is cast to the declared class, so the view with this ID must be a
      // DeletableEditText; a plain EditText would throw ClassCastException.
      DeletableEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.photoArea;
      SortableNinePhotoLayout photoArea = ViewBindings.findChildViewById(rootView, id);
      if (photoArea == null) {
        break missingId;
      }

      id = R.id.publishToolbar;
      PublishBaseBar publishToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publishToolbar == null) {
        break missingId;
      }

      id = R.id.soundPlayView;
      TrendVoiceView soundPlayView = ViewBindings.findChildViewById(rootView, id);
      if (soundPlayView == null) {
        break missingId;
      }

      id = R.id.tvAddAudio;
      TextView tvAddAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAudio == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other class throws ClassCastException even
      // though all nine children were found.
      return new TaskCommitActivityBinding((RelativeLayout) rootView, btnSend, etContent, flTop,
          ivBack, photoArea, publishToolbar, soundPlayView, tvAddAudio, tvTitle);
    }
    // Reports only the first missing view in lookup order. For example, with btnSend and tvTitle
    // both absent, only btnSend is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
