/*
 * Binds the floating screen-recorder view and exposes its recorder icon, record border, recording
 * container and countdown text as typed fields. inflate creates the view from its layout and hands
 * the root to bind. bind resolves the four children in a fixed order and returns a binding only if
 * every one is found. The first missing child stops the lookup, and its resource name goes into a
 * NullPointerException.
 */
package party.binding;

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

import com.brisavex.party.R;

public final class ScreenRecorderFloatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView recorderImage;

  @NonNull
  public final FrameLayout recordBorder;

  @NonNull
  public final LinearLayout recordingLayout;

  @NonNull
  public final TextView countDownText;

  private ScreenRecorderFloatingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView recorderImage, @NonNull FrameLayout recordBorder,
      @NonNull LinearLayout recordingLayout, @NonNull TextView countDownText) {
    this.rootView = rootView;
    this.recorderImage = recorderImage;
    this.recordBorder = recordBorder;
    this.recordingLayout = recordingLayout;
    this.countDownText = countDownText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenRecorderFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached,
    // so the caller must add it to a container for it to appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenRecorderFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mask_view_screen_recorder_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenRecorderFloatingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that could not be found.
    int id;
    missingId: {
      id = R.id.ivRecorder;
      ImageView recorderImage = ViewBindings.findChildViewById(rootView, id);
      if (recorderImage == null) {
        break missingId;
      }

      // The result type of the lookup comes from the variable, so the view with this id must be a
      // FrameLayout or the assignment throws ClassCastException.
      id = R.id.llRecordBorder;
      FrameLayout recordBorder = ViewBindings.findChildViewById(rootView, id);
      if (recordBorder == null) {
        break missingId;
      }

      id = R.id.llRecording;
      LinearLayout recordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingLayout == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      return new ScreenRecorderFloatingBinding((FrameLayout) rootView, recorderImage, recordBorder,
          recordingLayout, countDownText);
    }
    // Reached only through a break, while id still holds the child that was not found.
    // getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
